package picker.wheel;

/**
 * Declares no methods; NumericWheelAdapter adds getItem and getItemsCount itself.
 */
public interface WheelAdapter {
}
