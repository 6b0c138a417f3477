/*
 * Plain request body with a code and the new password string.
 */
package com.fenlerix.aikewulianclient.http.requests;

public class UpdatePwdRequest {
    public String code;
    public String newPwd;
}
