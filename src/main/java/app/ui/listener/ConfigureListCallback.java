/*
 * Holds the configuration list activity so it can serve as the configure adapter's item listener;
 * it declares no methods of its own.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;

import app.ui.adapter.ConfigureAdapter;

public final class ConfigureListCallback implements ConfigureAdapter.ConfigureItemListener {
    public final         ConfigureListActivity activity;

    public ConfigureListCallback(ConfigureListActivity configureListActivity) {
        this.activity = configureListActivity;
    }
}
