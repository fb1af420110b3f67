/*
 * Robolectric tests for CourseListLiveActivity. Each test points AppConfig.baseUrl at a Backend
 * server started with the "store-live" data and builds the activity. It then waits with
 * CreditInfoActivityTest.await for the list or the request to appear, and checks the recorded
 * /v1/live/courses request. The first test also reads the shown row, clicks proceed, and reads the
 * result through the activity's Robolectric shadow.
 */
package co.valmera.app.ui.common.liveClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.liveClasses.courseList.LiveCourseModel;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CourseListLiveActivityTest {

    /** As AgoraLiveClassesActivity starts it: the class's course and the courses picked so far. */
    @Test
    public void listsTheCoursesAndReturnsThePickedOnes() throws Exception {
        // Backend has to be running before the activity is built, so that the courses request made
        // during setup reaches it and is recorded.
        AppConfig.baseUrl = Backend.start("store-live");
        ArrayList<LiveCourseModel> picked = new ArrayList<>();
        picked.add(new LiveCourseModel(7, "Maths", 3, 1));
        // The entity id 5 and the already picked course 7 are the two ids the request below must
        // carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListLiveActivity.class)
                .putExtra("PARAM_ENTITY_ID", 5).putParcelableArrayListExtra("PARAM_COURSE_LIST", picked);
        CourseListLiveActivity activity = Robolectric.buildActivity(CourseListLiveActivity.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The one-element array lets the lambda hand out the RecyclerView it looks up, since a
        // lambda can only capture effectively final locals. The wait ends once exactly one row is
        // bound.
        CreditInfoActivityTest.await(() -> (list[0] = activity.findViewById(R.id.rv_course_list)).getChildCount() == 1);
        // The query holds a percent-encoded list with the entity id 5 first and the picked id 7
        // second.
        assertTrue(Backend.last("/v1/live/courses").query.contains("courseIds=%5B5%2C7%5D"));
        CheckBox row = (CheckBox) list[0].getChildAt(0);
        assertEquals("Physics (12 subscribers)", row.getText().toString());
        assertTrue(row.isChecked());

        activity.findViewById(R.id.btn_proceed).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<LiveCourseModel> result = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("PARAM_COURSE_LIST");
        // Two courses come back: the one passed in, and the listed course, which has id 5 and sits
        // at index 1.
        assertEquals(2, result.size());
        assertEquals(Integer.valueOf(5), result.get(1).getCourseId());
    }

    /** A page holds a screenful of courses, so the list can scroll to its end and load the next. */
    @Test
    public void asksForAScreenfulOfCoursesAPage() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Robolectric.buildActivity(CourseListLiveActivity.class).setup();
        CreditInfoActivityTest.await(() -> Backend.last("/v1/live/courses") != null);
        // The wait above only proves the request was made; this checks that its query carries
        // limit=20.
        assertTrue(Backend.last("/v1/live/courses").query.contains("limit=20"));
    }
}
