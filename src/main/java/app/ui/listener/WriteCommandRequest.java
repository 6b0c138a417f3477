package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

/**
 * Carries the bytes to write; the activity argument is not stored.
 */
public class WriteCommandRequest extends b.a.a.a.a.h.e_2<b.a.a.a.a.j.c_2> {

    public final byte[] data;

    public WriteCommandRequest(ScanDeviceActivity activity, byte[] data) {
        this.data = data;
    }
}
