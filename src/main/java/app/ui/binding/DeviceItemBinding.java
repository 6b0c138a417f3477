/*
 * Holds the views of one device list row, rooted in a RelativeLayout: the alarm switch, five
 * icons, the alarm block and five text views. DeviceAdapter builds it after checking that every
 * view exists, then reads and sets these fields in bind. getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wenchao.quickstart.widget.ImageSwitch;

public final class DeviceItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageSwitch alarmSwitch;

    @NonNull
    public final ImageView alarmIcon;

    @NonNull
    public final ImageView batteryIcon;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final ImageView humIcon;

    @NonNull
    public final ImageView tempIcon;

    @NonNull
    public final LinearLayout alarmLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView batteryText;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final TextView humText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tempText;

    /**
     * Views are taken by position, and several share a type, so a call that swaps two ImageViews
     * or TextViews compiles and silently misplaces them; DeviceAdapter passes isAlarm, ivAlarm,
     * ivBattery, iv_device, ivHum, ivTemp, layoutAlarm, the root, tvBattery, tv_device, tvHum,
     * tv_status and tvTemp in that order.
     */
    public DeviceItemBinding(@NonNull RelativeLayout rootView,
                             @NonNull ImageSwitch alarmSwitch,
                             @NonNull ImageView alarmIcon,
                             @NonNull ImageView batteryIcon,
                             @NonNull ImageView deviceIcon,
                             @NonNull ImageView humIcon,
                             @NonNull ImageView tempIcon,
                             @NonNull LinearLayout alarmLayout,
                             @NonNull RelativeLayout rootLayout,
                             @NonNull TextView batteryText,
                             @NonNull TextView deviceNameText,
                             @NonNull TextView humText,
                             @NonNull TextView statusText,
                             @NonNull TextView tempText) {
        this.rootView = rootView;
        this.alarmSwitch = alarmSwitch;
        this.alarmIcon = alarmIcon;
        this.batteryIcon = batteryIcon;
        this.deviceIcon = deviceIcon;
        this.humIcon = humIcon;
        this.tempIcon = tempIcon;
        this.alarmLayout = alarmLayout;
        // In DeviceAdapter this is the same view as rootView, so a listener set through rootLayout
        // applies to the whole row.
        this.rootLayout = rootLayout;
        this.batteryText = batteryText;
        this.deviceNameText = deviceNameText;
        this.humText = humText;
        this.statusText = statusText;
        this.tempText = tempText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
