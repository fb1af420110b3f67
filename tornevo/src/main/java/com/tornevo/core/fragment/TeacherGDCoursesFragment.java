/*
 * Shows the list of courses (GoogleDriveCourseModel items) for one teacher, whose id comes from
 * the fragment arguments. onCreateView shows the teacher layout instead of the main one, asks
 * CourseViewModel to fetch that teacher's courses with this fragment as the DriveCoursesView
 * callback, and first draws whatever list the view model already holds. A swipe or onResume
 * fetches again. The view model reports back through setGoogleDriveCourses,
 * setLayoutForNoConnection or stopRefreshing, and each of these stops the refresh spinner and
 * switches which layout is visible.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.activity.TeacherDetailsActivity;
import com.tornevo.core.adapter.GoogleDriveCourseAdapter;
import com.tornevo.core.model.GoogleDriveCourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.List;

import listeners.DriveCoursesView;

public class TeacherGDCoursesFragment extends CustomFragment implements DriveCoursesView {
    public static final String TAG = "AllCourseFragment";
    private TeacherGDCoursesFragment allCourseFragment;
    private LinearLayout noItemLayout, mainLayout, teacherLayout, noNetworkLayout;
    private DriveCoursesView listListener;
    private CourseViewModel courseViewModel;
    private GoogleDriveCourseAdapter courseAdapter;
    private String id;
    private RecyclerView courseList;
    private SwipeRefreshLayout courseSwipeRefresh;

    public TeacherGDCoursesFragment() {
    }

    /**
     * The id goes into the argument Bundle rather than a field, because Android rebuilds fragments
     * through the no-argument constructor and only the arguments survive; onCreateView reads the
     * id back.
     */
    public TeacherGDCoursesFragment(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_course, container, false);
        allCourseFragment = this;
        // Without arguments the id stays null and is passed to the view model as is.
        if (getArguments() != null) id = getArguments().getString("id");

        listListener = this;
        courseSwipeRefresh = view.findViewById(R.id.courseSwipeRefresh);
        mainLayout = view.findViewById(R.id.mainLayout);
        mainLayout.setVisibility(View.GONE);
        teacherLayout = view.findViewById(R.id.teacherLayout);
        teacherLayout.setVisibility(View.VISIBLE);
        noItemLayout = view.findViewById(R.id.empty_layout);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        courseViewModel.fetchAllGDCoursesbyTeacherId(listListener, id);
        courseList = view.findViewById(R.id.allCourseList);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        // This runs only after courseList and noItemLayout are looked up, because
        // setGoogleDriveCourses uses them; getAllTeacherGDCourse must not return null, since
        // isEmpty is called on the result.
        setGoogleDriveCourses(courseViewModel.getAllTeacherGDCourse());
        courseSwipeRefresh.setOnRefreshListener(() -> courseViewModel.fetchAllGDCoursesbyTeacherId(listListener, id));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this fetch follows the one already started in onCreateView, so the view
        // model is asked twice.
        courseViewModel.fetchAllGDCoursesbyTeacherId(listListener, id);
    }

    @Override
    public void setGoogleDriveCourses(List<GoogleDriveCourseModel> courses) {
        courseSwipeRefresh.setRefreshing(false);
        // An empty list shows the empty layout but leaves the no-network layout as it was.
        if (courses.isEmpty()) {
            courseList.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.VISIBLE);
        } else {
            courseList.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            // A new adapter and layout manager are built on every non-empty result; the cast
            // requires the host activity to be a TeacherDetailsActivity.
            courseAdapter = new GoogleDriveCourseAdapter((TeacherDetailsActivity) getActivity(), courses, allCourseFragment);
            courseList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            courseList.setAdapter(courseAdapter);
            courseAdapter.refresh();
        }
    }

    @Override
    public void setLayoutForNoConnection() {
        courseSwipeRefresh.setRefreshing(false);
        courseList.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedGoogleDriveCourse(GoogleDriveCourseModel model) {
        // The adapter gets this fragment, so a course picked in the list reaches the view model
        // through here.
        courseViewModel.setSelectedGDCourse(model);
    }

    @Override
    public void stopRefreshing() {
        // This guards against a call that arrives before onCreateView has assigned the refresh
        // view.
        if (courseSwipeRefresh != null)
            courseSwipeRefresh.setRefreshing(false);
    }
}
