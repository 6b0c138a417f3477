/*
 * Click handler that opens an InputPasswordDialog for editing the nickname, using the
 * Edit_nickname and input strings. The dialog is stored in activity.nicknameDialog before it is
 * shown, and MainNicknameInputListener receives its result.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.HomeDrawerBinding;
import app.ui.dialog.InputPasswordDialog;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class MainEditNicknameClick implements View.OnClickListener {
    public final MainActivity activity;

    public MainEditNicknameClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InputPasswordDialog dialog = activity.nicknameDialog = new InputPasswordDialog(activity.context,
                activity.getString(R.string.Edit_nickname), activity.getString(R.string.input));
        String nickname = ((HomeDrawerBinding) activity.binding).tvNickname.getText().toString();
        // The field is prefilled with the nickname text currently shown in the drawer, so the edit
        // starts from the existing value.
        dialog.binding.etInput.setText(nickname);
        dialog.listener = new MainNicknameInputListener(activity);
        dialog.show();
    }
}
