package app.base;

import com.fenlerix.aikewulianclient.MyApp;

import ble.library.android.core.manager.model.BleDevice;
import ble.library.android.core.manager.model.BleFactory;
import ble.library.android.core.manager.model.ScanResult;

/**
 * Factory that creates a ScanResult from a name and a mac.
 */
public class AppFactory extends BleFactory {

    @Override
    public BleDevice create(String name, String mac) {

        return new ScanResult(name, mac);
    }

    /**
     * The app argument is ignored.
     */
    public AppFactory(MyApp app) {}
}
