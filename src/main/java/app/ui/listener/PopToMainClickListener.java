/*
 * Brings the main screen to the front from any view this listener is set on: CLEAR_TOP closes the
 * screens above an existing MainActivity, and SINGLE_TOP reuses that instance instead of creating
 * another.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Returns to the home screen, closing the screens above it.
 */
public final class PopToMainClickListener implements View.OnClickListener {
    /**
     * It holds no state, so one shared instance serves every view.
     */
    public static final PopToMainClickListener INSTANCE = new PopToMainClickListener();

    @Override
    public final void onClick(View v) {
        // The context comes from the tapped view, so no screen reference has to be kept.
        Context context = v.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
