/*
 * Turns a category's subcategory data into either a tab pager or a single embedded subcategory
 * screen. onCreateView builds the binding by hand; onViewCreated then gets the activity-scoped
 * view model, links pager scrolling to pull-to-refresh and calls observe. observe either fetches
 * all courses, whose callback setCourses then observes the category, or observes the category at
 * once. Both paths hand a non-null response to onSuccessGettingSubCategories, which picks the
 * layout. The binding, view model and category are shared by these steps, so the binding must
 * exist before onViewCreated runs.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.SubCategoryPagerAdapter;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseResponseModel;
import com.tornevo.core.model.CourseSubCategoryResponse;
import com.tornevo.core.model.SubCategoryType;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.RefreshTabsBinding;
import app.config.AppConfig;
import listeners.CourseView;

/**
 * Shows a category's subcategories as pager tabs, or embeds a single subcategory directly when
 * only one remains after dropping "all".
 */
public class CategoryCourseFragment2 extends CustomFragment implements CourseView {
    public static final String TAG= "CategoryCourseFragment2";

    private RefreshTabsBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Set only by the one-argument constructor; nothing here saves or restores it, so an instance
     * made through the no-argument constructor keeps it null and queries the view model with null.
     */
    private String category;
    private SubCategoryPagerAdapter adapter;
    private CourseViewModel courseViewModel;
    private CourseResponseModel courses;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Assigned in onSuccessGettingSubCategories and checked there against null before any view or
     * fragment work.
     */
    private Activity activity;
    /**
     * Both flags are read once when the fragment is constructed and only used to style the tabs
     * after subcategories arrive.
     */
    private final boolean enableCustomTabLayout = AppConfig.isCustomTabLayoutEnabled();
    private final String getCustomTabLayoutType = AppConfig.getCustomTabLayoutType();

    /**
     * The framework recreates fragments through this constructor, so a restored instance has no
     * category.
     */
    public CategoryCourseFragment2() { }

    private void enableDisableSwipeRefresh(boolean enable) {
        // Guards against a binding whose refresh layout is null.
        if (binding.refreshLayout == null)
            return;
        binding.refreshLayout.setEnabled(enable);
    }

    /**
     * Drops entries whose type is "all" in any case; a null type throws.
     */
    private List<SubCategoryType> excludingAllSubCategory(List<SubCategoryType> subCategoryList) {
        // Order is kept, so the embedded case takes the first and only remaining entry.
        List<SubCategoryType> filtered = new ArrayList<>();
        for (SubCategoryType subCategoryType : subCategoryList) {
            if (!subCategoryType.getType().equalsIgnoreCase("all"))
                filtered.add(subCategoryType);
        }
        return filtered;
    }

    /**
     * Used by the observe path; a null emission is ignored, so onSuccessGettingSubCategories never
     * receives null.
     */
    private void processSubCategoryResponse(CourseSubCategoryResponse courseSubCategoryResponse) {
        if (courseSubCategoryResponse != null)
            onSuccessGettingSubCategories(courseSubCategoryResponse);
    }

    private void loadAllCourses() {
        courseViewModel.fetchAllCourses(this);
    }

    /**
     * Same check as processSubCategoryResponse, used by the observer that setCourses registers.
     */
    private void processSubCategoryResult(CourseSubCategoryResponse courseSubCategoryResponse) {
        if (courseSubCategoryResponse != null) {
            onSuccessGettingSubCategories(courseSubCategoryResponse);
        }
    }

    /**
     * If no courses are cached yet, fetching them first triggers setCourses, which then observes
     * the subcategories; otherwise observes them at once.
     */
    private void observe() {
        if (AppUtils.isNullOrEmpty(courseViewModel.getAllCourse())) {
            showPleaseWaitDialog();
            courseViewModel.fetchAllCourses(this);
        } else {
            // Skipped when detached, because getViewLifecycleOwner needs a created view.
            if (getActivity() != null)
                courseViewModel.getCategory(category).observe(getViewLifecycleOwner(),
                    courseSubCategoryResponse -> processSubCategoryResponse(courseSubCategoryResponse));
        }
    }

    public CategoryCourseFragment2(String category) {
        this.category = category;
    }

    /**
     * Static entry points forward to the private method of the given instance.
     */
    public static void handleSubCategoryResponse(CategoryCourseFragment2 fragment, CourseSubCategoryResponse response) {
        fragment.processSubCategoryResponse(response);
    }

    /**
     * Needs courseViewModel, which is only set in onViewCreated.
     */
    public static void fetchAllCoursesOnStart(CategoryCourseFragment2 fragment) {
        fragment.loadAllCourses();
    }

    public static void handleSubCategoryResult(CategoryCourseFragment2 fragment, CourseSubCategoryResponse response) {
        fragment.processSubCategoryResult(response);
    }

    /**
     * Needs the binding created in onCreateView.
     */
    public static void setSwipeRefreshEnabled(CategoryCourseFragment2 fragment, boolean enabled) {
        fragment.enableDisableSwipeRefresh(enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the root must be a LinearLayout for the cast below.
        View view = inflater.inflate(R.layout.fragment_category_course_fragment2, null, false);
        // Bind the required child views; a missing one fails with its resource name
        int id = R.id.frame_layout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.frame_layout);
        if (frameLayout != null) {
            // id advances before each lookup, so when a lookup returns null the exception names
            // that view; if the frame layout is found but the pager is missing, id still holds the
            // pager id when the loop of checks falls through.
            id = R.id.category_course_fragment2_view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.category_course_fragment2_view_pager);
            if (viewPager != null) {
                id = R.id.category_course_fragment2_refresh_layout;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.category_course_fragment2_refresh_layout);
                if (refreshLayout != null) {
                    id = R.id.category_course_fragment2_tab_layout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.category_course_fragment2_tab_layout);
                    if (tabLayout != null) {
                        // Reached only when all four children exist.
                        LinearLayout rootLayout = (LinearLayout) view;
                        binding = new RefreshTabsBinding(rootLayout, frameLayout, viewPager, refreshLayout, tabLayout);
                        return rootLayout;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The wait dialog is dismissed in setCourses instead.
     */
    @Override
    public void hideDialog() { }

    /**
     * Given types all, Maths and Physics, two remain after filtering, so the pager gets all three
     * tabs; given all and Maths, one remains and Maths is embedded alone. A response whose type
     * list is null throws in excludingAllSubCategory.
     */
    public void onSuccessGettingSubCategories(CourseSubCategoryResponse courseSubCategoryResponse) {
        List<SubCategoryType> subCategories = this.excludingAllSubCategory(courseSubCategoryResponse.getTypes());
        activity = getActivity();
        // Zero or several remaining subcategories use the tabbed pager, built from the unfiltered
        // list so the "all" tab is kept.
        if (AppUtils.isNullOrEmpty(subCategories) || subCategories.size() != 1) {
            // Skipped when the fragment is detached, since the child fragment manager and views
            // would be unusable.
            if (isAdded() && activity != null) {
                // Frame and refresh layout visibilities are swapped between branches so only one
                // of the two layouts shows.
                binding.frameLayout.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                adapter = new SubCategoryPagerAdapter(getChildFragmentManager(), courseSubCategoryResponse.getTypes(),
                    category, false);
                binding.viewPager.setAdapter(adapter);
            }
        } else if (isAdded() && activity != null) {
            // The child reads its category and subcategory from these argument keys.
            Fragment f = new CourseSubCategoryFragment();
            Bundle b = new Bundle();
            b.putString("category", category);
            b.putString("sub_category", subCategories.get(0).getType());
            f.setArguments(b);
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
            // The activity is passed rather than the child fragment manager, and the frame
            // layout's id is the container.
            DeviceUtils.replaceFragment(requireActivity(), binding.frameLayout.getId(), f, "COURSE_CATEGORY");
        }

        // Runs after either branch whenever the flag read at construction is on.
        if (enableCustomTabLayout)
            DeviceUtils.applyCustomTabLayout(binding.tabLayout, getCustomTabLayoutType, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity so the course cache is shared with other fragments of the same
        // host.
        courseViewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
        // Created with the current context; the wait dialog used elsewhere comes from
        // showPleaseWaitDialog.
        progressDialog = new ProgressDialog(getContext());
        // Only the scroll state matters here; the other two callbacks are left empty.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh only while the pager is not being swiped
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        // A refresh refetches all courses, which comes back through setCourses and reloads the
        // subcategories.
        binding.refreshLayout.setOnRefreshListener(() -> loadAllCourses());

        // The tabs follow the pager's adapter, including the one set later in
        // onSuccessGettingSubCategories.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Called last, since observe needs the view model and the callbacks it triggers use the
        // listeners wired above.
        observe();
    }

    /**
     * This screen does not show subscription lists, so the callback is empty.
     */
    @Override
    public void setCourseSubs(List<CourseModel> courseModelList) { }

    /**
     * Called back by fetchAllCourses, both on first load from observe and on pull-to-refresh.
     */
    @Override
    public void setCourses(List<CourseModel> courseModelList) {
        // Ends the refresh spinner and wait dialog whichever started the load.
        if (binding.refreshLayout.isRefreshing())
            binding.refreshLayout.setRefreshing(false);
        // Dismissed even when only the refresh spinner was showing.
        dismissPleaseWaitDialog();

        // getViewLifecycleOwner throws when no view exists, so a callback after the view is
        // destroyed only ends the spinners.
        if (getView() != null)
            courseViewModel.getCategory(category).observe(getViewLifecycleOwner(),
                courseSubCategoryResponse -> processSubCategoryResult(courseSubCategoryResponse));
    }

    /**
     * No offline layout is shown on this screen.
     */
    @Override
    public void setLayoutForNoConnection() { }

    @Override
    public void setSelectedCourse(CourseModel courseModel) { }
}
