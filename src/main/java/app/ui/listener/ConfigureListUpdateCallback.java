package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;

import java.util.List;

/**
 * Puts the list it receives into the adapter and then refreshes it.
 */
public final class ConfigureListUpdateCallback implements d.a.k.b_2 {
    public final ConfigureListActivity activity;

    public ConfigureListUpdateCallback(ConfigureListActivity configureListActivity) {
        activity = configureListActivity;
    }

    @Override
    public final void a(Object o) {
        ConfigureListActivity activityOwner = activity;
        List newData = (List)o;
        // The list type is not checked; a value that is not a List throws ClassCastException.
        activityOwner.adapter.setItems(newData);
        activityOwner.adapter.a_4.b();
    }
}
