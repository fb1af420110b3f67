/*
 * Lists free courses fetched by the course view model and switches between the course list, an
 * empty-state layout and a no-network layout. onViewCreated binds the views, creates the view
 * model and asks it for the free course list, passing this fragment as the CourseView that
 * receives results. Swipe-to-refresh repeats the same fetch through fetchFreeCourses. setCourses
 * and setLayoutForNoConnection both stop the refresh spinner, so a pull always ends with whichever
 * callback arrives.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CourseAdapter2;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import java.util.List;

import listeners.CourseView;

public class CourseFreePaidFragment extends CustomFragment implements CourseView {

    public static final String TAG = "MyCourseFragment";
    private RecyclerView courseList;
    private CourseViewModel courseViewModel;
    private LinearLayout noNetworkLayout;
    private SwipeRefreshLayout courseSwipeRefresh;
    private LinearLayout noCourseLayout;
    private TextView browseCourse;
    private CourseAdapter2 courseAdapter;
    private CourseFragment courseFragment;
    private TextView titleTv;
    private CourseFreePaidFragment myCourseFragment;
    /**
     * Set here and never changed in this class.
     */
    private int classNumber = -1;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_course, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Kept so the static fetchFreeCourses can pass the same view back to the view model.
        myCourseFragment = this;
        this.courseList = view.findViewById(R.id.mycourse_list);
        this.noNetworkLayout = view.findViewById(R.id.layout_no_internet);
        this.courseSwipeRefresh = view.findViewById(R.id.swipe_layout);
        this.noCourseLayout = view.findViewById(R.id.layout_no_course);
        this.browseCourse = view.findViewById(R.id.browse_course);
        this.titleTv = view.findViewById(R.id.myCourse_title_tv);

        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        this.courseViewModel.fetchFreeCourseList(myCourseFragment);
        // The refresh gesture repeats the initial fetch with the same fragment as receiver.
        this.courseSwipeRefresh.setOnRefreshListener(() -> fetchFreeCourses(this));
        this.titleTv.setText("Free Paid Course");
        // The title text is set but the view stays hidden.
        titleTv.setVisibility(View.GONE);
    }

    @Override
    public void setCourses(List<CourseModel> courseModels) {
        // Any result, even an empty one, hides the no-network layout.
        this.noNetworkLayout.setVisibility(View.GONE);
        this.courseSwipeRefresh.setRefreshing(false);

        // An empty list shows the no-course layout in place of the list.
        if(courseModels.size() > 0) {
            courseList.setVisibility(View.VISIBLE);
            noCourseLayout.setVisibility(View.GONE);

            FragmentActivity activity = getActivity();
            // A new adapter is built for every result, so a refresh replaces the whole list rather
            // than merging into it.
            courseAdapter = new CourseAdapter2(activity, courseModels, this,this,this);
            courseList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            courseList.setAdapter(courseAdapter);
            courseAdapter.notifyDataSetChanged();
        } else {
            noCourseLayout.setVisibility(View.VISIBLE);
            this.courseList.setVisibility(View.GONE);
        }
    }

    public static void fetchFreeCourses(CourseFreePaidFragment fragment) {
        // Needs onViewCreated to have run; before that courseViewModel is null and this throws.
        fragment.courseViewModel.fetchFreeCourseList(fragment.myCourseFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setCourseSubs(List<CourseModel> courseModels) {
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        // Records the tapped course in the view model.
        courseViewModel.setSelectedCourse(courseModel);
    }

    @Override
    public void setLayoutForNoConnection() {
        // Hides both the list and the empty state so only the no-network layout shows.
        this.courseSwipeRefresh.setRefreshing(false);
        this.courseList.setVisibility(View.GONE);
        this.noCourseLayout.setVisibility(View.GONE);
        this.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDialog() {
        // The wait dialog is dismissed only when the host is MainActivity; other hosts are left
        // alone.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }
}
