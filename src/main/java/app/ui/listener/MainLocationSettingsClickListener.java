package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Opens the system location settings screen from a dialog button.
 */
public final class MainLocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity owner;

    public MainLocationSettingsClickListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.owner;
        // The result comes back to the activity with request code 4, so its result handling must
        // match that code.
        activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 4);
    }
}
