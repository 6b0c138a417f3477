/*
 * Plain request body with email, code, password and openid strings.
 */
package com.fenlerix.aikewulianclient.http.requests;

public class BindWechatRequest {
    public String email;
    public String code;
    public String password;
    public String openid;
}
