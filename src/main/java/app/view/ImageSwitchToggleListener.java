/*
 * Toggles an ImageSwitch on click and tells its switch listener, if one is set, the new state.
 */
package app.view;

import android.view.View;

import com.wenchao.quickstart.widget.ImageSwitch;

public final class ImageSwitchToggleListener implements View.OnClickListener {
    public final ImageSwitch switcher;

    @Override
    public final void onClick(View view) {
        switcher.checked ^= true;
        // The image is updated before the listener runs, so the listener sees the new state
        // already on screen.
        switcher.updateImage();
        ImageSwitch.OnSwitchListener listener = switcher.onSwitchListener;
        if (listener != null) {
            listener.onSwitch(switcher, switcher.checked);
        }
    }

    public ImageSwitchToggleListener(ImageSwitch switcher) {
        this.switcher = switcher;
    }
}
