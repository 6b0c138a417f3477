/*
 * Closes MainActivity's status view when it exists. MainOperationFailedTask schedules it 1000 ms
 * after showing its error.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class DismissMainWindowTask implements Runnable {
    public final MainActivity activity;

    public DismissMainWindowTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.statusView != null) {
            activity.statusView.dismiss();
        }
    }
}
