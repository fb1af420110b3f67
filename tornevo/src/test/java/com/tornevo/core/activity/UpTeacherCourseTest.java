/*
 * Drives UpTeacherDetailsActivity under Robolectric against Backend's course scenario, started
 * with id and name extras. Each test waits for the course list to hold 2 rows, then clicks through
 * to the details view, the buy sheet (the newest dialog ShadowDialog holds) and its coupon form.
 * Along the way it checks the text shown and the query or body Backend recorded for each request.
 * tearDown waits for replies, then nulls the base URL and LoginManager.shared, so the next test
 * builds a fresh login singleton.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A teacher's courses (AllUpCourseFragment); the course picked opens its details (UpCourseDetailFragment in its teacher form), a coupon checked for it, and its order, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UpTeacherCourseTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void aTeachersCourseIsPickedShownAndBoughtWithACoupon() throws Exception {
        ApiClient.setBaseUrl(Backend.start("course"));
        // The id extra becomes teacher_id in the course request and the name fills the title, as
        // the two asserts below check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpTeacherDetailsActivity.class).putExtra("id", "4").putExtra("name", "Anil");
        UpTeacherDetailsActivity activity = Robolectric.buildActivity(UpTeacherDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.course_list);
        // getChildCount counts rows laid out in the list, so 2 means both courses are bound to
        // views, not just fetched.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("Courses By Anil:", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("teacher_id=4", Backend.last("/get/course_by_teacher_id").query);

        // The click's work is queued on the main looper; idling it runs that work before the
        // details text is read.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maths by Anil", ((TextView) activity.findViewById(R.id.course_name)).getText().toString());
        assertEquals("10 Videos", ((TextView) activity.findViewById(R.id.video)).getText().toString());

        activity.findViewById(R.id.buy_course).performClick();
        // The buy button opens a dialog, and getLatestDialog returns the newest one, so the
        // sheet's views are reached through it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // applyCoupon is clicked before the code is typed, in the same order a user would follow.
        sheet.findViewById(R.id.applyCoupon).performClick();
        ((EditText) sheet.findViewById(R.id.txtCouponCode)).setText("DIWALI20");
        sheet.findViewById(R.id.submitCoupon).performClick();
        TextView message = sheet.findViewById(R.id.couponMessage);
        // The message is filled only when the coupon reply arrives, so the test waits for
        // non-empty text before comparing.
        Wait.until(() -> message.getText().length() > 0);
        assertEquals("Hurray - DIWALI20 applied", message.getText().toString());
        // item_id=21 is the picked course's item; the order body below must carry the same id as
        // itemid.
        assertTrue(Backend.last("/get/discount_coupon").query.contains("item_id=21"));

        sheet.findViewById(R.id.proceedPayment).performClick();
        // Only the order request is awaited and its body checked; nothing after it runs, so the
        // order stays unpaid.
        Wait.until(() -> Backend.last("/post/createorderv2") != null);
        assertTrue(Backend.last("/post/createorderv2").body.contains("itemid=21"));
    }

    @Test
    public void theTeachersCoursesStayWhenTheScreenIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("course"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpTeacherDetailsActivity.class).putExtra("id", "4").putExtra("name", "Anil");
        ActivityController<UpTeacherDetailsActivity> controller = Robolectric.buildActivity(UpTeacherDetailsActivity.class, intent).setup();
        Wait.until(() -> ((RecyclerView) controller.get().findViewById(R.id.course_list)).getChildCount() == 2);

        // recreate() returns the same controller, whose get() is now the new activity; references
        // taken from the old one would be stale.
        UpTeacherDetailsActivity activity = controller.recreate().get();
        RecyclerView list = activity.findViewById(R.id.course_list);
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("Courses By Anil:", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void anEmptyCouponCodeIsAskedFor() throws Exception {
        ApiClient.setBaseUrl(Backend.start("course"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpTeacherDetailsActivity.class).putExtra("id", "4").putExtra("name", "Anil");
        UpTeacherDetailsActivity activity = Robolectric.buildActivity(UpTeacherDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.course_list);
        Wait.until(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.buy_course).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.applyCoupon).performClick();
        sheet.findViewById(R.id.submitCoupon).performClick();

        // The toast is asserted right after the click with no wait, so an empty code must be
        // caught at once.
        assertEquals(activity.getString(R.string.enter_coupon), ShadowToast.getTextOfLatestToast());
    }
}
