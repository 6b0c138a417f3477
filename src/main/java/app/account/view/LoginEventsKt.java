package app.account.view;

/**
 * onLoginEvent has an empty body, so calling it does nothing.
 */
public final class LoginEventsKt {

    public static void onLoginEvent(LoginView view) {
    }
}
