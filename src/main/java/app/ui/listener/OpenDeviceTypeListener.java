/*
 * Opens ChooseDeviceTypeActivity from the main screen on click and passes the int extra "type" set
 * to 1.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;

import java.util.Objects;

public final class OpenDeviceTypeListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenDeviceTypeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);

        Context ctx = activity.context;
        // The receiving activity must read this extra under the same "type" key.
        Intent intent = new Intent(ctx, ChooseDeviceTypeActivity.class)
                .putExtra("type", 1);
        activity.startActivity(intent);
    }
}
