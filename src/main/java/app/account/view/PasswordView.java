/*
 * Marker view for the password change; adds nothing beyond BaseView's loading methods.
 */
package app.account.view;

public interface PasswordView extends BaseView {
}
