/*
 * Lowers the shock value in the etShock field by 0.25 on each click. It never goes below 0.25.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.DeviceConfigureActivity;

import app.ui.binding.DeviceConfigureBinding;

import java.util.Objects;

public final class DecrementClickListener implements View.OnClickListener {

    public final DeviceConfigureActivity activity;

    public DecrementClickListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        float offset;
        try {
            // Text that does not parse falls back to 1, so the field then shows 0.75.
            offset = Float.parseFloat(((DeviceConfigureBinding) activity.binding).etShock.getText().toString().trim());
        } catch (NumberFormatException ex) {
            // 在偏移输入字段中未编号
            ex.printStackTrace();
            offset = 1;
        }
        // The `!(offset <= 0.25F)` test leaves 0.25 and below untouched. For example, 1.0 becomes
        // 0.75 and 0.5 becomes 0.25, but 0.25 stays.
        if (!(offset <= 0.25F)) {
            offset -= 0.25;
            ((DeviceConfigureBinding) activity.binding).etShock.setText(String.valueOf(offset));
        }
    }
}
