/*
 * Gathers three attribute resource ids into one shared array.
 */
package app.res;

import com.fenlerix.aikewulianclient.R;

public final class StyleIds {
	// Styleable attribute resource ids
	public static final int[] attrIds = {R.attr.device_status, R.attr.tab_underline, R.attr.white_tab_underline};
}
