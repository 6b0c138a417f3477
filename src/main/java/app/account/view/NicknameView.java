/*
 * Marker view for the nickname update; adds nothing beyond BaseView's loading methods.
 */
package app.account.view;

public interface NicknameView extends BaseView {
}
