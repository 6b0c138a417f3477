/*
 * Click handler that closes the bind-email screen by finishing the activity it was built with; it
 * keeps no other state.
 */
package app.ui.listener;

import android.view.View;

import com.fenlerix.aikewulianclient.activity.BindEmailActivity;

public final class BindEmailCloseClick implements View.OnClickListener {

    public final BindEmailActivity activity;

    public BindEmailCloseClick(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
