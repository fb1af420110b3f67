/*
 * Home page of the course screen: a list of featured courses above a three-column grid of exam
 * categories, both built from the course view model's cached data. onCreateView inflates the
 * layout, checks each required child view in turn, and builds the binding or throws naming the
 * first missing id. onViewCreated reads an optional filter argument, fetches categories, keeps
 * only featured courses and sets up both lists. With pagination on and more than ten featured
 * courses, the list grows ten at a time: reaching the last item appends a null loading row, and
 * 500 ms later loadMoreCourses removes it and appends the next page. Category taps are passed on
 * to an ExampurStyleCourseFragment.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.config.AppConfig;
import app.binding.FragmentCourseHomeBinding;
import logging.ErrorLogger;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.ChannelPickerAdapter;
import com.tornevo.core.adapter.CourseListAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

import listeners.CourseView;

public class CourseHomeFragment extends CustomFragment implements CourseView {
    private Context context;
    private FragmentCourseHomeBinding binding;
    private CourseListAdapter courseAdapter;
    private CourseViewModel courseViewModel;
    private List<String> demoCourseIds = new ArrayList<>();
    private final List<CourseCategoryItem> categories = new ArrayList<>();
    /**
     * Full featured list; while paging, the adapter's items hold a leading slice of it.
     */
    private List<CourseModel> newCourses;
    private String filter = "";
    /**
     * Set when a page load starts and cleared in loadMoreCourses, so scroll events in between
     * start no second load.
     */
    private Boolean isLoading = false;
    private AppConfig configHelper;
    private boolean paginationInCourseList;
    private ExampurStyleCourseFragment courseFragment;

    public CourseHomeFragment() {
        configHelper = AppConfig.instance;
        paginationInCourseList = AppConfig.isPaginationInCourseList();
    }

    /**
     * With this constructor the parent is known at once; otherwise onItemClicked looks it up.
     */
    public CourseHomeFragment(ExampurStyleCourseFragment courseFragment) {
        configHelper = AppConfig.instance;
        paginationInCourseList = AppConfig.isPaginationInCourseList();
        this.courseFragment = courseFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View addView = layoutInflater.inflate(R.layout.fragment_course_home, null, false);
        // i tracks the id being checked, so the exception names the first missing view; for
        // example, a missing newCourseTxt leaves i at R.id.newCourseTxt.
        int i = R.id.courseRecycler;
        RecyclerView courseRecycler = ViewBindings.findChildViewById(addView, R.id.courseRecycler);
        if (courseRecycler != null) {
            i = R.id.newCourseTxt;
            TextView newCourseTxt = ViewBindings.findChildViewById(addView, R.id.newCourseTxt);
            if (newCourseTxt != null) {
                i = R.id.categoryRecycler;
                RecyclerView categoryRecycler = ViewBindings.findChildViewById(addView, R.id.categoryRecycler);
                if (categoryRecycler != null) {
                    i = R.id.noConnectionText;
                    TextView noConnectionText = ViewBindings.findChildViewById(addView, R.id.noConnectionText);
                    if (noConnectionText != null) {
                        i = R.id.layout_no_internet;
                        LinearLayout courseLayout = ViewBindings.findChildViewById(addView, R.id.layout_no_internet);
                        if (courseLayout != null) {
                            i = R.id.categoryText;
                            // categoryText and newCourseTxt are only checked for presence; the
                            // binding does not keep them.
                            if ((TextView) ViewBindings.findChildViewById(addView, R.id.categoryText) != null) {
                                binding = new FragmentCourseHomeBinding((RelativeLayout) addView, courseRecycler, categoryRecycler, noConnectionText, courseLayout);
                                return (RelativeLayout) addView;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package-qualified name of the missing id.
        String message = "Missing required view with ID: ".concat(addView.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    public void onItemClicked(String categoryName) {
        // With the no-argument constructor courseFragment is null, so the parent fragment is
        // used when it is an ExampurStyleCourseFragment.
        if (this.courseFragment == null && getParentFragment() instanceof ExampurStyleCourseFragment) {
            this.courseFragment = (ExampurStyleCourseFragment) getParentFragment();
        }
        // Requires either the constructor argument or a parent of type ExampurStyleCourseFragment;
        // with neither, courseFragment is still null here.
        this.courseFragment.switchToCategory(categoryName);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        try {
            // With no arguments the exception is swallowed and filter keeps its empty default.
            this.filter = getArguments().getString("filter");
        } catch (Exception e) {
        }
        binding.courseRecycler.setNestedScrollingEnabled(false);
        binding.categoryRecycler.setNestedScrollingEnabled(false);
        demoCourseIds = new ArrayList<>();
        newCourses = new ArrayList<>();
        courseViewModel.fetchCategories();
        // Reads the view model's cached full course list and keeps only featured ones.
        newCourses = filterNewCourses(courseViewModel.getAllCourse());
        setNewCourses();
        setExamCategories();

        binding.courseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The listener is always installed but acts only with pagination on.
                if (!paginationInCourseList) return;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    ErrorLogger.log();
                    // Fires when the last item is fully visible: with ten items shown, position 9
                    // triggers the next page.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == courseAdapter.items.size() - 1) {
                        addData();
                    }
                }
            }
        });
    }

    private void addData() {
        if (!paginationInCourseList) {
            // Without pagination the adapter is simply refilled with the full featured list.
            courseAdapter.items.clear();
            courseAdapter.notifyDataSetChanged();
            courseAdapter.addItems(newCourses);
            return;
        }

        // Load the next page only while courses remain to be shown
        if (!(courseAdapter.items.size() == newCourses.size())) {
            // The loading row is added on a later frame, outside the scroll callback, while
            // isLoading is set at once to block repeat triggers.
            binding.courseRecycler.post(() -> {
                notifyItemAppended(this);
            });
            isLoading = true;
            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            // The next page is appended 500 ms later by loadMoreCourses.
            handler.postDelayed(() -> {
                loadMoreCourses(this);
            }, 500);
        }
    }

    public static void notifyItemAppended(CourseHomeFragment fragment) {
        // A null item, the loading row, stands at the end until loadMoreCourses adds the new page.
        fragment.courseAdapter.items.add(null);
        // Notifies the index of the null just added at the end.
        fragment.courseAdapter.notifyItemInserted(fragment.courseAdapter.items.size() - 1);
    }

    private void setNewCourses() {
        // An empty or null featured list hides the whole featured section.
        if (!AppUtils.isListEmpty(newCourses)) {
            binding.courseLayout.setVisibility(View.VISIBLE);
            binding.courseRecycler.setVisibility(View.VISIBLE);
            binding.noConnectionText.setVisibility(View.GONE);
            ActivityUtils.setLinearLayoutManager(1, false, binding.courseRecycler);
            // Paging starts only above ten featured courses, with the first ten added; otherwise
            // the whole list is given at once.
            if (newCourses.size() > 10 && paginationInCourseList) {
                courseAdapter = new CourseListAdapter((ExampurStyleCourseActivity) getActivity(), this, this, demoCourseIds, this);
                courseAdapter.addItems(newCourses.subList(0, 10));
            } else {
                courseAdapter = new CourseListAdapter((ExampurStyleCourseActivity) getActivity(), this, this, newCourses, demoCourseIds, this);
            }
            binding.courseRecycler.setAdapter(courseAdapter);
        } else {
            binding.courseLayout.setVisibility(View.GONE);
            binding.courseRecycler.setVisibility(View.GONE);
        }
    }

    private void setExamCategories() {
        // Cleared first so repeated calls do not duplicate categories.
        categories.clear();
        List<CourseCategoryItem> bookedCategory = courseViewModel.getCourseCategoriesFromCache();
        for (CourseCategoryItem item : bookedCategory) {
            // Drops the "For All" and "My Courses" entries, ignoring case.
            if (!item.getExamCategory().equalsIgnoreCase("For All") && !item.getExamCategory().equalsIgnoreCase("My Courses")) {
                categories.add(item);
            }
        }
        ChannelPickerAdapter examAdapter;
        // With a filter, categories are matched by name; without one, only categories that have
        // courses are kept.
        if (!AppUtils.isStringEmpty(this.filter)) {
            List<CourseCategoryItem> tmp = filterCategory(categories, this.filter);
            examAdapter = new ChannelPickerAdapter(0, tmp, this);
        } else {
            List<CourseCategoryItem> tmp = filter(categories);
            examAdapter = new ChannelPickerAdapter(0, tmp, this);
        }
        // Categories are laid out three per row.
        binding.categoryRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.categoryRecycler.setAdapter(examAdapter);
    }

    private List<CourseCategoryItem> filter(List<CourseCategoryItem> categories) {
        List<CourseCategoryItem> courseCategoryItems = new ArrayList<>();
        for (CourseCategoryItem item : categories) {
            // A category stays only if the view model returns a non-empty course list for its
            // name.
            List<CourseModel> courses = courseViewModel.getCategoryCourses(item.getExamCategory());
            if (!AppUtils.isListEmpty(courses)) {
                courseCategoryItems.add(item);
            }
        }
        return courseCategoryItems;
    }

    private List<CourseCategoryItem> filterCategory(List<CourseCategoryItem> categories, String filter) {
        List<CourseCategoryItem> courseCategoryItems = new ArrayList<>();
        for (CourseCategoryItem item : categories) {
            String name = item.getExamCategory();
            // Case-insensitive substring match: a filter of "ssc" keeps "SSC CGL".
            if (name.toUpperCase().contains(filter.toUpperCase())) {
                courseCategoryItems.add(item);
            }
        }
        return courseCategoryItems;
    }

    private List<CourseModel> filterNewCourses(List<CourseModel> newCourse) {
        List<CourseModel> courseModels = new ArrayList<>();
        for (CourseModel item : newCourse) {
            // Comparing from the literal side means a null flag counts as not featured rather than
            // throwing.
            if ("1".equals(item.getIsFeatured())) {
                courseModels.add(item);
            }
        }
        return courseModels;
    }

    @Override
    public void setCourses(List<CourseModel> courseModels) {
    }

    @Override
    public void setLayoutForNoConnection() {
        // Hides both lists and shows the no-connection text; the featured section layout itself
        // keeps its visibility.
        binding.courseRecycler.setVisibility(View.GONE);
        binding.categoryRecycler.setVisibility(View.GONE);
        binding.noConnectionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCourseSubs(List<CourseModel> courseModels) {
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        courseViewModel.setSelectedCourse(courseModel);
    }

    @Override
    public void hideDialog() {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
    }

    public static void loadMoreCourses(CourseHomeFragment fragment) {
        // The change notice for the new last row is posted to run after this method's list
        // changes.
        fragment.binding.courseRecycler.post(() -> {
            notifyLastItemChanged(fragment);
        });
        // Cleared first so the next scroll to the end can start another page.
        fragment.isLoading = false;
        // Removes the null loading row; with 11 items (ten courses and the null), index 10 goes
        // and the notice uses the new size, 10, which is the old index.
        fragment.courseAdapter.items.remove(fragment.courseAdapter.items.size() - 1);
        fragment.courseAdapter.notifyItemRemoved(fragment.courseAdapter.items.size());
        // End of the next page: with 10 items shown it is 20, so courses 10 to 19 are added while
        // more than 20 exist.
        int nextLimit = fragment.courseAdapter.items.size() + 10;
        if (fragment.newCourses.size() > nextLimit) {
            ErrorLogger.log();
            fragment.courseAdapter.addItems(fragment.newCourses.subList(fragment.courseAdapter.items.size(), nextLimit));
        } else {
            fragment.newCourses.size();
            ErrorLogger.log();
            // The last page takes the remainder: with 25 featured and 20 shown, courses 20 to 24.
            fragment.courseAdapter.addItems(fragment.newCourses.subList(fragment.courseAdapter.items.size(), fragment.newCourses.size()));
        }
    }

    public static void notifyLastItemChanged(CourseHomeFragment fragment) {
        // Refreshes the row at the current last index.
        fragment.courseAdapter.notifyItemChanged(fragment.courseAdapter.items.size() - 1);
    }

}
