/*
 * Drives the Google Drive course screen from category to order against a test backend. A first
 * launch waits until the categories list is stored in preferences, and a second launch is then
 * tapped through a category, a course, the buy button and the coupon sheet. Each step waits on a
 * visible result or on a recorded request, and the checks read the query or body the backend
 * received, so the taps must follow the screen's own order.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A drive course picked in the Google Drive tile opens its details; a coupon is checked for it and buying sends its order, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveCourseDetailTest {
    /**
     * Runs after each test: waits for pending replies, then clears the base URL and the shared
     * login so the next test starts without them.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void aPickedDriveCourseShowsItsDetailsAndIsBoughtWithACoupon() throws Exception {
        ApiClient.setBaseUrl(Backend.start("course"));
        // The first activity only serves to fill ALL_GD_CATEGORIES_LIST in preferences; the second
        // is built once that key exists, and the test relies on it finding the categories when it
        // is created.
        GoogleDriveCourseActivity first = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        Wait.until(() -> AppUtils.getPrefs(first).contains("ALL_GD_CATEGORIES_LIST"));
        GoogleDriveCourseActivity activity = Robolectric.buildActivity(GoogleDriveCourseActivity.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.categoriesRV)).getChildAt(1).performClick();
        // The courses list may not exist until the category tap has taken effect, hence the null
        // check before the child count.
        Wait.until(() -> activity.findViewById(R.id.coursesListRV) != null
                && ((RecyclerView) activity.findViewById(R.id.coursesListRV)).getChildCount() > 0);

        ((RecyclerView) activity.findViewById(R.id.coursesListRV)).getChildAt(0).performClick();
        // teacherName appearing marks the detail view as filled; the name, price and teacher
        // checked below come from the course folder's replies.
        Wait.until(() -> activity.findViewById(R.id.teacherName) != null);
        assertEquals("SSC Drive Notes", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("\u20B9 499", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.teacherName)).getText().toString());

        // Buying opens a dialog, and ShadowDialog.getLatestDialog returns it so its coupon
        // controls can be reached.
        activity.findViewById(R.id.buyCourse).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.applyCoupon).performClick();
        ((EditText) sheet.findViewById(R.id.couponText)).setText("DIWALI20");
        sheet.findViewById(R.id.submitCoupon).performClick();
        TextView message = sheet.findViewById(R.id.couponMessage);
        // The coupon reply arrives asynchronously, so the message is awaited before its text is
        // compared.
        Wait.until(() -> message.getText().length() > 0);
        assertEquals("Congratulations - DIWALI20 applied", message.getText().toString());
        // The coupon check must carry the code with item_id 7 and item_type 1, which is the course
        // picked above.
        String query = Backend.last("/get/discount_coupon").query;
        assertTrue(query, query.contains("coupon_code=DIWALI20") && query.contains("item_id=7") && query.contains("item_type=1"));

        // Tapping the payment layout sends createorderv2; only the request body is checked, so
        // nothing after the order is needed for the test to pass.
        sheet.findViewById(R.id.layoutPayment).performClick();
        Wait.until(() -> Backend.last("/post/createorderv2") != null);
        String order = Backend.last("/post/createorderv2").body;
        assertTrue(order, order.contains("itemid=7") && order.contains("coupon_code=DIWALI20"));
    }
}
