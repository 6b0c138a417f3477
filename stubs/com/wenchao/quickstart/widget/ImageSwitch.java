package com.wenchao.quickstart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.view.ImageSwitchToggleListener;

/**
 * Stand-in for com.wenchao.quickstart.widget.ImageSwitch (not served): an on/off switch drawn as one of two
 * images. A click flips it through the app's own app.view.ImageSwitchToggleListener (callers may replace that
 * click listener); {@code checked} is the state, {@code updateImage()} redraws it.
 */
public class ImageSwitch extends ImageView {

    public boolean checked;

    public OnSwitchListener onSwitchListener;

    public ImageSwitch(Context context) {
        this(context, null);
    }

    public ImageSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ImageSwitchToggleListener(this));
        updateImage();
    }

    public void updateImage() {
        setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    /** The same as updateImage() (both names are called). */
    public void refreshStatus() {
        updateImage();
    }

    public interface OnSwitchListener {
        void onSwitch(ImageSwitch view, boolean checked);
    }
}
