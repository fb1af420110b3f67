/*
 * Lists the paid courses of one teacher, whose id is read from the fragment arguments. The list is
 * fetched through CourseViewModel with this fragment as the PaidCoursesView callback. The fetch
 * runs in onCreateView, on every swipe refresh and in every onResume. Results arrive in
 * setPaidCourses or in setLayoutForNoConnection, and both stop the refresh spinner. A tapped
 * course comes back through setSelectedPaidCourse, because the adapter's listener is this
 * fragment.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.TeacherDetailsActivity;
import com.tornevo.core.adapter.CourseAdapter3;
import com.tornevo.core.model.TeacherPaidCourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.List;

import listeners.PaidCoursesView;

public class TeacherCourseFragment extends CustomFragment implements PaidCoursesView {

    public static final String TAG = "TeacherCourseFragment";

    private CourseViewModel courseViewModel;
    private CourseAdapter3 courseAdapter;
    private RecyclerView courseList;
    private LinearLayout mainLayout;
    private LinearLayout teacherLayout;
    private LinearLayout noNetworkLayout;
    private LinearLayout noItemLayout;
    private SwipeRefreshLayout courseSwipeRefresh;
    /**
     * Holds this fragment and is handed to each new adapter as its listener.
     */
    private TeacherCourseFragment TeacherCourseFragment;
    /**
     * This fragment seen as PaidCoursesView, and passed to every fetch.
     */
    private PaidCoursesView listListener;

    private String id;

    /**
     * The teacher id is kept in the arguments, so a fragment rebuilt through the empty constructor
     * reads the same id back.
     */
    public TeacherCourseFragment(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    public TeacherCourseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_course_fragment, container, false);

        this.TeacherCourseFragment = this;
        this.listListener = this;
        // Without arguments, for example when created through the empty constructor, id stays null
        // and the fetches are made with null.
        if (getArguments() != null) id = getArguments().getString("id");

        courseSwipeRefresh = view.findViewById(R.id.courseSwipeRefresh);
        mainLayout = view.findViewById(R.id.mainLayout);
        // On this screen the teacher layout is shown in place of the main layout.
        mainLayout.setVisibility(View.GONE);
        teacherLayout = view.findViewById(R.id.teacherLayout);
        teacherLayout.setVisibility(View.VISIBLE);
        noItemLayout = view.findViewById(R.id.no_item_layout);

        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        courseViewModel.fetchAllCoursesByTeacherId(listListener, id);

        courseList = view.findViewById(R.id.courseList);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        // Draws whatever list the view model already holds, before any fetch answers. The list
        // must not be null, because setPaidCourses calls isEmpty on it.
        setPaidCourses(courseViewModel.getAllTeacherPaidCourse());

        courseSwipeRefresh.setOnRefreshListener(() -> courseViewModel.fetchAllCoursesByTeacherId(listListener, id));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Together with the fetch in onCreateView, the list is fetched twice when the fragment
        // first appears.
        courseViewModel.fetchAllCoursesByTeacherId(listListener, id);
    }

    @Override
    public void setPaidCourses(List<TeacherPaidCourseModel> paidCourses) {

        courseSwipeRefresh.setRefreshing(false);

        // An empty result shows the no-items layout. Any result replaces the whole adapter and
        // does not update the existing one.
        if (paidCourses.isEmpty()) {
            courseList.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.VISIBLE);
        } else {
            courseList.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.GONE);
            FragmentActivity activity = getActivity();
            // The host must be TeacherDetailsActivity, or this cast throws ClassCastException.
            TeacherDetailsActivity teacherDetailsActivity = (TeacherDetailsActivity) getActivity();
            CourseAdapter3 adapter = new CourseAdapter3();
            adapter.configuration = AppConfig.loadConfiguration();
            adapter.courses = paidCourses;
            adapter.activity = activity;
            adapter.listener = TeacherCourseFragment;
            // Teacher mode is set on the adapter, and the same host is passed both as a plain
            // activity and as TeacherDetailsActivity.
            adapter.teacherMode = true;
            activity.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
            adapter.teacherDetailsActivity = teacherDetailsActivity;
            courseAdapter = adapter;
            courseList.setLayoutManager(new LinearLayoutManager(getContext()));
            courseList.setAdapter(courseAdapter);
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is hidden behind the no-network layout. The next non-empty result hides that layout
     * again.
     */
    @Override
    public void setLayoutForNoConnection() {
        courseSwipeRefresh.setRefreshing(false);

        courseList.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedPaidCourse(TeacherPaidCourseModel course) {
        // Stores the tapped course in this fragment's own CourseViewModel instance.
        courseViewModel.setSelectedTeacherCourse(course);
    }
}
