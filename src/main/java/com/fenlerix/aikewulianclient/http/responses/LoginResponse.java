/*
 * Response envelope whose data payload is a single UserInfo object.
 */
package com.fenlerix.aikewulianclient.http.responses;

import com.fenlerix.aikewulianclient.bean.UserInfo;

public class LoginResponse extends BaseResponse<UserInfo> {
}
