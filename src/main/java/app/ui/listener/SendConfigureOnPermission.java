/*
 * Handles the result of a permission request. If it was granted, builds a configuration frame as a
 * hex string from the activity's configuration and checkbox state, then starts the scan screen
 * with the frame bytes as the "commands" extra. If it was denied, shows a toast. The finished
 * frame is a fixed hex prefix, a length, a CRC-16/X.25 checksum, then the payload fields in fixed
 * order.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import com.fenlerix.aikewulianclient.activity.ScanDeviceActivity;

import app.ui.binding.DeviceConfigureBinding;
import app.util.CommonUtils;
import app.util.HexCodec;
import ble.library.android.core.manager.util.CrcUtils;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class SendConfigureOnPermission implements Consumer<Boolean> {
    public final         DeviceConfigureActivity activity;

    public SendConfigureOnPermission(DeviceConfigureActivity deviceConfigureActivity) {
        this.activity = deviceConfigureActivity;
    }

    @Override
    public final void accept(Boolean obj) {
        Objects.requireNonNull(activity);
        if (obj.booleanValue()) {
            StringBuilder sb = new StringBuilder();
            // The timestamp is stored on the configuration and also written first, so the saved
            // record and the frame share one configuration time.
            String configTime = HexCodec.currentTime("yyMMddHHmmss");
            activity.configuration.configTime = configTime;
            sb.append(configTime);
            sb.append(CommonUtils.floatToHex(activity.configuration.tempUpThreshold.intValue()));
            sb.append(CommonUtils.floatToHex(activity.configuration.tempDownThreshold.intValue()));
            HexCodec.appendNumber(activity.configuration.humUpThreshold, 1, sb);
            HexCodec.appendNumber(activity.configuration.humDownThreshold, 1, sb);
            HexCodec.appendNumber(activity.configuration.startMode, 1, sb);
            // Colons are removed from the start time, so 08:30 is written as the digits 0830.
            sb.append(activity.configuration.startTime.replace(":", ""));
            HexCodec.appendNumber(activity.configuration.interval, 1, sb);
            // Each password character must be a single digit and becomes one byte, so 123456 gives
            // 010203040506. More than six characters overflows the array, and a non-digit throws
            // NumberFormatException.
            byte[] pwdBytes = new byte[6];
            for (int i = 0; i < activity.configuration.pwd.length(); i++) {
                pwdBytes[i] = Byte.parseByte(String.valueOf(activity.configuration.pwd.charAt(i)));
            }
            String pwdHex;
            // Without a new password, the current password goes in the first slot and zeros in the
            // second. With one, the new password goes first and the current one second.
            if (TextUtils.isEmpty(activity.newPwd)) {
                sb.append(CommonUtils.bytesToHex(pwdBytes));
                pwdHex = "000000000000";
            } else {
                byte[] newPwdBytes = new byte[6];
                for (int i2 = 0; i2 < activity.configuration.newPwd.length(); i2++) {
                    newPwdBytes[i2] = Byte.parseByte(String.valueOf(activity.configuration.newPwd.charAt(i2)));
                }
                sb.append(CommonUtils.bytesToHex(newPwdBytes));
                pwdHex = CommonUtils.bytesToHex(pwdBytes);
            }
            sb.append(pwdHex);
            // An unchecked shock or tilt box writes FF in place of that threshold byte.
            if (((DeviceConfigureBinding) activity.binding).cbShock.isChecked()) {
                HexCodec.appendNumber(activity.configuration.shockUpThreshold, 1, sb);
            } else {
                sb.append("FF");
            }
            if (((DeviceConfigureBinding) activity.binding).cbTilt.isChecked()) {
                HexCodec.appendNumber(activity.configuration.tiltUpThreshold, 1, sb);
            } else {
                sb.append("FF");
            }
            sb.append("00000000");
            HexCodec.appendField(activity.configuration.receiver, sb, "01010101");
            HexCodec.appendField(activity.configuration.deliveryNumber, sb, "02020202");
            HexCodec.appendField(activity.configuration.companyName, sb, "03030303");
            HexCodec.appendField(activity.configuration.deliveryAddress, sb, "04040404");
            HexCodec.appendField(activity.configuration.shippingAddress, sb, "05050505");
            HexCodec.appendField(activity.configuration.deviceName, sb, "06060606");
            // The remark is encoded with the platform default charset and has no marker, so it
            // fills the payload to its end.
            sb.append(CommonUtils.bytesToHex(activity.configuration.deviceRemark.getBytes()));
            // The checksum covers only the payload bytes. The CRC and then the prefix are inserted
            // at the front afterwards, giving prefix, length, CRC, payload.
            byte[] payload = CommonUtils.hexToBytes(sb.toString());
            sb.insert(0, CrcUtils.toHex(CrcUtils.crc16X25(payload, 0, payload.length)));
            // The length counts the payload plus the two CRC bytes, written by toPaddedHex with
            // width 2. For example, a 100-byte payload gives 102.
            sb.insert(0, "aaaaaaaa82061111" + CommonUtils.toPaddedHex(payload.length + 2, 2));
            byte[] commands = CommonUtils.hexToBytes(sb.toString());
            activity.context.startActivity(new Intent(activity.context, ScanDeviceActivity.class).putExtra("commands", commands));
            return;
        }
        CommonUtils.showShortToast(activity.context, activity.getString(R.string.您拒绝了相关权限));
    }
}
