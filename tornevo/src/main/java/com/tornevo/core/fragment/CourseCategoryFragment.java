/*
 * Shows course categories in a list and, when one is tapped, opens a CategoryCourseFragment for
 * that category in a child fragment container. onAttach keeps the host context and onDetach clears
 * it. onViewCreated creates the view model and asks it to fetch categories, then builds the
 * adapter from the view model's cached categories. The adapter gets this fragment as its click
 * listener, so taps come back through onItemClicked.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.CategoryClickListener;
import com.tornevo.core.adapter.CourseCategoryAdapter2;
import com.tornevo.core.viewmodel.CourseViewModel;

public class CourseCategoryFragment extends CustomFragment implements CategoryClickListener{
    
    private Context context;
    private RecyclerView categoriesRV;
    private CourseViewModel courseViewModel;
    private CourseCategoryFragment courseCategoryFragment;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_sub_course, viewGroup, false);
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onItemClicked(String categoryName) {
        // A new fragment is built for each tap, carrying the tapped category name.
        CategoryCourseFragment categoryCourseFragment = new CategoryCourseFragment(categoryName);
        // The child manager is used, so the swap happens inside this fragment's own view and not
        // in the activity's container.
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // Adding to the back stack lets Back return from the category's courses to this list.
        backStackRecord.addToBackStack("COURSE_CATEGORY");
        backStackRecord.replace(R.id.activity_sub_course_activity_fragment_container, categoryCourseFragment, "COURSE_CATEGORY");
        // Commits even if the host state is already saved; in that case the swap can be lost when
        // the state is restored.
        backStackRecord.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        courseCategoryFragment = this;
        categoriesRV = view.findViewById(R.id.categoriesRV);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // The fetch runs first so that the cache read in setupAdapter sees whatever it has stored
        // by then.
        courseViewModel.fetchCategories();
        setupAdapter();
    }

    private void setupAdapter() {
        // Uses the context stored in onAttach, which is set by the time onViewCreated runs.
        CourseCategoryAdapter2 courseCategoryAdapter = new CourseCategoryAdapter2(context, courseViewModel.getCourseCategoriesFromCache() , this);
        ActivityUtils.setupRecyclerView(categoriesRV);
        categoriesRV.setHasFixedSize(true);
        categoriesRV.setAdapter(courseCategoryAdapter);
    }
}
