/*
 * Lists folder courses in a RecyclerView built in code, with no layout file. The screen asks
 * FolderCourseViewModel for the courses and, as the FolderCoursesView it passes in, receives them
 * back in setFolderCourses. Taps go back to the same view model.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.adapter.CourseAdapter;
import com.tornevo.core.adapter.CourseClickListener2;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.FolderCourseViewModel;

import java.util.ArrayList;
import java.util.List;

import listeners.FolderCoursesView;

/**
 * The folder-courses tiles: the folder courses of the key the tile saved under NEW_COURSE_FILTER,
 * under the tile's title; tapping one makes it the selected folder course.
 */
public class FolderLevelCoursesActivity extends CustomAppCompatActivity implements FolderCoursesView, CourseClickListener2 {
    private RecyclerView list;
    private FolderCourseViewModel folderCourseViewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        // ViewModelProvider scopes the view model to this activity, so it outlives rotation, yet
        // the courses are requested again on each creation.
        folderCourseViewModel = new ViewModelProvider(this).get(FolderCourseViewModel.class);
        folderCourseViewModel.getFolderCourses(this, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFolderCourses(List courseModels, int courseCount) {
        // courseModels must not be null. Each delivery puts a fresh adapter over a copy of the
        // list, replacing any earlier one.
        list.setAdapter(new CourseAdapter(this, null, new ArrayList<CourseModel>(courseModels), this, false, this));
    }

    @Override
    public void onClick(CourseModel course) {
        // Only records the selection in the view model; this screen starts nothing itself.
        folderCourseViewModel.setSelectedCourse(course);
    }

    @Override
    public void setFolderCourse(CourseModel courseModel) {
    }

    /**
     * The filtered lists are ignored here; only setFolderCourses fills this screen.
     */
    @Override
    public void setFolderFilterOneCourses(List courseModels, int courseCount, boolean bool) {
    }

    @Override
    public void setFolderFilterTwoCourses(List courseModels, int courseCount, boolean bool) {
    }

    @Override
    public void setFolderFilterThreeCourses(List courseModels, int courseCount, boolean bool) {
    }

    @Override
    public void setFolderFilterFourCourses(List courseModels, int courseCount, boolean bool) {
    }
}
