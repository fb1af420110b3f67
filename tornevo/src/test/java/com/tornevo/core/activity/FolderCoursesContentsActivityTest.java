/*
 * Builds FolderCoursesContentsActivity from a course stored in FolderCourseViewModel and an empty
 * Intent, against the "fcc" stub. A paid course loads its folder contents. A free combo course
 * fetches its sub-courses instead and hides the contents list. The last test first saves a test
 * paper through TestSeriesViewModel, so clicking that test's row offers to continue it. Every wait
 * idles the main looper and forces a layout on each poll, because rows appear as children only
 * after the reply is posted and the list is laid out.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.viewmodel.FolderCourseViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course's contents (FolderCoursesContentsActivity): the folder the first reply names is opened, a folder row opens its own contents; a free combo course lists its sub-courses. */
@RunWith(RobolectricTestRunner.class)
public class FolderCoursesContentsActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    private FolderCoursesContentsActivity open(String course) {
        ApiClient.setBaseUrl(Backend.start("fcc"));
        // The selected course must be stored before the activity is built, since the activity gets
        // its course from the view model, not from the empty Intent.
        new FolderCourseViewModel(RuntimeEnvironment.getApplication())
                .setSelectedCourse(new com.google.gson.Gson().fromJson(course, CourseModel.class));
        return Robolectric.buildActivity(FolderCoursesContentsActivity.class, new Intent()).setup().get();
    }

    @Test
    public void opensTheFirstFolderThenAFolderRowOpensItsContents() throws Exception {
        FolderCoursesContentsActivity activity = open("{\"id\":\"77\",\"courseName\":\"Polity\",\"isPaid\":\"1\"}");
        RecyclerView list = activity.findViewById(R.id.listView);
        // At least three rows means the contents reply has been bound. Each poll runs pending
        // main-thread work, then lays the list out at 480x800 so rows exist as child views.
        Wait.until(() -> { shadowOf(android.os.Looper.getMainLooper()).idle(); list.measure(0, 0); list.layout(0, 0, 480, 800); return list.getChildCount() >= 3; });

        // parent_id=301 is not in the course JSON. It comes from the first reply naming a folder,
        // which the activity then opens.
        assertTrue(Backend.last("/get/folder_contentsv3").query.contains("parent_id=301"));
        // emptyText is the view that holds the course name here.
        assertEquals("Polity", ((TextView) activity.findViewById(R.id.emptyText)).getText().toString());
        assertEquals("Chapter 1 Notes", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderCoursesContentsActivity.class.getName(), next.getComponent().getClassName());
        // The folder row starts this same activity again, passing the folder id and course id 77
        // as extras, so it opens that folder within the same course.
        assertEquals("301", next.getStringExtra("currentFolderId"));
        assertEquals("77", next.getStringExtra("vod_course_id"));
    }

    @Test
    public void aFreeComboCourseListsItsSubCourses() throws Exception {
        // isPaid "0" together with isCombo 1 sends the activity down the sub-course path instead
        // of the folder contents path.
        FolderCoursesContentsActivity activity = open("{\"id\":\"80\",\"courseName\":\"Polity Combo\",\"isPaid\":\"0\",\"isCombo\":1}");
        RecyclerView subCourses = activity.findViewById(R.id.resultList);
        Wait.until(() -> { shadowOf(android.os.Looper.getMainLooper()).idle(); subCourses.measure(0, 0); subCourses.layout(0, 0, 480, 800); return subCourses.getChildCount() == 1; });

        // The sub-course request carries only the course id, with no paging offset.
        assertEquals("course_id=80", Backend.last("/get/get_sub_folder_courses").query);
        assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
        assertEquals("Polity Part A", ((TextView) subCourses.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void aTestWithAKeptPaperOffersToContinueIt() throws Exception {
        FolderCoursesContentsActivity activity = open("{\"id\":\"77\",\"courseName\":\"Polity\",\"isPaid\":\"1\"}");
        com.tornevo.core.model.TestTitleModel test = new com.tornevo.core.model.TestTitleModel();
        // The paper is saved under test id 55 before the list loads, so when that test's row is
        // clicked the options dialog offers Continue Test.
        test.setId("55");
        new com.tornevo.core.viewmodel.TestSeriesViewModel(RuntimeEnvironment.getApplication())
                .saveTestPaper(new com.tornevo.core.model.TestPaperModel(test, new java.util.ArrayList<>()));
        RecyclerView list = activity.findViewById(R.id.listView);
        Wait.until(() -> { shadowOf(android.os.Looper.getMainLooper()).idle(); list.measure(0, 0); list.layout(0, 0, 480, 800); return list.getChildCount() >= 3; });

        // Row 2 is the "Mock Test 1" row, as the dialog title asserted below confirms.
        list.getChildAt(2).performClick();
        android.app.Dialog options = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Mock Test 1", ((TextView) options.findViewById(R.id.header_title)).getText().toString());
        assertEquals("Continue Test", ((TextView) options.findViewById(R.id.option_1_button)).getText().toString());
        // The options dialog is dismissed so it is closed before tearDown runs.
        options.dismiss();
    }
}
