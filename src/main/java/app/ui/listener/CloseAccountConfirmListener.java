package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.MainActivity;

import app.net.ApiClient;
import app.ui.dialog.LoadingDialog;

import java.util.Objects;

/**
 * Shows a loading dialog and asks the server to close the account (its logout call); the callback handles the reply.
 */
public final class CloseAccountConfirmListener implements View.OnClickListener {
    public final     MainActivity activity;

    public CloseAccountConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        LoadingDialog loadingDialog = LoadingDialog.getInstance();
        loadingDialog.build(activity.context, "");
        loadingDialog.show();
        // The shared loading dialog is already showing when the request is queued; this listener
        // never dismisses it.
        ApiClient.instance.createApi().logout().enqueue(new CloseAccountCallback(activity));
    }
}
