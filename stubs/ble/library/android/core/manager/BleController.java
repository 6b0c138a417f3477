/*
 * Sends writes, sliced entity writes, disconnects and notify toggles for a connected device to the
 * simulated logger on its link, posting each result to the main looper. Unlike the real library,
 * no radio is used, and a write reports failure only when its link has changed before the posted
 * task runs.
 */
package ble.library.android.core.manager;

import java.util.Arrays;

import ble.library.android.core.manager.callback.NotifyCallback;
import ble.library.android.core.manager.callback.WriteCallback;
import ble.library.android.core.manager.callback.WriteEntityCallback;
import ble.library.android.core.manager.model.BleDevice;
import ble.library.android.core.manager.model.EntityData;

/**
 * Stand-in for the aicareles Android-BLE library (not served): the request proxy behind Ble (obfuscated field
 * b of b.a.a.a.a.a_2: a() = stopScan, g(T,byte[],cb) = write, b(EntityData,cb) = writeEntity,
 * c(T) = disconnect, d(T,boolean,cb) = enableNotify). Writes go to the simulated logger on the main looper.
 */
public class BleController<T extends BleDevice> {
    private final BleManager<T> manager;

    BleController(BleManager<T> manager) {
        this.manager = manager;
    }

    public void stopScan() {
        manager.stopScan(null);
    }

    public boolean write(final T device, final byte[] data, final WriteCallback<T> callback) {
        final BleManager.Link<T> link = manager.link(device);
        if (link == null) return false;
        final byte[] copy = data.clone();
        BleManager.post(() -> {
            if (manager.link(device) != link) {
                if (callback != null) callback.onWriteFailed(device, -1);
                return;
            }
            if (callback != null) callback.onWriteSuccess(device, BleManager.characteristic(copy));
            link.logger.receive(copy);
        }, 0);
        return true;
    }

    /** Writes entity.data in slices of packLength bytes, entity.delay ms apart. */
    public void writeEntity(final EntityData entity, final WriteEntityCallback<T> callback) {
        BleManager.Link<T> found = null;
        synchronized (manager) {
            BleManager.Link<T> link = manager.links.get(entity.address);
            if (link != null && link.device.isConnected()) found = link;
        }
        final BleManager.Link<T> link = found;
        if (link == null) {
            BleManager.post(() -> { if (callback != null) callback.onWriteFailed(); }, 0);
            return;
        }
        int pack = Math.max(1, entity.packLength);
        int slices = (entity.data.length + pack - 1) / pack;
        for (int i = 0; i < slices; i++) {
            final byte[] slice = Arrays.copyOfRange(entity.data, i * pack, Math.min(entity.data.length, (i + 1) * pack));
            final boolean last = i == slices - 1;
            BleManager.post(() -> {
                if (manager.link(link.device) != link) return;
                link.logger.receive(slice);
                if (last && callback != null) callback.onWriteSuccess();
            }, i * entity.delay);
        }
    }

    public void disconnect(final T device) {
        if (device == null) return;
        final BleManager.Link<T> link;
        synchronized (manager) {
            link = manager.links.get(device.macAddress);
        }
        if (link != null) BleManager.post(() -> manager.close(link), 0);
    }

    public void enableNotify(final T device, final boolean enable, final NotifyCallback<T> callback) {
        final BleManager.Link<T> link = manager.link(device);
        if (link == null) return;
        BleManager.post(() -> {
            if (manager.link(device) != link) return;
            link.notifyCallback = enable ? callback : null;
            link.logger.onNotifyEnabled(enable);
            if (callback == null) return;
            if (enable) callback.onNotifySuccess(device);
            else callback.onNotifyCanceled(device);
        }, 0);
    }
}
