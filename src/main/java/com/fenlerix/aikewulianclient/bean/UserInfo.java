/*
 * Serializable holder for a user's id, names and token strings.
 */
package com.fenlerix.aikewulianclient.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String userid;
    public String username;
    public String nickname;
    public String token;
}
