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
        // The result comes back to the owner with request code 4, so its result handling must
        // match that code.
        owner.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 4);
    }
}
