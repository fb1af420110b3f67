/*
 * Shows test series as tabs: a ViewPager linked to a TabLayout whose page titles are worked out
 * from the view model's presence checks and from config switches. onCreateView builds the title
 * list, and onViewCreated then builds the pager adapter, links the tabs and starts four fetches,
 * each given this fragment. getFragment turns a title back into a page fragment by comparing it
 * with the localized strings. The callbacks of the TestSeriesSelectView interface have empty
 * bodies here.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import listeners.TestSeriesSelectView;

public class TestSeriesFragment extends CustomFragment implements TestSeriesSelectView {
    public ArrayList<String> fragments;
    public Resources resources;
    private AppConfig configHelper;
    private String title;
    private boolean enableMyTestSeries;
    private boolean previousYearInTestSeries;
    private boolean  telegramInTestSeries;
    private TestSeriesFragment testSeriesFragment;
    private TestSeriesViewModel testSeriesViewModel;
    private ViewPager viewPager;
    private final boolean enableCustomTabLayout;
    private final String getCustomTabLayoutType;

    {
        this.configHelper = AppConfig.instance;
        this.enableMyTestSeries = AppConfig.isConfigurationUpdated() ?
                "1".equals(AppConfig.loadConfiguration().getTest().getENABLE_MY_TEST_SERIES()) : true;

        this.previousYearInTestSeries = AppConfig.isConfigurationUpdated() ?
                "1".equals(AppConfig.loadConfiguration().getTest().getPREVIOUS_YEAR_IN_TEST_SERIES()) : false;

        this.telegramInTestSeries = AppConfig.isConfigurationUpdated() ?
                "1".equals(AppConfig.loadConfiguration().getTest().getTELEGRAM_IN_TEST_SERIES()) : false;

        this.enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
        this.getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();
    }

    public TestSeriesFragment() {

    }

    public TestSeriesFragment(String title) {
        this.title = title;
    }

    @SuppressLint("SuspiciousIndentation")
    private void populateTestSeriesFragment(){
        if (this.testSeriesViewModel.isLiveTestSeriesPresent() &&
                this.testSeriesViewModel.isMyTestSeriesPresent()){
            this.fragments.add(this.resources.getString(R.string.live_test_series));

            if(this.enableMyTestSeries)
                this.fragments.add(this.resources.getString(R.string.my_test_series));

            this.fragments.add(this.resources.getString(R.string.all_test_series));
        }
        else if (this.testSeriesViewModel.isLiveTestSeriesPresent()){
            this.fragments.add(this.resources.getString(R.string.live_test_series));
            this.fragments.add(this.resources.getString(R.string.all_test_series));
        }
        else if (this.testSeriesViewModel.isMyTestSeriesPresent()){
            if(this.enableMyTestSeries)
                this.fragments.add(this.resources.getString(R.string.my_test_series));

            this.fragments.add(this.resources.getString(R.string.all_test_series));
        }
        else{
            this.fragments.add(this.resources.getString(R.string.all_test_series));
        }

        if(this.previousYearInTestSeries)
            this.fragments.add(this.resources.getString(R.string.free_test_series));

        if(this.telegramInTestSeries)
           this.fragments.add(this.resources.getString(R.string.telegram_test_series));

        // When no personal series are present, the My tab is still added, after all other tabs, as
        // long as it is enabled.
        if(!this.testSeriesViewModel.isMyTestSeriesPresent() && this.enableMyTestSeries)
            this.fragments.add(this.resources.getString(R.string.my_test_series));

        // All-series-only mode replaces whatever was built with a single All tab.
        if(AppUtils.isAllTestSeriesOnly()){
            this.fragments.clear();
            this.fragments.add(this.resources.getString(R.string.all_test_series));
        }
    }

    /**
     * Matches by title text, so titles and pages stay aligned only while the strings are unique.
     * An unmatched title falls back to the All page, and an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public Fragment getFragment(int i) {
        String pageTitle = this.fragments.get(i);
        if (pageTitle.equals(this.resources.getString(R.string.live_test_series)))
            return new LiveTestSeriesFragment();
        else if (pageTitle.equals(this.resources.getString(R.string.my_test_series)))
            return new MyTestSeriesFragment(this.testSeriesFragment);
        else if (pageTitle.equals(this.resources.getString(R.string.all_test_series)))
            return new AllTestSeriesFragment();
        else if (pageTitle.equals(this.resources.getString(R.string.free_test_series)))
            return new FreeTestSeriesFragment();
        else if (pageTitle.equals(this.resources.getString(R.string.telegram_test_series)))
            return new TelegramTestSeriesFragment();

        return new AllTestSeriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_test_series, viewGroup, false);

        // The view model is scoped to this fragment. The title list is recreated each time the
        // view is created, so rebuilding the view does not duplicate tabs.
        this.testSeriesViewModel =
                new ViewModelProvider(this).get(TestSeriesViewModel.class);
        this.testSeriesFragment =  this;
        this.fragments = new ArrayList<>();
        this.resources = getActivity().getResources();

        populateTestSeriesFragment();

        return inflate;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TabLayout tabLayout = view.findViewById(R.id.test_series_tabs);
        this.viewPager = view.findViewById(R.id.test_series_pager);
        TextView textView = view.findViewById(R.id.test_series_title);
        textView.setText(title);
        textView.setVisibility(View.GONE);

        if(AppUtils.isAllTestSeriesOnly())
            textView.setVisibility(View.GONE);

        CombinedStudyPagerAdapter adapter = new CombinedStudyPagerAdapter(this, getChildFragmentManager(), 3);
        this.viewPager.setAdapter(adapter);
        int pageCount = adapter.getCount();
        // Keeps every page alive off screen. For example, 4 pages give a limit of 3; a single page
        // gives 1.
        this.viewPager.setOffscreenPageLimit(pageCount > 1 ? pageCount - 1 : 1);
        tabLayout.setupWithViewPager(this.viewPager);
        // Together with the tab listener below, this keeps the pager and the tabs in step in both
        // directions.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(this.viewPager,1));

        this.testSeriesViewModel.fetchAllTestSeries(this.testSeriesFragment,0, "");
        this.testSeriesViewModel.fetchFreeTestSeries(this.testSeriesFragment);
        this.testSeriesViewModel.fetchMyTestSeries(this.testSeriesFragment);
        this.testSeriesViewModel.fetchLiveTestSeries(this.testSeriesFragment);

        // The tab strip is shown only when there is more than one title.
        if(this.fragments.size() > 1)
            tabLayout.setVisibility(View.VISIBLE);
        else tabLayout.setVisibility(View.GONE);

        if(this.enableCustomTabLayout)
            DeviceUtils.applyCustomTabLayout(tabLayout, this.getCustomTabLayoutType, 0);

    }

    @Override
    public void setMyTest(){ }

    @Override
    public void setQuizTestSeries(List<QuizTestSeriesDataModel> list) { }

    @Override
    public void setSelectedTestSeries(TestSeriesModel testSeriesModel) { }

    @Override
    public void setSelectedTestSeries(QuizTestSeriesDataModel quizTestSeriesDataModel) { }

    @Override
    public void setTestSeries(List<TestSeriesModel> list) { }

    /**
     * Selects the first title in the list. That is the All tab only when no earlier tab was added,
     * for example in all-series-only mode.
     */
    public void switchToAllCourses() {
        this.viewPager.setCurrentItem(0);
    }

    @Override
    public void setLayoutForNoConnection() { }
}
