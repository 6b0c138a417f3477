package app.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import com.fenlerix.aikewulianclient.R;

import app.util.CommonUtils;

/**
 * Finds the device's NFC adapter for the read and configure screens.
 */
public final class NfcHelper {

    private static final NfcHelper INSTANCE = new NfcHelper();

    public static NfcHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the adapter when NFC is present and switched on. Without NFC hardware it shows
     * "NFC不可用"; with NFC switched off it opens the NFC settings. Both cases return null.
     */
    public NfcAdapter checkAndEnableNfc(Activity activity) {
        // Null here means the device has no NFC hardware.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            CommonUtils.showShortToast(activity, activity.getString(R.string.NFC不可用));
            return null;
        }
        if (!adapter.isEnabled()) {
            // The settings screen returns no result, so the caller has to call this again after
            // the user comes back.
            activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            return null;
        }
        return adapter;
    }
}
