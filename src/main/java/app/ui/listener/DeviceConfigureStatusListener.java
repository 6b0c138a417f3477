package app.ui.listener;

import app.ui.dialog.InputPasswordDialog;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

/**
 * Called with the entered password: saves the device off the main thread and handles success back
 * on the main thread.
 */
public final class DeviceConfigureStatusListener implements InputPasswordDialog.OnInputListener {
    public final DeviceConfigureActivity activity;
    public final InputPasswordDialog helper;

    public DeviceConfigureStatusListener(DeviceConfigureActivity activity, InputPasswordDialog helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void onInput(android.view.View view, String v) {
        DeviceConfigureActivity tthis = activity;
        InputPasswordDialog dlg1 = helper;
        SaveDeviceCallback task = new SaveDeviceCallback(tthis, v);
        new d.a.l.e.a.d_2<>(task)
                .l(d.a.o.a_2.a)
                .i(d.a.h.a.a_2.a())
                .j(new SaveSuccessHandler(tthis, dlg1), d.a.l.b.a_2.e, d.a.l.b.a_2.c, d.a.l.b.a_2.d_4);
    }
}
