/*
 * Runs the BLE manager as a singleton that keeps a per-address map of links to simulated loggers
 * instead of using a radio. Scans report each logger in range 100 ms after starting and end after
 * scanPeriod. A connect succeeds 50 ms later or, when no logger has that address, fails with
 * CONNECT_TIMEOUT after connectTimeout. Scan tokens and link identity checks turn posted callbacks
 * into no-ops once a newer scan or connection has replaced theirs. Notifications and logger-side
 * disconnects both pass through the single ble-gatt thread, so a disconnect is posted only after
 * the notifications queued before it.
 */
package ble.library.android.core.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ble.library.android.core.manager.callback.NotifyCallback;
import ble.library.android.core.manager.callback.ScanCallback;
import ble.library.android.core.manager.callback.ScanDeviceListener;
import ble.library.android.core.manager.model.BleDevice;
import ble.library.android.core.manager.model.ScanResult;
import ble.library.android.core.manager.sim.SimulatedLogger;

/**
 * Stand-in for the aicareles Android-BLE library (cn.com.heaton.blelibrary.ble.Ble, not served), obfuscated
 * b.a.a.a.a.a_2. Its radio is simulated: scans find the registered {@link SimulatedLogger}s and every link
 * goes to one of them. Callbacks are posted to the main looper (under Robolectric: idle the main looper), except
 * onNotify, which comes in order on one worker thread ("ble-gatt", as the GATT binder thread on a phone); a link
 * the logger closes is reported only after the notifications it sent before.
 */
public class BleManager<T extends BleDevice> {
    public static final int SCAN_FAILED_BLUETOOTH_OFF = 2005;
    public static final int CONNECT_TIMEOUT = 2031;
    static final UUID CHARACTERISTIC_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");

    @SuppressWarnings("rawtypes")
    private static final BleManager INSTANCE = new BleManager();
    private static final Options OPTIONS = new Options();
    private static final ExecutorService GATT = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ble-gatt");
        t.setDaemon(true);
        return t;
    });

    public final BleController<T> controller = new BleController<>(this);
    private final Object locker = new Object();
    final Map<String, Link<T>> links = new LinkedHashMap<>();
    private ScanCallback<T> scanCallback;
    private Object scanToken;
    private Runnable scanEnd;

    static final class Link<T extends BleDevice> {
        final T device;
        final SimulatedLogger logger;
        final ScanDeviceListener<T> connectCallback;
        volatile NotifyCallback<T> notifyCallback;

        Link(T device, SimulatedLogger logger, ScanDeviceListener<T> connectCallback) {
            this.device = device;
            this.logger = logger;
            this.connectCallback = connectCallback;
        }
    }

    @SuppressWarnings("rawtypes")
    public static BleManager getInstance() {
        return INSTANCE;
    }

    public static Options options() {
        return OPTIONS;
    }

    public boolean isSupportBle(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public Object getLocker() {
        return locker;
    }

    public synchronized boolean isScanning() {
        return scanCallback != null;
    }

    public synchronized ArrayList<T> getConnectedDevices() {
        ArrayList<T> list = new ArrayList<>();
        for (Link<T> link : links.values()) {
            if (link.device.isConnected()) list.add(link.device);
        }
        return list;
    }

    /** Scans for options().scanPeriod ms; with options().scanFilter set, only that address is reported. */
    @SuppressWarnings("unchecked")
    public synchronized void startScan(final ScanCallback<T> callback) {
        if (!isBleEnable()) {
            post(() -> callback.onScanFailed(SCAN_FAILED_BLUETOOTH_OFF), 0);
            return;
        }
        if (scanCallback != null) {
            main().removeCallbacks(scanEnd); // a new scan replaces the running one
        }
        scanCallback = callback;
        final Object token = scanToken = new Object();
        final String filter = OPTIONS.scanFilter == null ? null : OPTIONS.scanFilter.getDeviceAddress();
        post(callback::onScanStarted, 0);
        for (final SimulatedLogger logger : SimulatedLogger.inRange()) {
            if (filter != null && !filter.equalsIgnoreCase(logger.mac)) continue;
            post(() -> {
                synchronized (BleManager.this) {
                    if (scanToken != token) return;
                }
                T device = (T) OPTIONS.factory.create(logger.mac, logger.name);
                if (device instanceof ScanResult) ((ScanResult) device).data = logger.advertisingRecord();
                callback.onDeviceFound(device, logger.rssi, logger.advertisingRecord());
            }, 100);
        }
        scanEnd = () -> stopScan(token);
        main().postDelayed(scanEnd, OPTIONS.scanPeriod);
    }

    synchronized void stopScan(Object token) {
        if (scanCallback == null || (token != null && scanToken != token)) return;
        final ScanCallback<T> finished = scanCallback;
        scanCallback = null;
        scanToken = null;
        main().removeCallbacks(scanEnd);
        post(finished::onScanFinished, 0);
    }

    /** Connects to the simulated logger with the device's address; onReady follows service discovery. */
    public synchronized void connect(final T device, final ScanDeviceListener<T> callback) {
        Link<T> old = links.get(device.macAddress);
        if (old != null && !old.device.isDisconnected()) return;
        final SimulatedLogger logger = SimulatedLogger.find(device.macAddress);
        final Link<T> link = new Link<>(device, logger, callback);
        links.put(device.macAddress, link);
        device.connectionState = BleDevice.CONNECTING;
        post(() -> callback.onConnectionChanged(device), 0);
        if (logger == null) {
            post(() -> {
                if (!drop(link)) return;
                callback.onConnectionError(device, CONNECT_TIMEOUT);
                callback.onConnectionChanged(device);
            }, OPTIONS.connectTimeout);
            return;
        }
        post(() -> {
            synchronized (BleManager.this) {
                if (links.get(device.macAddress) != link) return;
                device.connectionState = BleDevice.CONNECTED;
            }
            logger.onConnected();
            callback.onConnectionChanged(device);
            callback.onServicesDiscovered(device, null);
            callback.onReady(device);
        }, 50);
    }

    /** Clears links, scan, filter (stand-in only; SimulatedLogger.reset() calls it between tests). */
    public synchronized void reset() {
        for (Link<T> link : links.values()) link.device.connectionState = BleDevice.DISCONNECTED;
        links.clear();
        if (scanEnd != null) main().removeCallbacks(scanEnd);
        scanCallback = null;
        scanToken = null;
        OPTIONS.scanFilter = null;
    }

    synchronized Link<T> link(BleDevice device) {
        if (device == null) return null;
        Link<T> link = links.get(device.macAddress);
        return link != null && link.device.isConnected() ? link : null;
    }

    /** Removes the link if it is still the current one and marks its device disconnected. */
    synchronized boolean drop(Link<T> link) {
        if (links.get(link.device.macAddress) != link) return false;
        links.remove(link.device.macAddress);
        link.device.connectionState = BleDevice.DISCONNECTED;
        return true;
    }

    void close(Link<T> link) {
        if (!drop(link)) return;
        if (link.logger != null) link.logger.onDisconnected();
        link.connectCallback.onConnectionChanged(link.device);
    }

    synchronized Link<T> linkOf(SimulatedLogger logger) {
        for (Link<T> link : links.values()) {
            if (link.logger == logger && link.device.isConnected()) return link;
        }
        return null;
    }

    /** Radio side: the logger sends one notification (delivered if notify is enabled on its link). */
    public void deviceNotify(SimulatedLogger logger, byte[] value) {
        final Link<T> link = linkOf(logger);
        if (link == null) return;
        final byte[] copy = value.clone();
        gatt(() -> {
            NotifyCallback<T> callback = link.notifyCallback;
            if (link(link.device) != link || callback == null) return;
            callback.onNotify(link.device, characteristic(copy));
        });
    }

    /** Radio side: the logger closes the link. */
    public void deviceDisconnect(SimulatedLogger logger) {
        final Link<T> link = linkOf(logger);
        if (link != null) gatt(() -> post(() -> close(link), 0));
    }

    /** Runs r on the "ble-gatt" thread; an exception there is rethrown on the main looper (a crash). */
    static void gatt(final Runnable r) {
        GATT.execute(() -> {
            try {
                r.run();
            } catch (final RuntimeException e) {
                post(() -> {
                    throw e;
                }, 0);
            }
        });
    }

    static BluetoothGattCharacteristic characteristic(byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        characteristic.setValue(value);
        return characteristic;
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static void post(Runnable r, long delayMillis) {
        main().postDelayed(r, delayMillis);
    }
}
