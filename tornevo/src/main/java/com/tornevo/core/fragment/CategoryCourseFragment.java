/*
 * Shows a scrolling list of courses for one category, choosing the data source once the view
 * exists. If a study pass is saved in shared preferences, its category courses are used. Otherwise
 * the course_subscription argument chooses subscription courses; without it, a blank category
 * means all courses and any other category means that category's courses. The view model fetch
 * gets this fragment as its CourseView, and the list is also drawn at once from what the view
 * model holds. setCourses picks an adapter from configuration flags, pull-to-refresh reloads the
 * chosen source, and a tap opens the purchased-course or explore screen depending on the course's
 * paid flag.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MyCourseActivity;
import com.tornevo.core.adapter.CategorizedCourseListAdapter;
import com.tornevo.core.adapter.ChannelPickerAdapter;
import com.tornevo.core.adapter.CourseAdapter;
import com.tornevo.core.adapter.CourseClickListener2;
import com.tornevo.core.adapter.CourseListAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.StudyPassDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.binding.RefreshListBinding6;
import app.config.AppConfig;
import listeners.CourseView;
import listeners.StudyPassView;
import logging.ErrorLogger;

public class CategoryCourseFragment extends CustomFragment implements CourseView, CourseClickListener2, StudyPassView {
    public static final String TAG= "CategoryCourseFragment";

    private RefreshListBinding6 binding;
    private CategoryCourseFragment categoryCourseFragment;
    private String category;
    private CourseViewModel courseViewModel;
    private StudyPassDataModel studyPassDataModel;
    /**
     * Passed to CourseListAdapter in the Exampur-style branch; onViewCreated resets it to a new
     * empty list.
     */
    private List<String> demoCourseIds = new ArrayList<>();
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Both flags are read once when the fragment object is built, so configuration changes after
     * that are not seen by this instance.
     */
    private boolean exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse();
    private boolean dynamicCourseFilterFix = AppConfig.isDynamicCoursesFilterFixed();
    /**
     * Set from the course_subscription argument in onViewCreated; it stays false when there are no
     * arguments.
     */
    private boolean courseSubscription;
    /**
     * Set only by the CourseCategoryItem constructor and not saved in instance state, so it is
     * null after the system recreates the fragment.
     */
    private CourseCategoryItem categoryItem;

    public CategoryCourseFragment() { }

    private void loadAppCategoryCourses() {
        setCourses(courseViewModel.getFitAppCategoryCourses(categoryItem));
    }

    private void loadSubscriptionCourses() {
        setCourseSubs(courseViewModel.getSubcriptionCategoryCourses(category));
    }

    private void loadAllCourses() {
        setCourses(courseViewModel.getAllCourse());
    }

    private void loadCategoryCourses() {
        setCourses(courseViewModel.getCategoryCourses(category));
    }

    private void loadStudyPassCourses() {
        setCourses(courseViewModel.getStudyPassCategoryCourses(category));
    }

    /**
     * These static helpers let outside code start the private loaders on a given fragment
     * instance.
     */
    public static void runSubscriptionCourses(CategoryCourseFragment fragment) {
        fragment.loadSubscriptionCourses();
    }

    public static void runStudyPassCourses(CategoryCourseFragment fragment) {
        fragment.loadStudyPassCourses();
    }

    public static void runCategoryCourses(CategoryCourseFragment fragment) {
        fragment.loadCategoryCourses();
    }

    public static void runAllCourses(CategoryCourseFragment fragment) {
        fragment.loadAllCourses();
    }

    /**
     * With a non-blank s, courses whose exam category matches s ignoring case are kept. With a
     * blank or null s, only courses whose featured flag is "1" are kept. For example, s = "ssc"
     * keeps a course with category "SSC", and s = "" keeps only featured courses. A null exam
     * category or featured flag throws NullPointerException, which setCourses catches.
     */
    public List<CourseModel> filterCourses(List<CourseModel> courseModelList, String s) {
        List<CourseModel> courseModelList2 = new ArrayList<>();
        if (!AppUtils.isBlank(s)) {
            for (CourseModel courseModel: courseModelList) {
                if (courseModel.getExamCategory().equalsIgnoreCase(s))
                    courseModelList2.add(courseModel);
            }
        } else {
            for (CourseModel courseModel: courseModelList) {
                if (courseModel.getIsFeatured().equals("1"))
                    courseModelList2.add(courseModel);
            }
        }
        courseModelList2.toString();
        ErrorLogger.log();
        return courseModelList2;
    }

    /**
     * The system recreates fragments with the empty constructor, so a category passed here
     * survives only through onSaveInstanceState and onCreate.
     */
    public CategoryCourseFragment(String category) {
        this.category = category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current value is the fallback, so a bundle without the key leaves the category
        // unchanged.
        if (savedInstanceState != null)
            category = savedInstanceState.getString("category", category);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category", category);
    }

    public CategoryCourseFragment(CourseCategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    @Override
    public void setStudyPassCategories(List<? extends CourseCategoryItem> courseCategories) { }

    @Override
    public void setStudyPassList(ArrayList<StudyPassDataModel> studyPassList) { }

    @Override
    public void hideDialog() {
        // The wait dialog is dismissed only when the host is MainActivity; with any other host
        // this does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }

    @Override
    public void onClick(CourseModel courseModel) {
        // The selection is stored in the view model before the screen changes.
        courseViewModel.setSelectedCourse(courseModel);
        Intent intent;
        // A paid flag of "1" opens MyCourseActivity with the course and test series ids. Any other
        // value opens CourseExploreActivity with the whole model. A null flag throws here.
        if (courseModel.getIsPaid().equals("1")) {
            intent = new Intent(context, MyCourseActivity.class);
            intent.putExtra("courseid", courseModel.getId());
            intent.putExtra("testid", courseModel.getTest_series_id());
            intent.putExtra("isPurchased", "1");
        } else {
            intent = new Intent(context, CourseExploreActivity.class);
            intent.putExtra("courseModel", courseModel);
            intent.putExtra("isPurchased", "0");
        }
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RefreshListBinding6.inflate(inflater);
        return binding.root;
    }

    /**
     * On return, the list is redrawn from the view model with the source picked at view creation:
     * study pass first, then subscription, else the category's courses, or all when no category is set.
     */
    @Override
    public void onResume() {
        // On first display onResume runs after onViewCreated, so the list is drawn twice: once
        // from the view-creation path and once here.
        super.onResume();
        if (studyPassDataModel != null)
            setCourses(courseViewModel.getStudyPassCategoryCourses(category));
        else {
            if (courseSubscription)
                setCourseSubs(courseViewModel.getSubcriptionCategoryCourses(category));
            else if (AppUtils.isBlank(category))
                setCourses(courseViewModel.getAllCourse());
            else
                setCourses(courseViewModel.getCategoryCourses(category));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // getArguments() returns null when no arguments were set; the resulting exception is
            // swallowed and the flag stays false.
            courseSubscription = getArguments().getBoolean("course_subscription", false);
        } catch (Exception ignored) { }
        categoryCourseFragment = this;
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        sharedPreferences = AppUtils.getSharedPreferences(getActivity());
        demoCourseIds = new ArrayList<>();
        // A null default makes Gson return null, so without a saved study pass the non-study-pass
        // path below runs.
        studyPassDataModel = new Gson().fromJson(sharedPreferences.getString("SELECTED_STUDYPASS", null), StudyPassDataModel.class);
        if (studyPassDataModel == null) {
            // The fetch and the immediate draw below use the same flag, so the refresh source
            // matches the fetched source.
            if (courseSubscription)
                courseViewModel.fetchSubscriptionCourses(categoryCourseFragment, false);
            else
                courseViewModel.fetchAllCourses(categoryCourseFragment);

            if (courseSubscription) {
                setCourseSubs(courseViewModel.getSubcriptionCategoryCourses(category));

                // Each branch points pull-to-refresh at the loader for the same source it just
                // drew.
                binding.refreshLayout.setOnRefreshListener(() -> loadSubscriptionCourses());
            } else {
                if (AppUtils.isBlank(category)) {
                    setCourses(courseViewModel.getAllCourse());

                    binding.refreshLayout.setOnRefreshListener(() -> loadAllCourses());
                }else {
                    setCourses(courseViewModel.getCategoryCourses(category));
                    binding.refreshLayout.setOnRefreshListener(() -> loadCategoryCourses());
                }
            }
        } else {
            setBaseUrl(studyPassDataModel.getApiUrl());
        }
    }

    /**
     * Draws the study-pass category courses and makes refresh reload that same list.
     */
    public void setBaseUrl(String baseUrl) {
        setCourses(courseViewModel.getStudyPassCategoryCourses(category));
        binding.refreshLayout.setOnRefreshListener(() -> loadStudyPassCourses());
    }

    @Override
    public void setCourseSubs(List<CourseModel> courseModelList) {
        // The refresh spinner is stopped first, so it stops even if building the adapter fails
        // later.
        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The subscription flag is passed so the adapter can tell subscription rows from normal
        // ones.
        RecyclerView.Adapter<?> adapter = new CourseAdapter(getActivity(),
            categoryCourseFragment,
            courseModelList,
            category,
            this,
            courseSubscription,
            this);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {
        binding.refreshLayout.setRefreshing(false);
        try {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // The diff-list path filters by category. A blank category therefore shows only
            // featured courses, and a non-blank one shows courses whose exam category matches it.
            if (AppUtils.isDiffCourseListEnabled()) {
                ChannelPickerAdapter adapter = new ChannelPickerAdapter(11);
                binding.recyclerView.setAdapter(adapter);
                adapter.differ.submitList(filterCourses(courseModelList, category), null);
            } else {
                // The cast expects an ExampurStyleCourseActivity host. Any other host throws
                // ClassCastException, which lands in the catch block below.
                if (exampurStylePaidCourse) {
                    RecyclerView.Adapter<?> adapter = new CourseListAdapter((ExampurStyleCourseActivity) getActivity(),
                        categoryCourseFragment,
                        courseModelList,
                        category,
                        this,
                        demoCourseIds,
                        this);
                    binding.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if (dynamicCourseFilterFix) {
                    RecyclerView.Adapter<?> adapter = new CourseAdapter(getActivity(),
                        categoryCourseFragment,
                        courseModelList,
                        category,
                        this,
                        courseSubscription,
                        this);
                    binding.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // When any course is featured, only featured courses are shown and no category
                    // is passed. For example, 5 courses with 2 featured show 2 rows. With none
                    // featured, all 5 are shown with the category.
                    if (!AppUtils.isNullOrEmpty(filterCourses(courseModelList, ""))) {
                        RecyclerView.Adapter<?> adapter = new CourseAdapter(getActivity(),
                            categoryCourseFragment,
                            filterCourses(courseModelList, ""),
                            this,
                            courseSubscription,
                            this);
                        binding.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {
                        RecyclerView.Adapter<?> adapter = new CourseAdapter(getActivity(),
                            categoryCourseFragment,
                            courseModelList,
                            category,
                            this,
                            courseSubscription,
                            this);
                        binding.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            if (getActivity() instanceof CategorizedCourseActivity) {
                RecyclerView.Adapter<?> adapter = new CategorizedCourseListAdapter((CategorizedCourseActivity) getActivity(),
                    categoryCourseFragment,
                    this,
                    courseModelList,
                    category,
                    this);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                binding.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void setLayoutForNoConnection() {
        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setVisibility(View.GONE);
        binding.footerBar.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        courseViewModel.setSelectedCourse(courseModel);
    }
}
