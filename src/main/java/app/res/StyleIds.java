package app.res;

/**
 * The reference is final, but callers can still overwrite entries in the array.
 */
public final class StyleIds {
	// Styleable attribute resource ids
	public static final int[] attrIds = {2130903169, 2130903692, 2130903693};
}
