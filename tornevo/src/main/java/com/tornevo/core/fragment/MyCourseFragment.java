/*
 * Lists the user's courses, either all of them or those of one class number, and reveals them in
 * pages of ten. onCreateView builds the binding from the layout. onViewCreated creates the
 * CourseViewModel, starts a fetch with this fragment as the listener, and wires the refresh and
 * scroll listeners. Results arrive through the CourseView methods: setCourses keeps the full list
 * in totalCourseList and hands the adapter at most its first ten entries, while
 * setLayoutForNoConnection shows the offline layout. addData then adds a null placeholder and, a
 * second later, appends up to ten more courses from the full list.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import databinding.MyCourseFragmentBinding;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CourseAdapter2;
import com.tornevo.core.adapter.ExampurAdapter;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MyCourseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import logging.ErrorLogger;
import listeners.CourseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseFragment extends CustomFragment implements CourseView {
    public static final String TAG = "MyCourseFragment";
    /**
     * Set to this in onViewCreated and passed to every fetch, so it is null until the view exists.
     */
    private MyCourseFragment myCourseFragment;
    private CourseAdapter2 courseAdapter;
    /**
     * Full list from the last non-empty setCourses; the adapter's items hold only a leading part
     * of it while pages remain.
     */
    private List<CourseModel> totalCourseList;

    private ExampurAdapter exampurAdapter;
    private CourseViewModel courseViewModel;
    private MyCourseFragmentBinding binding;
    /**
     * -1 selects all of the user's courses; any other value fetches by that class number.
     */
    private int classNumber = -1;
    private CourseFragment courseFragment;
    /**
     * True from the moment the placeholder is added until appendNextPage runs.
     */
    public Boolean isLoading = false;

    public void addData() {
        // Stops once every course is shown, which is at once when setCourses gave the adapter
        // totalCourseList itself.
        if (courseAdapter.items.size() == totalCourseList.size()) return;
        // The null entry is the loading row; its insert is notified through post so it runs on a
        // later pass of the main thread.
        courseAdapter.items.add(null);
        binding.recyclerView.post(() -> notifyLastItemInserted());
        isLoading = true;

        // The next page is appended after 1000 ms on the main looper, so items and notifications
        // stay on one thread.
        new Handler(Looper.getMainLooper()).postDelayed(this::appendNextPage, 1000);
    }

    private void notifyLastItemInserted() {
        courseAdapter.notifyItemInserted(courseAdapter.items.size() - 1);
    }

    private void appendNextPage() {
        ActivityUtils.logEvent(1, courseAdapter.items);
        // Posted, so it runs after this method returns and uses the item count after the append.
        binding.recyclerView.post(this::notifyItemsAppended);
        isLoading = false;
        // The page ends ten past the current count. With 11 items and 25 courses, nextLimit is 21,
        // so entries 11 to 20 are copied.
        int nextLimit = courseAdapter.items.size() + 10;

        // When ten more would reach or pass the end, the else branch copies everything left, for
        // example entries 21 to 24 of 25.
        if (totalCourseList.size() > nextLimit) {
            ErrorLogger.log();
            courseAdapter.items.addAll(totalCourseList.subList(courseAdapter.items.size(), nextLimit));
            courseAdapter.notifyDataSetChanged();
        } else {
            totalCourseList.size();
            ErrorLogger.log();
            courseAdapter.items.addAll(totalCourseList.subList(courseAdapter.items.size(), totalCourseList.size()));
            courseAdapter.notifyDataSetChanged();
        }
    }

    private void notifyItemsAppended() {
        // Notifies a removal at the position equal to the current size, one past the last item.
        courseAdapter.notifyItemRemoved(courseAdapter.items.size());
    }

    /**
     * No-argument form used when the fragment is created without settings; the switch button then
     * does nothing and all courses load.
     */
    public MyCourseFragment() {
    }
    
    public MyCourseFragment(CourseFragment fragment) {
        this.courseFragment = fragment;
    }
    
    /**
     * Handles the switch button and only acts when the fragment was built with a parent
     * CourseFragment.
     */
    private void onSwitchToAllCoursesClick(View view) {
        if (courseFragment != null) {
            courseFragment.switchToAllCourses();
        }
    }

    public MyCourseFragment(int classNumber) {
        this.classNumber = classNumber;
    }

    /**
     * Groups courses by exam category. Category order follows the HashMap, not the input, while
     * courses inside a group keep their input order. For example, categories A, B, A give two
     * groups, with A holding two courses.
     */
    public List<MyCourseModel> getCollectionFromList(List<CourseModel> myCoursesList) {
        Map<String, List<CourseModel>> courseMap = new HashMap<>();
        List<MyCourseModel> myCourseArrayList = new ArrayList<>();
        for (int i = 0; i < myCoursesList.size(); i++) {
            if (!courseMap.containsKey(myCoursesList.get(i).getExamCategory())) {
                courseMap.put(myCoursesList.get(i).getExamCategory(), new ArrayList<>());
            }
            // The cast holds because only ArrayList values are ever put into the map.
            ArrayList<CourseModel> courses = (ArrayList<CourseModel>) courseMap.get(myCoursesList.get(i).getExamCategory());
            courses.add(myCoursesList.get(i));
        }
        for (Map.Entry<String, List<CourseModel>> entry : courseMap.entrySet()) {
            myCourseArrayList.add(new MyCourseModel(entry.getKey(), (ArrayList<CourseModel>) entry.getValue()));
        }
        return myCourseArrayList;
    }

    private void reloadCoursesByClass() {
        // Refresh handler for class mode; it repeats the fetch made in onViewCreated.
        courseViewModel.fetchMyCoursesByClass(classNumber, myCourseFragment);
    }

    private void reloadAllCourses() {
        courseViewModel.fetchMyCourses(myCourseFragment);
    }
    
    @Override
    public void hideDialog() {
        // The wait dialog is dismissed only when the host is a MainActivity; other hosts are left
        // as they are.
        if(this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).dismissPleaseWaitDialog();
        }
    }
    
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without a parent, so layout params that depend on a container are not applied
        // to the root.
        View view = inflater.inflate(R.layout.fragment_my_course, null, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.switch_button;
        TextView switchButton = ViewBindings.findChildViewById(view, R.id.switch_button);
        if (switchButton != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.refreshLayout;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.refreshLayout);
                if (swipeRefresh != null) {
                    missingId = R.id.icon;
                    ImageView emptyImage = ViewBindings.findChildViewById(view, R.id.icon);
                    if (emptyImage != null) {
                        missingId = R.id.my_course_empty_layout;
                        LinearLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.my_course_empty_layout);
                        if (emptyLayout != null) {
                            missingId = R.id.footerBar;
                            LinearLayout noConnectionLayout = ViewBindings.findChildViewById(view, R.id.footerBar);
                            if (noConnectionLayout != null) {
                                missingId = R.id.tabBindingImplTextView;
                                // These two text views must exist but are not kept in the binding.
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tabBindingImplTextView) != null) {
                                    missingId = R.id.my_course_text_view_1;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.my_course_text_view_1) != null) {
                                        binding = new MyCourseFragmentBinding(root, switchButton, recyclerView, swipeRefresh, emptyImage, emptyLayout, noConnectionLayout);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Fails fast, naming the resource of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Clears the stored SELECTED_STUDYPASS choice on every resume.
        AppUtils.getPreferences(context).edit().remove("SELECTED_STUDYPASS").apply();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the fetch calls, which receive this field.
        myCourseFragment = this;
        // Scoped to this fragment, so each instance gets its own view model.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        binding.switchButton.setOnClickListener(view1 -> this.onSwitchToAllCoursesClick(view1));
        if (classNumber == -1) {
            courseViewModel.fetchMyCourses(myCourseFragment);
            // Also applies the view model's current course list right away, which may show the
            // empty layout before the fetch answers.
            setCourses(courseViewModel.getMyCourse());
            binding.swipeRefresh.setOnRefreshListener(this::reloadAllCourses);
        } else {
            // In class mode the screen waits for the fetch to call back.
            ErrorLogger.log();
            courseViewModel.fetchMyCoursesByClass(classNumber, myCourseFragment);
            binding.swipeRefresh.setOnRefreshListener(this::reloadCoursesByClass);
        }
        // The scroll listener is given this fragment and 17.
        binding.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 17));
    }
    
    @Override
    public void setCourseSubs(List<CourseModel> courseModels) {
    }
    
    @Override
    public void setCourses(List<CourseModel> courses) {
        // Any result hides the offline layout and stops the refresh spinner.
        binding.noConnectionLayout.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        if (!AppUtils.isListEmpty(courses)) {
            totalCourseList = courses;
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            // A new layout manager is set on every result.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            
            // With 25 courses the adapter starts with a copy of the first 10 and 15 remain for
            // paging; with 10 or fewer it shares totalCourseList itself, so nothing is left to
            // page.
            if(totalCourseList.size() > 10) {
                ErrorLogger.log();
                List<CourseModel> subList = totalCourseList.subList(0, 10);
                courseAdapter = new CourseAdapter2(getActivity(), new ArrayList<>(), this, this, this);
                courseAdapter.items.addAll(subList);
                courseAdapter.notifyDataSetChanged();
            }else {
                courseAdapter = new CourseAdapter2(getActivity(), totalCourseList, this, this, this);
            }
            binding.recyclerView.setAdapter(courseAdapter);
        } else {
            // An empty result shows the empty layout and hides the list.
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void setLayoutForNoConnection() {
        // Hides both the list and the empty layout so that only the offline layout shows.
        binding.swipeRefresh.setRefreshing(false);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.noConnectionLayout.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void setSelectedCourse(CourseModel course) {
        // Stores the chosen course in the fragment-scoped view model.
        courseViewModel.setSelectedCourse(course);
    }
}
