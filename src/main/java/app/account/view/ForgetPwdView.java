/*
 * Marker view for the forgot-password screen; adds nothing beyond BaseView's loading methods.
 */
package app.account.view;

public interface ForgetPwdView extends BaseView {
}
