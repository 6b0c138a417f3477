package app.account.view;

/**
 * onLoginFailed has an empty body, so calling it does nothing.
 */
public final class LoginEventsKt {

    public static void onLoginFailed(LoginView view) {
    }
}
