/*
 * Starts from ContentActivity for course 32 against the "store-content" fixture server, signed in
 * as user type 2. Buying opens a state picker, and picking its single state opens
 * RecommendBundleCourseActivity, which each test then drives. A working bundle order sends both
 * course ids, the course's own order id and the summed amount, then starts CommonOnlinePayActivity
 * with the bundle's order id. A failed bundle order pays under the course's order id and unchecks
 * the first course. A coupon reply with an empty couponsList still sets the pay button text.
 */
package co.valmera.app.ui.common.recommendcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class RecommendBundleCourseActivityTest {

    /**
     * Runs before each test, so every test gets a fresh fixture server and a stored access token.
     */
    @Before
    public void student() throws Exception {
        AppConfig.baseUrl = Backend.start("store-content");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
    }

    /** A course sold with a bundle: its buy opens the bundle, which orders the picked courses and pays for them. */
    @Test
    public void buyingACourseWithABundleOrdersTheBundle() throws Exception {
        RecommendBundleCourseActivity bundle = openBundle();
        assertEquals("Optics Basics", ((TextView) bundle.findViewById(R.id.heading)).getText().toString());
        // PARAM_AMOUNT 29900 is passed in hundredths, shown as ₹299.
        assertEquals("₹299", ((TextView) bundle.findViewById(R.id.tv_price_text)).getText().toString());
        RecyclerView courses = bundle.findViewById(R.id.rv_courseList);
        TextView pay = bundle.findViewById(R.id.btn_bottom);
        // The button text sums both courses: 299 for the first plus 199 for Waves gives 498. The
        // wait covers the adapter count, the row views and the label together.
        CreditInfoActivityTest.await(() -> courses.getAdapter().getItemCount() == 2 && courses.getChildCount() > 0 && pay.getText().toString().equals("Pay ₹498 for both"));
        assertEquals("Waves  ₹199", ((TextView) courses.getChildAt(0)).getText().toString());

        pay.performClick();
        CreditInfoActivityTest.await(() -> shadowOf(bundle).peekNextStartedActivityForResult() != null);
        String order = Backend.last("/v1/store/bundle/orders").body;
        // The amount is sent in hundredths, so 498 becomes 49800. ord_2 is the course's own order
        // and ord_3 is the bundle's.
        assertTrue(order, order.contains("\"courseIds\":[32,33]") && order.contains("\"orderId\":\"ord_2\"")
                && order.contains("\"amount\":49800"));
        Intent payment = shadowOf(bundle).getNextStartedActivityForResult().intent;
        assertEquals(CommonOnlinePayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("ord_3", payment.getStringExtra("PARAM_ID"));
    }

    /** A bundle that cannot be ordered pays for the course alone, under the course's own order. */
    @Test
    public void aFailedBundleOrderPaysForTheCourseAlone() throws Exception {
        // Makes the fixture server answer the bundle order with 500, which sends the purchase down
        // the single-course path.
        Backend.reply("POST", "/v1/store/bundle/orders", 500, "{\"message\":\"down\"}");
        RecommendBundleCourseActivity bundle = openBundle();
        RecyclerView courses = bundle.findViewById(R.id.rv_courseList);
        CreditInfoActivityTest.await(() -> courses.getAdapter().getItemCount() == 2 && courses.getChildCount() > 0);
        bundle.findViewById(R.id.btn_bottom).performClick();
        CreditInfoActivityTest.await(() -> shadowOf(bundle).peekNextStartedActivityForResult() != null);
        // The payment falls back to the course's own order ord_2 rather than a bundle order.
        assertEquals("ord_2", shadowOf(bundle).getNextStartedActivityForResult().intent.getStringExtra("PARAM_ID"));
        CreditInfoActivityTest.await(() -> !((android.widget.Checkable) courses.getChildAt(0)).isChecked());
    }

    /** A bundle whose reply has no coupon shows no price list and still offers its pay button. */
    @Test
    public void aBundleWithoutCouponsStillOffersItsPayButton() throws Exception {
        // Replaces the coupon reply for course 32 with one that has no coupons but still has the
        // submit button label and value.
        Backend.reply("GET", "/v1/store/courses/32/coupon", 200,
                "{\"data\":{\"couponsList\":[],\"label\":{\"submitButton\":{\"text\":\"Pay ₹498 for both\",\"value\":49800}}}}");
        RecommendBundleCourseActivity bundle = openBundle();
        TextView pay = bundle.findViewById(R.id.btn_bottom);
        CreditInfoActivityTest.await(() -> pay.getText().toString().equals("Pay ₹498 for both"));
    }

    /** The content screen of course 32 (as the course details open it), bought with Kerala as the state. */
    private static RecommendBundleCourseActivity openBundle() throws Exception {
        // These extras are the ones the course details screen passes: folder -1, an amount of
        // 29900 and course id 32.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("PARAM_FOLDER_ID", -1).putExtra("PARAM_AMOUNT", 29900L)
                .putExtra("PARAM_TITLE", "Optics").putExtra("PARAM_COURSE_ID", 32);
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, open).setup().get();
        // The await condition clicks the buy button on every poll until the picker dialog is
        // showing. performClick returns true only when a click listener ran, so the buy button
        // must already have its listener.
        CreditInfoActivityTest.await(() -> content.findViewById(R.id.btn_buy_course).performClick()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView states = picker.findViewById(R.id.rv_country);
        // The fixture offers exactly one state, and the test waits for its row view before tapping
        // it.
        CreditInfoActivityTest.await(() -> states.getChildCount() == 1);
        states.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_bottom).performClick();
        // The picker's button starts the next screen for a result, so the test builds that
        // activity from the recorded intent.
        CreditInfoActivityTest.await(() -> shadowOf(content).peekNextStartedActivityForResult() != null);
        Intent bundle = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals(RecommendBundleCourseActivity.class.getName(), bundle.getComponent().getClassName());
        return Robolectric.buildActivity(RecommendBundleCourseActivity.class, bundle).setup().get();
    }
}
