package app.client.core.listener;

import android.app.Activity;
import android.view.View;

import com.fenlerix.aikewulianclient.widget.TitleLayout;

/**
 * The title bar's back icon: closes the screen that holds the title bar.
 */
public final class BackClickListener implements View.OnClickListener {
    public final TitleLayout titleLayout;

    public BackClickListener(TitleLayout titleLayout) {
        this.titleLayout = titleLayout;
    }

    /**
     * The title bar's context must be an Activity; any other context makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((Activity) titleLayout.context).finish();
    }
}
