/*
 * Drives the course store listing under Robolectric against a local backend seeded with
 * "store-live" data. The screen opens for tab category 7 and the test waits for both lists to
 * fill. It then checks the first course card and the count line, and shows how the tab and a
 * picked sub-category reach the course request.
 */
package co.valmera.app.ui.common.videostore.courseListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CourseListingActivityTest {

    @Test
    public void listsTheTabsCoursesWithTheirSubCategories() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListingActivity.class)
                .putExtra("PARAM_TAB_CATEGORY_ID", "7").putExtra("PARAM_QUERY_PARAM", "")
                .putExtra("PARAM_TAB_CATEGORY_NAME", "Physics");
        CourseListingActivity activity = Robolectric.buildActivity(CourseListingActivity.class, intent).setup().get();
        RecyclerView courses = activity.findViewById(R.id.rvCourses);
        RecyclerView categories = activity.findViewById(R.id.rvCategories);
        // Both lists fill from backend replies after setup, so the checks wait until two course
        // rows and two sub-category rows are laid out.
        CreditInfoActivityTest.await(() -> courses.getChildCount() == 2 && categories.getChildCount() == 2);

        assertEquals("Mechanics Crash Course", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("₹499.00", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_course_price)).getText().toString());
        assertEquals("2 Courses", ((TextView) activity.findViewById(R.id.tv_course_count)).getText().toString());
        // The intent's tab id must reach the server as the tabCategoryId query parameter.
        assertTrue(Backend.last("/v1/store/courses").query.contains("tabCategoryId=7"));

        // Clicking the second sub-category reloads the courses: %5B72%5D is the URL-encoded form
        // of [72], so the new request filters by that one sub-category id, sent as a list.
        categories.getChildAt(1).performClick();
        CreditInfoActivityTest.await(() -> Backend.last("/v1/store/courses").query.contains("categoryId=%5B72%5D"));
    }
}
