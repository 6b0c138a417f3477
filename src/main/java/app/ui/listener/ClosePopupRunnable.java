/*
 * Dismisses the choose-type activity's loadingDialog when run, and does nothing if it is null; the
 * field is read at run time, not at construction.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

public final class ClosePopupRunnable implements Runnable {
    public final ChooseDeviceTypeActivity activity;

    public ClosePopupRunnable(ChooseDeviceTypeActivity activity) {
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
