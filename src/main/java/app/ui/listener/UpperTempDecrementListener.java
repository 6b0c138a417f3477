/*
 * On click, lowers the upper temperature limit in the configure form by one. It does nothing when
 * the current upper value is -40 or less, and shows a toast instead when the result would not stay
 * above the lower limit.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.ui.binding.DeviceConfigureBinding;
import app.util.CommonUtils;

import java.util.Objects;

public final class UpperTempDecrementListener implements View.OnClickListener {
    public final         DeviceConfigureActivity activity;

    public UpperTempDecrementListener(DeviceConfigureActivity deviceConfigureActivity) {
        this.activity = deviceConfigureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        int lower = 1;
        int upper = 1;
        // Both values default to 1. If the upper text fails to parse, both stay 1; if only the
        // lower fails, the parsed upper is kept with a lower of 1.
        try {
            upper = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etTempUp.getText().toString().trim());
            lower = Integer.parseInt(((DeviceConfigureBinding) activity.binding).etTempDown.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (upper <= -40) {
            return;
        }
        int newUpper = upper - 1;
        // For example, upper 5 and lower 4 give 4, which is not above 4, so a toast appears and
        // the field is unchanged. Upper 5 and lower 3 set the field to 4.
        if (newUpper <= lower) {
            CommonUtils.showShortToast(activity.context, activity.getString(R.string.温度上限必须大于温度下限));
        } else {
            ((DeviceConfigureBinding) activity.binding).etTempUp.setText(String.valueOf(newUpper));
        }
    }
}
