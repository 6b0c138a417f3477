/*
 * Opens the about screen when the bound view is tapped, starting AboutUsActivity with an explicit
 * intent built from the owner's context.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.AboutUsActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    /**
     * Main screen that supplies both the context for the intent and the startActivity call.
     */
    public final MainActivity owner;

    public AboutUsClickListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.startActivity(new Intent(this.owner.context, AboutUsActivity.class));
    }
}
