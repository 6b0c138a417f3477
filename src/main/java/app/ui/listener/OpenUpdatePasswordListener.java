/*
 * Opens the password update screen from the main activity, building the intent with the activity's
 * context field.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.UpdatePwdActivity;

import java.util.Objects;

public final class OpenUpdatePasswordListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // Fails fast with NullPointerException when the listener was built with a null activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity.context, UpdatePwdActivity.class));
    }

    public OpenUpdatePasswordListener(MainActivity activity) {
        this.activity = activity;
    }
}
