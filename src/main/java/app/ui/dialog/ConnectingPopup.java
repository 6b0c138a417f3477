/*
 * Full-window popup that shows connection progress for NFC or Bluetooth with an icon and a line of
 * text. Building it inflates the layout, checks both views and dims the activity window to 0.6
 * right away. The dismiss listener set here restores full opacity and clears keep-screen-on.
 * show() places the popup and keeps the given view's screen awake. The state methods swap the icon
 * by connection type and set the text, and several methods simply forward to others.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.image.ImageLoader;
import app.ui.binding.IconTextRowBinding;

import com.fenlerix.aikewulianclient.R;

public class ConnectingPopup extends PopupWindow {
  public final Context context;
  // 1 means NFC, anything else Bluetooth
  public int connectType;
  public final IconTextRowBinding binding;
  // the view show() kept awake; the dismiss listener clears it again
  public View parent;

  public ConnectingPopup(Activity activity, int connectType) {
    super(activity);
    this.context = activity;
    this.connectType = connectType;

    View inflate = activity.getLayoutInflater().inflate(R.layout.window_device_connecting, null, false);
    // id tracks the view being looked up, so the exception names whichever one is missing.
    int id = R.id.ivGif;

    ImageView icon = (ImageView) inflate.findViewById(R.id.ivGif);

    if (icon != null) {
      id = R.id.tvHint;
      TextView label = (TextView) inflate.findViewById(R.id.tvHint);

      if (label != null) {
        this.binding = new IconTextRowBinding(((RelativeLayout) inflate), icon, label);
        this.setContentView(binding.root);

        // The popup covers the whole window.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events such as back stay with the activity.
        this.setFocusable(false);

        BitmapDrawable drawable = new BitmapDrawable();
        this.setBackgroundDrawable(drawable);
        // Outside touches do not dismiss it, and because it fills the window it takes the touches
        // meant for the screen beneath.
        this.setOutsideTouchable(false);
        this.setTouchable(true);

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dimming happens here in the constructor rather than in show(); the dismiss listener
        // undoes it.
        params.alpha = 0.6F;
        activity.getWindow().setAttributes(params);

        this.setOnDismissListener(new ConnectingDismissListener(this, activity));


      } else {
        Resources resources = inflate.getResources();
        String missingId = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    } else {
      Resources resources = inflate.getResources();
      String missingId = resources.getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  public void showError(String msg) {
    // Type 1 picks the NFC images; any other value, for example 2, picks the Bluetooth ones.
    if (this.connectType == 1) {
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.nfc_connect_failed);
    } else {
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.ble_connect_failed);
    }

    // No other method here sets the label color, so it stays red through later setHint calls.
    this.binding.label.setTextColor(ContextCompat.getColor(this.context, R.color.red));
    this.binding.label.setText(msg);
  }

  public void showSuccess() {
    if (this.connectType == 1) {
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.nfc_connect_success);
    } else {
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.ble_connect_success);
    }
  }

  public void showConnecting() {
    if (this.connectType == 1) {
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.nfc_connecting);
    } else {
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.ble_connecting);
    }
  }

  public void setHint(String hint) {
    this.binding.label.setText(hint);
  }

  /** The same as setHint (the callers use both names). */
  public void setMessage(String hint) {
    setHint(hint);
  }

  /** The same as showSuccess. */
  public void stopLoading() {
    showSuccess();
  }

  /** The connecting icon with a text (setHint + showConnecting). */
  public void showLoading(String hint) {
    showConnecting();
    setHint(hint);
  }

  /** The same as showError. */
  public void showFailed(String msg) {
    showError(msg);
  }

  /** The same as show. */
  public void showAt(View parent) {
    show(parent);
  }

  public void show(View parent) {
    // For a full-size popup, bottom gravity with zero offsets places it over the whole window of
    // parent.
    this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    if (this.connectType == 1) {
      // For NFC the first image is nfc_connect, which differs from the nfc_connecting image that
      // showConnecting uses; for Bluetooth both use ble_connecting.
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.nfc_connect);
    } else {
      ImageLoader.loadImage(this.context, this.binding.icon, R.drawable.ble_connecting);
    }

    // Keeps the screen on while connecting; the dismiss listener clears the flag on this parent.
    this.parent = parent;
    parent.setKeepScreenOn(true);
  }
}
