/*
 * Builds a three-page settings pager whose pages are the general, security and preference
 * fragments, each with a custom tab. The custom tab views are taken from one inflated layout. The
 * first label starts in one color and the other two start in another. A TabColorListener holding
 * all three labels is then added to the tabs.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import java.util.ArrayList;

public class SettingFragment extends CustomFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.study_material_layout_old, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout simpleTabLayout = (TabLayout) view.findViewById(R.id.simpleTabLayout);
        ViewPager simpleViewPager = (ViewPager) view.findViewById(R.id.simpleviewpager);
        // The fragments list is created and filled here, outside the adapter, so the adapter sees
        // the pages in the order they are added.
        CombinedStudyPagerAdapter combinedStudyPagerAdapter = new CombinedStudyPagerAdapter(getChildFragmentManager(), 0);
        combinedStudyPagerAdapter.fragments = new ArrayList();
        combinedStudyPagerAdapter.fragments.add(new GeneralFragment2());
        combinedStudyPagerAdapter.fragments.add(new SecurityFragment());
        combinedStudyPagerAdapter.fragments.add(new PreferenceFragment());
        simpleViewPager.setAdapter(combinedStudyPagerAdapter);
        // This keeps every page but the current one alive. With 3 pages the limit is 3 - 1 = 2;
        // with 1 page the limit is 1, since 0 is not allowed.
        simpleViewPager.setOffscreenPageLimit(combinedStudyPagerAdapter.fragments.size() > 1 ? combinedStudyPagerAdapter.fragments.size() - 1 : 1);
        // The tabs are made from the adapter's pages, so tabs 0 to 2 exist only because three
        // fragments were added. With fewer pages, the requireNonNull checks below throw.
        simpleTabLayout.setupWithViewPager(simpleViewPager);
        Context activity = getActivity();
        Objects.requireNonNull(activity);
        LayoutInflater menuInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        Objects.requireNonNull(menuInflater);
        // One layout holds all three tab containers. Each LinearLayout is then given to a
        // different tab as its custom view.
        View tab = menuInflater.inflate(R.layout.study_material_item_tab_layout, null, false);
        LinearLayout tab1 = (LinearLayout) tab.findViewById(R.id.tab1);
        LinearLayout tab2 = (LinearLayout) tab.findViewById(R.id.tab2);
        LinearLayout tab3 = (LinearLayout) tab.findViewById(R.id.tab3);
        TextView tvName = (TextView) tab.findViewById(R.id.tvName);
        TextView tvName2 = (TextView) tab.findViewById(R.id.tvName2);
        TextView tvName3 = (TextView) tab.findViewById(R.id.tvName3);
        // These colors match the start state, with tab 0 selected: the first label gets one color
        // and the other two share a second one.
        tvName.setTextColor(Color.parseColor("#131b37"));
        tvName2.setTextColor(Color.parseColor("#818183"));
        tvName3.setTextColor(Color.parseColor("#818183"));
        TabLayout.Tab tabAt = simpleTabLayout.getTabAt(0);
        Objects.requireNonNull(tabAt);
        tabAt.setCustomView(tab1);
        TabLayout.Tab tabAt2 = simpleTabLayout.getTabAt(1);
        Objects.requireNonNull(tabAt2);
        tabAt2.setCustomView(tab2);
        TabLayout.Tab tabAt3 = simpleTabLayout.getTabAt(2);
        Objects.requireNonNull(tabAt3);
        tabAt3.setCustomView(tab3);
        // The listener is given the same three label views whose colors were set above.
        simpleTabLayout.addOnTabSelectedListener(new TabColorListener(tvName, tvName2, tvName3));
    }
}
