/*
 * Shows the courses of one category and sub-category in a vertical list. It reads the course list
 * that an activity-scoped CourseViewModel already holds, so it shares data with other fragments of
 * the same activity and loads nothing itself. The list is built once in onViewCreated, and a
 * no-connection callback swaps it for an offline layout.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CategorizedCourseListAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import listeners.CourseView;

import java.util.ArrayList;
import java.util.List;

public class CourseSubCategoryFragment extends CustomFragment implements CourseView {

    private RecyclerView categoriesRV;
    private Context context;
    private LinearLayout noNetworkLayout;
    private CourseViewModel courseViewModel;
    private String cat = "";

    private List<String> categories = new ArrayList<>();
    private List<CourseCategoryItem> namesList = new ArrayList<>();

    public CourseSubCategoryFragment() {

    }

    /**
     * The arguments must be set, because getArguments is dereferenced. If the ViewModel holds no
     * courses, neither view is touched and both keep their layout visibility.
     */
    private void observe() {
        String subCategory = getArguments().getString("sub_category");
        cat = getArguments().getString("category");
        List<CourseModel> mAdapterList = courseViewModel.getAllCourse();
        if (mAdapterList != null && !mAdapterList.isEmpty()) {
            onSuccessGettingSubCategories(mAdapterList, subCategory);
        }
    }

    private void onSuccessGettingSubCategories(List<CourseModel> mAdapterList, String subCategory) {
        categoriesRV.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);

        String category = subCategory;
        // A sub-category of "All", in any letter case, is passed to the adapter as an empty
        // string, while any other value is passed unchanged.
        if (subCategory.equalsIgnoreCase("All")) {
            category = "";
        }

        // The host must be a CategorizedCourseActivity, or this cast throws ClassCastException.
        CategorizedCourseListAdapter courseSubCategoryAdapter = new CategorizedCourseListAdapter((CategorizedCourseActivity) getActivity(), this, this, mAdapterList, cat, category, this);
        categoriesRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        categoriesRV.setAdapter(courseSubCategoryAdapter);
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {

    }

    @Override
    public void setCourseSubs(List<CourseModel> courseModelList) {
        //do nothing
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        courseViewModel.setSelectedCourse(courseModel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_courses_sub_category, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categoriesRV = view.findViewById(R.id.sub_categories_rv);
        // The requireActivity scope returns the same CourseViewModel instance to every fragment in
        // the activity.
        courseViewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
        noNetworkLayout = view.findViewById(R.id.no_internet_layout);

        // This call must come after the assignments above, because onSuccessGettingSubCategories
        // uses categoriesRV, noNetworkLayout and courseViewModel.
        observe();

    }

    @Override
    public void onDetach() {
        // The cached context is cleared, so it is null between onDetach and the next onAttach.
        context = null;
        super.onDetach();
    }

    @Override
    public void setLayoutForNoConnection() {
        categoriesRV.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideDialog() {
        // The dialog is dismissed only when the host is MainActivity; under any other host the
        // call does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }

}
