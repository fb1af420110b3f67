/*
 * Shows one class's courses as swipeable tabs under a "Class N" toolbar title. Once the view
 * exists, it binds the toolbar, tab strip and pager and obtains two view models scoped to this
 * fragment. Then refresh builds a pager adapter for the class number over the child fragment
 * manager and links tabs and pager in both directions. The adapter is kept in a static field, so
 * the one built most recently by any instance can be reached without a reference to the fragment.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.utils.ViewPagerTabListener;
import com.tornevo.core.viewmodel.ComboViewModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ClassCourseFragment extends CustomFragment {

    private int classNumber;
    
    private Context context;
    
    private CourseViewModel courseViewModel;
    private ComboViewModel comboViewModel;
    private AppConfig configHelper = AppConfig.instance;
    private boolean dynamicCourses = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getCourse().getDYNAMIC_COURSES());
    private ArrayList<CourseCategoryItem> namesList;
    private Resources resources;
    
    private TabLayout tabLayout;
    
    private TextView title;
    
    private ViewPager viewPager;
    private boolean telegramTab = AppConfig.isTelegramTabShown();
    
    /**
     * Used when the system re-creates the fragment; classNumber is then restored from the
     * arguments in onCreate, or stays 0 if none were set.
     */
    public ClassCourseFragment() { }
    
    /**
     * The class number forms the "Class N" toolbar title and picks the courses page's class.
     * It is kept in the arguments, so the system's re-creation restores it in onCreate.
     */
    public ClassCourseFragment(int position) {
        classNumber = position;
        Bundle args = new Bundle();
        args.putInt("classNumber", position);
        setArguments(args);
    }
    
    /**
     * Static, so each refresh on any instance replaces it.
     */
    public static ClassCoursePagerAdapter mAdapter;
    
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current field value is the fallback, so a missing key leaves a number set by the
        // constructor unchanged.
        if (getArguments() != null) classNumber = getArguments().getInt("classNumber", classNumber);
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_video_subject_tab, container, false);
    }
    
    @Override
    public void onDetach() {
        // onViewCreated reads context, so it must run between attach and detach.
        context = null;
        super.onDetach();
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resources = context.getResources();
        namesList = new ArrayList<>();
        initView(view);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        comboViewModel = new ViewModelProvider(this).get(ComboViewModel.class);
        refresh();
    }
    
    private void initView(View view) {
        title = view.findViewById(R.id.title_toolbar_actv);
        title.setVisibility(View.VISIBLE);
        this.title.setText("Class "+classNumber);
        tabLayout = view.findViewById(R.id.mytab);
        viewPager = view.findViewById(R.id.mypager);
    }
    
    public void refresh() {
        // getChildFragmentManager throws if the fragment is not attached, so a call made while
        // detached does nothing.
        if (getActivity() == null) return;
        mAdapter = new ClassCoursePagerAdapter(this, getChildFragmentManager(), classNumber);
        // Keeps every page but the current one alive: with 4 pages the limit is 3, and with 1 or 0
        // pages it is 1, the smallest value ViewPager accepts.
        int limit = mAdapter.pages.size() > 1 ? mAdapter.pages.size() - 1 : 1;
        viewPager.setOffscreenPageLimit(limit);
        // Tabs and pager are linked before the adapter is set. setupWithViewPager listens for
        // adapter changes, so the tabs are filled when setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager, 1));
        viewPager.setAdapter(mAdapter);
    }
    
    /**
     * Selects the first page; valid only after onViewCreated has bound viewPager.
     */
    public void switchToAllCourses() { viewPager.setCurrentItem(0); }
}
