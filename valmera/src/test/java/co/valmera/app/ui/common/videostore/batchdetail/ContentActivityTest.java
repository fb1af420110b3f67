/*
 * Tests the content screen of a store batch, reached the way a user reaches it. A COURSE_DETAILS
 * deep link opens the course details, and a tap on its second batch yields the intent that builds
 * ContentActivity. One test browses from the root folder into a subfolder. One walks a purchase
 * from the state picker through the order, the payment screen and the payment verification. One
 * opens the screen with only a course id.
 */
package co.valmera.app.ui.common.videostore.batchdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity;
import config.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import lg.DeeplinkNavigator;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Before
    public void student() throws Exception {
        // Runs before each test, so every screen built afterwards talks to the "store-content"
        // scenario with this token and user type 2; commit writes at once, before any screen is
        // built.
        AppConfig.baseUrl = Backend.start("store-content");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
    }

    @After
    public void tearDown() {
        // Removes the trampoline io scheduler the buying test installs, so later tests get the
        // default io scheduler back.
        RxJavaPlugins.reset();
    }

    /** An unbought batch of the course details opens its content: the root folder, then a folder inside it. */
    @Test
    public void opensFromTheCourseDetailsAndBrowsesFolders() throws Exception {
        // The action bar title is the opened batch's name, "Dynamics".
        ContentActivity screen = openFromCourseDetails();
        assertEquals("Dynamics", screen.getSupportActionBar().getTitle().toString());
        // lastFolder gives the item list of the newest folder view; the root holds two items, a
        // folder and a video.
        LinearLayout items = lastFolder(screen);
        CreditInfoActivityTest.await(() -> items.getChildCount() == 2);
        assertEquals("Chapter 1: Motion", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("Welcome video", ((TextView) items.getChildAt(1)).getText().toString());

        items.getChildAt(0).performClick();
        // Opening a folder puts a new folder view on top. The condition waits for a list other
        // than the root's that holds the subfolder's one item, and the title then follows that
        // folder.
        CreditInfoActivityTest.await(() -> lastFolder(screen) != items && lastFolder(screen).getChildCount() == 1);
        assertEquals("Chapter 1: Motion", screen.getSupportActionBar().getTitle().toString());
        assertEquals("Velocity notes", ((TextView) lastFolder(screen).getChildAt(0)).getText().toString());
    }

    /** Buying: the state is picked first, the order carries the course's coupon, and the paid order is verified. */
    @Test
    public void buyingPicksAStateOrdersWithTheCouponAndVerifiesThePayment() throws Exception {
        // The screen asks for the coupon and the overview at once; on io threads the coupon's reply may come after
        // the order went out. Run in turn, the coupon's reply is handled before the overview's (which shows the picker).
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ContentActivity screen = openFromCourseDetails();
        // The picker is there once the overview (and its states) came back.
        CreditInfoActivityTest.await(() -> screen.findViewById(R.id.btn_buy_course).performClick()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The buy tap inside the wait above is repeated on every check until a showing dialog
        // exists; that dialog is the state picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming with no state chosen is refused with a toast, and no order for course 31 is
        // sent.
        picker.findViewById(R.id.btn_bottom).performClick();
        assertEquals("Select your state", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.last("/v1/store/courses/31/orders"));

        // After the refused confirm, buy is tapped again and the picker is read anew from the
        // latest dialog rather than from the old reference.
        screen.findViewById(R.id.btn_buy_course).performClick();
        picker = ShadowDialog.getLatestDialog();
        RecyclerView states = picker.findViewById(R.id.rv_country);
        // The state rows are bound asynchronously; the second row is Goa, as the payment extras
        // below show.
        CreditInfoActivityTest.await(() -> states.getChildCount() == 2);
        states.getChildAt(1).performClick();
        picker.findViewById(R.id.btn_bottom).performClick();
        // The order's reply starts the payment screen for a result, so the order body is read only
        // once that start is seen.
        CreditInfoActivityTest.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // The order must carry amount 49900, redemption id rd_7 and isCouponApplied 1; rd_7 is
        // present only if the coupon reply was handled before the order went out.
        String order = Backend.last("/v1/store/courses/31/orders").body;
        assertTrue(order, order.contains("\"amount\":49900") && order.contains("\"redemptionId\":\"rd_7\"")
                && order.contains("\"isCouponApplied\":1"));
        // The payment screen is CommonOnlinePayActivity, given the order id ord_1 and the chosen
        // state's name.
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CommonOnlinePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ord_1", pay.getStringExtra("PARAM_ID"));
        assertEquals("Goa", pay.getStringExtra("PARAM_STATE"));

        // Plays the payment screen returning success with the order id, payment id pay_9 and the
        // amount as a long.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("PARAM_ID", "ord_1")
                .putExtra("PARAM_RAZORPAY_ID", "pay_9").putExtra("PARAM_AMOUNT", 49900L));
        // The screen finishes after verifying. The verify body pairs pay_9 with state code GA for
        // the Goa picked earlier, and the screen returns RESULT_OK.
        CreditInfoActivityTest.await(screen::isFinishing);
        String verify = Backend.last("/v1/store/courses/31/payment/verify").body;
        assertTrue(verify, verify.contains("\"razorpayPaymentId\":\"pay_9\"") && verify.contains("\"stateId\":\"GA\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Without a folder or a content to show, the screen says so and closes. */
    @Test
    public void withoutItsExtrasTheScreenCloses() {
        // Only a course id is given, with no folder or content extra.
        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("PARAM_COURSE_ID", 31)).setup().get();
        // The screen is already finishing after setup(), so no wait is needed.
        assertTrue(screen.isFinishing());
        assertEquals("Could not load, please try again", ShadowToast.getTextOfLatestToast());
        // Every recorded request is searched, not only the last, to show no folder of course 31
        // was ever requested.
        assertFalse(Backend.sent().stream().anyMatch(s -> s.path.startsWith("/v1/store/courses/31/folders/")));
    }

    /**
     * Builds the content screen as the app reaches it. DeeplinkNavigator turns a COURSE_DETAILS
     * link with parameter "31" into an intent, and the details screen waits for its two batches.
     * The second batch's tap starts an activity for result, and that intent builds
     * ContentActivity. Course id 31 is the one in the order and verify paths asserted above.
     */
    private static ContentActivity openFromCourseDetails() throws Exception {
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("COURSE_DETAILS");
        link.setParamOne("31");
        Intent open = DeeplinkNavigator.buildIntent(RuntimeEnvironment.getApplication(), link);
        CourseDetailActivity details = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        RecyclerView batches = details.findViewById(R.id.rv_batches);
        CreditInfoActivityTest.await(() -> batches.getChildCount() == 2);
        batches.getChildAt(1).performClick();
        // getNextStartedActivityForResult also removes the started intent from the queue, so it is
        // read only once here.
        Intent batch = shadowOf(details).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ContentActivity.class, batch).setup().get();
    }

    /**
     * Returns the ll_content_items list of the last child of frame_layout, the most recently
     * opened folder; callers compare it by identity to notice that a new folder was pushed.
     */
    private static LinearLayout lastFolder(ContentActivity screen) {
        View frame = screen.findViewById(R.id.frame_layout);
        android.view.ViewGroup group = (android.view.ViewGroup) frame;
        return group.getChildAt(group.getChildCount() - 1).findViewById(R.id.ll_content_items);
    }
}
