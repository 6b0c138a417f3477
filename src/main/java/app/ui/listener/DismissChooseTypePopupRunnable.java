/*
 * Dismisses the choose-type activity's loadingDialog when run, skipping the call while the field
 * is null; the field is looked up each time run executes.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class DismissChooseTypePopupRunnable implements Runnable {
    public final ChooseDeviceTypeActivity activity;

    public DismissChooseTypePopupRunnable(ChooseDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PopupWindow popupWindow = activity.loadingDialog;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
