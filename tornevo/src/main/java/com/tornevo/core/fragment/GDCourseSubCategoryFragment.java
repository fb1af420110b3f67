/*
 * Lists Google Drive courses for the category passed in the fragment arguments, narrowed to one
 * sub category unless that sub category is "All". The course view model is scoped to the host
 * activity, so the list it supplies and the selected course are shared beyond this fragment.
 * Picking a course stores it in that view model and swaps in the detail fragment. The host must be
 * a GoogleDriveCourseActivity, because the adapter is built with it.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.adapter.GoogleDriveCourseAdapter;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.GoogleDriveCourseModel;
import com.tornevo.core.viewmodel.CourseViewModel;

import listeners.DriveCoursesView;

import java.util.ArrayList;
import java.util.List;

public class GDCourseSubCategoryFragment extends CustomFragment implements DriveCoursesView {

    private List<String> categories = new ArrayList<>();
    private RecyclerView categoriesRV;
    private CourseViewModel courseViewModel;
    private Context context;
    private LinearLayout noNetworkLayout;
    private List<CourseCategoryItem> namesList = new ArrayList<>();
    private String cat = "";

    /**
     * Both "category" and "sub_category" must be in the arguments. Calling getArguments() without
     * arguments, or a missing sub_category, leads to a NullPointerException.
     */
    private void observe(){
        String sub_category = getArguments().getString("sub_category");
        cat = getArguments().getString("category");

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Null
        // emissions are ignored and leave the list as it was.
        courseViewModel.getGDSubCategorizedList(cat).observe(getViewLifecycleOwner(), gdCourses -> {
            if(gdCourses!=null){
                onSuccessGettingSubCategories(gdCourses, sub_category);
            }
        });
    }

    private void onSuccessGettingSubCategories(List<GoogleDriveCourseModel> gdCourses, String sub_category) {
        categoriesRV.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        GoogleDriveCourseActivity activity = (GoogleDriveCourseActivity) getActivity();
        // "All", in any letter case, becomes empty, which skips filtering and keeps every course
        // the adapter was given.
        if(sub_category.equalsIgnoreCase("All")){
            sub_category = "";
        }
        GoogleDriveCourseAdapter courseAdapter = new GoogleDriveCourseAdapter(gdCourses, activity, this, activity, false);
        // Otherwise only courses whose sub exam category matches ignoring case are kept. For
        // example, "physics" keeps a course marked "Physics" and drops one marked "Chemistry".
        if (!sub_category.equalsIgnoreCase("")) {
            List<GoogleDriveCourseModel> list1 = new ArrayList<>();
            for (GoogleDriveCourseModel model : courseAdapter.getItems()) {
                if (model.getSubExamCategory().equalsIgnoreCase(sub_category)) {
                    if(!sub_category.isEmpty()) {
                        if(model.getSubExamCategory().equalsIgnoreCase(sub_category)) {
                            list1.add(model);
                        }
                    } else {
                        list1.add(model);
                    }
                }
            }
            courseAdapter.setItems(list1);
        }
        categoriesRV.setLayoutManager(new LinearLayoutManager(getContext()));
        categoriesRV.setAdapter(courseAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gd_course_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoriesRV = view.findViewById(R.id.coursesListRV);
        // Activity scope lets the detail fragment read the course chosen here.
        courseViewModel = new ViewModelProvider(requireActivity()).get(CourseViewModel.class);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        observe();
    }

    @Override
    public void setLayoutForNoConnection() {
        // Hides the list and shows the no-network layout; a later successful emission reverses
        // both.
        categoriesRV.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSelectedGoogleDriveCourse(GoogleDriveCourseModel driveCourseModel) {
        courseViewModel.setSelectedGDCourse(driveCourseModel);
        // The picked course's details take the host's frame, as the category list did.
        requireActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.cardItemCardView, new GoogleDriveCourseDetailFragment()).commit();
    }

    @Override
    public void setGoogleDriveCourses(List<GoogleDriveCourseModel> googleDriveCourses) {}

    @Override
    public void stopRefreshing() {}

    @Override
    public void onDetach() {
        // Drops the stored context so the fragment does not keep a reference to a detached
        // activity.
        context = null;
        super.onDetach();
    }
}
