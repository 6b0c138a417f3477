/*
 * Handles one chunk read from an NFC tag on the choose-device screen. It strips a length prefix,
 * appends the payload to the activity's recordBuffer, and passes the whole buffer so far to
 * handleReadData. Any failure shows a data error hint, schedules the popup to close, and resets
 * reading.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.ChooseDeviceTypeActivity;

import app.ui.dialog.ConnectingPopup;
import app.util.CommonUtils;

public final class ParseDataRunnable implements Runnable {
    public final ChooseDeviceTypeActivity.NfcReadCallback owner;
    public final String text;

    public ParseDataRunnable(ChooseDeviceTypeActivity.NfcReadCallback owner, String str) {
        this.owner = owner;
        this.text = str;
    }

    @Override
    public final void run() {
        try {
            // The first two hex digits give the payload length in bytes
            int length = CommonUtils.parseHexInt(text.substring(0, 2));
            // For example "03AABBCC" gives length 3 and appends "AABBCC"; the buffer is not
            // cleared here, so chunks accumulate.
            owner.outer.recordBuffer.append(text.substring(2, length * 2 + 2));
            ChooseDeviceTypeActivity activity = owner.outer;
            // This call sits inside the same try, so an exception thrown while handling the data
            // also takes the error path.
            ChooseDeviceTypeActivity.handleReadData(activity, activity.recordBuffer.toString());
        } catch (Exception e) {
            // A string shorter than the prefix says, such as "03AABB", throws here and lands on
            // this path.
            e.printStackTrace();
            ChooseDeviceTypeActivity activity = owner.outer;
            ConnectingPopup popup = activity.loadingDialog;
            if (popup != null) {
                popup.setHint(activity.getString(R.string.Data_error));
            }
            // The popup stays up for 2000 ms so the error hint can be read before
            // ChooseDeviceDismissRunnable closes it.
            owner.outer.runDelayed(new ChooseDeviceDismissRunnable(owner), 2000L);
            ChooseDeviceTypeActivity failedActivity = owner.outer;
            // Called last so the next read starts fresh.
            failedActivity.resetReading();
        }
    }
}
