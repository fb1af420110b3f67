package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart, not served): a chart part that may be shown or hidden. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    /**
     * The offset is kept as given here; MPAndroidChart converts it from dp to pixels.
     */
    public void setYOffset(float offset) { yOffset = offset; }
}
