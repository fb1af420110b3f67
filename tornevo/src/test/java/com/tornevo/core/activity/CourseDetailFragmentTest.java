/*
 * Checks CourseDetailActivity showing a course handed over through CourseViewModel rather than
 * through the Intent, and that its buy sheet posts an order for that course's id without the
 * screen leaving the unpaid state. The course is stored first, the activity is built with a bare
 * Intent, and the main looper is idled so the stored values are bound before the views are read.
 * Teardown drains replies, clears the base URL and resets LoginManager.shared so the next test
 * rebuilds the login singleton.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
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

/** A course a course list picked, in CourseDetailFragment: its name and price, and a buy button whose pay sheet stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void showsThePickedCourseAndItsBuyButtonLeadsToAnUnpaidPaySheet() throws Exception {
        ApiClient.setBaseUrl(Backend.start("course"));
        // A throwaway CourseViewModel instance stores the selection, yet the activity shows this
        // course, so the selected course must be kept outside any one instance; the Intent carries
        // nothing.
        new CourseViewModel(RuntimeEnvironment.getApplication()).setSelectedCourse(new Gson().fromJson(
                "{\"id\":\"11\",\"courseName\":\"SSC CGL Pro\",\"price\":\"999\",\"mrp\":\"1999\",\"isPaid\":\"0\",\"courseDemoPdf\":\"\",\"courseDemoVideo\":\"\"}", CourseModel.class));
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)).setup().get();
        // Runs the main-thread work posted during setup so the name and price are bound before
        // they are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals("SSC CGL Pro", ((TextView) activity.findViewById(R.id.course_detail_description_text)).getText().toString());
        // The price "999" is shown with the rupee sign and a space.
        assertEquals("\u20B9 999", ((TextView) activity.findViewById(R.id.cardItem2PriceText)).getText().toString());
        // Here the content layout is the buy target; tapping it opens the pay sheet as the latest
        // dialog.
        activity.findViewById(R.id.fit_app_course_detail_content_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("SSC CGL Pro", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
        sheet.findViewById(R.id.payment_pay_button).performClick();
        Wait.until(() -> Backend.last("/post/createorderv2") != null);
        // The order is form-encoded, with itemid taken from the course's id "11".
        assertTrue(Backend.last("/post/createorderv2").body.contains("itemid=11"));
        // Still visible after the order is sent: nothing marks the course as bought, so the buy
        // target stays.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fit_app_course_detail_content_layout).getVisibility());
    }
}
