package picker.wheel;

/**
 * Items of a wheel: NumericWheelAdapter implements getItem and getItemsCount.
 */
public interface WheelAdapter {
	int getItemsCount();
	String getItem(int index);
}
