/*
 * Raises the temperature lower-limit field by one per tap on the device configure screen, keeping
 * it at 70 or below and strictly under the upper limit.
 */
package app.ui.listener;

import android.view.View;

import app.ui.binding.DeviceConfigureBinding;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class LowerTempIncrementListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public LowerTempIncrementListener(DeviceConfigureActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        int upper = 1;
        int lower;
        try {
            // The upper limit is read first, so if it fails to parse both limits stay at 1.
            upper = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etTempUp.getText().toString().trim());
            lower = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etTempDown.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // When the lower field fails to parse, it counts as 1 while the upper keeps any value
            // already parsed; for example upper 40 then sets the lower field to 2.
            lower = 1;
        }
        // At 70 or above the tap does nothing, so the largest value reachable this way is 70.
        if (lower < 70) {
            int newLower = lower + 1;
            // Equal counts as a clash: with upper 30 and lower 29 the new value 30 shows the
            // warning toast, while lower 20 becomes 21.
            if (newLower >= upper) {
                CommonUtils.showCenteredShortToast(activity.context, activity.getString(R.string.温度下限必须小于温度上限));
            } else {
                ((DeviceConfigureBinding) activity.binding).etTempDown.setText(String.valueOf(newLower));
            }
        }
    }
}
