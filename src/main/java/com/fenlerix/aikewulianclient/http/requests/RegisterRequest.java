/*
 * Plain request body with email, code and password strings.
 */
package com.fenlerix.aikewulianclient.http.requests;

public class RegisterRequest {
    public String email;
    public String code;
    public String password;
}
