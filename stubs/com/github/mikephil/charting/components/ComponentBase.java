/* Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): a plain renderer that keeps
 * what the app sets and draws simple lines; only the members the app calls. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Stored unclamped; MPAndroidChart clamps to 6–24.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
