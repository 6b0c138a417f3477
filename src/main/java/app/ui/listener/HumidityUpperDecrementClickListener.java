/*
 * When clicked, lowers the upper-humidity field by one. A step that would make the upper value
 * equal to or below the lower-humidity field is refused with a toast.
 */
package app.ui.listener;

import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

public final class HumidityUpperDecrementClickListener implements android.view.View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public HumidityUpperDecrementClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Both values default to 1. If the upper value fails to parse, the lower one is never read
        // and also stays 1, so the step is refused because 0 <= 1.
        int upper = 1;
        int lower = 1;
        try {
            upper = Integer.parseInt(activity.binding.etHumUp.getText().toString().trim());
            lower = Integer.parseInt(activity.binding.etHumDown.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (upper > 0) {
            // Example: with upper 60 and lower 59, the check is 59 <= 59, so the toast shows and
            // the field keeps 60; with lower 40 the field becomes 59. An upper value of 0 or less
            // is left alone with no toast.
            if (--upper <= lower) {
                CommonUtils.showShortToast(activity.context, activity.getString(R.string.湿度上限必须大于湿度下限));
            } else {
                activity.binding.etHumUp.setText(String.valueOf(upper));
            }
        }
    }
}
