/*
 * Dialog button handler that opens the system location settings screen with request code 4. The
 * scan activity can then react in onActivityResult when the user comes back.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import java.util.Objects;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final ScanDeviceActivity activity;

    public LocationSettingsClickListener(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                4);
    }
}
