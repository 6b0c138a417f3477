/*
 * Pair of callbacks for the start and the end of a wheel's scrolling.
 */
package picker.wheel;

import com.wenchao.mypicker.pickerview.lib.WheelView;

/**
 * Wheel scrolled listener interface.
 * `滚轮滚动监听器接口。`
 */
public interface OnWheelScrollListener {
	public void onScrollingStarted(WheelView wheel);
	public void onScrollingFinished(WheelView wheel);
}
