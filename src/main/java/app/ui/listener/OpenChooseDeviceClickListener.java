/*
 * Opens the device-type chooser from the main screen. MainActivity is not finished, so it stays
 * underneath and back returns to it.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import java.util.Objects;

public final class OpenChooseDeviceClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenChooseDeviceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity.context, ChooseDeviceTypeActivity.class));
    }
}
