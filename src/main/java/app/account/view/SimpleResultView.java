/*
 * View for calls whose success carries only a CommonResponse.
 */
package app.account.view;

import com.fenlerix.aikewulianclient.http.responses.CommonResponse;

/**
 * 返回通用结果的 View 接口。
 */
public interface SimpleResultView extends BaseView {

    void onCommonSuccess(CommonResponse response);
}
