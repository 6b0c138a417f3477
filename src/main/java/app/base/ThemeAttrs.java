/*
 * Groups three theme attribute resource ids into one shared array.
 */
package app.base;

import com.fenlerix.aikewulianclient.R;

public final class ThemeAttrs {
    public static final int[] attrs = new int[]{R.attr.device_status, R.attr.tab_underline, R.attr.white_tab_underline};
}
