/*
 * Raises the lower humidity value in etHumDown by one per click. It keeps that value below the
 * upper value in etHumUp and stops it from climbing past 100.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;
import app.ui.binding.DeviceConfigureBinding;
import app.util.CommonUtils;

import java.util.Objects;

public final class IncrementThresholdClickListener implements View.OnClickListener {
    public final DeviceConfigureActivity activity;

    public IncrementThresholdClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int limitValue = 1;
        int currentValue;

        Objects.requireNonNull(activity);

        // If etHumUp fails to parse, limitValue stays 1 and the lower value falls back to 1. If
        // only etHumDown fails, the parsed upper limit is kept and the lower value is taken as 1.
        try {
            String upperText = ((DeviceConfigureBinding)activity.binding).etHumUp.getText().toString().trim();
            limitValue = Integer.parseInt(upperText);

            String valueText = ((DeviceConfigureBinding)activity.binding).etHumDown.getText().toString().trim();
            currentValue = Integer.parseInt(valueText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            currentValue = 1;
        }

        // Example: with upper 60 and lower 58, the lower value becomes 59. At 59 the next value,
        // 60, equals the upper limit, so the toast shows and the field is left unchanged. A lower
        // value of 100 or more is left alone with no toast.
        if (currentValue < 100) {
            int nextValue = currentValue + 1;
            if (nextValue >= limitValue) {
                CommonUtils.showShortToast(activity.context, activity.getString(R.string.湿度下限必须小于湿度上限));
            } else {
                ((DeviceConfigureBinding)activity.binding).etHumDown.setText(String.valueOf(nextValue));
            }
        }
    }
}
