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

/**
 * After the permission answer, builds the full configuration command as a hex string and opens the
 * scan screen to send it.
 */
public final class SendConfigureOnPermission implements Consumer<Boolean> {
    public final         DeviceConfigureActivity activity;

    public SendConfigureOnPermission(DeviceConfigureActivity deviceConfigureActivity) {
        this.activity = deviceConfigureActivity;
    }

    @Override
    public final void accept(Boolean obj) {
        DeviceConfigureActivity deviceConfigureActivity = this.activity;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(deviceConfigureActivity);
        if (bool.booleanValue()) {
            StringBuilder sb = new StringBuilder();
            // The timestamp is saved in the config as well, so the stored record matches what is
            // sent.
            String configTime = HexCodec.currentTime("yyMMddHHmmss");
            deviceConfigureActivity.configuration.configTime = configTime;
            sb.append(configTime);
            sb.append(CommonUtils.floatToHex(deviceConfigureActivity.configuration.tempUpThreshold.intValue()));
            sb.append(CommonUtils.floatToHex(deviceConfigureActivity.configuration.tempDownThreshold.intValue()));
            HexCodec.appendNumber(deviceConfigureActivity.configuration.humUpThreshold, 1, sb);
            HexCodec.appendNumber(deviceConfigureActivity.configuration.humDownThreshold, 1, sb);
            HexCodec.appendNumber(deviceConfigureActivity.configuration.startMode, 1, sb);
            sb.append(deviceConfigureActivity.configuration.startTime.replace(":", ""));
            HexCodec.appendNumber(deviceConfigureActivity.configuration.interval, 1, sb);
            // Each password character must be one digit and at most six; other input throws, as a
            // longer password overflows the array.
            byte[] pwdBytes = new byte[6];
            for (int i = 0; i < deviceConfigureActivity.configuration.pwd.length(); i++) {
                pwdBytes[i] = Byte.parseByte(String.valueOf(deviceConfigureActivity.configuration.pwd.charAt(i)));
            }
            String pwdHex;
            // With no new password the current one is sent, then twelve zeros; otherwise the new
            // one, then the current one.
            if (TextUtils.isEmpty(deviceConfigureActivity.newPwd)) {
                sb.append(CommonUtils.bytesToHex(pwdBytes));
                pwdHex = "000000000000";
            } else {
                byte[] newPwdBytes = new byte[6];
                for (int i2 = 0; i2 < deviceConfigureActivity.configuration.newPwd.length(); i2++) {
                    newPwdBytes[i2] = Byte.parseByte(String.valueOf(deviceConfigureActivity.configuration.newPwd.charAt(i2)));
                }
                sb.append(CommonUtils.bytesToHex(newPwdBytes));
                pwdHex = CommonUtils.bytesToHex(pwdBytes);
            }
            sb.append(pwdHex);
            // An unchecked alarm is sent as FF instead of a threshold.
            if (((DeviceConfigureBinding) deviceConfigureActivity.binding).cbShock.isChecked()) {
                HexCodec.appendNumber(deviceConfigureActivity.configuration.shockUpThreshold, 1, sb);
            } else {
                sb.append("FF");
            }
            if (((DeviceConfigureBinding) deviceConfigureActivity.binding).cbTilt.isChecked()) {
                HexCodec.appendNumber(deviceConfigureActivity.configuration.tiltUpThreshold, 1, sb);
            } else {
                sb.append("FF");
            }
            sb.append("00000000");
            // Each text field is followed by its own separator, from 01010101 up to 06060606; the
            // remark comes last with none.
            HexCodec.appendField(deviceConfigureActivity.configuration.receiver, sb, "01010101");
            HexCodec.appendField(deviceConfigureActivity.configuration.deliveryNumber, sb, "02020202");
            HexCodec.appendField(deviceConfigureActivity.configuration.companyName, sb, "03030303");
            HexCodec.appendField(deviceConfigureActivity.configuration.deliveryAddress, sb, "04040404");
            HexCodec.appendField(deviceConfigureActivity.configuration.shippingAddress, sb, "05050505");
            HexCodec.appendField(deviceConfigureActivity.configuration.deviceName, sb, "06060606");
            sb.append(CommonUtils.bytesToHex(deviceConfigureActivity.configuration.deviceRemark.getBytes()));
            byte[] payload = CommonUtils.hexToBytes(sb.toString());
            // The checksum covers only the payload, so it must be computed before the header is
            // inserted.
            sb.insert(0, CrcUtils.toHex(CrcUtils.crc16X25(payload, 0, payload.length)));
            // The header goes in front of the checksum; the length counts the payload plus two, so
            // a 100-byte payload gives 102.
            sb.insert(0, "aaaaaaaa82061111" + CommonUtils.toPaddedHex(payload.length + 2, 2));
            byte[] commands = CommonUtils.hexToBytes(sb.toString());
            deviceConfigureActivity.context.startActivity(new Intent(deviceConfigureActivity.context, ScanDeviceActivity.class).putExtra("commands", commands));
            return;
        }
        CommonUtils.showShortToast(deviceConfigureActivity.context, deviceConfigureActivity.getString(R.string.您拒绝了相关权限));
    }
}
