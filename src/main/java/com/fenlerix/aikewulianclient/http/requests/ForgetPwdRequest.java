/*
 * Plain request body with email, code and new password strings.
 */
package com.fenlerix.aikewulianclient.http.requests;

public class ForgetPwdRequest {
    public String email;
    public String code;
    public String newPwd;
}
