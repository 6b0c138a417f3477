/*
 * Takes the nickname typed into the main screen's input dialog and sends it to the server
 * asynchronously.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;

import app.account.presenter.NicknameCallback;
import app.account.presenter.NicknameHolder;
import app.net.ApiClient;
import app.ui.dialog.InputPasswordDialog;
import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class MainNicknameInputListener implements InputPasswordDialog.OnInputListener {
    public final MainActivity owner;

    public MainNicknameInputListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onInput(View view, String str) {
        Context context = owner.context;
        // The holder keeps the context and the main screen, giving NicknameCallback what it needs
        // to report back to the view.
        NicknameHolder holder = new NicknameHolder(context, owner);
        // Loading is shown before the request is queued, so the callback path is left to end it.
        owner.showLoading(context);
        // The new nickname is passed to the callback as well as to the request.
        ApiClient.instance.createApi().updateNickname(str).enqueue(new NicknameCallback(holder, str));
    }
}
