/*
 * Radio-group listener for the main screen's two list tabs. The checked tab is scaled to 1.2, set
 * bold and given the ic_rb_bottom drawable, while the other tab goes back to scale 1, normal
 * weight and no drawable. listType is then set to 0 for rbAll or 1 for rbAlarm, and the device
 * list is reloaded.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.widget.RadioGroup;

import app.ui.binding.HomeDrawerBinding;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        HomeDrawerBinding binding = (HomeDrawerBinding) activity.binding;
        if (checkedId == R.id.rbAll) {
            binding.rbAll.setScaleX(1.2F);
            binding.rbAll.setScaleY(1.2F);
            binding.rbAlarm.setScaleX(1.0F);
            binding.rbAlarm.setScaleY(1.0F);
            binding.rbAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.rbAlarm.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Drawables are passed as resource ids in start, top, end, bottom order, where 0 means
            // none, so only the bottom slot holds the indicator.
            binding.rbAll.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_rb_bottom);
            binding.rbAlarm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            activity.listType = 0;
        } else {
            if (checkedId != R.id.rbAlarm) {
                // Ids other than the two tabs return before the reload, leaving the styles and
                // listType unchanged.
                return;
            }
            binding.rbAll.setScaleX(1.0F);
            binding.rbAll.setScaleY(1.0F);
            binding.rbAlarm.setScaleX(1.2F);
            binding.rbAlarm.setScaleY(1.2F);
            binding.rbAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.rbAlarm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.rbAll.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            binding.rbAlarm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_rb_bottom);
            activity.listType = 1;
        }
        // The reload runs after listType is assigned, so loadDeviceList sees the newly chosen tab.
        activity.loadDeviceList();
    }
}
