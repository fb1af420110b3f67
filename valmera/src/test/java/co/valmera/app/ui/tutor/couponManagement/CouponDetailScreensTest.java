/*
 * Robolectric tests for the coupon screens, run against the "coupon-details" backend fixture. The
 * details helper starts the backend, opens CouponDetails for a coupon code and waits for the
 * coupon's name. The follow helper taps a view, checks which activity was started and builds that
 * activity from the recorded intent. The private coupon "PRIV" leads to its own student and course
 * lists. The public coupon "NEWYEAR" leads to a selection screen of eligible students. The last
 * test checks that select-all after a search counts each student only once.
 */
package co.valmera.app.ui.tutor.couponManagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses;
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection;
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import config.AppConfig;
import nd.StudentSelectionAdapter;

/** A coupon's details lead to its students and its courses: a private coupon's own lists, a public coupon's eligible students. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailScreensTest {

    /**
     * Starts the backend itself, so tests that go through this helper need no setup of their own.
     */
    private static CouponDetails details(String code, String name) throws Exception {
        AppConfig.baseUrl = Backend.start("coupon-details");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetails.class)
                .putExtra("PARAM_COUPON_CODE", code).putExtra("PARAM_IS_EDITABLE", true);
        CouponDetails activity = Robolectric.buildActivity(CouponDetails.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.couponName);
        // Waiting for the name shown from the fixture means the coupon's details have loaded.
        await(() -> name.contentEquals(title.getText()));
        return activity;
    }

    private static <T extends android.app.Activity> T follow(android.app.Activity from, int view, Class<T> expected) {
        from.findViewById(view).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        // The class name is compared before building, so a tap that starts the wrong screen fails
        // here.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void aPrivateCouponListsItsStudentsAndItsCourses() throws Exception {
        CouponDetails activity = details("PRIV", "Class offer");

        CouponStudentDetails students = follow(activity, R.id.tv_total_students, CouponStudentDetails.class);
        TextView count = students.findViewById(R.id.selectedCount);
        // The header reports the count from the reply, here two students.
        await(() -> "Student list (2)".contentEquals(count.getText()));
        assertEquals(2, ((RecyclerView) students.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The empty-state view stays hidden when the list has rows.
        assertEquals(View.GONE, students.findViewById(R.id.emptyStateStudent).getVisibility());

        CouponSelectedCourses courses = follow(activity, R.id.ll_assignedcourses, CouponSelectedCourses.class);
        TextView eligible = courses.findViewById(R.id.title_eligible);
        await(() -> "ELIGIBLE COURSES (1)".contentEquals(eligible.getText()));
        assertEquals(1, ((RecyclerView) courses.findViewById(R.id.rvCourses)).getAdapter().getItemCount());
        // Its edit opens the course picker on the coupon's minimum order.
        courses.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.option_1));
        // Selecting option_1 starts CouponCourseDetails, and the intent carries the same coupon
        // code.
        Intent edit = shadowOf(courses).getNextStartedActivity();
        assertEquals(CouponCourseDetails.class.getName(), edit.getComponent().getClassName());
        assertEquals("PRIV", edit.getStringExtra("PARAM_COUPON_CODE"));
    }

    @Test
    public void aPublicCouponShowsEveryEligibleStudent() throws Exception {
        CouponDetails activity = details("NEWYEAR", "New year offer");
        CouponStudentSelection students = follow(activity, R.id.tv_total_students, CouponStudentSelection.class);
        TextView title = students.findViewById(R.id.title_eligible);
        await(() -> "Student list (3)".contentEquals(title.getText()));
        assertEquals(3, ((RecyclerView) students.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The button container stays hidden on this public coupon's student list.
        assertEquals(View.GONE, students.findViewById(R.id.button_container).getVisibility());
        // The latest request for eligible students asked for the first page, at offset 0.
        assertTrue(Backend.last("/v1/coupons/students").query.contains("offset=0"));
    }

    /** Select all after a search counts the students it found once: one found, one selected. */
    @Test
    public void selectAllAfterASearchCountsEachStudentOnce() throws Exception {
        // This screen is built without an intent and without details(), so the backend is started
        // here.
        AppConfig.baseUrl = Backend.start("coupon-details");
        CouponStudentSelection screen = Robolectric.buildActivity(CouponStudentSelection.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        // The reply is replaced before typing, so the search returns one student with id 32.
        Backend.reply("GET", "/v1/coupons/students", 200, "{\"data\":{\"total\":1,\"students\":[{\"id\":32,\"name\":\"Meena\"}]}}");
        ((EditText) screen.findViewById(R.id.et_search)).setText("Meena");
        // The list shrinks from three rows to one once the search reply is bound.
        await(() -> list.getAdapter().getItemCount() == 1);
        screen.findViewById(R.id.selectdeselectStudent).performClick();
        // selectionCount is private, so it is read by reflection. Renaming the field makes
        // getDeclaredField throw, and a value of 1 shows the found student was counted once.
        java.lang.reflect.Field count = StudentSelectionAdapter.class.getDeclaredField("selectionCount");
        count.setAccessible(true);
        assertEquals(1, count.getInt(list.getAdapter()));
    }
}
