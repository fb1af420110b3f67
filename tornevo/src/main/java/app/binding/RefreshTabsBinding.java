/*
 * Holds a FrameLayout, a ViewPager, a SwipeRefreshLayout and a TabLayout as final fields, each set
 * once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class RefreshTabsBinding {

    public final FrameLayout frameLayout;
    public final SwipeRefreshLayout refreshLayout;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;


    /**
     * Parameter names are shifted from their targets: swipeRefreshLayout is the ViewPager,
     * tabLayout the SwipeRefreshLayout and webView the TabLayout; only the declared types keep the
     * mapping right.
     */
    public RefreshTabsBinding(
            LinearLayout linearLayout,
            FrameLayout swipePager,
            ViewPager swipeRefreshLayout,
            SwipeRefreshLayout tabLayout,
            TabLayout webView) {
        this.frameLayout = swipePager;
        this.viewPager = swipeRefreshLayout;
        this.refreshLayout = tabLayout;
        this.tabLayout = webView;
    }

}
