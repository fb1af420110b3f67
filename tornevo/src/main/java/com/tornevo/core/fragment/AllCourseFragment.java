/*
 * Lists courses in a swipe-to-refresh RecyclerView, choosing a source in onViewCreated: a study
 * pass stored in shared preferences, a class number, subscription courses, all courses, or a
 * filtered fetch. CourseViewModel fetches and answers through the CourseView methods, mostly
 * setCourses or setCourseSubs, which pick an adapter and toggle the list, header and footer views.
 * Each branch also rebinds the refresh gesture to repeat its own fetch. onResume re-renders from
 * the view model's cached lists. In the paid-course paging mode, only ten courses show at first,
 * and addData appends ten more per call.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.RefreshListBinding6;
import app.config.AppConfig;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.CourseExploreActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MyCourseActivity;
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

import listeners.CourseView;
import listeners.StudyPassView;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class AllCourseFragment extends CustomFragment implements CourseView, CourseClickListener2, StudyPassView {
    private RefreshListBinding6 binding;
    private CourseViewModel courseViewModel;
    /**
     * The full list from the last setCourses call; addData pages through it, so it must be set
     * before scrolling starts.
     */
    private List<CourseModel> totalCourseList;
    private CourseAdapter courseAdapter;
    private CourseListAdapter exampurStyleCourseAdapter;
    /**
     * Nothing here adds to this list; it is only handed to CourseListAdapter.
     */
    private final List<String> demoCourseIds = new ArrayList<>();
    /**
     * Set to this in onViewCreated, so the refresh lambdas and adapters get the fragment itself
     * rather than the lambda's context.
     */
    private AllCourseFragment allCourseFragment;
    /**
     * -1 means no class was given; only the int constructor, or a "classNumber" in the
     * arguments (ClassCourseFragment's), sets another value.
     */
    private int classNumber = -1;
    /**
     * Read from the "course_subscription" argument; when true, the subscription course list is
     * shown instead of all courses.
     */
    private boolean coursePlans;
    /**
     * Taken from the "filter" argument. filterCourseList overwrites an empty value with
     * paidCoursesFilterOneKey, so later isEmpty checks can see a different value than the
     * argument.
     */
    private String filter = "";
    /**
     * True from the moment addData inserts its loading placeholder until the delayed page append
     * runs.
     */
    public Boolean isLoading = false;

    private StudyPassDataModel studyPassDataModel;

    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Both config values are read once, when the fragment is constructed.
     */
    private final boolean exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse();
    private final String paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey();

    public AllCourseFragment() {
    }

    public AllCourseFragment(int classNumber) {
        this.classNumber = classNumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RefreshListBinding6.inflate(inflater);
        return binding.root;
    }

    @Override
    public void onResume() {
        // Runs after onViewCreated too, so the first show can trigger a second stacked-course
        // fetch or a second render. In class mode nothing is re-rendered here.
        super.onResume();
        if (studyPassDataModel != null) {
            setBaseUrl(studyPassDataModel.getApiUrl());
        } else if (coursePlans) {
            setCourseSubs(courseViewModel.getSubscriptionCourses());
        } else if (classNumber == -1) {
            setCourses(courseViewModel.getAllCourse());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allCourseFragment = this;
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        filter = "";
        // A missing arguments bundle throws here and is swallowed. The fields then keep their
        // defaults, and classNumber keeps the constructor's value.
        try {
            filter = getArguments().getString("filter", "");
            coursePlans = getArguments().getBoolean("course_subscription", false);
            // A recreated page gets its class back from the host's arguments.
            classNumber = getArguments().getInt("classNumber", classNumber);
        } catch (Exception ignored) {
        }

        String storedData = sharedPreferences.getString("SELECTED_STUDYPASS", null);
        // Gson returns null for a null string, so when no pass is stored the model is null and the
        // regular branches below run.
        studyPassDataModel = (new Gson()).fromJson(storedData, StudyPassDataModel.class);

        // The branches are checked in priority order: class number, then subscriptions, then all
        // courses when the filter is empty, otherwise a filtered fetch.
        if (studyPassDataModel == null) {
            if (classNumber != -1) {
                ErrorLogger.log();
                showPleaseWaitDialog();
                courseViewModel.fetchAllCoursesByClass(classNumber, this);
                binding.refreshLayout.setOnRefreshListener(() -> courseViewModel.fetchAllCoursesByClass(classNumber, allCourseFragment));
            } else if (coursePlans) {
                // Cached subscription courses are shown at once while the fresh fetch runs.
                setCourseSubs(courseViewModel.getSubscriptionCourses());
                courseViewModel.fetchSubscriptionCourses(this, false);
                binding.refreshLayout.setOnRefreshListener(() -> courseViewModel.fetchSubscriptionCourses(allCourseFragment, false));
            } else if (AppUtils.isTextEmpty(filter)) {
                // All courses are fetched only when the view model has none cached.
                if (!AppUtils.isListEmpty(courseViewModel.getAllCourse())) {
                    setCourses(courseViewModel.getAllCourse());
                } else {
                    courseViewModel.fetchAllCourses(this);
                }
                binding.refreshLayout.setOnRefreshListener(() -> courseViewModel.fetchAllCourses(allCourseFragment));
            } else {
                courseViewModel.fetchFilteredCourses(this, filter);
                binding.refreshLayout.setOnRefreshListener(() -> courseViewModel.fetchFilteredCourses(allCourseFragment, filter));
            }
        } else {
            setBaseUrl(studyPassDataModel.getApiUrl());
        }
        // Scroll-driven paging is only wired up in the paid-course style with no filter, matching
        // the paging branch in setCourses.
        if (exampurStylePaidCourse && filter.isEmpty()) {
            binding.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 1));
        }
    }

    // Keeps courses whose exam category contains the filter, or drops them when matchFilter is false
    private List<CourseModel> filterCourseList(List<CourseModel> courses, boolean matchFilter) {
        // Matching is a case-insensitive substring test: with filter "ssc", a course whose
        // category is "SSC CGL" is kept when matchFilter is true and dropped when it is false.
        List<CourseModel> filteredCourses = new ArrayList<>();
        if (AppUtils.isTextEmpty(filter)) {
            this.filter = paidCoursesFilterOneKey;
        }
        if (matchFilter) {
            for (CourseModel model : courses) {
                if (model.getExamCategory().toUpperCase().contains(filter.toUpperCase())) {
                    filteredCourses.add(model);
                }
            }
        } else {
            for (CourseModel model : courses) {
                // If the filter is still empty after the fallback, the negated branch keeps every
                // course.
                if (!model.getExamCategory().toUpperCase().contains(filter.toUpperCase()) || filter.isEmpty()) {
                    filteredCourses.add(model);
                }
            }
        }
        filteredCourses.size();
        ErrorLogger.log();
        return filteredCourses;
    }

    @Override
    public void setStudyPassList(ArrayList<StudyPassDataModel> studyPassList) {

    }

    @Override
    public void setStudyPassCategories(List<? extends CourseCategoryItem> models) {
    }

    /**
     * Needs studyPassDataModel to be non-null, since its id is passed with the URL both now and on
     * every refresh.
     */
    public void setBaseUrl(String baseUrl) {
        courseViewModel.fetchStackedCourses(this, baseUrl, studyPassDataModel.getId());
        binding.refreshLayout.setOnRefreshListener(() -> courseViewModel.fetchStackedCourses(allCourseFragment, baseUrl, studyPassDataModel.getId()));
    }

    @Override
    public void setCourses(List<CourseModel> courses) {
        this.totalCourseList = courses;
        binding.refreshLayout.setRefreshing(false);
        // An empty or null list hides the recycler and shows the header bar in its place.
        if (AppUtils.isListEmpty(courses)) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.footerBar.root.setVisibility(View.GONE);
            binding.headerBar.root.setVisibility(View.VISIBLE);
            dismissPleaseWaitDialog();
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.footerBar.root.setVisibility(View.GONE);
            binding.headerBar.root.setVisibility(View.GONE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // The channel picker layout receives the courses with those matching the filter, or
            // the paid-course key when the filter is empty, removed.
            if (AppUtils.useChannelPickerLayout()) {
                final ChannelPickerAdapter channelPickerAdapter = new ChannelPickerAdapter(11);
                binding.recyclerView.setAdapter(channelPickerAdapter);
                List<CourseModel> listC = filterCourseList(courses, false);
                channelPickerAdapter.differ.submitList(listC, null);
            } else {
                if (exampurStylePaidCourse && filter.isEmpty()) {
                    // Show the first page of ten; further pages are loaded on scroll
                    if (courses.size() > 10) {
                        // The cast requires the host to be ExampurStyleCourseActivity; any other
                        // host throws a ClassCastException here.
                        exampurStyleCourseAdapter = new CourseListAdapter((ExampurStyleCourseActivity) getActivity(), allCourseFragment, this, demoCourseIds, this);
                        exampurStyleCourseAdapter.addItems(courses.subList(0, 10));
                    } else {
                        exampurStyleCourseAdapter = new CourseListAdapter((ExampurStyleCourseActivity) getActivity(), allCourseFragment, this, courses, demoCourseIds, this);
                    }
                    binding.recyclerView.setAdapter(exampurStyleCourseAdapter);
                } else {
                    if (!AppUtils.isTextEmpty(filter)) {
                        // Since the filter is non-empty here, the second argument is true, so only
                        // matching courses are shown.
                        List<CourseModel> courseFilteredList = filterCourseList(totalCourseList, !AppUtils.isTextEmpty(filter));
                        courseAdapter = new CourseAdapter(getActivity(), allCourseFragment, courseFilteredList, this, coursePlans, this);
                    } else {
                        courseAdapter = new CourseAdapter(getActivity(), allCourseFragment, totalCourseList, this, coursePlans, this);
                    }
                    binding.recyclerView.setAdapter(courseAdapter);
                    courseAdapter.notifyDataSetChanged();
                }
            }
            dismissPleaseWaitDialog();
        }
    }

    // Appends a loading placeholder, then after a short delay replaces it with the next page of ten courses
    public void addData() {
        // Does nothing once the adapter holds every course. A null item is appended as the loading
        // row, and the insert notification is posted so that it runs after the current callback.
        if (exampurStyleCourseAdapter.items.size() != totalCourseList.size()) {
            exampurStyleCourseAdapter.items.add(null);
            binding.recyclerView.post(() -> exampurStyleCourseAdapter.notifyItemInserted(exampurStyleCourseAdapter.items.size() - 1));
            isLoading = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // After 500 ms the placeholder is removed. Its index equals the new size, which is
                // why notifyItemRemoved uses the size.
                ActivityUtils.removeFromEnd(1, exampurStyleCourseAdapter.items);
                exampurStyleCourseAdapter.notifyItemRemoved(exampurStyleCourseAdapter.items.size());
                isLoading = false;
                // Tracing 25 courses: with 10 items, nextLimit is 20, so items 10 to 19 are added.
                // On the next call nextLimit is 30, which is not below 25, so items 20 to 24 are
                // added.
                int nextLimit = exampurStyleCourseAdapter.items.size() + 10;
                if (totalCourseList.size() > nextLimit) {
                    ErrorLogger.log();
                    exampurStyleCourseAdapter.addItems(totalCourseList.subList(exampurStyleCourseAdapter.items.size(), nextLimit));
                } else {
                    totalCourseList.size();
                    ErrorLogger.log();
                    exampurStyleCourseAdapter.addItems(totalCourseList.subList(exampurStyleCourseAdapter.items.size(), totalCourseList.size()));
                }
            }, 500);
        }
    }

    @Override
    public void setCourseSubs(List<CourseModel> courses) {
        // Same visibility rules as setCourses, but the list is never filtered or paged, and
        // CourseAdapter is always used.
        binding.refreshLayout.setRefreshing(false);
        if (courses != null && !courses.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.footerBar.root.setVisibility(View.GONE);
            binding.headerBar.root.setVisibility(View.GONE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            courseAdapter = new CourseAdapter(getActivity(), allCourseFragment, courses, this, coursePlans, this);
            binding.recyclerView.setAdapter(courseAdapter);
            courseAdapter.notifyDataSetChanged();
            dismissPleaseWaitDialog();
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.footerBar.root.setVisibility(View.GONE);
            binding.headerBar.root.setVisibility(View.VISIBLE);
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void setLayoutForNoConnection() {
        // The footer bar is the no-connection view. The header bar is left as it was.
        binding.refreshLayout.setRefreshing(false);
        binding.recyclerView.setVisibility(View.GONE);
        binding.footerBar.root.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        // The please-wait dialog is only dismissed when the host is MainActivity; any other host
        // is ignored.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }

    @Override
    public void onClick(CourseModel course) {
        courseViewModel.setSelectedCourse(course);

        Intent intent;
        // Only the exact string "1" counts as purchased and opens MyCourseActivity with the ids.
        // Any other value opens CourseExploreActivity with the whole model.
        if (course.getIsPaid().equals("1")) {
            intent = new Intent(context, MyCourseActivity.class);
            intent.putExtra("courseid", course.getId());
            intent.putExtra("testid", course.getTest_series_id());
            intent.putExtra("isPurchased", "1");
        } else {
            intent = new Intent(context, CourseExploreActivity.class);
            intent.putExtra("courseModel", course);
            intent.putExtra("isPurchased", "0");
        }
        startActivity(intent);
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        this.courseViewModel.setSelectedCourse(courseModel);
    }
}
