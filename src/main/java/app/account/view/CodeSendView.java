/*
 * View told when a verification code request succeeds, besides loading control.
 */
package app.account.view;

public interface CodeSendView extends BaseView {
    /** 验证码发送成功。 */
    void onCodeSent();
}
