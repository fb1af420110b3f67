/*
 * Walks one book order from start to the pay sheet against the "courses-store" fixture. The
 * address is filled in field by field, a first checkout is refused until the pincode is verified,
 * the verify button sends the pincode and shows the backend's answer, and a second checkout opens
 * the pay sheet and saves the order's address. Pressing pay must not produce the toast that
 * reports a completed purchase.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A course sold with its book: the book order the course's details start (BookOrderDetailActivity with
 * "courseModel" and "frompaid") checks the pincode, refuses checkout before that, then opens the
 * course's pay sheet, which stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BookOrderDetailTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    /**
     * Sets the text of the EditText with the given id on the order screen.
     */
    private static void type(BookOrderDetailActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theBookOrderChecksThePincodeThenOpensAnUnpaidPaySheet() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("email", "asha@example.com").commit();
        CourseModel course = new CourseModel();
        course.setId("11");
        course.setCourseName("SSC CGL Pro");
        course.setPrice("999");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookOrderDetailActivity.class)
                .putExtra("courseModel", course).putExtra("frompaid", "1");
        BookOrderDetailActivity activity = Robolectric.buildActivity(BookOrderDetailActivity.class, intent).setup().get();

        type(activity, R.id.book_order_name, "Asha");
        type(activity, R.id.book_order_care_of, "Ravi");
        type(activity, R.id.book_order_phone, "9876543210");
        type(activity, R.id.book_order_address, "1 Main Road");
        type(activity, R.id.book_order_post, "Central");
        type(activity, R.id.book_order_landmark, "Near the park");
        type(activity, R.id.book_order_city, "Delhi");
        ((Spinner) activity.findViewById(R.id.book_order_state)).setSelection(2);
        ShadowLooper.idleMainLooper();
        // A checkout before the pincode is verified only shows a toast.
        activity.findViewById(R.id.book_order_checkout).performClick();
        assertEquals("Verify Pincode Before Proceeding", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.book_order_pincode, "110001");
        activity.findViewById(R.id.book_order_verify_pincode).performClick();
        TextView message = activity.findViewById(R.id.book_order_pincode_message);
        // The pincode answer arrives asynchronously, so the test waits until the message has text.
        Wait.until(() -> message.getText().length() > 0);
        assertEquals("pincode=110001", Backend.last("/get/verify_pincode").query);
        assertEquals("Delivery available", message.getText().toString());

        // With the pincode verified, the same checkout opens the pay sheet as the latest dialog.
        activity.findViewById(R.id.book_order_checkout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("SSC CGL Pro", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
        // The order's address is saved as JSON in the app preferences under
        // SELECTED_BOOK_USER_MODEL, including the verified pinCode.
        assertTrue(com.tornevo.core.utils.AppUtils.getPrefs(activity).getString("SELECTED_BOOK_USER_MODEL", "").contains("\"pinCode\":\"110001\""));
        sheet.findViewById(R.id.payment_pay_button).performClick();
        ShadowLooper.idleMainLooper();
        // After pay is pressed, the latest toast must differ from the purchase confirmation, which
        // means the order stays unpaid.
        assertNotEquals("Your purchase will be verified soon and contents will be added to your library", ShadowToast.getTextOfLatestToast());
    }
}
