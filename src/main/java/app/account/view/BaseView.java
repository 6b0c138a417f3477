package app.account.view;

import android.content.Context;

/**
 * 通用的 View 接口，统一 Loading 显示。
 */
public interface BaseView {

    /** 显示加载动画（loading dialog）。 */
    void showLoading(Context context);

    /** 隐藏加载动画。 */
    void hideLoading();
}
