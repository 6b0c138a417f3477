/*
 * Callback that receives a wheel together with its old and new values.
 */
package picker.wheel;

import com.wenchao.mypicker.pickerview.lib.WheelView;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {
    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
