package app.ui.listener;

import android.content.Intent;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Restarts the app on the main screen, so every screen is created again with the language just stored.
 */
public final class RestartAppRunnable implements Runnable {
    public final MainActivity activity;

    public RestartAppRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every existing screen, so no screen keeps text in the old
        // language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // This instance is finished as well, leaving the fresh main screen as the only one.
        activity.finish();
    }
}
