/*
 * Starts device reading from the type chooser once NFC is available. For device type 1, it opens
 * DeviceConfigureActivity instead. For other types, it routes NFC tags to this activity and shows
 * a prompt popup.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.nfc.NfcHelper;
import app.ui.dialog.ConnectingPopup;

import java.util.Objects;

public final class NfcScanClickListener implements View.OnClickListener {

    public final ChooseDeviceTypeActivity activity;

    public NfcScanClickListener(ChooseDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        NfcAdapter adapter = NfcHelper.getInstance().checkAndEnableNfc(activity);
        activity.nfcAdapter = adapter;
        // No adapter means nothing further happens, and the click has no visible effect here.
        if (adapter == null) {
            return;
        }
        if (activity.deviceType == 1) {
            activity.startActivity(
                    new Intent(activity.context, DeviceConfigureActivity.class).putExtra("type", 1));
            // The chooser is finished, so back from the configure screen does not return to it.
            activity.finish();
        } else {
            // FLAG_ACTIVITY_SINGLE_TOP delivers a tag to the running instance through onNewIntent
            // instead of starting a new one. FLAG_MUTABLE is needed because the system fills the
            // tag extras into this intent.
            activity.pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            // Null filters and tech lists make this activity receive every tag while it is in the
            // foreground.
            adapter.enableForegroundDispatch(activity, activity.pendingIntent, null, null);
            activity.loadingDialog = new ConnectingPopup((Activity) activity.context, 1);
            activity.loadingDialog.setHint(activity.getString(R.string.请贴近设备));
            activity.loadingDialog.show(view);
            // A fresh buffer clears anything left over from an earlier tap before new tag data
            // arrives.
            activity.recordBuffer = new StringBuffer();
        }
    }
}
