/*
 * Hosts CompletePurchasedCourseFragment in this screen's own layout instead of a default
 * container. containerId both sets that layout and names the frame the fragment goes into.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.fragment.CompletePurchasedCourseFragment;

/**
 * A purchased course ("courseid", "testid", "isPurchased"): CompletePurchasedCourseFragment, a tab
 * a kind of the course's content, in the frameLayout that its request form opens in.
 */
public class MyCourseActivity extends FragmentHostActivity {
    @Override
    protected int containerId() {
        // The layout is set here, as a side effect, so that frameLayout exists when its id is
        // returned and used.
        setContentView(R.layout.activity_my_course);
        return R.id.frameLayout;
    }

    @Override
    protected Fragment createFragment() {
        return new CompletePurchasedCourseFragment();
    }
}
