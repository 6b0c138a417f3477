package app.account.view;

/**
 * onLoginEvent has an empty body, so calling it does nothing.
 */
public final class LoginEventsKt {

    /** The login screen's name for onLoginEvent. */
    public static void showLoginFailed(LoginView view) {
        onLoginEvent(view);
    }

    /** The bind-email screen's name for onLoginEvent. */
    public static void reportLoginFailure(LoginView view) {
        onLoginEvent(view);
    }

    public static void onLoginEvent(LoginView view) {

    }
}
