/*
 * Takes each list emitted by an RxJava stream, gives it to the configure list adapter and redraws
 * the whole list.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.activity.ConfigureListActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ConfigureListUpdateCallback implements Consumer<Object> {
    public final ConfigureListActivity activity;

    public ConfigureListUpdateCallback(ConfigureListActivity configureListActivity) {
        activity = configureListActivity;
    }

    @Override
    public final void accept(Object o) {
        // The cast assumes every emission is a List; any other type makes accept throw
        // ClassCastException.
        List newData = (List)o;
        activity.adapter.setItems(newData);
        activity.adapter.notifyDataSetChanged();
    }
}
