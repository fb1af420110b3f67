/*
 * Shows a course's test series in a pull-to-refresh list and sends a tapped series on to a subject
 * screen or a test-title screen. onCreateView binds the header, refresh layout and list.
 * onViewCreated then reads the course arguments, creates the view model and adapter, and asks for
 * the list with this fragment as the callback; setData and setNoDataLayout switch the screen
 * between list and header. A tap stores the series in the view model, passes the purchase flag
 * with the series id, and requests its subjects, which come back through setTestSeriesSubject.
 * courseID, isFolderCourse and isPurchased are read once and reused by every reload and tap.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.config.PurchaseSource;
import callbacks.CourseRefreshListener;
import com.tornevo.core.R;
import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.core.activity.TestSeriesSubjectActivity;
import com.tornevo.core.adapter.CourseTestSeriesAdapter;
import com.tornevo.core.adapter.CourseTestSeriesClickListener;
import com.tornevo.core.model.CourseTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesSubjectDataModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import app.binding.RefreshListBinding;
import logging.ErrorLogger;
import listeners.DataListView;
import listeners.TestSeriesSubjectView;

import java.util.Collection;
import java.util.List;

public final class CourseTestSeriesFragment extends CustomFragment implements DataListView<CourseTestSeriesDataModel>, CourseTestSeriesClickListener, TestSeriesSubjectView {
    /**
     * Set in onCreateView and used by every later callback, so those callbacks must not run before
     * the view exists.
     */
    private RefreshListBinding binding;
    private String  courseID;
    /**
     * Stays false when the argument is absent, because getBoolean is given false as its default.
     */
    private boolean isFolderCourse = false;
    private String  testID;
    private String  isPurchased;
    private CourseTestSeriesAdapter adapter;
    private TestSeriesViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the root is later cast to RelativeLayout,
        // so the layout's root element must be one.
        View view = inflater.inflate(R.layout.fragment_course_test_series, null, false);
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found: header, then refresh layout, then list.
        int missingId = R.id.footerBar;
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, R.id.footerBar);
        if (headerLayout != null) {
            missingId = R.id.new_test_subjective_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.new_test_subjective_refresh_layout);
            if (refreshLayout != null) {
                missingId = R.id.test_series_recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.test_series_recycler);
                if (recyclerView != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new RefreshListBinding(root, headerLayout, refreshLayout, recyclerView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If reading the arguments throws (requireArguments does when none were set), the error is
        // logged and courseID becomes "-1". Fields assigned before the failure keep their values,
        // and the rest stay null or false.
        try {
            courseID = requireArguments().getString("courseid");
            testID = requireArguments().getString("testid");

            isPurchased = requireArguments().getString("isPurchased");
            isFolderCourse = requireArguments().getBoolean("isFolderCourse", false);
        } catch (Exception e) {
            ErrorLogger.logError();
            courseID = "-1";
        }

        // The view model and adapter must exist before the request, because the reply goes to
        // setData, which writes into adapter.items.
        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        initAdapter();
        loadTestSeriesByCourse(this);

        // The refresh listener is created with code 21, tied to this fragment's refresh.
        binding.refreshLayout.setOnRefreshListener(new CourseRefreshListener(this, 21));
    }

    private void initAdapter() {
        // The fragment fills all three listener roles. The layout manager uses the inherited
        // context field.
        adapter = new CourseTestSeriesAdapter(this, this, this);

        binding.recyclerView.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Static so that onViewCreated and refreshCourseTestSeries share one path, which reads the
     * fragment's stored course id and folder flag.
     */
    private static void loadTestSeriesByCourse(CourseTestSeriesFragment fragment) {
        fragment.viewModel.fetchTestSeriesByCourseID(fragment, fragment.courseID, fragment.isFolderCourse);
    }

    @Override
    public void setData(List<CourseTestSeriesDataModel> list) {
        // The header serves as the no-data view, so it is hidden whenever rows arrive, and the
        // refresh spinner is stopped.
        binding.headerLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.refreshLayout.setRefreshing(false);

        // The old rows are cleared and the new ones added in place, so the same adapter instance
        // is reused across reloads.
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        adapter.items.addAll((Collection) list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setNoDataLayout() {
        // Mirrors setData: the spinner stops, the list hides and the header is shown instead.
        binding.refreshLayout.setRefreshing(false);

        binding.recyclerView.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void adapterOnClick(CourseTestSeriesDataModel courseTestSeriesDataModel) {
        // The selection is stored in the view model before any screen is opened for it.
        viewModel.setSelectedCourseTestSeries(courseTestSeriesDataModel);

        Context context = this.context;
        com.facebook.login.D_2 purchaseDetail = new com.facebook.login.D_2(context, 23);
        // A null isPurchased is sent as "0".
        String str = isPurchased;
        if (str == null || str == null) {
            str = "0";
        }
        purchaseDetail.z(str, PurchaseSource.TestSeries, courseTestSeriesDataModel.getId());

        // The subject lookup result arrives in setTestSeriesSubject, which chooses the screen to
        // open.
        viewModel.fetchTestSeriesSubject(this, courseTestSeriesDataModel.getId());
    }

    @Override
    public void setTestSeriesSubject(List<TestSeriesSubjectDataModel> list) {
        // Two or more subjects open the subject screen with only the type. Exactly one subject,
        // for example subject id 7, opens the title screen with that id. An empty list opens the
        // title screen with no subjectId. The title screen always gets testid -1 as an int extra.
        if (!AppUtils.isEmptyList(list)) {
            if (list.size() >= 2) {
                Intent intent = new Intent(getActivity(), TestSeriesSubjectActivity.class);
                intent.putExtra("type", "course");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), NewTestTitleActivity.class);
                intent.putExtra("isPurchased", isPurchased);
                intent.putExtra("subjectId", list.get(0).getSubjectid());
                intent.putExtra("testid", -1);
                intent.putExtra("type", "course");
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), NewTestTitleActivity.class);
            intent.putExtra("isPurchased", isPurchased);
            intent.putExtra("testid", -1);
            intent.putExtra("type", "course");
            startActivity(intent);
        }
    }

    /**
     * Called from outside to reload the list for the same course and folder flag.
     */
    public static void refreshCourseTestSeries(CourseTestSeriesFragment fragment) {
        // Rows already shown stay until the reply reaches setData or setNoDataLayout.
        loadTestSeriesByCourse(fragment);
    }
}
