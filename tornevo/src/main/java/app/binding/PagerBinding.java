/*
 * Holds a ViewPager and two FrameLayouts, one for each side, as final fields assigned once in the
 * constructor, so callers reach all three without lookups.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public final class PagerBinding {
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final ViewPager viewPager;

    public PagerBinding(RelativeLayout rootView, FrameLayout leftFrame, FrameLayout rightFrame, ViewPager viewPager) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.viewPager = viewPager;
    }
}
