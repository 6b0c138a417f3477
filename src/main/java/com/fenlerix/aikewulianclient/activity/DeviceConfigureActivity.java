/*
 * Collects a device configuration from a form, checks it field by field, and then either saves it
 * as a named template or sends it to a device. The "type" extra, read once in initView, decides
 * which sections show and how configure delivers the result: type 1 builds a hex command, cuts it
 * into frames in apduList and waits for an NFC tag, while other types go through a
 * location-permission request first. A DeviceConfiguration returned with request code 666 refills
 * the form through onActivityResult. When a tag arrives, onNewIntent runs an NfcCardReader on its
 * own thread with apduList and ConfigCallback, which turns replies into success or failure tasks
 * on the UI thread. Foreground dispatch is switched off in onPause and back on in onResume once an
 * adapter is known, and onDestroy closes any popup still showing.
 */
package com.fenlerix.aikewulianclient.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlerix.aikewulianclient.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.bus.LiveDataBus;
import app.common.DebouncedClickListener;
import app.common.MathUtils;
import app.data.db.DeviceConfiguration;
import app.nfc.NfcCardReader;
import app.nfc.NfcHelper;
import app.ui.binding.DeviceConfigureBinding;
import app.ui.dialog.ConnectingPopup;
import app.ui.dialog.InputPasswordDialog;
import app.ui.listener.ConfigFailureTask;
import app.ui.listener.ConfigSuccessTask;
import app.ui.listener.ConfigTextObserver;
import app.ui.listener.DecrementClickListener;
import app.ui.listener.DecrementIntervalClickListener;
import app.ui.listener.DecrementValueClickListener;
import app.ui.listener.DeviceConfigDialogClick;
import app.ui.listener.DeviceConfigFailureTask;
import app.ui.listener.DeviceConfigModeClick;
import app.ui.listener.DeviceConfigureCheckedListener;
import app.ui.listener.SaveConfigClickListener;
import app.ui.listener.ConfigNameInputListener;
import app.ui.listener.HumidityFocusChangeListener;
import app.ui.listener.HumidityUpperDecrementClickListener;
import app.ui.listener.IncrementTiltClickListener;
import app.ui.listener.IncrementTemperatureClickListener;
import app.ui.listener.IncrementThresholdClickListener;
import app.ui.listener.MinuteIncrementListener;
import app.ui.listener.MinuteRangeFocusListener;
import app.ui.listener.OpenConfigureListListener;
import app.ui.listener.UpperHumIncrementListener;
import app.ui.listener.SendConfigureOnPermission;
import app.ui.listener.StartTimePickerListener;
import app.ui.listener.LowerHumDecrementListener;
import app.ui.listener.UpperTempFocusListener;
import app.ui.listener.LowerTempFocusListener;
import app.ui.listener.LowerTempIncrementListener;
import app.ui.listener.UpperTempDecrementListener;
import app.ui.listener.LowerTempDecrementListener;
import app.ui.listener.ShockIncrementListener;
import app.ui.listener.LowerHumFocusListener;
import app.ui.listener.VisibilityToggleListener;
import ble.library.android.core.manager.util.CrcUtils;
import app.util.CommonUtils;
import app.util.HexCodec;

public class DeviceConfigureActivity extends BaseActivity<DeviceConfigureBinding> {

    /**
     * Created only in the NFC branch of configure, so it stays null for other types; onNewIntent
     * and onDestroy check for null before using it.
     */
    public ConnectingPopup connectingPopup;
    /**
     * Set by configure for type 1 and null when NFC is unavailable; onPause and onResume skip the
     * dispatch calls while it is null.
     */
    public NfcAdapter nfcAdapter;
    /**
     * Intent that brings a discovered tag back to this same activity; created together with the
     * adapter in configure and reused by onResume.
     */
    public PendingIntent pendingIntent;
    /**
     * Replaced by a new reader on every tag in onNewIntent and set to null by
     * ConfigCallback.onError.
     */
    public NfcCardReader cardReader;
    /**
     * The RxPermissions helper used for the location-permission request in configure.
     */
    public RxPermissions rxPermissions;

    /**
     * Replaced by a fresh object at the start of each configure call and filled one field at a
     * time, so an early return on a bad field leaves it only partly filled.
     */
    public DeviceConfiguration configuration;
    /**
     * Hex frames for the NFC exchange, rebuilt by each type 1 configure call and handed to
     * NfcCardReader in onNewIntent.
     */
    public List<String> apduList;
    /**
     * Value of the "type" extra, 0 when the extra is absent; 1 selects the NFC path and hides
     * shock and tilt, anything else forces timer start.
     */
    public int type;
    /**
     * Not assigned in this class; when pwd holds text, configure sends it and newPwd instead of
     * the password typed in etPwd.
     */
    public String pwd;
    public String newPwd;
    @Override
    public DeviceConfigureBinding createBinding() {
        return DeviceConfigureBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        binding. layoutTitle.setTitle(getString(R.string.Device_Configuration));
        binding. tvTempUnit1.setText(CommonUtils.tempUnit(context));
        binding. tvTempUnit2.setText(CommonUtils.tempUnit(context));
        // Read only here, so later intents passed to setIntent in onNewIntent never change the
        // type.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            binding. cbShock.setVisibility(View.GONE);
            binding. cbTilt.setVisibility(View.GONE);
        } else {
            // For any type other than 1 the device can only start by timer: that option is checked
            // and locked, and the key option is hidden.
            binding. rvStartByTimer.setChecked(true);
            binding. rvStartByKey.setVisibility(View.GONE);
            binding. rvStartByTimer.setEnabled(false);
        }

    }

    @Override
    public void initListener() {


        // Registers ConfigTextObserver under the "event_ble_config_success" key with this activity
        // as lifecycle owner, so it stops receiving once the activity is destroyed.
        LiveDataBus.get().with("event_ble_config_success").observe(this, new ConfigTextObserver(this));

        // Only the dialog and action buttons are wrapped in DebouncedClickListener; the plus and
        // minus step buttons below react to every tap.
        binding. tvConfigurePwd.setOnClickListener(new DebouncedClickListener(new DeviceConfigDialogClick(this)));
        binding. cbShock.setOnCheckedChangeListener(new DeviceConfigureCheckedListener(this));
        binding. cbTilt.setOnCheckedChangeListener(new VisibilityToggleListener(this));

        // Each numeric field gets a plus listener, a minus listener and a focus listener, and each
        // of them receives this activity.
        binding. tvIntervalAdd.setOnClickListener(new MinuteIncrementListener(this));
        binding. tvIntervalReduce.setOnClickListener(new DecrementIntervalClickListener(this));
        binding. etInterval.setOnFocusChangeListener(new MinuteRangeFocusListener(this));

        binding. layoutStartTime.setOnClickListener(new StartTimePickerListener(this));

        binding. tvTempUpReduce.setOnClickListener(new UpperTempDecrementListener(this));
        binding. tvTempUpAdd.setOnClickListener(new IncrementTemperatureClickListener(this));
        binding. tvTempDownReduce.setOnClickListener(new LowerTempDecrementListener(this));
        binding. tvTempDownAdd.setOnClickListener(new LowerTempIncrementListener(this));
        binding. tvHumUpReduce.setOnClickListener(new HumidityUpperDecrementClickListener(this));
        binding. tvHumUpAdd.setOnClickListener(new UpperHumIncrementListener(this));
        binding. tvHumDownReduce.setOnClickListener(new LowerHumDecrementListener(this));
        binding. tvHumDownAdd.setOnClickListener(new IncrementThresholdClickListener(this));
        binding. etTempUp.setOnFocusChangeListener(new UpperTempFocusListener(this));
        binding. etTempDown.setOnFocusChangeListener(new LowerTempFocusListener(this));
        binding. etHumUp.setOnFocusChangeListener(new HumidityFocusChangeListener(this));
        binding. etHumDown.setOnFocusChangeListener(new LowerHumFocusListener(this));
        binding. tvShockReduce.setOnClickListener(new DecrementClickListener(this));
        binding. tvShockAdd.setOnClickListener(new ShockIncrementListener(this));
        binding. tvTiltReduce.setOnClickListener(new DecrementValueClickListener(this));
        binding. tvTiltAdd.setOnClickListener(new IncrementTiltClickListener(this));

        binding. layoutHistoryConfigure.setOnClickListener(new DebouncedClickListener(new OpenConfigureListListener(this)));

        binding. tvSaveConfig.setOnClickListener(new DebouncedClickListener(new SaveConfigClickListener(this)));

        binding. tvEnsureConfig.setOnClickListener(new DebouncedClickListener(new DeviceConfigModeClick(this)));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 666 is handled; any other result leaves the
        // form unchanged.
        if (resultCode == RESULT_OK && requestCode == 666) {
            DeviceConfiguration bean = (DeviceConfiguration) data.getSerializableExtra("bean");

            binding. etDeviceName.setText(bean.deviceName);
            binding. etDeliveryNumber.setText(bean.deliveryNumber);

            binding. etInterval.setText(String.valueOf(bean.interval));
            binding. tvStartTime.setText(bean.startTime);

            // Stored thresholds go through toDisplayTemp and are rounded to whole numbers, e.g.
            // 25.6 shows as 26; the rounded values are also written back into bean.
            bean.tempUpThreshold = Math.round(CommonUtils.toDisplayTemp(context, bean.tempUpThreshold));
            bean.tempDownThreshold = Math.round(CommonUtils.toDisplayTemp(context, bean.tempDownThreshold));
            binding. etTempUp.setText(String.valueOf(bean.tempUpThreshold));
            binding. etTempDown.setText(String.valueOf(bean.tempDownThreshold));

            // A null humidity threshold means the humidity box was off when the template was saved.
            binding. cbHum.setChecked(bean.humUpThreshold != null);
            // The lower humidity limit is only filled in when an upper limit was saved, since both
            // are set together in configure.
            if (bean.humUpThreshold != null) {
            binding. etHumUp.setText(String.valueOf(bean.humUpThreshold));
            binding. etHumDown.setText(String.valueOf(bean.humDownThreshold));
            }

            // Repeats the type split from initView, because a template may hold shock or tilt
            // values that a type 1 screen keeps hidden.
            if (type == 1) {
                binding. cbShock.setVisibility(View.GONE);
                binding. cbTilt.setVisibility(View.GONE);
            } else {
                // A null threshold unchecks the box and hides its section, matching configure,
                // which sets the value only when the box is checked.
                if (bean.shockUpThreshold == null) {
                    binding. cbShock.setChecked(false);
                    binding. layoutShock.setVisibility(View.GONE);
                } else {
                    binding. cbShock.setChecked(true);
                    binding. layoutShock.setVisibility(View.VISIBLE);
                    // The stored shock value is in quarter units; MathUtils.average turns it back into
                    // the value shown to the user.
                    binding. etShock.setText(String.valueOf(MathUtils.average(bean.shockUpThreshold,4,2)));
                }
                if (bean.tiltUpThreshold == null) {
                    binding. cbTilt.setChecked(false);
                    binding. layoutTilt.setVisibility(View.GONE);
                } else {
                    binding. cbTilt.setChecked(true);
                    binding. layoutTilt.setVisibility(View.VISIBLE);
                    binding. etTilt.setText(String.valueOf(bean.tiltUpThreshold));
                }
            }

            binding. etCompanyName.setText(bean.companyName);
            binding. etReceiver.setText(bean.receiver);
            binding. etShippingAddress.setText(bean.shippingAddress);
            binding. etDeliveryAddress.setText(bean.deliveryAddress);

            // Only 0 and 1 are mapped; any other saved value leaves the radio buttons as they
            // were.
            if (bean.startMode == 0) {
                binding. rvStartByTimer.setChecked(true);
            } else if (bean.startMode == 1) {
                binding. rvStartByKey.setChecked(true);
            }
            // Applied after the saved start mode so that types other than 1 always start by timer,
            // whatever the saved value was.
            if (type != 1) {
                binding. rvStartByTimer.setChecked(true);
            }
            binding. etRemark.setText(bean.deviceRemark);
        }
    }

    /**
     * Reads the form from top to bottom and stops at the first bad field with a toast. configWay 0
     * then asks for a template name, and 1 sends the configuration (NFC frames for type 1, a
     * location permission request otherwise). Any other value only builds configuration.
     */
    public final void configure(int configWay) {
        configuration = new DeviceConfiguration();

        String deviceName = binding. etDeviceName.getText().toString();
        if (TextUtils.isEmpty(deviceName)) {
            CommonUtils.showShortToast(context, getString(R.string.input_device_name));
            return;
        }
        configuration.deviceName = deviceName;

        String deliveryNumber = binding. etDeliveryNumber.getText().toString();
        if (TextUtils.isEmpty(deliveryNumber)) {
            CommonUtils.showShortToast(context, getString(R.string.input_delivery_number));
            return;
        }
        configuration.deliveryNumber = deliveryNumber;

        // An interval that does not parse, such as an empty field, quietly becomes 1.
        int interval;
        try {
            interval = Integer.parseInt(binding. etInterval.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            interval = 1;
        }
        configuration.interval = interval;

        String startTime = binding. tvStartTime.getText().toString();
        // If the start-time label still shows its prompt text, no time has been picked yet.
        if (TextUtils.equals(getString(R.string.choose_start_time), startTime)) {
            CommonUtils.showCenteredShortToast(context, getString(R.string.choose_start_time));
            return;
        }
        configuration.startTime = startTime;

        // If etTempUp fails to parse, tempUp keeps 1 and tempDown is set to 1, so unless the range
        // check fails first, the tempDown >= tempUp check rejects the form; if only etTempDown
        // fails, tempDown becomes 1.
        int tempUp = 1;
        int tempDown;

        try {
            tempUp = Integer.parseInt(binding. etTempUp.getText().toString().trim());
            tempDown = Integer.parseInt(binding. etTempDown.getText().toString().trim());

        } catch (NumberFormatException e) {
            tempDown = 1;
            e.printStackTrace();
        }
        // The bounds are the fixed limits 70 and -40 passed through toDisplayTemp, the same call
        // onActivityResult uses for display, so typed values are compared in the units they were
        // shown in.
        float tempMax = CommonUtils.toDisplayTemp(context, 70);
        float tempMin = CommonUtils.toDisplayTemp(context, -40);
        if (tempUp < tempMin || tempUp > tempMax || tempDown < tempMin || tempDown > tempMax) {
            CommonUtils.showLongToast(context, String.format(getString(R.string.温度的取值范围) + "%s-%s%s", tempMin, tempMax, CommonUtils.tempUnit(context)));
            return;
        }
        // Equal limits are rejected too: an upper of 30 with a lower of 30 fails.
        if (tempDown >= tempUp) {
            CommonUtils.showCenteredShortToast(context, getString(R.string.温度上限必须大于温度下限));
            return;
        }
        // Typed values go through toCelsius and the (int) cast drops any fraction, so a result of
        // 36.7 is stored as 36.
        configuration.tempUpThreshold = (int) CommonUtils.toCelsius(context, tempUp);
        configuration.tempDownThreshold = (int) CommonUtils.toCelsius(context, tempDown);


        // Humidity is only checked and stored when its box is ticked; otherwise neither humidity
        // threshold is set here.
        if (binding. cbHum.isChecked()) {
            int humUp = 1;
            int humDown;
            // The same parse fallback as temperature: a bad humUp leaves both at 1, which the
            // humDown >= humUp check then rejects.
            try {
                humUp = Integer.parseInt(binding. etHumUp.getText().toString().trim());
                humDown = Integer.parseInt(binding. etHumDown.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                humDown = 1;
            }
            if (humUp < 0 || humUp > 100 || humDown < 0 || humDown > 100) {
                // The %% prints a single percent sign, so the range reads "0-100%".
                CommonUtils.showLongToast(context, String.format(getString(R.string.湿度的取值范围) + "%s-%s%%", 0, 100));
                return;
            }
            if (humDown >= humUp) {
                CommonUtils.showCenteredShortToast(context, getString(R.string.湿度上限必须大于湿度下限));
                return;
            }

            configuration.humUpThreshold = humUp;
            configuration.humDownThreshold = humDown;
        }

        if (binding. cbShock.isChecked()) {
            float shock;
            try {
                // An unparseable shock value becomes 1, which is inside the range and is stored as
                // 4.
                shock = Float.parseFloat(binding. etShock.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                shock = 1F;
            }
            // The accepted range 0.25 to 16 becomes stored values 1 to 64; the cast truncates, so
            // 1.3 gives 5.2 and then 5.
            if (shock < 0.25f || shock > 16) {
                CommonUtils.showLongToast(context, String.format(getString(R.string.震动的取值范围) + "%s-%s", 0.25f, 16f));
                return;
            }
            // stored in quarter units
            configuration.shockUpThreshold = (int) (shock * 4);
        }

        if (binding. cbTilt.isChecked()) {
            int tilt;
            try {
                // An unparseable tilt becomes 1, the lowest accepted value, so it passes without a
                // message.
                tilt = Integer.parseInt(binding. etTilt.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tilt = 1;
            }
            if (tilt < 1 || tilt > 90) {
                CommonUtils.showLongToast(context, String.format(getString(R.string.倾斜的取值范围) + "%s-%s", 1, 90));
                return;
            }
            configuration.tiltUpThreshold = tilt;

        }


        // Unlike deviceName and deliveryNumber, these fields are trimmed, so input made only of
        // spaces counts as empty.
        String companyName = binding. etCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            CommonUtils.showCenteredShortToast(context, getString(R.string.请输入公司名称));
            return;
        }
        configuration.companyName = companyName;

        String receiver = binding. etReceiver.getText().toString().trim();
        if (TextUtils.isEmpty(receiver)) {
            CommonUtils.showCenteredShortToast(context, getString(R.string.请输入收货人));
            return;
        }
        configuration.receiver = receiver;

        String shippingAddress = binding. etShippingAddress.getText().toString().trim();
        if (TextUtils.isEmpty(shippingAddress)) {
            CommonUtils.showCenteredShortToast(context, getString(R.string.请输入收货地址));
            return;
        }
        configuration.shippingAddress = shippingAddress;

        String deliveryAddress = binding. etDeliveryAddress.getText().toString().trim();
        if (TextUtils.isEmpty(deliveryAddress)) {
            CommonUtils.showCenteredShortToast(context, getString(R.string.请输入发货地址));
            return;
        }
        configuration.deliveryAddress = deliveryAddress;

        // 0 means timer and 1 means key; for types other than 1, initView keeps the timer option
        // checked.
        configuration.startMode = binding. rvStartByTimer.isChecked() ? 0 : 1;
        // The remark is optional and may be an empty string.
        configuration.deviceRemark = binding. etRemark.getText().toString().trim();


        // A typed password is required even when the pwd field later replaces it.
        String inputPwd = binding. etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(inputPwd)) {
            CommonUtils.showCenteredShortToast(context, getString(R.string.Please_enter_original_password));
            return;
        }
        configuration.pwd = inputPwd;

        // When pwd is set, both pwd and newPwd are copied; otherwise configuration.newPwd is left
        // as it is.
        if (!TextUtils.isEmpty(pwd)) {
            configuration.pwd = pwd;
            configuration.newPwd = newPwd;
        }

        if (configWay == 0) {
            InputPasswordDialog inputPasswordDialog = new InputPasswordDialog(context, getString(R.string.save), getString(R.string.请输入配置名称));
            inputPasswordDialog.listener = new ConfigNameInputListener(this,inputPasswordDialog);
            inputPasswordDialog.show();
        } else if (configWay == 1) {
            // Type 1 builds the whole command as one hex string, then frames it for the NFC
            // exchange.
            if (type == 1) {
                StringBuilder command = new StringBuilder();


                // The time in yyMMddHHmmss form is stored on configuration and is also the first
                // field of the body.
                String configTime = HexCodec.currentTime("yyMMddHHmmss");
                configuration.configTime = configTime;
                command.append(configTime);

                // Temperatures are sent as the Celsius values stored above, each turned into hex
                // by floatToHex.
                command.append(CommonUtils.floatToHex(configuration.tempUpThreshold));
                command.append(CommonUtils.floatToHex(configuration.tempDownThreshold));

                // Humidity, start mode and interval are each appended with width argument 1, in
                // this order, and the start time goes between mode and interval.
                HexCodec.appendNumber(configuration.humUpThreshold, 1, command);
                HexCodec.appendNumber(configuration.humDownThreshold, 1, command);

                HexCodec.appendNumber(configuration.startMode, 1, command);
                // The colons are removed from the start time, e.g. "12:30" becomes "1230".
                command.append(configuration.startTime.replace(":", ""));
                HexCodec.appendNumber(configuration.interval, 1, command);

                // Each password character becomes one byte holding its digit value, so "1234"
                // gives 1, 2, 3, 4, 0, 0; the unused slots stay 0.
                byte[] pwdBytes = new byte[6];
                for (int i = 0; i < configuration.pwd.length(); i++) {
                    pwdBytes[i] = Byte.parseByte(String.valueOf(configuration.pwd.charAt(i)));
                }

                // Without newPwd, the old password is sent followed by six zero bytes (twelve hex
                // zeros); with newPwd, the new password comes first and the old one second.
                if (TextUtils.isEmpty(newPwd)) {
                    command.append(CommonUtils.bytesToHex(pwdBytes));
                    command.append("000000000000");

                } else {
                    byte[] newPwdBytes = new byte[6];
                    for (int i = 0; i < configuration.newPwd.length(); i++) {
                        newPwdBytes[i] = Byte.parseByte(String.valueOf(configuration.newPwd.charAt(i)));
                    }
                    command.append(CommonUtils.bytesToHex(newPwdBytes));
                    command.append(CommonUtils.bytesToHex(pwdBytes));

                }

                // Eight hex zeros, that is four zero bytes, come before the text fields.
                command.append("00000000");

                // The six text fields follow in a fixed order, each with its own marker;
                // reordering these calls changes the bytes the device receives.
                HexCodec.appendField(configuration.receiver, command, "01010101");
                HexCodec.appendField(configuration.deliveryNumber, command, "02020202");
                HexCodec.appendField(configuration.companyName, command, "03030303");

                HexCodec.appendField(configuration.deliveryAddress, command, "04040404");
                HexCodec.appendField(configuration.shippingAddress, command, "05050505");
                HexCodec.appendField(configuration.deviceName, command, "06060606");
                // The remark is appended last as raw bytes with no marker, and getBytes uses the
                // platform default charset, which is UTF-8 on Android.
                command.append(CommonUtils.bytesToHex(configuration.deviceRemark.getBytes()));

                // The CRC of the body (4 hex digits) is placed before the hex body. The header and a
                // length are then placed before that. The length is the body's byte count plus 2,
                // so a 100-byte body gives 102.
                byte[] bytes = CommonUtils.hexToBytes(command.toString());
                int crc = CrcUtils.crc16X25(bytes, 0, bytes.length);
                String crcHex = CrcUtils.toHex(crc);
                command.insert(0, crcHex);
                int length = bytes.length + 2;

                // Because both inserts go to position 0, the final layout is "aaaaaaaa", then the
                // length (width argument 2), then the CRC, then the body.
                command.insert(0, "aaaaaaaa" + CommonUtils.toPaddedHex(length, 2));


                // split the command into frames of 256 hex characters
                int frameLength = 256;
                apduList = new ArrayList<>();
                // Ceiling division: a 600-character command gives (600 + 255) / 256 = 3 frames of
                // 256, 256 and 88 characters, whose byte counts are 128, 128 and 44.
                int frameCount = (command.length() + frameLength - 1) / frameLength;
                for (int j = 0; j < frameCount; j++) {
                    // The last frame takes whatever is left up to the end; every frame gets "1111"
                    // plus its byte count in front.
                    if (j + 1 == frameCount) {
                        apduList.add("1111" + CommonUtils.toPaddedHex(command.substring(j * frameLength).length() / 2, 1) + command.substring(j * frameLength));
                    } else {
                        apduList.add("1111" + CommonUtils.toPaddedHex(command.substring(j * frameLength, (j + 1) * frameLength).length() / 2, 1) + command.substring(j * frameLength, (j + 1) * frameLength));
                    }
                }
                // A fixed closing entry is added after all data frames.
                apduList.add("1111FF00");


                // When no adapter is returned, only a toast is shown: no popup opens and nothing
                // is sent.
                nfcAdapter = NfcHelper.getInstance().checkAndEnableNfc(this);
                if (nfcAdapter == null) {
                    Toast.makeText(this, getString(R.string.NFC不可用), Toast.LENGTH_SHORT).show();
                } else {
                    // FLAG_MUTABLE lets the system add the tag extras to this intent, and
                    // SINGLE_TOP delivers it to onNewIntent of this instance instead of starting a
                    // new one.
                    pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
                    // With null filters and tech lists, every tag is sent to this activity while
                    // it is in the foreground.
                    nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

                    // The hint asks the user to bring the device close, and onNewIntent changes it
                    // once a tag is found.
                    connectingPopup = new ConnectingPopup((Activity) context, 1);
                    connectingPopup.setHint(getString(R.string.请贴近设备));
                    connectingPopup.show(binding. getRoot());
                }

            } else {
                // Other types first request both location permissions, and
                // SendConfigureOnPermission handles the result.
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new SendConfigureOnPermission(this));

            }

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);

        // Any of the three NFC discovery actions is accepted, and all other intents are ignored.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // IsoDep.get returns null for a tag that does not support IsoDep, and that case only
            // shows a toast.
            IsoDep isoDep = IsoDep.get(tagFromIntent);
            if (isoDep == null) {
                CommonUtils.showShortToast(context, getString(R.string.不支持该标签));
            } else {
                // Each tag starts a new reader thread with the frames from the latest configure
                // call and the shared readListener.
                cardReader = new NfcCardReader(isoDep, readListener, apduList);
                new Thread(cardReader).start();
                if (connectingPopup != null) {
                    connectingPopup.setHint(getString(R.string.sending_command));
                    connectingPopup.showConnecting();
                }
            }
        }

    }

    /**
     * Created once per activity instance and passed to every NfcCardReader.
     */
    public final NfcCardReader.ReadListener readListener = new ConfigCallback();

    public class ConfigCallback implements NfcCardReader.ReadListener {
        /**
         * Gives the task classes a way to reach the outer activity, since they receive this
         * callback rather than the activity itself.
         */
        public final DeviceConfigureActivity activity = DeviceConfigureActivity.this;

        @Override
        public void onResponse(byte[] response) {
            String responseHex = CommonUtils.bytesToHex(response);
            // The hex reply is searched for markers anywhere in it, and the first match wins; a
            // reply with none of the three markers is ignored.
            if (responseHex.contains("A7205555")) {
                runOnUiThread(new ConfigSuccessTask(this));
            } else if (responseHex.contains("82061111")) {
                // no action for this response
            } else if (responseHex.contains("C08E1919")) {
                runOnUiThread(new ConfigFailureTask(this));
            }
        }

        @Override
        public void onError(Exception e) {
            // Clears the reader before the failure task is posted to the UI thread, because the
            // reader was started on a background thread.
            cardReader = null;
            runOnUiThread(new DeviceConfigFailureTask(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only type 1 uses NFC dispatch, so other types skip this.
        if (type == 1) {
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (type == 1) {
            if (nfcAdapter != null) {
                // Reuses the pendingIntent from configure; the adapter is non-null only after
                // configure has reached the NFC branch, so before that nothing is enabled.
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the connecting popup if it is still showing when the activity is destroyed.
        if (connectingPopup != null && connectingPopup.isShowing()) {
            connectingPopup.dismiss();
        }
    }

}
