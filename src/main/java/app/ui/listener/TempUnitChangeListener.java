/*
 * Saves the chosen temperature unit to SharedPreferences and announces the change on LiveDataBus.
 */
package app.ui.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import app.bus.LiveDataBus;

import java.util.Objects;

public final class TempUnitChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public TempUnitChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences prefs;
        SharedPreferences.Editor edit;

        Objects.requireNonNull(activity);

        // rbTempUnit1 stores 0 and rbTempUnit2 stores 1 under key_temp_mode in the "SharedUtil"
        // file; code that reads the unit must use the same file and key.
        if (checkedId == R.id.rbTempUnit1) {
            prefs = activity.context.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
            edit = prefs.edit();
            edit.putInt("key_temp_mode", 0);
            // apply() writes to disk later, but the in-memory preferences already hold the new
            // value, so an observer that reads it after the event sees it.
            edit.apply();
        } else if (checkedId == R.id.rbTempUnit2) {
            prefs = activity.context.getSharedPreferences("SharedUtil", Context.MODE_PRIVATE);
            edit = prefs.edit();
            edit.putInt("key_temp_mode", 1);
            edit.apply();
        }

        // The event goes out even for an unrecognised id. Its payload is a bare Object, not the
        // unit, so observers learn the unit by reading the preference; postValue lets this run
        // from any thread.
        LiveDataBus bus = LiveDataBus.get();
        bus.with("event_temp_mode_change").postValue(new Object());
    }
}
