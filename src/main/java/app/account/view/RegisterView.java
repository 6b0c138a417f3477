package app.account.view;

/**
 * Register 的返回结果 View 接口。
 */
public interface RegisterView extends BaseView {
}
