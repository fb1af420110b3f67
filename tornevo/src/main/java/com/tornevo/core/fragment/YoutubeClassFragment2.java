/*
 * Shows an exam's study content in a tabbed pager with a visible title. The exam id and name are
 * read in onCreateView. onViewCreated then sets the title, attaches a pager adapter backed by the
 * child fragment manager, keeps the tab strip and pager in sync, and applies a custom tab style
 * when configuration enables it.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.google.android.material.tabs.TabLayout;
import app.config.AppConfig;

public class YoutubeClassFragment2 extends CustomFragment {

    private final AppConfig configHelper = AppConfig.instance;
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    private String examId;
    private String examName;

    public YoutubeClassFragment2() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be present. They are read here so that examName is set before
        // onViewCreated uses it.
        this.examId = getArguments().getString("examid");
        this.examName = getArguments().getString("examName");
        return inflater.inflate(R.layout.fragment_youtube_class, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.title)).setText(examName);

        Fragment youtubeClassStudyFragment = new YoutubeClassStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examid", examId);
        youtubeClassStudyFragment.setArguments(bundle);

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // Pages belong to the child fragment manager, so they are tied to this fragment's
        // lifecycle.
        CombinedStudyPagerAdapter adapter = new CombinedStudyPagerAdapter(this, this.getChildFragmentManager(), 5);
        viewPager.setAdapter(adapter);
        // Up to two pages on each side of the current one stay alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Listeners in both directions keep the selected tab and the current page matched.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, 1));

        // Applied after setupWithViewPager so the tabs it created are styled.
        if (enableCustomTabLayout) DeviceUtils.applyCustomTabLayout(tabLayout, getCustomTabLayoutType, 0);
    }
}
