/*
 * Dismisses the device-type chooser's loading dialog when run; if no dialog was created, it does
 * nothing.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class DismissChooseTypePopupTask implements Runnable {

    public final ChooseDeviceTypeActivity activity;

    public DismissChooseTypePopupTask(ChooseDeviceTypeActivity typeActivity) {
        activity = typeActivity;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }
}
