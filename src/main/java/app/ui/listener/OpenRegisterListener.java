/*
 * Opens the registration screen from the login activity, building the intent with the activity's
 * context field.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.LoginActivity;
import com.fenlerix.aikewulianclient.activity.RegisterActivity;

import java.util.Objects;

public final class OpenRegisterListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity.context, RegisterActivity.class));
    }

    public OpenRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }
}
