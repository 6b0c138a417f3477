/*
 * After a one-second pause, sends one command to the scanned device. When the activity holds
 * prepared commands, it stamps the current time into them and frames them with a header, a length
 * and a CRC. It then writes them through writeEntity. Otherwise it writes a fixed eight-byte
 * command and resets the activity's receive state.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.util.CommonUtils;
import ble.library.android.core.manager.model.EntityData;
import ble.library.android.core.manager.model.ScanResult;
import ble.library.android.core.manager.util.CrcUtils;

import java.util.Date;
import java.util.Objects;

public final class DelayedSendTask implements Runnable {

    public final NotifyCallback owner;
    public final ScanResult device;

    public DelayedSendTask(NotifyCallback callback, ScanResult result) {
        owner = callback;
        device = result;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        try {
            // Thread.sleep blocks the calling thread for a second. An interrupt only shortens the
            // wait, and the send still happens.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ScanDeviceActivity activity = owner.holder.activity;
        Objects.requireNonNull(activity);
        byte[] command = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x1D, (byte) 0xD4,
                (byte) 0x22, (byte) 0x22};
        if (activity.hasCommands) {
            String nowTime = CommonUtils.formatDate(new Date(), "yyMMddHHmmss");
            // The 12-digit "yyMMddHHmmss" text, read as hex, gives 6 bytes. These overwrite bytes
            // 12 to 17 of activity.commands, so the array must hold at least 18 bytes.
            byte[] bytes = CommonUtils.hexToBytes(nowTime);
            System.arraycopy(bytes, 0, activity.commands, 12, bytes.length);
            String commandHex = CommonUtils.bytesToHex(activity.commands);
            StringBuilder sb = new StringBuilder();
            // Everything after the first 24 hex characters (12 bytes) becomes the payload. It gets
            // its CRC-16/X.25 in front of it, then the header and the length field.
            String hex = commandHex.substring(24);
            sb.append(hex);
            // These are the same payload bytes as `hex`, now as raw bytes for the CRC. Their
            // length also feeds the length field.
            bytes = CommonUtils.hexToBytes(commandHex.substring(24));
            sb.insert(0, CrcUtils.toHex(CrcUtils.crc16X25(bytes, 0, bytes.length)));
            String head = "aaaaaaaa82061111";
            // The length field is the payload byte count plus 2, written as 2 bytes (4 hex
            // digits). A 10-byte payload gives "000c".
            sb.insert(0, head + CommonUtils.toPaddedHex(bytes.length + 2, 2));
            String finalCommand = sb.toString();
            // activity.commands is replaced by the framed command, so the activity now holds
            // exactly what is being written.
            activity.commands = CommonUtils.hexToBytes(finalCommand);
            EntityData writebleRequest = new EntityData(device.macAddress, activity.commands, 0xB9);
            writebleRequest.autoWriteMode = true;
            writebleRequest.delay = 100L;
            activity.bleManager.controller.writeEntity(writebleRequest,
                    new WriteCommandRequest(activity, activity.commands));
        } else {
            activity.bleManager.controller.write(device, command, new BleWriteDataCallback(activity, command));
            // The state is reset right after the write is handed to the controller, not when the
            // device answers.
            activity.receiveState = 0;// 重置接收状态
        }
    }
}
