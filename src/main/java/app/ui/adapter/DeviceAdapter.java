/*
 * Renders stored device configurations as list rows. onCreateViewHolder inflates each row and
 * checks that all its views are present. bind then picks icons, colors and visibilities from
 * whether the device is expired, its type and its alarm state. Temperature and humidity come from
 * the trailing hex characters of tempHumData, and battery is shown as a percentage. Taps on the
 * row and on the alarm switch go to separate click listener classes that receive this adapter and
 * the row position. The context captured when a row is created is shared with bind for colors and
 * temperature formatting.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base2.BaseListAdapter;
import app.base2.BindingHolder;
import app.common.TouchAreaExpander;
import app.ui.binding.DeviceItemBinding;
import app.data.db.DeviceConfiguration;
import app.util.CommonUtils;

import com.wenchao.quickstart.widget.ImageSwitch;
import com.fenlerix.aikewulianclient.MyApp;
import com.fenlerix.aikewulianclient.R;

public class DeviceAdapter extends BaseListAdapter<DeviceConfiguration, DeviceItemBinding> {
    public DeviceListener listener;
    /**
     * Set from the parent in onCreateViewHolder and read by bind for colors and temperature
     * formatting, so bind relies on at least one row having been created before it runs.
     */
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        // Holds the id of the first view that could not be found.
        int missingId = R.id.isAlarm;
        // Each step assigns missingId before its lookup, so the first failing lookup falls through
        // to the throw carrying that view's id; for example, if ivAlarm and ivBattery are found
        // but iv_device is not, the message names iv_device.
        ImageSwitch isAlarm = view.findViewById(R.id.isAlarm);
        if (isAlarm != null) {
            missingId = R.id.ivAlarm;
            ImageView ivAlarm = view.findViewById(R.id.ivAlarm);
            if (ivAlarm != null) {
                missingId = R.id.ivBattery;
                ImageView ivBattery = view.findViewById(R.id.ivBattery);
                if (ivBattery != null) {
                    missingId = R.id.iv_device;
                    ImageView ivDevice = view.findViewById(R.id.iv_device);
                    if (ivDevice != null) {
                        missingId = R.id.ivHum;
                        ImageView ivHum = view.findViewById(R.id.ivHum);
                        if (ivHum != null) {
                            missingId = R.id.ivTemp;
                            ImageView ivTemp = view.findViewById(R.id.ivTemp);
                            if (ivTemp != null) {
                                missingId = R.id.layoutAlarm;
                                LinearLayout layoutAlarm = view.findViewById(R.id.layoutAlarm);
                                if (layoutAlarm != null) {
                                    // The inflated root is cast to RelativeLayout and later passed
                                    // twice, as both rootView and rootLayout, so the row's click
                                    // listener sits on the whole row.
                                    RelativeLayout layoutDevice = (RelativeLayout) view;
                                    missingId = R.id.tvBattery;
                                    TextView tvBattery = view.findViewById(R.id.tvBattery);
                                    if (tvBattery != null) {
                                        missingId = R.id.tv_device;
                                        TextView tvDevice = view.findViewById(R.id.tv_device);
                                        if (tvDevice != null) {
                                            missingId = R.id.tvHum;
                                            TextView tvHum = view.findViewById(R.id.tvHum);
                                            if (tvHum != null) {
                                                missingId = R.id.tv_status;
                                                TextView tvStatus = view.findViewById(R.id.tv_status);
                                                if (tvStatus != null) {
                                                    missingId = R.id.tvTemp;
                                                    TextView tvTemp = view.findViewById(R.id.tvTemp);
                                                    if (tvTemp != null) {
                                                        // The constructor takes its views by position, and
                                                        // several share a type; for example, swapping tvHum
                                                        // and tvTemp here would still compile but would show
                                                        // each value in the other's field.
                                                        DeviceItemBinding binding = new DeviceItemBinding(layoutDevice, isAlarm,
                                                                ivAlarm, ivBattery, ivDevice, ivHum, ivTemp, layoutAlarm,
                                                                layoutDevice, tvBattery, tvDevice, tvHum, tvStatus, tvTemp);
                                                        return new BindingHolder<>(binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bind(BindingHolder<DeviceItemBinding> vh,
                       int pos,
                       DeviceItemBinding binding,
                       DeviceConfiguration item) {

        // Rows are recycled, so every branch below must set each visibility, icon and color it
        // touches, or a previous item's state stays visible.
        // A new listener per bind captures the current position for this row.
        binding.rootLayout.setOnClickListener(new DeviceDetailsClickListener(this, pos));

        // Expired rows are grayed out whatever their type. Only the device icon differs between
        // type 1 and other types; the status shows the terminated text and the alarm block is
        // hidden.
        if (item.expired) {
            // deviceType 1 selects the NFC icon, and any other value selects the Bluetooth one;
            // the same split is repeated for active rows below.
            if (item.deviceType == 1) {
                binding.deviceIcon.setImageResource(R.mipmap.ic_nfc_gray);
            } else {
                binding.deviceIcon.setImageResource(R.mipmap.ic_ble_gray);
            }
            binding.statusText.setText(R.string.terminated);
            binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
            binding.statusText.setVisibility(View.VISIBLE);
            binding.alarmLayout.setVisibility(View.GONE);

            binding.tempIcon.setImageResource(R.mipmap.ic_temp_gray);
            binding.humIcon.setImageResource(R.mipmap.ic_hum_gray);
            binding.batteryIcon.setImageResource(R.mipmap.ic_battery_gray);

            binding.deviceNameText.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
            binding.tempText.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
            binding.humText.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
            binding.batteryText.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
        } else {
            // Active rows restore the colored icons and black text that an expired item may have
            // left on a recycled view.
            binding.statusText.setText(R.string.Using);
            binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.blue1));
            binding.tempIcon.setImageResource(R.mipmap.ic_temp);
            binding.humIcon.setImageResource(R.mipmap.ic_hum);
            binding.batteryIcon.setImageResource(R.mipmap.ic_battery);

            binding.deviceNameText.setTextColor(ContextCompat.getColor(context, R.color.tc_black));
            binding.tempText.setTextColor(ContextCompat.getColor(context, R.color.tc_black));
            binding.humText.setTextColor(ContextCompat.getColor(context, R.color.tc_black));
            binding.batteryText.setTextColor(ContextCompat.getColor(context, R.color.tc_black));

            // Type 1 rows show the status text in place of the alarm block; every other type hides
            // the status and shows the alarm block with its switch and icon.
            if (item.deviceType == 1) {
                binding.deviceIcon.setImageResource(R.mipmap.ic_nfc2);
                binding.alarmLayout.setVisibility(View.GONE);
                binding.statusText.setVisibility(View.VISIBLE);
            } else {
                binding.deviceIcon.setImageResource(R.mipmap.ic_bluetooth2);
                binding.statusText.setVisibility(View.GONE);
                binding.alarmLayout.setVisibility(View.VISIBLE);
                View alarmParent = (View) binding.alarmSwitch.getParent();
                // View.post defers the expander until the UI thread's queue runs it, after this
                // bind returns; a new one, given the switch, the value 10 and the parent, is
                // posted on each bind of a non-expired row whose type is not 1.
                alarmParent.post(new TouchAreaExpander(binding.alarmSwitch, 10, alarmParent));
                // TextUtils.equals compares by content and treats two nulls as equal; on a match
                // the item object itself is changed to realtimeAlarm 1, not only the view.
                if (TextUtils.equals(MyApp.alarmDeviceAddress, item.bluetoothMacAddress)) {
                    item.realtimeAlarm = 1;
                }

                // checked is assigned before refreshStatus is called, so the refresh reads the
                // value chosen for this item.
                binding.alarmSwitch.checked = item.realtimeAlarm == 1;
                binding.alarmSwitch.refreshStatus();
                // alarming 1 selects the red icon, 0 the green one, and any other value, such as
                // -1, the gray one.
                if (item.alarming == 1) {
                    binding.alarmIcon.setImageResource(R.mipmap.ic_alarm_red);
                } else if (item.alarming == 0) {
                    binding.alarmIcon.setImageResource(R.mipmap.ic_alarm_green);
                } else {
                    binding.alarmIcon.setImageResource(R.mipmap.ic_alarm_gray);
                }

                // This listener also receives the binding so it can reach this row's views; it is
                // attached only in the non-expired, non-type-1 branch.
                binding.alarmSwitch.setOnClickListener(new DeviceConnectClickListener(this, binding, pos));
            }
        }

        // For a deviceId of 1024 the name reads SN1024.
        binding.deviceNameText.setText(String.format("SN%s", item.deviceId));


        if (!TextUtils.isEmpty(item.tempHumData)) {
            // tempHumData needs at least 16 characters, or substring throws
            // StringIndexOutOfBoundsException. Temperature is the eight characters ending eight
            // before the end, and humidity is the last eight; for a 20-character string those are
            // indexes 4 to 12 and 12 to 20.
            float t = CommonUtils.hexToFloatScaled(item.tempHumData.substring(item.tempHumData.length() - 16, item.tempHumData.length() - 8), 1);
            float h = CommonUtils.hexToFloatScaled(item.tempHumData.substring(item.tempHumData.length() - 8), 1);
            binding.tempText.setText(CommonUtils.formatTemp(context, t));
            // h is printed in its default string form followed by a percent sign, so 55.5 shows as
            // 55.5%.
            binding.humText.setText(String.format("%s%%", h));
        } else {
            // Without readings the texts are cleared, so a recycled row shows no other device's.
            binding.tempText.setText("");
            binding.humText.setText("");
        }
        // Battery is printed the same way, so 80 shows as 80%; this line runs for every row,
        // expired or not.
        binding.batteryText.setText(String.format("%s%%", item.battery));
    }

    public interface DeviceListener {
    }
}
