package app.ui.listener;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.util.MiscUtils;

public final class SaveDeviceCallback implements d.a.d_2 {
    public final DeviceConfigureActivity activity;
    public final String deviceCode;

    public SaveDeviceCallback(DeviceConfigureActivity activity, String deviceCode) {
        this.activity = activity;
        this.deviceCode = deviceCode;
    }

    @Override
    public void a(d.a.c_2 emitter) {
        DeviceConfigureActivity activity1 = activity;
        String code = deviceCode;
        // The code is set first, so the delete removes any earlier copy of this device before the
        // save.
        activity1.deviceConfig.deviceCode = code;
        MyApp.database.deviceDao().deleteDevice(activity1.deviceConfig.deviceCode, activity1.type);
        activity1.deviceConfig.createTime = MiscUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        activity1.deviceConfig.connectType = activity1.type;
        MyApp.database.deviceDao().saveDevice(activity1.deviceConfig);
        d.a.l.e.a.d_2.a_2 f = (d.a.l.e.a.d_2.a_2) emitter;
        // Emits one success value, then completes.
        f.e("success");
        f.c();
    }
}
