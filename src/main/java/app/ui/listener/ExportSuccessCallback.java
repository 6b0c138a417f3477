/*
 * RxJava consumer that opens the export success screen, passing the received value as the "path"
 * extra.
 */
package app.ui.listener;

import android.content.Intent;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.activity.ExportSuccessActivity;

import java.util.Objects;

public final class ExportSuccessCallback implements io.reactivex.functions.Consumer<Object> {
    public final DeviceDetailsActivity activity;

    @Override
    public final void accept(Object obj) {

        // A value that is not a String throws ClassCastException here. A null value passes through
        // as a null extra.
        String pathParam = (String) obj;

        Objects.requireNonNull(activity);

        activity.startActivity(new Intent(activity.context, ExportSuccessActivity.class).putExtra("path", pathParam));
    }

    public ExportSuccessCallback(DeviceDetailsActivity activity) {
        this.activity = activity;
    }
}
