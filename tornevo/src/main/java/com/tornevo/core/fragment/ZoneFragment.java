/*
 * Hosts tabbed pages for the user's own area in a ViewPager. The constructor reads three
 * show-or-hide flags and the custom tab settings from AppConfig, so they are fixed for the life of
 * the instance. onCreateView looks up the needed views by hand and fails fast on the first one
 * missing. onViewCreated then links the tabs to the pager, and setUpPager adds only the pages
 * whose flags are set, in a fixed order.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.binding.ConstraintTabBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.adapter.FragmentTabAdapter;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.google.android.material.tabs.TabLayout;

public class ZoneFragment extends CustomFragment {

    public static final String TAG = "ZoneFragment";

    private ConstraintTabBinding binding;
    private AppConfig configHelper = AppConfig.instance;
    private final Boolean myCourseInMyZone;
    private final Boolean timetableInMyZone;
    private final Boolean recentClassesInMyZone;

    private final boolean enableCustomTabLayout;
    private final String getCustomTabLayoutType;

    public ZoneFragment() {
        // Each flag defaults to true while the configuration has not been updated; after that it
        // is true only when the stored value is exactly "1". For example "0", "true" or null all
        // hide the tab.
        this.myCourseInMyZone = AppConfig.isConfigurationUpdated() ?
                "1".equals(AppConfig.loadConfiguration().getBasic().getMY_COURSE_IN_MY_ZONE()) : true;
        this.timetableInMyZone = AppConfig.isConfigurationUpdated() ?
                "1".equals(AppConfig.loadConfiguration().getBasic().getTIMETABLE_IN_MY_ZONE()) : true;
        this.recentClassesInMyZone = AppConfig.isConfigurationUpdated() ?
                "1".equals(AppConfig.loadConfiguration().getBasic().getRECENT_CLASSES_IN_MY_ZONE()) : true;

        // The tab style is read once here, so later configuration changes only take effect in a
        // new instance.
        enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
        getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone, container, false);
        // Binds the required views by hand; the id of the first missing one is reported
        int missingId = R.id.zone_view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.zone_view_pager);
        if (viewPager != null) {
            missingId = R.id.zone_tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.zone_tab_layout);
            if (tabLayout != null) {
                missingId = R.id.zone_linear_layout_1;
                // The linear layout is only checked for presence; it is not kept in the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.zone_linear_layout_1) != null) {
                    missingId = R.id.emptyText;
                    TextView title = ViewBindings.findChildViewById(view, R.id.emptyText);
                    if (title != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new ConstraintTabBinding(title, root, viewPager, tabLayout);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // The lookups run in a fixed order, so the message always names the first view that is
        // missing; for example, when the pager exists but the tab layout does not, it names
        // zone_tab_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TabLayout.setupWithViewPager also follows later adapter changes, so the tabs are created
        // when setUpPager sets the adapter below.
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        this.binding.title.setVisibility(View.GONE);
        setUpPager();
    }

    public void setUpPager() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        MyCourseFragment myCourseFragment = new MyCourseFragment();
        AllCourseFragment allCourseFragment = new AllCourseFragment();
        StudyPassPurchasesFragment studyPassFragment = new StudyPassPurchasesFragment();
        TimeTableVideoFragment timeTableVideoFragment = new TimeTableVideoFragment();
        RecentClassesFragment recentClassesFragment = new RecentClassesFragment();
        MyTestSeriesFragment myTestSeriesFragment = new MyTestSeriesFragment();
        EBookFragment eBookFragment = new EBookFragment(true);

        // Each page that may be added receives this fragment's arguments, so they read the same
        // keys the zone was opened with.
        myCourseFragment.setArguments(getArguments());
        studyPassFragment.setArguments(getArguments());
        timeTableVideoFragment.setArguments(getArguments());
        recentClassesFragment.setArguments(getArguments());
        eBookFragment.setArguments(getArguments());

        // Tabs appear in the order My courses, Time table, Recent classes, with any whose flag is
        // false left out; if all three are false the pager has no pages.
        if (myCourseInMyZone) {
            adapter.addFragment(myCourseFragment, AppUtils.getString(R.string.tab_zone_my_courses));
        }
        if (timetableInMyZone) {
            adapter.addFragment(timeTableVideoFragment, AppUtils.getString(R.string.tab_time_table));
        }
        if (recentClassesInMyZone){
            adapter.addFragment(recentClassesFragment, AppUtils.getString(R.string.tab_recent_classes));
        }

        // At most three pages are added, at indices 0 to 2, so with a limit of 2 every page stays
        // within range of the current one and none is destroyed on swiping.
        this.binding.viewPager.setOffscreenPageLimit(2);
        this.binding.viewPager.setAdapter(adapter);

        // The custom style is applied after the adapter is set, so the tabs it styles already
        // exist.
        if (enableCustomTabLayout) DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
    }
}
