/*
 * Response envelope whose data payload is a list of HelpBean entries.
 */
package com.fenlerix.aikewulianclient.http.responses;

import com.fenlerix.aikewulianclient.bean.HelpBean;

import java.util.List;

public class HelpListResponse extends BaseResponse<List<HelpBean>> {
}
