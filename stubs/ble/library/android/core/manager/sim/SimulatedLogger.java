package ble.library.android.core.manager.sim;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ble.library.android.core.manager.BleManager;
import ble.library.android.core.manager.util.CrcUtils;

/**
 * Simulated BLE temperature/humidity logger: the radio side of the BLE library stand-in (not real hardware).
 * Register it with {@link #register}; a scan then finds it (name "AKS…", its MAC). Per link it answers
 * the app's logger protocol: the F0F0 handshake once notify is on; "2222" read with its stored record streamed
 * in 20-byte notifications with real CRC-16/X-25, then it closes the link; "1111" configure (stores the payload
 * and the fields, acks AAAAAAAA0000000482061111; bad CRC or password: closes the link); "3333" alarm on/off
 * (acks); {@link #raiseAlarm()} sends AAAAAAAA00000004C08E1919 while the alarm is on. Runs on the main looper
 * (call raiseAlarm from the test thread).
 */
public class SimulatedLogger {
    private static final List<SimulatedLogger> AIR = new CopyOnWriteArrayList<>();
    private static final String MARK = "AAAAAAAA";
    public static final String ACK = "AAAAAAAA0000000482061111";
    public static final String ALARM = "AAAAAAAA00000004C08E1919";

    public final String name;
    public final String mac;
    public int rssi = -60;

    // Stored record and its settings (the defaults are a small example recording).
    public String startTime = "2501021530"; // yyMMddHHmm
    public int interval = 5;
    public int battery = 100;
    public String deviceId = "12345678";
    public float tempUp = 30f, tempDown = -10f;
    public int humUp = 80, humDown = 20;
    public int shock = 8, tilt = 45; // 0xFF = off
    public String receiver = "Bob", deliveryNumber = "SF1", companyName = "ACME", deliveryAddress = "A",
            shippingAddress = "B", deviceName = "D1", remark = "";
    public final List<float[]> records = new ArrayList<>(); // {temperature, humidity}
    public byte[] shockData = new byte[0];
    public byte[] tiltData = {0x0A, 0x0C, 0x32};
    public String password = "123456";

    public boolean alarmOn;
    public byte[] lastConfig; // payload of the last accepted configure frame
    public boolean corruptHeaderCrc; // fault injection: the next reads carry a wrong header CRC

    private boolean connected, notifying, handshakeDone;
    private ByteArrayOutputStream configIn;

    public SimulatedLogger(String name, String mac) {
        this.name = name;
        this.mac = mac;
        records.add(new float[]{21.5f, 45.0f});
        records.add(new float[]{22.0f, 46.5f});
    }

    public static SimulatedLogger register(SimulatedLogger logger) {
        AIR.add(logger);
        return logger;
    }

    /** Removes every logger and clears the stand-in's links, scan and scan filter. */
    public static void reset() {
        AIR.clear();
        BleManager.getInstance().reset();
    }

    public static List<SimulatedLogger> inRange() {
        return AIR;
    }

    public static SimulatedLogger find(String mac) {
        for (SimulatedLogger logger : AIR) {
            if (logger.mac.equalsIgnoreCase(mac)) return logger;
        }
        return null;
    }

    public byte[] advertisingRecord() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(n, 0, record, 2, n.length);
        return record;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends the alarm frame if the realtime alarm is on and the link is up; returns whether it was sent. */
    public boolean raiseAlarm() {
        if (!connected || !notifying || !alarmOn) return false;
        send(ALARM);
        return true;
    }

    public void onConnected() {
        connected = true;
        notifying = false;
        handshakeDone = false;
        configIn = null;
    }

    public void onDisconnected() {
        connected = false;
        notifying = false;
        handshakeDone = false;
        configIn = null;
    }

    /** Notify (re-)enabled: a new F0F0 handshake follows (MainActivity re-enables it on a kept link). */
    public void onNotifyEnabled(boolean enabled) {
        notifying = enabled;
        if (enabled) handshakeDone = false;
    }

    /** One write from the app. */
    public void receive(byte[] data) {
        String hex = hex(data);
        if (configIn != null) {
            configIn.write(data, 0, data.length);
            finishConfig();
            return;
        }
        if (hex.equals("F0F0")) {
            if (notifying && !handshakeDone) {
                handshakeDone = true;
                send("F0F0");
            }
            return;
        }
        if (!handshakeDone) return;
        if (hex.equals("AAAAAAAA1DD42222")) {
            byte[] frame = bytes(recordFrame());
            for (int i = 0; i < frame.length; i += 20) {
                BleManager.getInstance().deviceNotify(this, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
            }
            BleManager.getInstance().deviceDisconnect(this);
        } else if (hex.startsWith("AAAAAAAA82061111")) {
            configIn = new ByteArrayOutputStream();
            configIn.write(data, 0, data.length);
            finishConfig();
        } else if (hex.equals("AAAAAAAA909533330004A7205555")) {
            alarmOn = true;
            send(ACK);
        } else if (hex.equals("AAAAAAAA9095333300040F470000")) {
            alarmOn = false;
            send(ACK);
        }
    }

    private void finishConfig() {
        byte[] in = configIn.toByteArray();
        if (in.length < 12) return;
        int n = (((in[8] & 0xFF) << 8) | (in[9] & 0xFF)) - 2;
        if (in.length < 12 + n) return;
        configIn = null;
        byte[] payload = Arrays.copyOfRange(in, 12, 12 + Math.max(n, 0));
        int crc = ((in[10] & 0xFF) << 8) | (in[11] & 0xFF);
        if (n < 38 || crc != CrcUtils.crc16X25(payload, 0, payload.length) || !acceptPassword(payload)) {
            BleManager.getInstance().deviceDisconnect(this);
            return;
        }
        lastConfig = payload;
        String p = hex(payload);
        startTime = p.substring(0, 10);
        tempUp = Float.intBitsToFloat((int) Long.parseLong(p.substring(12, 20), 16));
        tempDown = Float.intBitsToFloat((int) Long.parseLong(p.substring(20, 28), 16));
        humUp = payload[14] & 0xFF;
        humDown = payload[15] & 0xFF;
        interval = payload[19] & 0xFF;
        shock = payload[32] & 0xFF;
        tilt = payload[33] & 0xFF;
        String[] fields = new String[7];
        int at = 76;
        for (int i = 1; i <= 6; i++) {
            String sep = "0" + i + "0" + i + "0" + i + "0" + i;
            int end = p.indexOf(sep, at);
            if (end < 0) end = p.length();
            fields[i - 1] = text(p.substring(at, end));
            at = Math.min(p.length(), end + 8);
        }
        fields[6] = text(p.substring(at));
        receiver = fields[0];
        deliveryNumber = fields[1];
        companyName = fields[2];
        deliveryAddress = fields[3];
        shippingAddress = fields[4];
        deviceName = fields[5];
        remark = fields[6];
        send(ACK);
    }

    private boolean acceptPassword(byte[] payload) {
        StringBuilder a = new StringBuilder(), b = new StringBuilder();
        boolean change = false;
        for (int i = 0; i < 6; i++) {
            a.append(payload[20 + i]);
            b.append(payload[26 + i]);
            if (payload[26 + i] != 0) change = true;
        }
        if (!change) return a.toString().equals(password);
        if (!b.toString().equals(password)) return false;
        password = a.toString();
        return true;
    }

    /** The stored record as the hex frame the "2222" read sends. */
    public String recordFrame() {
        String header = startTime + hex1(interval) + hex1(battery) + deviceId + floatHex(tempUp) + floatHex(tempDown)
                + hex1(humUp) + hex1(humDown) + hex1(shock) + hex1(tilt);
        int headerCrc = CrcUtils.crc16X25(bytes(header), 0, header.length() / 2);
        if (corruptHeaderCrc) headerCrc ^= 0x5A5A;
        String info = "00000000" + field(receiver) + "01010101" + field(deliveryNumber) + "02020202"
                + field(companyName) + "03030303" + field(deliveryAddress) + "04040404" + field(shippingAddress)
                + "05050505" + field(deviceName) + "06060606" + (remark == null ? "" : utf8(remark));
        StringBuilder th = new StringBuilder();
        for (float[] r : records) th.append(floatHex(r[0])).append(floatHex(r[1]));
        String body = CrcUtils.toHex(headerCrc) + header + section(info) + section(th.toString())
                + section(hex(shockData)) + section(hex(tiltData));
        return MARK + String.format("%08X", body.length() / 2) + body;
    }

    private void send(String hex) {
        BleManager.getInstance().deviceNotify(this, bytes(hex));
    }

    private static String section(String data) {
        byte[] b = bytes(data);
        return String.format("%08X", b.length + 2) + CrcUtils.toHex(CrcUtils.crc16X25(b, 0, b.length)) + data;
    }

    private static String field(String text) {
        return text == null || text.isEmpty() ? "FF" : utf8(text);
    }

    private static String text(String hex) {
        return hex.isEmpty() || hex.equals("FF") ? null : new String(bytes(hex), StandardCharsets.UTF_8);
    }

    private static String utf8(String text) {
        return hex(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex1(int v) {
        return String.format("%02X", v & 0xFF);
    }

    private static String floatHex(float f) {
        return String.format("%08X", Float.floatToIntBits(f));
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
