/*
 * Holds direct references to the device configuration screen's views, each found by id once when
 * the binding is constructed. The static inflate methods create the layout and wrap its root, and
 * getRoot returns that root to whoever hosts it. The binding sets no text, listeners or state
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.widget.TitleLayout;

/**
 * Views of the device configuration screen (layout activity_device_configure).
 */
public final class DeviceConfigureBinding implements ViewBinding {
    /**
     * inflate casts the inflated view to LinearLayout, so the layout's top element must be a
     * LinearLayout.
     */
    public final LinearLayout rootView;
    public final TitleLayout layoutTitle;

    /**
     * Every reference in these groups is final and filled once. If an id is absent from the
     * inflated layout, findViewById leaves that field null rather than failing here.
     */
    public final TextView tvTempUnit1, tvTempUnit2, tvConfigurePwd, tvStartTime, tvSaveConfig, tvEnsureConfig;
    public final TextView tvIntervalAdd, tvIntervalReduce, tvTempUpAdd, tvTempUpReduce, tvTempDownAdd, tvTempDownReduce;
    public final TextView tvHumUpAdd, tvHumUpReduce, tvHumDownAdd, tvHumDownReduce, tvShockAdd, tvShockReduce;
    public final TextView tvTiltAdd, tvTiltReduce;

    public final EditText etDeviceName, etDeliveryNumber, etInterval, etTempUp, etTempDown, etHumUp, etHumDown;
    public final EditText etShock, etTilt, etCompanyName, etReceiver, etShippingAddress, etDeliveryAddress, etRemark, etPwd;

    /**
     * Check boxes and radio buttons are held as plain widgets, and their checked state is read or
     * set by the code using this binding.
     */
    public final CheckBox cbHum, cbShock, cbTilt;
    public final RadioButton rvStartByTimer, rvStartByKey;
    public final LinearLayout layoutStartTime, layoutHistoryConfigure, layoutShock, layoutTilt;

    /**
     * Each lookup searches the whole tree below rootView and returns the first match, so nested
     * views are found, and an id repeated in the layout would bind only one of its views.
     */
    public DeviceConfigureBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutTitle = rootView.findViewById(R.id.layoutTitle);
        tvTempUnit1 = rootView.findViewById(R.id.tvTempUnit1);
        tvTempUnit2 = rootView.findViewById(R.id.tvTempUnit2);
        tvConfigurePwd = rootView.findViewById(R.id.tvConfigurePwd);
        tvStartTime = rootView.findViewById(R.id.tvStartTime);
        tvSaveConfig = rootView.findViewById(R.id.tvSaveConfig);
        tvEnsureConfig = rootView.findViewById(R.id.tvEnsureConfig);
        tvIntervalAdd = rootView.findViewById(R.id.tvIntervalAdd);
        tvIntervalReduce = rootView.findViewById(R.id.tvIntervalReduce);
        tvTempUpAdd = rootView.findViewById(R.id.tvTempUpAdd);
        tvTempUpReduce = rootView.findViewById(R.id.tvTempUpReduce);
        tvTempDownAdd = rootView.findViewById(R.id.tvTempDownAdd);
        tvTempDownReduce = rootView.findViewById(R.id.tvTempDownReduce);
        tvHumUpAdd = rootView.findViewById(R.id.tvHumUpAdd);
        tvHumUpReduce = rootView.findViewById(R.id.tvHumUpReduce);
        tvHumDownAdd = rootView.findViewById(R.id.tvHumDownAdd);
        tvHumDownReduce = rootView.findViewById(R.id.tvHumDownReduce);
        tvShockAdd = rootView.findViewById(R.id.tvShockAdd);
        tvShockReduce = rootView.findViewById(R.id.tvShockReduce);
        tvTiltAdd = rootView.findViewById(R.id.tvTiltAdd);
        tvTiltReduce = rootView.findViewById(R.id.tvTiltReduce);
        etDeviceName = rootView.findViewById(R.id.etDeviceName);
        etDeliveryNumber = rootView.findViewById(R.id.etDeliveryNumber);
        etInterval = rootView.findViewById(R.id.etInterval);
        etTempUp = rootView.findViewById(R.id.etTempUp);
        etTempDown = rootView.findViewById(R.id.etTempDown);
        etHumUp = rootView.findViewById(R.id.etHumUp);
        etHumDown = rootView.findViewById(R.id.etHumDown);
        etShock = rootView.findViewById(R.id.etShock);
        etTilt = rootView.findViewById(R.id.etTilt);
        etCompanyName = rootView.findViewById(R.id.etCompanyName);
        etReceiver = rootView.findViewById(R.id.etReceiver);
        etShippingAddress = rootView.findViewById(R.id.etShippingAddress);
        etDeliveryAddress = rootView.findViewById(R.id.etDeliveryAddress);
        etRemark = rootView.findViewById(R.id.etRemark);
        etPwd = rootView.findViewById(R.id.etPwd);
        cbHum = rootView.findViewById(R.id.cbHum);
        cbShock = rootView.findViewById(R.id.cbShock);
        cbTilt = rootView.findViewById(R.id.cbTilt);
        rvStartByTimer = rootView.findViewById(R.id.rvStartByTimer);
        rvStartByKey = rootView.findViewById(R.id.rvStartByKey);
        layoutStartTime = rootView.findViewById(R.id.layoutStartTime);
        layoutHistoryConfigure = rootView.findViewById(R.id.layoutHistoryConfigure);
        layoutShock = rootView.findViewById(R.id.layoutShock);
        layoutTilt = rootView.findViewById(R.id.layoutTilt);
    }

    /**
     * This is the shortcut for a screen's content view. With no parent, the root gets no layout
     * params from a container and stays unattached.
     */
    public static DeviceConfigureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceConfigureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated with attachToRoot false. Passing parent only lets its layout
        // params apply, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_device_configure, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Wrapping the inflated view rather than parent keeps rootView pointing at the layout's
        // own top element, even after attaching.
        return new DeviceConfigureBinding((LinearLayout) root);
    }

    /**
     * This is the ViewBinding entry point; it returns the rootView the constructor received.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
