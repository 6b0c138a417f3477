package app.ui.listener;

/**
 * Dismisses the loading popup if one exists, then always finishes the activity.
 */
public final class DismissPopupTask implements Runnable {

    public final NotifyCallback holder;

    public DismissPopupTask(NotifyCallback any) {
        holder = any;
    }

    @Override
    public final void run() {
        NotifyCallback any = holder;
        if (any.holder.activity.loadingPopup != null)  any.holder.activity.loadingPopup.dismiss();
        any.holder.activity.finish();
    }
}
