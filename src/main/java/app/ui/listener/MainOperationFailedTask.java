/*
 * Shows the 操作失败 error in MainActivity's status view when it exists, then schedules
 * DismissMainWindowTask to close it after 1000 ms. The dismissal is scheduled even when the view
 * is null.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class MainOperationFailedTask implements Runnable {
    public final MainActivity activity;

    public MainOperationFailedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.statusView != null) {
            activity.statusView.showError(activity.getString(R.string.操作失败));
        }
        activity.runDelayed(new DismissMainWindowTask(activity), 1000);
    }
}
