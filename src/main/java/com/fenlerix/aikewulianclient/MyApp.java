package com.fenlerix.aikewulianclient;

import android.app.Application;

import androidx.room.Room;

import com.fenlerix.aikewulianclient.db.AppDatabase;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.AppFactory;
import app.common.SharedPrefsUtil;
import ble.library.android.core.manager.BleManager;
import app.locale.core.LocaleHelper;

/**
 * The application: opens the database, the WeChat API and the BLE library, and keeps the state the screens
 * share.
 */
public class MyApp extends Application {

    /**
     * These statics live as long as the process; nothing here resets them.
     */
    public static MyApp application;

    public static AppDatabase database;

    public static IWXAPI wxApi;

    /** -1 once the connected logger dropped the link. */
    public static int connectState;
    public static int connectResult;
    public static String connectingDeviceId;
    public static String connectedDeviceId;

    /** MAC of the one logger whose realtime alarm is on; "" when none. */
    public static String alarmDeviceAddress = "";
    /** MAC of the logger whose alarm is sounding. */
    public static String alarmingDeviceAddress = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code that runs later in this method and reads MyApp.application gets this
        // instance.
        application = this;
        LocaleHelper.init(this);
        // Room opens the database file on first use, not at build time.
        database = Room.databaseBuilder(this, AppDatabase.class, "aikewulian.db").build();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // The BLE library gets its factory before any screen can use it.
        BleManager.options().setFactory(new AppFactory(this));
        // Crash reporting starts only once the stored agreement flag key_is_agree is true; until
        // then it is not initialized.
        if (SharedPrefsUtil.getBoolean(this, "key_is_agree")) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }
}
