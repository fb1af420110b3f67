/*
 * A ViewPager2 page listener that acts by kind; for any kind other than 1, page changes are
 * ignored.
 */
package callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.tornevo.core.fragment.CourseWithSliderFragment;

/**
 * A pager's page-change callback; the kind tells whose. Kind 1, the course home's category pager
 * (CourseWithSliderFragment): the page shown selects its tab.
 */
public final class PageSelectionCallback extends ViewPager2.OnPageChangeCallback {
    private final Object owner;
    private final int kind;

    public PageSelectionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 1) {
            // For kind 1, owner must be a CourseWithSliderFragment or this cast throws.
            com.google.android.material.tabs.TabLayout tabs = ((CourseWithSliderFragment) owner).getBinding().tabLayout;
            // Tab positions must match page positions one to one, so selecting page 2 selects the
            // third tab.
            tabs.selectTab(tabs.getTabAt(position));
        }
    }
}
