/*
 * Hosts tabbed pages for one teacher's courses. The teacher id comes from the constructor, or from
 * an "id" argument when one is present. initPager builds a pager adapter on the child fragment
 * manager and connects the TabLayout and ViewPager in both directions.
 */
package com.tornevo.core.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class TeacherCoursesFragment extends CustomFragment {

    private TeacherCoursesPagerAdapter mAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Resources res;

    String id;

    public TeacherCoursesFragment(String id) {
        this.id = id;
    }

    public TeacherCoursesFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_courses_fragment, container, false);

        res = getActivity().getResources();
        // An "id" argument overrides the constructor value, and without that key the value from
        // the constructor is kept.
        if (getArguments() != null) id = getArguments().getString("id", id);

        initPager(view);

        return view;
    }

    public void initPager(View view) {

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewpager);
        Objects.requireNonNull(getActivity());
        // Uses the child manager, so pages are tied to this fragment and its view.
        mAdapter = new TeacherCoursesPagerAdapter(this, getChildFragmentManager());

        // The offscreen limit is one less than the page count, with a floor of 1. For example, 3
        // pages give 2, so every page stays alive while another is shown. 1 or 2 pages give 1.
        int a = 1;
        if (mAdapter.pages.size() > 1)
            a = mAdapter.pages.size() - 1;

        viewPager.setOffscreenPageLimit(a);
        tabLayout.setupWithViewPager(viewPager);

        // Page swipes move the selected tab, and tab taps are passed to the pager through
        // ViewPagerTabListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, 1));

        viewPager.setAdapter(mAdapter);
    }

}
