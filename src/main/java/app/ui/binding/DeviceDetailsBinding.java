/*
 * Holds references to the device details screen's text, list, chart and selector views. The
 * constructor looks each one up once by id under the root. inflate builds the layout and hands its
 * root to the constructor, and getRoot returns that root. Nothing here fills the views or reacts
 * to input.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of the device details screen (layout activity_device_details).
 */
public final class DeviceDetailsBinding implements ViewBinding {
    /**
     * This is the layout's top element. inflate casts it to LinearLayout, so changing the layout's
     * root type needs a matching change here.
     */
    public final LinearLayout root;
    /**
     * These are plain TextViews with no formatting attached, and whatever they show is set by the
     * code that owns this binding.
     */
    public final TextView snText;
    public final TextView statusText;
    public final TextView createTimeText;
    public final TextView tvExport;
    public final TextView remarkText;
    public final TextView tvTempUnit;
    public final TextView tvTempStartTime;
    public final TextView tvTempEndTime;
    public final TextView tempMinText;
    public final TextView tempMaxText;
    public final TextView tempAvgText;
    public final TextView tempAlarmCountText;
    public final TextView tvHumStartTime;
    public final TextView tvHumEndTime;
    public final TextView humMinText;
    public final TextView humMaxText;
    public final TextView humAvgText;
    public final TextView humAlarmCountText;
    public final TextView gyroCountText;
    public final TextView tvTiltStartTime;
    public final TextView tvTiltEndTime;
    public final TextView tiltMinText;
    public final TextView tiltMaxText;
    public final TextView tiltAvgText;
    public final TextView tiltAlarmCountText;
    public final TextView tvStartTime;
    public final TextView tvGroupNum;
    /**
     * This class sets neither a layout manager nor an adapter on these lists.
     */
    public final RecyclerView infoRecycler;
    public final RecyclerView configRecycler;
    public final RecyclerView tempRecycler;
    public final RecyclerView humRecycler;
    public final RecyclerView tiltRecycler;
    public final RecyclerView rvStart;
    /**
     * If the layout declared a different view type under one of these ids, the implicit cast in
     * the constructor would throw a ClassCastException.
     */
    public final LineChart tempLineChart;
    public final LineChart humLineChart;
    public final LineChart gyroLineChart;
    public final LineChart tiltChart;
    public final CheckBox cbTemp;
    public final CheckBox cbHum;
    public final CheckBox cbTilt;
    /**
     * Both the radio groups and their buttons are held, so a screen can read the checked id from a
     * group or set a single button directly.
     */
    public final RadioGroup rgTemp;
    public final RadioGroup rgHum;
    public final RadioGroup rgTilt;
    public final RadioButton rbTemp1;
    public final RadioButton rbTemp2;
    public final RadioButton rbTemp3;
    public final RadioButton rbHum1;
    public final RadioButton rbHum2;
    public final RadioButton rbHum3;
    public final RadioButton rbTilt1;
    public final RadioButton rbTilt2;
    public final RadioButton rbTilt3;
    /**
     * These are typed as plain View, so any widget may sit under these ids. Callers get only View
     * methods, such as setVisibility, without a cast.
     */
    public final View tempAlarmLayout;
    public final View humAlarmLayout;
    public final View tiltAlarmLayout;
    public final View gyroLayout;
    public final View tiltLayout;
    public final View layoutStartRecord;
    /**
     * The spinner gets no adapter here, so it shows no entries until one is attached.
     */
    public final Spinner gyroSpinner;

    /**
     * The fields are looked up in turn, and the order has no effect because no lookup depends on
     * another.
     */
    public DeviceDetailsBinding(LinearLayout root) {
        this.root = root;
        // Ids come from the app's generated R class. An id defined only in another layout still
        // compiles but finds nothing here, leaving the field null.
        snText = root.findViewById(R.id.snText);
        statusText = root.findViewById(R.id.statusText);
        createTimeText = root.findViewById(R.id.createTimeText);
        tvExport = root.findViewById(R.id.tvExport);
        remarkText = root.findViewById(R.id.remarkText);
        tvTempUnit = root.findViewById(R.id.tvTempUnit);
        tvTempStartTime = root.findViewById(R.id.tvTempStartTime);
        tvTempEndTime = root.findViewById(R.id.tvTempEndTime);
        tempMinText = root.findViewById(R.id.tempMinText);
        tempMaxText = root.findViewById(R.id.tempMaxText);
        tempAvgText = root.findViewById(R.id.tempAvgText);
        tempAlarmCountText = root.findViewById(R.id.tempAlarmCountText);
        tvHumStartTime = root.findViewById(R.id.tvHumStartTime);
        tvHumEndTime = root.findViewById(R.id.tvHumEndTime);
        humMinText = root.findViewById(R.id.humMinText);
        humMaxText = root.findViewById(R.id.humMaxText);
        humAvgText = root.findViewById(R.id.humAvgText);
        humAlarmCountText = root.findViewById(R.id.humAlarmCountText);
        gyroCountText = root.findViewById(R.id.gyroCountText);
        tvTiltStartTime = root.findViewById(R.id.tvTiltStartTime);
        tvTiltEndTime = root.findViewById(R.id.tvTiltEndTime);
        tiltMinText = root.findViewById(R.id.tiltMinText);
        tiltMaxText = root.findViewById(R.id.tiltMaxText);
        tiltAvgText = root.findViewById(R.id.tiltAvgText);
        tiltAlarmCountText = root.findViewById(R.id.tiltAlarmCountText);
        tvStartTime = root.findViewById(R.id.tvStartTime);
        tvGroupNum = root.findViewById(R.id.tvGroupNum);
        infoRecycler = root.findViewById(R.id.infoRecycler);
        configRecycler = root.findViewById(R.id.configRecycler);
        tempRecycler = root.findViewById(R.id.tempRecycler);
        humRecycler = root.findViewById(R.id.humRecycler);
        tiltRecycler = root.findViewById(R.id.tiltRecycler);
        rvStart = root.findViewById(R.id.rvStart);
        tempLineChart = root.findViewById(R.id.tempLineChart);
        humLineChart = root.findViewById(R.id.humLineChart);
        gyroLineChart = root.findViewById(R.id.gyroLineChart);
        tiltChart = root.findViewById(R.id.tiltChart);
        cbTemp = root.findViewById(R.id.cbTemp);
        cbHum = root.findViewById(R.id.cbHum);
        cbTilt = root.findViewById(R.id.cbTilt);
        rgTemp = root.findViewById(R.id.rgTemp);
        rgHum = root.findViewById(R.id.rgHum);
        rgTilt = root.findViewById(R.id.rgTilt);
        rbTemp1 = root.findViewById(R.id.rbTemp1);
        rbTemp2 = root.findViewById(R.id.rbTemp2);
        rbTemp3 = root.findViewById(R.id.rbTemp3);
        rbHum1 = root.findViewById(R.id.rbHum1);
        rbHum2 = root.findViewById(R.id.rbHum2);
        rbHum3 = root.findViewById(R.id.rbHum3);
        rbTilt1 = root.findViewById(R.id.rbTilt1);
        rbTilt2 = root.findViewById(R.id.rbTilt2);
        rbTilt3 = root.findViewById(R.id.rbTilt3);
        tempAlarmLayout = root.findViewById(R.id.tempAlarmLayout);
        humAlarmLayout = root.findViewById(R.id.humAlarmLayout);
        tiltAlarmLayout = root.findViewById(R.id.tiltAlarmLayout);
        gyroLayout = root.findViewById(R.id.gyroLayout);
        tiltLayout = root.findViewById(R.id.tiltLayout);
        layoutStartRecord = root.findViewById(R.id.layoutStartRecord);
        gyroSpinner = root.findViewById(R.id.gyroSpinner);
    }

    /**
     * Returns the root passed to the constructor, which is the view a screen sets as its content.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root's layout attributes have no parent to resolve against
     * until it is added somewhere.
     */
    public static DeviceDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. A parent, when given, supplies layout params only.
        View root = inflater.inflate(R.layout.activity_device_details, parent, false);
        // Attaching is done by addView after inflation, and with attachToParent true a null parent
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
        return new DeviceDetailsBinding((LinearLayout) root);
    }
}
