/*
 * Checks three coupon screens: a coupon's history, the expandable steps of the help screen and a
 * coupon's usage list. History and usage run against the "fees-credits" backend, are started with
 * code SAVE10 and wait until their title reports the use count; then their lists are counted. Help
 * needs no backend, since the test only toggles its views.
 */
package co.valmera.app.ui.tutor.couponManagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp;
import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory;
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {

    @Test
    public void historyShowsTheCouponsChanges() throws Exception {
        AppConfig.baseUrl = Backend.start("fees-credits");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponHistory.class)
                .putExtra(CouponHistory.PARAM_COUPON_CODE, "SAVE10");
        CouponHistory activity = Robolectric.buildActivity(CouponHistory.class, intent).setup().get();

        TextView label = activity.findViewById(R.id.amountText);
        // The header says Used 3 times while the list has two rows, so the header count comes from
        // the reply and not from the row count.
        await(() -> "Used 3 times".contentEquals(label.getText()));
        assertEquals("SAVE10", ((TextView) activity.findViewById(R.id.couponCode)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_history)).getAdapter().getItemCount());
    }

    @Test
    public void helpStepOpensAndCloses() {
        CouponHelp activity = Robolectric.buildActivity(CouponHelp.class).setup().get();
        View info = activity.findViewById(R.id.ll_stepOneInfo);
        // The down arrow opens step one's info and shows the up arrow, and the up arrow hides the
        // info again.
        activity.findViewById(R.id.stepOneArrowDown).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stepOneArrowUp).getVisibility());
        activity.findViewById(R.id.stepOneArrowUp).performClick();
        assertEquals(View.GONE, info.getVisibility());
    }

    @Test
    public void usageListsRedeemsAndShowsTheAmountsOfOne() throws Exception {
        AppConfig.baseUrl = Backend.start("fees-credits");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponUsageDetails.class)
                .putExtra("PARAM_COUPON_CODE", "SAVE10");
        CouponUsageDetails activity = Robolectric.buildActivity(CouponUsageDetails.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_title);
        await(() -> "Used 2 times".contentEquals(title.getText()));
        // The first page of redeems asks for 20 from offset 0.
        assertEquals("offset=0&limit=20", Backend.last("/v1/coupons/SAVE10/redeems").query);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out the list creates its rows, so the first row's view holder
        // exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a redeem opens a dialog whose tvAmountPaid shows the rupee sign followed by
        // 900.
        assertEquals("\u20B9900", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAmountPaid)).getText().toString());
    }
}
