/*
 * Rx consumer that receives a device list and shows it on the main screen. Before display it gives
 * the device whose id matches MyApp.connectingDeviceId status 0 when MyApp.connectResult is 0, or
 * -1 otherwise. It then gives the device matching MyApp.connectedDeviceId status 1 and swaps the
 * whole list into the adapter. A null or empty list instead shows the empty layout and hides the
 * recycler view.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.data.db.DeviceConfiguration;
import app.ui.adapter.DeviceAdapter;
import app.ui.binding.HomeDrawerBinding;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class MainDeviceListCallback implements Consumer {
    public final MainActivity activity;

    public MainDeviceListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        if (!CommonUtils.isNullOrEmpty(list)) {
            for (DeviceConfiguration device : (List<DeviceConfiguration>) list) {
                if (!TextUtils.equals(MyApp.connectingDeviceId, device.deviceId)) {
                    continue;
                }
                if (MyApp.connectResult == 0) {
                    device.connectStatus = 0;
                } else {
                    device.connectStatus = -1;
                }
                // Stops at the first match, so only one entry takes the connecting status even if
                // ids repeat.
                break;
            }
            // This loop runs after the first one, so a device that is both connecting and
            // connected ends with status 1.
            for (DeviceConfiguration device : (List<DeviceConfiguration>) list) {
                if (TextUtils.equals(MyApp.connectedDeviceId, device.deviceId)) {
                    device.connectStatus = 1;
                    break;
                }
            }
            // The old items are reported as removed before the new ones are reported as inserted.
            // For example, 3 old items and 5 new ones give a removal of 3 items from position 0,
            // then an insertion of 5 items from position 0.
            DeviceAdapter adapter = activity.deviceAdapter;
            int size = adapter.items.size();
            adapter.items.clear();
            adapter.notifyItemRangeRemoved(0, size);
            adapter.items.addAll(list);
            int newSize = adapter.items.size();
            adapter.notifyItemRangeInserted(0, newSize);
            ((HomeDrawerBinding) activity.binding).layoutEmpty.setVisibility(View.GONE);
            ((HomeDrawerBinding) activity.binding).rvDevices.setVisibility(View.VISIBLE);
            return;
        }
        ((HomeDrawerBinding) activity.binding).layoutEmpty.setVisibility(View.VISIBLE);
        ((HomeDrawerBinding) activity.binding).rvDevices.setVisibility(View.GONE);
    }
}
