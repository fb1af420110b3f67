/*
 * Opens TeacherDetailsActivity for teacher "7" against a backend with canned replies and follows
 * its pages. The first row of the teacher's course list, when clicked, adds a
 * TeacherCourseDetailFragment with the course's name and video count and no test section. Its buy
 * button opens a dialog whose proceedToPay sends a createorderv2 request for item 21. Popping the
 * details off the back stack must bring the course list back. The second pager page must list the
 * Drive courses. Recreating the screen must fetch the courses, Drive courses and products again,
 * each with teacher_id=7.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TeacherCourseDetailFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A teacher's page: a course picked in the teacher's courses opens its details, whose pay sheet sends its order (left unpaid by the billing stand-in). */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {
    @After
    public void tearDown() {
        // Replies are awaited before the base URL is reset, so a request still running finishes
        // against this backend.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void aPickedTeacherCourseShowsItsDetailsAndSendsItsOrder() throws Exception {
        ApiClient.setBaseUrl(Backend.start("teacher-courses"));
        // The teacher id is sent as the String extra "id"; the later queries expect it back as
        // "teacher_id=7".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", "7");
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        RecyclerView courses = activity.findViewById(R.id.courseList);
        Wait.until(() -> courses.getChildCount() > 0);
        // The row's name is read from text1 inside the row view.
        assertEquals("Maths by Anil", ((TextView) courses.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        courses.getChildAt(0).performClick();
        // The fragment being present is not enough: its view must also exist before its fields are
        // read.
        Wait.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeacherCourseDetailFragment && f.getView() != null));
        assertEquals("Maths by Anil", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("10 Videos", ((TextView) activity.findViewById(R.id.video)).getText().toString());
        // The test section is hidden for this course.
        assertEquals(View.GONE, activity.findViewById(R.id.testLayout).getVisibility());

        // The buy button opens a dialog; its proceedToPay button is looked up inside that dialog,
        // not in the activity.
        activity.findViewById(R.id.buyCourse).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.proceedToPay).performClick();
        Wait.until(() -> Backend.last("/post/createorderv2") != null);
        // The order body must contain "itemid=21" for the course that was picked.
        assertTrue(Backend.last("/post/createorderv2").body.contains("itemid=21"));
    }

    @Test
    public void theTeachersCoursesShowAgainOnReturnFromACourse() throws Exception {
        ApiClient.setBaseUrl(Backend.start("teacher-courses"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", "7");
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        RecyclerView picked = activity.findViewById(R.id.courseList);
        Wait.until(() -> picked.getChildCount() > 0);
        picked.getChildAt(0).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeacherCourseDetailFragment && f.getView() != null));
        // After the back stack is popped, courseList is looked up again, because the list view
        // from before the click may have been replaced.
        activity.getSupportFragmentManager().popBackStackImmediate();

        Wait.until(() -> activity.findViewById(R.id.courseList) != null);
        RecyclerView courses = activity.findViewById(R.id.courseList);
        Wait.until(() -> courses.getChildCount() > 0);
        assertEquals("Maths by Anil", ((TextView) courses.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void theDriveTabListsTheTeachersDriveCourses() throws Exception {
        ApiClient.setBaseUrl(Backend.start("teacher-courses"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", "7");
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        Wait.until(() -> activity.findViewById(R.id.allCourseList) != null && ((RecyclerView) activity.findViewById(R.id.allCourseList)).getChildCount() > 0);

        RecyclerView drive = activity.findViewById(R.id.allCourseList);
        // The whole query must be "teacher_id=7".
        assertEquals("teacher_id=7", Backend.last("/get/gdcourse_by_teacher_id").query);
        assertEquals("Anil's Drive Notes", ((TextView) drive.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void theTeachersPagesFetchForTheTeacherWhenTheScreenIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("teacher-courses"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", "7");
        ActivityController<TeacherDetailsActivity> controller = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup();
        Wait.until(() -> ((RecyclerView) controller.get().findViewById(R.id.courseList)).getChildCount() > 0);
        // The first load's replies are awaited, and Backend.start is called again before recreate;
        // all three requests are then checked for teacher_id=7.
        Wait.forReplies();
        Backend.start("teacher-courses");

        TeacherDetailsActivity activity = controller.recreate().get();
        // The three requests, for courses, Drive courses and products, are awaited together,
        // because they need not finish in any set order.
        Wait.until(() -> Backend.last("/get/course_by_teacher_id") != null && Backend.last("/get/gdcourse_by_teacher_id") != null
                && Backend.last("/get/product_by_teacher_id") != null);
        assertEquals("teacher_id=7", Backend.last("/get/course_by_teacher_id").query);
        assertEquals("teacher_id=7", Backend.last("/get/gdcourse_by_teacher_id").query);
        assertEquals("teacher_id=7", Backend.last("/get/product_by_teacher_id").query);
        RecyclerView courses = activity.findViewById(R.id.courseList);
        Wait.until(() -> courses.getChildCount() > 0);
        assertEquals("Maths by Anil", ((TextView) courses.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
