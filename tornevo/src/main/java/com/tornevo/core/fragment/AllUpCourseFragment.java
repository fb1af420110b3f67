/*
 * Lists the courses for one teacher or one query parameter, loaded through CourseViewModel into a
 * RecyclerView with pull-to-refresh. The id, param and name arguments decide the request. An id
 * with no param fetches by teacher id, an id with a non-empty param fetches by param, and every
 * other combination fetches nothing. Results arrive through setCourses or setPaidCourses, each of
 * which builds a new adapter, while setLayoutForNoConnection swaps in the no-network layout.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.UpTeacherDetailsActivity;
import com.tornevo.core.adapter.CourseAdapter;
import com.tornevo.core.adapter.TeacherCourseAdapter;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.TeacherPaidCourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.List;

import listeners.CourseView;
import listeners.PaidCoursesView;

public class AllUpCourseFragment extends CustomFragment implements CourseView, PaidCoursesView {

    public static final String TAG = "AllCourseFragment";
    /**
     * Holds this same instance; it is the fragment reference handed to both adapters.
     */
    private AllUpCourseFragment allCourseFragment;
    private RecyclerView courseList;
    private TextView titleTv;
    private LinearLayout noNetworkLayout;
    private LinearLayout noItemLayout;
    /**
     * Filled from the arguments in onCreateView; stays null when no arguments were set.
     */
    private String id;
    private String param;
    private String name;
    private CourseAdapter courseAdapter;
    private TeacherCourseAdapter teacherCourseAdapter;
    private CourseViewModel courseViewModel;
    private SwipeRefreshLayout courseSwipeRefresh;

    /**
     * The id, param and name are kept in the arguments, so a fragment recreated through the empty
     * constructor reads them back.
     */
    public AllUpCourseFragment(String id, String param, String name) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("param", param);
        args.putString("name", name);
        setArguments(args);
    }

    public AllUpCourseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_all_up_course, container, false);
        this.allCourseFragment = this;
        // Without arguments all three values stay null, so no title is shown and no request is
        // made.
        if (getArguments() != null) {
            this.id = getArguments().getString("id");
            this.param = getArguments().getString("param");
            this.name = getArguments().getString("name");
        }
        courseList = rootView.findViewById(R.id.course_list);
        noNetworkLayout = rootView.findViewById(R.id.noNetworkLayout);
        noItemLayout = rootView.findViewById(R.id.noItemLayout);
        courseList = rootView.findViewById(R.id.course_list);
        courseSwipeRefresh = rootView.findViewById(R.id.courseSwipeRefresh);
        //initialize the course view model
        this.courseViewModel =new ViewModelProvider(this).get(CourseViewModel.class);
        this.titleTv = rootView.findViewById(R.id.title_tv);
        // The title is set and shown only when a name was passed; otherwise it keeps the layout's
        // visibility.
        if (name != null) {
            titleTv.setText("Courses By " + name + ":");
            this.titleTv.setVisibility(View.VISIBLE);
        }
        // An id with a null param selects the teacher-id query, and an id with a non-empty param
        // selects the param query. An empty param or a null id matches neither, so the list is not
        // loaded.
        if (id != null && this.param == null) {
            this.courseViewModel.fetchAllCoursesByTeacherId(this, this.id);
        } else if (id != null && this.param != null && !this.param.isEmpty()) {
            this.courseViewModel.fetchAllCoursesByParam(this, this.param);
        }
        // Refresh repeats the same request choice through fetchCourses.
        courseSwipeRefresh.setOnRefreshListener(()-> fetchCourses());
        return rootView;
    }

    /**
     * Mirrors the request choice in onCreateView, so the two must change together.
     */
    private void fetchCourses() {
        if (this.id != null && this.param == null) {
            this.courseViewModel.fetchAllCoursesByTeacherId(this, this.id);
        } else if (id != null && this.param != null && !this.param.isEmpty()) {
            this.courseViewModel.fetchAllCoursesByParam(this, this.param);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each result installs a new adapter and layout manager instead of updating the existing ones,
     * so the list is rebuilt from scratch on every refresh.
     */
    @Override
    public void setCourses(List<CourseModel> list) {
        this.courseList.setVisibility(View.VISIBLE);
        this.noNetworkLayout.setVisibility(View.GONE);
        this.courseSwipeRefresh.setRefreshing(false);
        this.courseAdapter = new CourseAdapter(getActivity(), allCourseFragment, list, true);
        this.courseList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.courseList.setAdapter(courseAdapter);
        this.courseAdapter.notifyDataSetChanged();
    }


    @Override
    public void setLayoutForNoConnection() {
        this.courseSwipeRefresh.setRefreshing(false);
        courseList.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCourseSubs(List<CourseModel> courseSubs) {
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        this.courseViewModel.setSelectedCourse(courseModel);
    }

    @Override
    public void setSelectedPaidCourse(TeacherPaidCourseModel paidCourse) {
        this.courseViewModel.setSelectedTeacherCourse(paidCourse);
    }

    /**
     * Only a MainActivity host has its please-wait dialog dismissed; other hosts are left as they
     * are.
     */
    @Override
    public void hideDialog() {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
    }

    @Override
    public void setPaidCourses(List<TeacherPaidCourseModel> list) {
        this.courseSwipeRefresh.setRefreshing(false);
        // An empty list hides the title and the list and shows the no-item layout. The refresh
        // spinner is stopped in both cases.
        if (list.isEmpty()) {
            this.titleTv.setVisibility(View.GONE);
            this.courseList.setVisibility(View.GONE);
            this.noItemLayout.setVisibility(View.VISIBLE);
        } else {
            this.courseList.setVisibility(View.VISIBLE);
            this.noNetworkLayout.setVisibility(View.GONE);
            // The host activity must be an UpTeacherDetailsActivity, or this cast throws
            // ClassCastException.
            this.teacherCourseAdapter = new TeacherCourseAdapter(getActivity(), allCourseFragment, list, true,(UpTeacherDetailsActivity)getActivity());
            this.courseList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            this.courseList.setAdapter(teacherCourseAdapter);
            this.teacherCourseAdapter.notifyDataSetChanged();
        }
    }
}
