package app.account.view;

/**
 * showLoginFailed has an empty body: the presenter has already toasted the server's message.

 */
public final class LoginEventsKt {

    public static void showLoginFailed(LoginView view) {

    }
}
