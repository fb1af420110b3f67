/*
 * Shows a two-tab pager, "my courses" then "general", under a title holding the stored user name.
 * onCreateView checks for the tab bar, the title and the pager, and builds the binding.
 * onViewCreated then builds a title list and a fragment map keyed by those same title strings. It
 * passes both to the pager adapter and opens the general tab.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.TabPagerBinding2;

import pager.CurrentAffairsPagerAdapter;

public final class ProfileTabbedFragment extends CustomFragment {
    private TabPagerBinding2 binding;
    private Map<String, Fragment> tabs;
    private List<String> titles;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_profile_tabbed, (ViewGroup) null, false);
        // Holds the id being checked, so the exception at the end names the first missing view.
        int missingId = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(inflate, R.id.tabLayout);
        if (tabLayout != null) {
            missingId = R.id.titleText;
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.titleText);
            if (textView != null) {
                missingId = R.id.viewPager;
                ViewPager viewPager = ViewBindings.findChildViewById(inflate, R.id.viewPager);
                if (viewPager != null) {
                    // The root must be a LinearLayout, or this cast throws ClassCastException.
                    LinearLayout root = (LinearLayout) inflate;
                    this.binding = new TabPagerBinding2(root, tabLayout, textView, viewPager);
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.titles = new ArrayList<>();
        // Must stay an ArrayMap, because it is cast to ArrayMap before being passed to setTabs;
        // any other Map type would throw ClassCastException there.
        this.tabs = new ArrayMap<>();
        List<String> list = this.titles;
        String myCoursesTitle = AppUtils.getString(R.string.tab_profile_my_courses);
        list.add(myCoursesTitle);
        List<String> list2 = this.titles;
        String generalTitle = AppUtils.getString(R.string.tab_profile_general);
        list2.add(generalTitle);
        Bundle bundle = new Bundle();
        // Only the general tab receives a container id, frameLayout, through its arguments.
        bundle.putInt("container", R.id.frameLayout);
        Fragment generalFragment = new GeneralFragment();
        generalFragment.setArguments(bundle);
        Map<String, Fragment> map = this.tabs;
        // Map keys are the same strings as the titles list entries, so each title matches its
        // fragment.
        map.put(AppUtils.getString(R.string.tab_profile_my_courses), new MyCourseFragment());
        Map<String, Fragment> map2 = this.tabs;
        map2.put(AppUtils.getString(R.string.tab_profile_general), generalFragment);
        FragmentManager childFragmentManager = getChildFragmentManager();
        CurrentAffairsPagerAdapter currentAffairsPagerAdapter = new CurrentAffairsPagerAdapter(childFragmentManager);
        ArrayMap<String, Fragment> arrayMap = (ArrayMap) this.tabs;
        currentAffairsPagerAdapter.setTabs(this.titles, arrayMap);
        TabPagerBinding2 tabPagerBinding = this.binding;
        ViewPager viewPager = tabPagerBinding.viewPager;
        // The tab bar is linked to the pager before the adapter is set; TabLayout then builds its
        // tabs when the adapter arrives.
        tabPagerBinding.tabLayout.setupWithViewPager(viewPager);
        this.binding.viewPager.setAdapter(currentAffairsPagerAdapter);
        // A limit of 2 covers both pages, so neither tab's fragment is destroyed when switching.
        this.binding.viewPager.setOffscreenPageLimit(2);
        // Index 1 is "general", because titles were added with "my courses" first.
        this.binding.viewPager.setCurrentItem(1);
        Context requireContext = requireContext();
        requireContext.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
        // The title shows the "name" entry from the default shared preferences, and is empty when
        // that key is absent.
        this.binding.titleText.setText(PreferenceManager.getDefaultSharedPreferences(requireContext).getString("name", ""));
    }
}
