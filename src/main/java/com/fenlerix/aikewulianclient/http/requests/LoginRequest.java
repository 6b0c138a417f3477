/*
 * Login request body. Gson writes loginMode under the JSON key login_mode and every other field
 * under its own name.
 */
package com.fenlerix.aikewulianclient.http.requests;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    public String email;
    public String password;
    public String code;
    @SerializedName("login_mode")
    public int loginMode;
    public String openid;
}
