/*
 * Holds the shared await helper used by many tests here, and checks that the credit info screen
 * loads its terms text and two info rows from the fees-credits fixture.
 */
package co.valmera.app.ui.common.creditmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CreditInfoActivityTest {

    /**
     * Idles first so work already posted runs. It then polls up to 1200 times with 50 ms sleeps,
     * about a minute, idling each round because Robolectric's paused main looper runs nothing by
     * itself. The last assert fails the test on timeout.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsHowCreditsAreEarned() throws Exception {
        AppConfig.baseUrl = Backend.start("fees-credits");
        CreditInfoActivity activity = Robolectric.buildActivity(CreditInfoActivity.class).setup().get();

        TextView terms = activity.findViewById(R.id.tv_credit_terms);
        // The terms text appears only after the response is handled, so the test polls for it.
        await(() -> "Coins expire after a year.".contentEquals(terms.getText()));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_credit_info)).getAdapter().getItemCount());
        // Backend.last returns null when no request was made, so this line also fails if the info
        // was never fetched.
        assertEquals("/v1/credits/info", Backend.last("/v1/credits/info").path);
    }
}
