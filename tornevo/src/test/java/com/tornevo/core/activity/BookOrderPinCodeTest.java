/*
 * Hosts the pincode book order fragment inside BookOrderDetailActivity and points the pincode
 * lookup at the "courses-store" fixture through the pincode.url system property. A failed lookup
 * shows the HTTP status in a toast and dismisses the wait dialog. A successful lookup fills the
 * post office spinner, the chosen office fills the city, and checkout with the remaining fields
 * filled in opens the course's pay sheet.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.BookOderDetailFragmentPinCode;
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
 * The pincode book order (BookOderDetailFragmentPinCode, in the book order's host it names): the
 * pincode lookup fills the post offices, the one picked fills city and state, and checkout opens
 * the course's pay sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class BookOrderPinCodeTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // The system property outlives the test, so it is cleared here along with the base URL and
        // the login singleton.
        System.clearProperty("pincode.url");
        LoginManager.shared = null;
    }

    /**
     * The activity is started with an empty intent, and the fragment then replaces its content
     * with commitNow, so its views exist as soon as this returns. The "activity" argument names
     * the host.
     */
    private static BookOrderDetailActivity open(CourseModel course) {
        BookOrderDetailActivity activity = Robolectric.buildActivity(BookOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookOrderDetailActivity.class)).setup().get();
        BookOderDetailFragmentPinCode order = new BookOderDetailFragmentPinCode();
        Bundle args = new Bundle();
        args.putString("activity", "BookOrderDetailActivity");
        args.putSerializable("courseModel", course);
        order.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, order).commitNow();
        return activity;
    }

    @Test
    public void aFailedLookupSaysSoAndClosesTheWaitDialog() throws Exception {
        // Only the pincode lookup is pointed at the backend, and the fixture answers this pincode
        // with a 404.
        System.setProperty("pincode.url", Backend.start("courses-store"));
        BookOrderDetailActivity activity = open(new CourseModel());
        ((EditText) activity.findViewById(R.id.pin_code_input)).setText("999999");
        activity.findViewById(R.id.pin_code_check).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("API Failed: 404", ShadowToast.getTextOfLatestToast());
        // The failure path must also dismiss the dialog shown while waiting.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePincodeLookupFillsTheAddressAndCheckoutOpensThePaySheet() throws Exception {
        // The same fixture serves both the pincode lookup and the app's API.
        String url = Backend.start("courses-store");
        ApiClient.setBaseUrl(url);
        System.setProperty("pincode.url", url);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("email", "asha@example.com").commit();
        CourseModel course = new CourseModel();
        course.setId("11");
        course.setCourseName("SSC CGL Pro");
        course.setPrice("999");
        BookOrderDetailActivity activity = open(course);

        ((EditText) activity.findViewById(R.id.pin_code_input)).setText("110001");
        activity.findViewById(R.id.pin_code_check).performClick();
        Spinner offices = activity.findViewById(R.id.pin_code_post_office);
        // The spinner's adapter is only set once the lookup has answered, and it holds three
        // entries.
        Wait.until(() -> offices.getAdapter() != null);
        assertEquals(3, offices.getAdapter().getCount());
        // Selecting posts the selection callback, so the looper is idled before the city is read.
        offices.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals("Central Delhi", ((TextView) activity.findViewById(R.id.pin_code_city)).getText().toString());

        ((EditText) activity.findViewById(R.id.pin_code_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.pin_code_care_of)).setText("Ravi");
        ((EditText) activity.findViewById(R.id.pin_code_phone)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.pin_code_phone2)).setText("9876501234");
        ((EditText) activity.findViewById(R.id.pin_code_address)).setText("1 Main Road");
        ((EditText) activity.findViewById(R.id.pin_code_landmark)).setText("Near the park");
        // With the address from the lookup and the typed fields in place, checkout opens the pay
        // sheet titled with the course name.
        activity.findViewById(R.id.pin_code_checkout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("SSC CGL Pro", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
    }
}
