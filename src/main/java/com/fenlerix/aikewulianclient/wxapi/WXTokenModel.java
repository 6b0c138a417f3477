/*
 * Holds the fields of a WeChat token reply; strings default to empty and the integer to zero.
 */
package com.fenlerix.aikewulianclient.wxapi;

public class WXTokenModel {

    public String access_token = "";
    public int expires_in = 0;
    public String refresh_token = "";
    public String openid = "";
    public String scope = "";


}
