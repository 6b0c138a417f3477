/*
 * Dismisses the scan activity's loading popup, if there is one, and then finishes that activity
 * either way.
 */
package app.ui.listener;

public final class DismissPopupAndFinishTask implements Runnable {

    public final NotifyCallback holder;

    public DismissPopupAndFinishTask(NotifyCallback any) {
        holder = any;
    }

    @Override
    public final void run() {
        NotifyCallback any = holder;
        if (any.holder.activity.loadingPopup != null)  any.holder.activity.loadingPopup.dismiss();
        any.holder.activity.finish();
    }
}
