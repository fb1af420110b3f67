/*
 * Runs FitAppCourseDetailFragment inside a real CourseActivity under Robolectric, against a local
 * stub backend that records every request it receives. Each test stores a course in
 * CourseViewModel before the activity is built. It then moves the fragment in and checks the bound
 * views, the dialogs its clicks open, and the requests the stub recorded. tearDown waits for
 * in-flight replies, then clears the base URL and LoginManager.shared, so no test inherits
 * another's backend or login.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.FitAppCourseDetailFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.CourseViewModel;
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
 * The fit-app course details (nothing in the first commit opens them; its code names CourseActivity or MainActivity as
 * host, so they are shown in CourseActivity's frame): the picked course, its buy button's order, and the demo request.
 */
@RunWith(RobolectricTestRunner.class)
public class FitAppCourseDetailFragmentTest {
    @After
    public void tearDown() {
        // Outstanding replies are drained first, so none is handled after the base URL and shared
        // login below are cleared.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    private CourseActivity open(String mrp) {
        // The stub must be running and set as ApiClient's base URL before anything is built,
        // because the fragment's requests go wherever ApiClient points.
        ApiClient.setBaseUrl(Backend.start("fit"));
        // Only mrp varies between tests; price is fixed at 800. With "1000" the struck MRP shows,
        // and with "800" (equal to the price) it is hidden.
        new CourseViewModel(RuntimeEnvironment.getApplication()).setSelectedCourse(new Gson().fromJson(
                "{\"id\":\"11\",\"courseName\":\"Yoga Basics\",\"price\":\"800\",\"mrp\":\"" + mrp + "\",\"isPaid\":\"0\","
                        + "\"courseFeature1\":\"Daily sessions\",\"courseDemoVideo\":\"\",\"teacherName\":\"Asha\"}", CourseModel.class));
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)).setup().get();
        // Idling the main looper after the move lets the fragment transaction run and bind its
        // views before the activity is returned.
        activity.moveToNextFragment(new FitAppCourseDetailFragment());
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsThePickedCourseAndItsBuyButtonOrdersIt() throws Exception {
        CourseActivity activity = open("1000");
        // These ids don't match their content: cardItem2PriceText holds the course name,
        // ratingText the price, and priceView the first feature. The test pins the views by the
        // ids the layout actually uses.
        assertEquals("Yoga Basics", ((TextView) activity.findViewById(R.id.cardItem2PriceText)).getText().toString());
        assertEquals("800", ((TextView) activity.findViewById(R.id.ratingText)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.priceText).getVisibility());
        assertEquals("Daily sessions", ((TextView) activity.findViewById(R.id.priceView)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.dateView).getVisibility());

        // This click opens the buy sheet as a dialog. The course carries no installment data, so
        // the installment row stays gone.
        activity.findViewById(R.id.fit_app_course_detail_content_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.fit_app_course_detail_installment).getVisibility());
        sheet.findViewById(R.id.payment_layout).performClick();
        // The order request is sent off the main thread, so the test polls until the stub has
        // recorded it. Course id 11 goes out as itemid.
        Wait.until(() -> Backend.last("/post/createorderv2") != null);
        assertTrue(Backend.last("/post/createorderv2").body.contains("itemid=11"));
    }

    @Test
    public void equalPricesHideTheStruckMrpAndOnlyATenDigitPhoneAsksForADemo() throws Exception {
        CourseActivity activity = open("800");
        // Price and mrp are both 800, so the struck MRP (priceText) and nameText are both hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.priceText).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nameText).getVisibility());

        activity.findViewById(R.id.share_layout).performClick();
        Dialog request = ShadowDialog.getLatestDialog();
        ((EditText) request.findViewById(R.id.et_number)).setText("98765");
        request.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.phone_number_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(request.isShowing());

        ((EditText) request.findViewById(R.id.et_number)).setText("9876543210");
        request.findViewById(R.id.save).performClick();
        Wait.until(() -> Backend.last("/post/request_demo") != null);
        assertTrue(Backend.last("/post/request_demo").body.contains("phone=9876543210"));
        // The main looper is idled on every poll so the reply's callback can run and show its next
        // dialog. The new dialog has no et_number field, which proves it is not the request form.
        Wait.until(() -> { ShadowLooper.idleMainLooper(); return ShadowDialog.getLatestDialog() != request; });
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_number));
    }
}
