/*
 * On each tap, opens the main screen's drawer from the left.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.View;

import app.ui.binding.HomeDrawerBinding;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Opens the drawer of the main screen.
 */
public final class OpenDrawerClickListener implements View.OnClickListener {
    /**
     * The tap casts this screen's binding to HomeDrawerBinding, so any other binding type throws
     * ClassCastException there.
     */
    public final MainActivity activity;

    public OpenDrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((HomeDrawerBinding) activity.binding).drawerLayout.openDrawer(Gravity.LEFT);
    }
}
