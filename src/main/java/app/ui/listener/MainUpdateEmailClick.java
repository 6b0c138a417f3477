/*
 * Click handler on the main screen that starts UpdateEmailStep1Activity through an explicit intent
 * built from the activity's context; the main activity is not finished.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.UpdateEmailStep1Activity;

public final class MainUpdateEmailClick implements View.OnClickListener {
    public final MainActivity activity;

    public MainUpdateEmailClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.context, UpdateEmailStep1Activity.class));
    }
}
