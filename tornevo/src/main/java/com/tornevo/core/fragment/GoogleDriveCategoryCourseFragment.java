/*
 * Shows one course category as tabbed pages of its subcategories. Once the view exists, it
 * subscribes to an activity-scoped CourseViewModel for two things: the full Google Drive course
 * list and the subcategories of the category. When the subcategories arrive, a pager adapter is
 * built from their types. refreshCourses re-requests the course list with its flag set to true,
 * and the next delivered list switches the swipe spinner off.
 */
package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.SubCategoryPagerAdapter;
import com.tornevo.core.model.CourseSubCategoryResponse;
import com.tornevo.core.model.GoogleDriveCourseListResponse;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;

public class GoogleDriveCategoryCourseFragment extends CustomFragment {

    public static final String TAG = "GDCategoryCourseFragment";
    private SubCategoryPagerAdapter adapter;
    private CourseViewModel courseViewModel;
    private ViewPager viewPager;
    private ProgressDialog pDialog;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Holds the last non-null course list received; a null delivery keeps the earlier value.
     */
    private GoogleDriveCourseListResponse courses;
    /**
     * Read from the arguments in onCreateView, so it is null until then and stays null if no
     * arguments were set.
     */
    private String category;

    /**
     * The system restores the fragment through this constructor; the category comes back from
     * the arguments.
     */
    public GoogleDriveCategoryCourseFragment() {
    }

    /**
     * The null check lets this run before the view is inflated or after it has been torn down
     * without failing.
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipeContainer != null) {
            swipeContainer.setEnabled(enable);
        }
    }

    /**
     * The category is stored in the arguments, not a field, so the value survives the system
     * re-creating the fragment through the empty constructor.
     */
    public GoogleDriveCategoryCourseFragment(String category) {
        Bundle args = new Bundle();
        args.putString("category", category);
        setArguments(args);
    }

    private void onCoursesLoaded(GoogleDriveCourseListResponse courses) {
        if (courses != null) {
            this.courses = courses;
        }
        // The spinner stops even when the result is null, so a failed load does not leave the
        // refresh indicator running; swipeContainer must already be set by onCreateView.
        swipeContainer.setRefreshing(false);
    }

    private void onSubCategoriesLoaded(CourseSubCategoryResponse subCategories) {
        if (subCategories != null) {
            onSuccessGettingSubCategories(subCategories);
        }
    }

    /**
     * Passing true asks the view model for a new load; the observer attached in observe receives
     * the result.
     */
    private void refreshCourses() {
        courseViewModel.getAllGDCourses(true);
    }

    /**
     * Needs courseViewModel and category from onCreateView, and getViewLifecycleOwner is only
     * valid once the view exists. The view lifecycle owner drops both observers when the view is
     * destroyed.
     */
    private void observe() {
        courseViewModel.getAllGDCourses(false).observe(getViewLifecycleOwner(), new CategoryObserver(this, 0));
        courseViewModel.getGDCategory(category).observe(getViewLifecycleOwner(), new CategoryObserver(this, 1));
    }

    // Entry points used by the observer and listener classes to reach private members.
    public static void callOnSubCategoriesLoaded(GoogleDriveCategoryCourseFragment fragment, CourseSubCategoryResponse response) {
        fragment.onSubCategoriesLoaded(response);
    }

    public static void callOnCoursesLoaded(GoogleDriveCategoryCourseFragment fragment, GoogleDriveCourseListResponse response) {
        fragment.onCoursesLoaded(response);
    }

    public static void callRefreshCourses(GoogleDriveCategoryCourseFragment fragment) {
        fragment.refreshCourses();
    }

    public static ProgressDialog getProgressDialog(GoogleDriveCategoryCourseFragment fragment) {
        return fragment.pDialog;
    }

    public static void setSwipeRefreshEnabled(GoogleDriveCategoryCourseFragment fragment, boolean enable) {
        fragment.enableDisableSwipeRefresh(enable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category_flat, container, false);
        // Without arguments, category stays null and is passed as-is to getGDCategory.
        if (getArguments() != null) category = getArguments().getString("category");
        viewPager = v.findViewById(R.id.viewpager);
        TabLayout tabLayout = v.findViewById(R.id.tabs);
        this.swipeContainer = v.findViewById(R.id.swipeContainer);
        // Scoping to the activity shares one CourseViewModel instance with other fragments in the
        // same activity.
        this.courseViewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);

        showPleaseWaitDialog();

        // A Handler built without a Looper posts to the current thread's looper, here the main
        // thread, after 1000 milliseconds.
        new Handler().postDelayed(new DelayedDismissRunnable(this, 0), 1000);

        viewPager.addOnPageChangeListener(new PageChangeListener(this, 1));

        swipeContainer.setOnRefreshListener(new FragmentRefreshListener(this, 5));

        tabLayout.setupWithViewPager(viewPager);

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void onSuccessGettingSubCategories(CourseSubCategoryResponse courseSubCategoryResponse) {
        // Each delivery builds a new adapter from getTypes and replaces the previous one on the
        // pager.
        this.adapter = new SubCategoryPagerAdapter(getChildFragmentManager(), courseSubCategoryResponse.getTypes(), this.category, Boolean.TRUE);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribing here, after onCreateView has set the fields, satisfies the order observe
        // depends on.
        observe();
    }
}
