package app.ui.dialog;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undoes what ConnectingPopup set when shown: the window dimming and the keep-screen-on flag.
 */
public final class ConnectingDismissListener implements PopupWindow.OnDismissListener {
  public final ConnectingPopup popup;
  public final Activity activity;

  public ConnectingDismissListener(ConnectingPopup popup, Activity activity) {
    this.popup = popup;
    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    // restore the window dimmed while the popup was shown
    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
    attributes.alpha = 1.0F;
    activity.getWindow().setAttributes(attributes);
    // The flag is cleared on the parent view show() set it on.
    if (popup.parent != null) {
      popup.parent.setKeepScreenOn(false);
    }
  }
}
