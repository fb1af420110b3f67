/*
 * Reaches CourseExploreActivity as a user does and checks its details, its coupon and order
 * requests, and a course that is requested rather than bought. openCourse builds CourseActivity
 * filtered to "ssc" on the "course" fixture, taps a row, and builds the explore activity from the
 * Intent that tap started. It waits for the featured-discounts request and idles the main looper
 * before returning, so each test starts from a filled screen. Teardown drains replies, clears the
 * base URL and resets LoginManager.shared.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A course not bought, opened from the paid-courses list: its details (VideoCourseDetailFragment), and buying it through the pay sheet, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    /** The list's course, opened as the list opens it. */
    private CourseExploreActivity openCourse(int row) throws Exception {
        // Started here rather than in each test, so every test gets a fresh "course" fixture.
        ApiClient.setBaseUrl(Backend.start("course"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("title", "Courses").putExtra("filter", "ssc");
        CourseActivity courses = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        RecyclerView list = courses.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getChildCount() > 0);
        list.getChildAt(row).performClick();
        // getNextStartedActivity removes the Intent it returns, so it can be read only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Under Robolectric the tap only records the Intent; the explore activity has to be built
        // from it explicitly.
        CourseExploreActivity activity = Robolectric.buildActivity(CourseExploreActivity.class, next).setup().get();
        // The discounts request marks that the screen has started loading; the idle that follows
        // runs the UI updates its reply posted.
        Wait.until(() -> Backend.last("/get/featured_discounts_by_courseid") != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Throws ClassCastException when the id is not a TextView and NullPointerException when it is
     * absent from the layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCourseWithItsFeaturedDiscounts() throws Exception {
        CourseExploreActivity activity = openCourse(0);

        assertEquals("SSC CGL Pro", activity.getTitle().toString());
        // The price carries the rupee sign and a space, while the MRP below is the bare "1999".
        assertEquals("\u20B9 999", text(activity, R.id.priceText));
        assertEquals("1999", text(activity, R.id.mrpText));
        assertEquals("All tiers of the SSC CGL exam", text(activity, R.id.descriptionText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buyButton).getVisibility());
        RecyclerView discounts = activity.findViewById(R.id.discountsRecycler);
        // Discount rows are bound later than the details, so they are polled for separately.
        Wait.until(() -> discounts.getChildCount() > 0);
        assertEquals("Diwali offer", ((TextView) discounts.getChildAt(0).findViewById(R.id.rowTitle)).getText().toString());
        assertTrue(Backend.last("/get/featured_discounts_by_courseid").query.contains("course_id=11"));
        // Opening the screen also posts a demo lead as JSON with item_id "11", with no user
        // action.
        Wait.until(() -> Backend.last("/post/demo_leads") != null);
        assertTrue(Backend.last("/post/demo_leads").body.contains("\"item_id\":\"11\""));
    }

    @Test
    public void buyingSendsTheCourseOrderWithItsCouponAndStaysUnpaid() throws Exception {
        CourseExploreActivity activity = openCourse(0);
        activity.findViewById(R.id.buyButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("SSC CGL Pro", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());

        ((EditText) sheet.findViewById(R.id.payment_discount_code)).setText("DIWALI20");
        sheet.findViewById(R.id.payment_apply_discount).performClick();
        // A non-empty discount message marks the coupon reply as handled; the fixture's coupon
        // brings 999 down to 799.
        Wait.until(() -> ((TextView) sheet.findViewById(R.id.payment_discount_message)).getText().length() > 0);
        assertEquals("799", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
        // item_type=1 marks the coupon check as being for a course.
        assertTrue(Backend.last("/get/discount_coupon").query.contains("item_type=1"));

        sheet.findViewById(R.id.payment_pay_button).performClick();
        Wait.until(() -> Backend.last("/post/createorderv2") != null);
        String order = Backend.last("/post/createorderv2").body;
        // The order body is passed as the failure message so a mismatch shows what was sent.
        assertTrue(order, order.contains("itemid=11") && order.contains("itemtype=1") && order.contains("coupon_code=DIWALI20"));
        // The buy button stays visible, so the course is still unpaid after the order.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buyButton).getVisibility());
    }

    /** A course given on request (price "-15") offers no buying, only a request for access, sent once. */
    @Test
    public void aCourseGivenOnRequestIsRequestedNotBought() throws Exception {
        // Row 1 is the fixture course with id 13.
        CourseExploreActivity activity = openCourse(1);
        assertEquals(View.GONE, activity.findViewById(R.id.buyButton).getVisibility());
        android.widget.Button request = activity.findViewById(R.id.requestAccessButton);
        assertEquals("Request access", request.getText().toString());

        request.performClick();
        Wait.until(() -> Backend.last("/post/item_access_requests") != null);
        assertTrue(Backend.last("/post/item_access_requests").body.contains("\"item_id\":\"13\""));
        assertEquals("Requested", request.getText().toString());
        // Disabling the button after the reply is what keeps the request to a single send.
        assertEquals(false, request.isEnabled());
    }
}
