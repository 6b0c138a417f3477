package app.ui.listener;

import android.util.Log;

import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;

import app.data.db.ConfigWithTempHum;

/**
 * Looks up one device with its temperature and humidity data by id and type.
 */
public final class DeviceBeanLoader implements d.a.d_2 {
    public final       String deviceId;
    public final       String deviceType;

    public DeviceBeanLoader(String deviceId, String deviceType) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override // d.a.d_2
    public final void a(d.a.c_2 emitter) {
        String deviceId = this.deviceId;
        String deviceType = this.deviceType;
        int i = DeviceDetailsActivity.DEFAULT_INDEX;
        ConfigWithTempHum bean = MyApp.database.deviceDao().queryByIdAndType(deviceId, deviceType);
        Log.e("TAG", "initView: ====bean===111====" + bean);
        // A missing row is reported as an error; the completion signal follows in both branches.
        if (bean == null) {
            ((d.a.l.e.a.d_2.a_2) emitter).d(new Throwable());
        } else {
            ((d.a.l.e.a.d_2.a_2) emitter).e(bean);
        }
        ((d.a.l.e.a.d_2.a_2) emitter).c();
    }
}
