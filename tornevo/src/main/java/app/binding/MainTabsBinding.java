/*
 * Inflates the main tabs layout and gathers its tab strip, pager, two floating action buttons,
 * image view and containers into one object. inflate checks the required child views in a fixed
 * order and stops at the first one that is absent. If every view is present, it hands them to the
 * constructor. Each failed lookup leaves missingId holding that view's ID, so one
 * NullPointerException at the end can report which view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;

public final class MainTabsBinding {
    public final RelativeLayout root;

    public final TabLayout tabLayout;

    public final FloatingActionButton actionButton;

    public final ViewPager viewPager;

    public final RelativeLayout relativeLayout;

    public final ImageView imageView;

    public final FloatingActionButton secondActionButton;

    public MainTabsBinding(RelativeLayout relativeLayout, FloatingActionButton floatingActionButton, TabLayout tabLayout, ViewPager viewPager, RelativeLayout relativeLayout2, ImageView imageView, FloatingActionButton floatingActionButton2) {
        this.root = relativeLayout;
        this.actionButton = floatingActionButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.relativeLayout = relativeLayout2;
        this.imageView = imageView;
        this.secondActionButton = floatingActionButton2;
    }

    /**
     * The view is inflated with no parent and is not attached, so the caller must add root to a
     * hierarchy. Casting the inflated view to RelativeLayout assumes the layout's top element is a
     * RelativeLayout.
     */
    public static MainTabsBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.main_tabs, null, false);
        // missingId holds the ID of the view being checked. If this first lookup fails, control
        // skips every branch and this value reaches the exception.
        int missingId = R.id.mainTabsActionButton;
        FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(inflate, R.id.mainTabsActionButton);
        if (floatingActionButton != null) {
            TabLayout tabLayout = ViewBindings.findChildViewById(inflate, R.id.mainTabsTabLayout);
            if (tabLayout != null) {
                ViewPager viewPager = ViewBindings.findChildViewById(inflate, R.id.mainTabsViewPager);
                if (viewPager != null) {
                    missingId = R.id.mainTabsLinearLayout;
                    // The linear layout only has to exist; it is checked here and then dropped
                    // rather than passed to the constructor.
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.mainTabsLinearLayout)) != null) {
                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, R.id.mainTabsRelativeLayout);
                        if (relativeLayout != null) {
                            missingId = R.id.mainTabsImageView;
                            ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.mainTabsImageView);
                            if (imageView != null) {
                                missingId = R.id.secondActionButton;
                                FloatingActionButton floatingActionButton2 = ViewBindings.findChildViewById(inflate, R.id.secondActionButton);
                                if (floatingActionButton2 != null) {
                                    return new MainTabsBinding((RelativeLayout) inflate, floatingActionButton, tabLayout, viewPager, relativeLayout, imageView, floatingActionButton2);
                                }
                            } else {
                                missingId = R.id.mainTabsImageView;
                            }
                        } else {
                            missingId = R.id.mainTabsRelativeLayout;
                        }
                    }
                } else {
                    missingId = R.id.mainTabsViewPager;
                }
            } else {
                missingId = R.id.mainTabsTabLayout;
            }
        }
        // Reached only when some lookup returned null. For example, if every view exists except
        // mainTabsViewPager, the else branch sets missingId to that ID and the message ends with
        // that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
