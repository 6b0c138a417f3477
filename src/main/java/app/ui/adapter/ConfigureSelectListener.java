/*
 * Returns the chosen configuration to the caller of ConfigureListActivity. It puts the item at the
 * bound position into the result intent under "bean", sets the result and closes the activity.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.listener.ConfigureListCallback;

import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;

public final class ConfigureSelectListener implements View.OnClickListener {
    public final ConfigureAdapter adapter;
    public final int position;

    public ConfigureSelectListener(ConfigureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read from the activity's adapter at the position captured when the row was
        // bound.
        if (adapter.listener != null) {
            //返回所选的配置
            ConfigureListActivity activity = ((ConfigureListCallback) adapter.listener).activity;
            Intent intent = new Intent();
            intent.putExtra("bean", activity.adapter.items.get(position));
            // RESULT_OK makes the caller read the "bean" extra as a real selection.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
