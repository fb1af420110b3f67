/*
 * Follows a course from the store listing into its detail screen, and checks what happens when a
 * course cannot be loaded. The first test clicks a listing card and captures the intent that click
 * starts. It builds the detail screen from that same intent, so the course id travels exactly as
 * the listing sends it. The second test builds the detail intent through the deeplink navigator
 * instead. Both tests run against the "store-live" backend.
 */
package co.valmera.app.ui.common.videostore.coursedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity;
import config.AppConfig;
import lg.DeeplinkNavigator;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    /** A store card opens the course's details from the backend; an unbought batch opens its preview. */
    @Test
    public void showsTheCourseFromTheListingAndOpensABatchPreview() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent listing = new Intent(RuntimeEnvironment.getApplication(), CourseListingActivity.class)
                .putExtra("PARAM_TAB_CATEGORY_ID", "7").putExtra("PARAM_QUERY_PARAM", "");
        CourseListingActivity store = Robolectric.buildActivity(CourseListingActivity.class, listing).setup().get();
        RecyclerView courses = store.findViewById(R.id.rvCourses);
        CreditInfoActivityTest.await(() -> courses.getChildCount() == 2);
        courses.getChildAt(0).performClick();
        // Robolectric records started activities without launching them, so the intent is read
        // from the shadow and the detail screen is built from it by hand.
        Intent open = shadowOf(store).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());

        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        RecyclerView batches = screen.findViewById(R.id.rv_batches);
        // The course and its two batches arrive from the backend after setup, so the checks wait
        // for the batch rows first.
        CreditInfoActivityTest.await(() -> batches.getChildCount() == 2);
        assertEquals("Mechanics Crash Course", ((TextView) screen.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("6 Months", ((TextView) screen.findViewById(R.id.tv_timings)).getText().toString());
        assertEquals("Buy now for ₹499.00", ((TextView) screen.findViewById(R.id.btn_purchase)).getText().toString());

        // The second batch is the unbought one; its click starts the content preview and carries
        // the batch code in PARAM_BATCH_CODE.
        batches.getChildAt(1).performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(co.valmera.app.ui.common.videostore.batchdetail.ContentActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("MEC2", preview.getStringExtra("PARAM_BATCH_CODE"));
    }

    /** A course the backend does not give shows the load error in place of the details and the buy bar. */
    @Test
    public void aCourseThatDoesNotLoadShowsTheError() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("COURSE_DETAILS");
        link.setParamOne("99");
        // Building through the deeplink navigator checks that a COURSE_DETAILS link with paramOne
        // 99 becomes an intent the detail screen can read, for an id the backend has no course
        // for.
        Intent open = DeeplinkNavigator.buildIntent(RuntimeEnvironment.getApplication(), link);
        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        TextView message = screen.findViewById(R.id.tv_no_connection_msg);
        // The error text is set only when the failed reply comes back, so the test waits for it to
        // become non-empty before comparing it.
        CreditInfoActivityTest.await(() -> message.getText().length() > 0);
        assertEquals("Could not load, please try again", message.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_purchase).getVisibility());
    }
}
