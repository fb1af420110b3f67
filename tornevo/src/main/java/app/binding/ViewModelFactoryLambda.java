/*
 * Holds a TabLayout, a ProgressStateBinding and a DisabledSwipeViewPager in final fields, each set
 * once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import com.tornevo.core.view.DisabledSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

import progress.ProgressStateBinding;

public final class ViewModelFactoryLambda {


    public final TabLayout tabLayout;
    public final ProgressStateBinding pagerContent;
    public final DisabledSwipeViewPager swipePager;


    /**
     * Parameter names do not match their targets: swipePager is the TabLayout, and txttitle is the
     * DisabledSwipeViewPager stored as swipePager; only pagerContent keeps its name.
     */
    public ViewModelFactoryLambda(
            LinearLayout linearLayout,
            TabLayout swipePager,
            ProgressStateBinding pagerContent,
            DisabledSwipeViewPager txttitle) {
        this.tabLayout = swipePager;
        this.pagerContent = pagerContent;
        this.swipePager = txttitle;
    }

}
