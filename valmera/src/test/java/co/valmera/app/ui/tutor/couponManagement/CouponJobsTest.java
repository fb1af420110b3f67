/*
 * Covers a tutor's coupon jobs against the "coupons" backend: listing coupons, deleting an
 * inactive one, refusing to delete an active one, creating a public coupon in three steps, showing
 * a coupon and making it inactive, and the checks on the creation form. listed waits for the
 * listing to report two coupons and then lays out the list. delete opens a row's actions sheet and
 * taps delete. The creation test chains the screens by building each one from the intent the
 * previous one started.
 */
package co.valmera.app.ui.tutor.couponManagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing;
import co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * Waiting on the description text ensures the first page has been applied. Measure and layout
     * on a 1000 by 2000 area then create the row views; without them,
     * findViewHolderForAdapterPosition can return null.
     */
    private static RecyclerView listed(CouponListing activity) throws Exception {
        TextView description = activity.findViewById(R.id.tv_description);
        await(() -> "2 coupon codes".contentEquals(description.getText()));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Opens the actions sheet of the listed coupon at [position] and taps delete. */
    private static void delete(RecyclerView list, int position) {
        // The row at position must already be laid out, which listed ensures. The sheet is taken
        // as the latest dialog, so nothing else may open a dialog in between.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_coupon_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
    }

    @Test
    public void listsTheCoupons() throws Exception {
        AppConfig.baseUrl = Backend.start("coupons");
        RecyclerView list = listed(Robolectric.buildActivity(CouponListing.class).setup().get());
        // The first page asks for 20 coupons from offset 0. Position 1 holds OLD10, named Old
        // offer.
        assertEquals("offset=0&limit=20", Backend.last("/v1/coupons").query);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Old offer", ((TextView) row.findViewById(R.id.couponName)).getText().toString());
        assertEquals("OLD10", ((TextView) row.findViewById(R.id.couponCode)).getText().toString());
    }

    @Test
    public void deletesAnInactiveCoupon() throws Exception {
        AppConfig.baseUrl = Backend.start("coupons");
        // Row 1 is the inactive OLD10, so delete reaches a confirm dialog whose positive button
        // sends DELETE. The wait also needs the deleted toast, so the reply has been handled
        // before the method is checked.
        delete(listed(Robolectric.buildActivity(CouponListing.class).setup().get()), 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> Backend.last("/v1/coupons/OLD10") != null && "Coupon code deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DELETE", Backend.last("/v1/coupons/OLD10").method);
    }

    @Test
    public void anActiveCouponIsNotDeleted() throws Exception {
        AppConfig.baseUrl = Backend.start("coupons");
        // Row 0, DIWALI50, is active: tapping delete shows a ConfirmDialog instead, and no request
        // reaches its path.
        delete(listed(Robolectric.buildActivity(CouponListing.class).setup().get()), 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof dialogs.ConfirmDialog);
        assertEquals(null, Backend.last("/v1/coupons/DIWALI50"));
    }

    @Test
    public void createsAPublicCouponForAllCourses() throws Exception {
        AppConfig.baseUrl = Backend.start("coupons");
        CouponCreateDiscountType discount = Robolectric.buildActivity(CouponCreateDiscountType.class).setup().get();
        ((EditText) discount.findViewById(R.id.discountAmount)).setText("100");
        discount.findViewById(R.id.checkbox1).performClick();
        discount.findViewById(R.id.button).performClick();
        Intent next = shadowOf(discount).getNextStartedActivity();
        assertEquals(CreateCoupon.class.getName(), next.getComponent().getClassName());

        // Each step is built from the intent the previous step started, so earlier choices travel
        // in its extras. After name and code are filled in, CreateCoupon passes PARAM_COUPON_TYPE
        // PUBLIC_STUDENT_ALL_COURSES to the course screen.
        CreateCoupon create = Robolectric.buildActivity(CreateCoupon.class, next).setup().get();
        ((EditText) create.findViewById(R.id.couponName)).setText("New year offer");
        ((EditText) create.findViewById(R.id.couponCode)).setText("NEWYEAR");
        create.findViewById(R.id.button).performClick();
        next = shadowOf(create).getNextStartedActivity();
        assertEquals("PUBLIC_STUDENT_ALL_COURSES", next.getStringExtra("PARAM_COUPON_TYPE"));

        CouponCourseDetails courses = Robolectric.buildActivity(CouponCourseDetails.class, next).setup().get();
        // The course screen's button posts the coupon. The test waits for a POST on /v1/coupons,
        // matches only some fields of the body, then waits for the success toast.
        courses.findViewById(R.id.button).performClick();
        await(() -> Backend.last("/v1/coupons") != null && "POST".equals(Backend.last("/v1/coupons").method));
        String body = Backend.last("/v1/coupons").body;
        assertTrue(body, body.contains("\"code\":\"NEWYEAR\"") && body.contains("\"discountType\":\"FLAT\"") && body.contains("\"couponType\":\"PUBLIC\""));
        await(() -> "Coupon created successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsACouponAndMakesItInactive() throws Exception {
        AppConfig.baseUrl = Backend.start("coupons");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetails.class)
                .putExtra("PARAM_COUPON_CODE", "NEWYEAR").putExtra("PARAM_IS_EDITABLE", true);
        // Opened directly for NEWYEAR, the screen shows the end date as Unlimited and a usage
        // limit of 1000 once the name has loaded.
        CouponDetails activity = Robolectric.buildActivity(CouponDetails.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.couponName);
        await(() -> "New year offer".contentEquals(name.getText()));
        assertEquals("NEWYEAR", ((TextView) activity.findViewById(R.id.couponCode)).getText().toString());
        assertEquals("Unlimited", ((TextView) activity.findViewById(R.id.endDateTime)).getText().toString());
        assertEquals("1000", ((TextView) activity.findViewById(R.id.number_couponUsageLimit)).getText().toString());

        // Making the coupon inactive asks first. Confirming sends isActive false to the status
        // path and shows the inactivated toast.
        activity.findViewById(R.id.ll_makeInactive).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Coupon inactivated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"isActive\":false}", Backend.last("/v1/coupons/NEWYEAR/status").body);
    }

    @Test
    public void aTakenCodeIsRefused() throws Exception {
        AppConfig.baseUrl = Backend.start("coupons");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCoupon.class).putExtra("PARAM_COUPON_BUNDLE", "{}");
        CreateCoupon activity = Robolectric.buildActivity(CreateCoupon.class, intent).setup().get();
        // The code stream subscribes on an io thread: a code typed before that is dropped, as a user could not type so soon.
        java.lang.reflect.Field codes = CreateCoupon.class.getDeclaredField("codeSubject");
        codes.setAccessible(true);
        await(() -> {
            try {
                return ((io.reactivex.subjects.Subject<?>) codes.get(activity)).hasObservers();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) activity.findViewById(R.id.couponCode)).setText("DIWALI50");
        TextView error = activity.findViewById(R.id.couponCodeError);
        // DIWALI50 is already taken, so the check shows the not-available error and keeps the
        // continue button disabled.
        await(() -> "Coupon code not available".contentEquals(error.getText()));
        assertEquals(false, activity.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void anUnlimitedPerStudentLimitShowsTheFieldErrors() throws Exception {
        AppConfig.baseUrl = Backend.start("coupons");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCoupon.class).putExtra("PARAM_COUPON_BUNDLE", "{}");
        CreateCoupon activity = Robolectric.buildActivity(CreateCoupon.class, intent).setup().get();
        // With both boxes ticked and nothing else filled in, submitting shows the
        // compulsory-fields toast instead of moving on.
        activity.findViewById(R.id.chk_coupon_unlimited).performClick();
        activity.findViewById(R.id.chk_per_student).performClick();
        activity.findViewById(R.id.button).performClick();
        assertEquals(activity.getString(R.string.enter_all_compulsory_fields), ShadowToast.getTextOfLatestToast());
    }
}
