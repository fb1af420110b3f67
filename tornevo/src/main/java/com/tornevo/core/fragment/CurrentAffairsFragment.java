/*
 * Builds the current-affairs screen as a tab strip over a pager, with up to six sections whose
 * on/off state, titles and positions come from AppConfig when the fragment is constructed.
 * onCreateView binds the layout views by hand, and onViewCreated then builds the ordered title
 * list and the title-to-fragment map. Both are handed to a pager adapter tied to the tab layout.
 * If either step throws, the content area is swapped for a load-failure message. With no section
 * enabled an empty-state message shows instead, and with one section the tab strip is hidden.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.binding.FragmentCurrentAffairsBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.google.android.material.tabs.TabLayout;

import emptystate.EmptyStateBinding;
import logging.ErrorLogger;
import collection.OrderedFragmentMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pager.CurrentAffairsPagerAdapter;

public class CurrentAffairsFragment extends CustomFragment {
    private FragmentCurrentAffairsBinding binding;

    private AppConfig configHelper = AppConfig.instance;
    /**
     * Each section flag is true only when the configuration has been updated and its value is
     * exactly "1"; any other value, or no updated configuration, leaves the section out. These are
     * read once per instance, so a later configuration change needs a new fragment.
     */
    private final boolean videos = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCurrentAffairs().getVIDEOS_IN_CURRENT_AFFAIRS()) : false;
    private final boolean daily = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCurrentAffairs().getDAILY_IN_CURRENT_AFFAIRS()) : false;
    private final boolean monthly = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCurrentAffairs().getMONTHLY_IN_CURRENT_AFFAIRS()) : false;
    private final boolean quiz = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCurrentAffairs().getQUIZ_IN_CURRENT_AFFAIRS()) : false;
    private final boolean pdf = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCurrentAffairs().getPDF_IN_CURRENT_AFFAIRS()) : false;
    private final boolean bytes = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getCurrentAffairs().getBYTES_IN_CURRENT_AFFAIRS()) : false;

    /**
     * A position of -1 or below keeps the section where the fixed order puts it; zero or more
     * moves it, as populateFragmentList shows.
     */
    private final int videosPosition = AppConfig.getVideosCurrentAffairsPosition();
    private final int dailyPosition = AppConfig.getDailyCurrentAffairsPosition();
    private final int monthlyPosition = AppConfig.getMonthlyCurrentAffairsPosition();
    private final int quizPosition = AppConfig.getQuizCurrentAffairsPosition();
    private final int pdfPosition = AppConfig.getPdfCurrentAffairsPosition();
    private final int bytesPosition = AppConfig.getBytesCurrentAffairsPosition();

    private final String videosTitle = AppConfig.getVideosTitleInCurrentAffairs();
    private final String dailyTitle = AppConfig.getDailyInCurrentAffairsTitle();
    private final String monthlyTitle = AppConfig.getMonthlyInCurrentAffairsTitle();
    private final String quizTitle = AppConfig.getQuizTitleInCurrentAffairs();
    private final String pdfTitle = AppConfig.getPdfInCurrentAffairsTitle();
    private final String bytesTitle = AppConfig.getBytesInCurrentAffairsTitle();

    private final Boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    private List<String> tabTitles;
    private Map<String, Fragment> tabs;

    public CurrentAffairsFragment() {}

    /**
     * The title set here is used by onViewCreated; the no-argument constructor leaves it null,
     * which falls back to the default text.
     */
    public CurrentAffairsFragment(String titleText) {
        this.titleText = titleText;
    }

    private String titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_affairs, null, false);
        // id always names the view being looked up, so the thrown exception names the first one
        // missing; if the tab layout is absent, the message carries R.id.tabLayout's resource
        // name.
        int id = R.id.clMain;
        LinearLayout clMain = ViewBindings.findChildViewById(view, R.id.clMain);
        if (clMain != null) {
            id = R.id.empty_parent;
            View empty_parent = ViewBindings.findChildViewById(view, R.id.empty_parent);
            if (empty_parent != null) {
                EmptyStateBinding emptyState = EmptyStateBinding.bind(empty_parent);
                id = R.id.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
                if (tabLayout != null) {
                    id = R.id.tvTitle;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (textView != null) {
                        id = R.id.ViewPager;
                        ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.ViewPager);
                        if (viewPager != null) {
                            binding = new FragmentCurrentAffairsBinding((LinearLayout) view, clMain, textView, viewPager, tabLayout, emptyState);
                            return view;
                        }
                    }
                }
            }
        }
        String temp = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(temp));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title text falls back to "Current Affairs" when titleText is empty, though the title
        // view is hidden right after.
        binding.tvTitle.setText(AppUtils.isTextEmpty(titleText) ? "Current Affairs" : titleText);
        binding.tvTitle.setVisibility(View.GONE);

        // Any exception from building the tabs or the adapter hides the main area and shows the
        // load-failure message in the empty-state view.
        try {
             populateFragmentList();
             setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            binding.emptyParent.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyParent.messageView.setText(requireContext().getResources().getString(R.string.loadCfail));
            binding.clMain.setVisibility(View.GONE);
        }
    }

    private void populateFragmentList() {
        tabTitles = new ArrayList<>();
        tabs = new OrderedFragmentMap(0);

        // Enabled sections first go in the fixed order videos, daily, monthly, quiz, PDF, bytes.
        if (videos) tabTitles.add(videosTitle);
        if (daily) tabTitles.add(dailyTitle);
        if (monthly) tabTitles.add(monthlyTitle);
        if (quiz) tabTitles.add(quizTitle);
        if (pdf) tabTitles.add(pdfTitle);
        if (bytes) tabTitles.add(bytesTitle);

        // Moves run in this fixed order, so a later move can shift an earlier one; an index past
        // the end of the shown tabs puts the tab last. With videos and daily enabled and daily at
        // 0, the result is daily, videos.
        if (videos) {
            if (videosPosition > -1) {
                // Each move takes the title out by value and puts it back at its index, clamped to
                // the list size; with three tabs and a position of 7, two are left after removal
                // and the title goes back in at index 2, the end.
                tabTitles.remove(videosTitle);
                tabTitles.add(Math.min(videosPosition, tabTitles.size()), videosTitle);
            }
        }
        if (daily) {
            if (dailyPosition > -1) {
                tabTitles.remove(dailyTitle);
                tabTitles.add(Math.min(dailyPosition, tabTitles.size()), dailyTitle);
            }
        }
        if (monthly) {
            if (monthlyPosition > -1) {
                tabTitles.remove(monthlyTitle);
                tabTitles.add(Math.min(monthlyPosition, tabTitles.size()), monthlyTitle);
            }
        }
        if (quiz) {
            if (quizPosition > -1) {
                tabTitles.remove(quizTitle);
                tabTitles.add(Math.min(quizPosition, tabTitles.size()), quizTitle);
            }
        }
        if (pdf) {
            if (pdfPosition > -1) {
                tabTitles.remove(pdfTitle);
                tabTitles.add(Math.min(pdfPosition, tabTitles.size()), pdfTitle);
            }
        }
        if (bytes) {
            if (bytesPosition > -1) {
                tabTitles.remove(bytesTitle);
                tabTitles.add(Math.min(bytesPosition, tabTitles.size()), bytesTitle);
            }
        }
        // No enabled section means no tabs, so the empty-state message replaces the main area; the
        // pager is still given an adapter afterwards.
        if(AppUtils.isListEmpty(tabTitles)) {
            binding.emptyParent.rootLayout.setVisibility(View.VISIBLE);
            binding.emptyParent.messageView.setText(requireContext().getResources().getString(R.string.newCTII));
            binding.clMain.setVisibility(View.GONE);
        } else {
            // A single section needs no tab strip, so both the strip and the title are hidden and
            // the page shows alone.
            if (tabTitles.size() == 1) {
                binding.clMain.setVisibility(View.VISIBLE);
                binding.emptyParent.rootLayout.setVisibility(View.GONE);
                binding.tvTitle.setVisibility(View.GONE);
                binding.tabLayout.setVisibility(View.GONE);
            } else {
                binding.clMain.setVisibility(View.VISIBLE);
                binding.emptyParent.rootLayout.setVisibility(View.GONE);
            }

        }
        tabTitles.toString();
        ErrorLogger.log();

        // The map gets a fragment for all six sections whether enabled or not; tabTitles is the
        // list that carries the enabled ones in their order.
        tabs.put(videosTitle, new CurrentAffairsVideoFragment());
        tabs.put(dailyTitle, new DailyFragment());
        tabs.put(monthlyTitle, new MonthlyFragment());
        tabs.put(quizTitle, new QuizListFragment("current affairs", R.id.Container));
        tabs.put(pdfTitle, new CurrentAffairsPDFFragment());
        tabs.put(bytesTitle, new CurrentAffairsByteFragment());
    }


    private void setAdapter() {
        CurrentAffairsPagerAdapter adapter = new CurrentAffairsPagerAdapter(getChildFragmentManager());
        adapter.setTabs(tabTitles, tabs);

        // The tab layout is tied to the pager before the adapter is set; TabLayout fills its tabs
        // from the pager's adapter once it is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(adapter);

        // Keeps every page but the current one alive off screen, with a floor of one: 4 pages give
        // 3, and 1 page gives 1.
        int limit = (adapter.pages.size() > 1 ? adapter.pages.size() - 1 : 1);
        // Up to three tabs are all shown at once in fixed mode; with four or more the strip
        // scrolls.
        if (adapter.pages.size() <= 3) {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        binding.viewPager.setOffscreenPageLimit(limit);

        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));   // keeps the selected tab in step with the swiped page
        binding.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(binding.viewPager, 1));

        // Custom tab styling is applied only when the configuration enables it, using the
        // configured type.
        if (enableCustomTabLayout) {
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
        }
    }


}
