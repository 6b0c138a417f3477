/*
 * Supplies wheel items as consecutive integers from minValue to maxValue inclusive; for 1 to 12
 * there are 12 items, index 0 reads "1", and an index outside the range returns null.
 */
package picker.wheel;

public class NumericWheelAdapter implements WheelAdapter {
	public int minValue;
	public int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return Integer.toString(minValue + index);
		}
		return null;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
