/*
 * Response envelope whose data payload has no fixed type and is kept as Object.
 */
package com.fenlerix.aikewulianclient.http.responses;

public class CommonResponse extends BaseResponse<Object> {

}
