/*
 * Opens the posters screen with a stored user role and a category extra, checking that only the
 * premium role keeps it open. For premium the category text reaches the PostersFragment as a
 * number; any other role gets a toast and the screen finishes.
 */
package co.valmera.app.ui.tutor.grow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.valmera.app.R;
import co.valmera.app.ui.tutor.grow.common.MarketingCollateralActivity;
import posters.PostersFragment;

/** The posters screen opens for premium tutors only, on the category its extra names. */
@RunWith(RobolectricTestRunner.class)
public class MarketingCollateralActivityTest {

    /**
     * Stores the role, passes the category as text and runs the activity through setup.
     */
    static MarketingCollateralActivity open(String role, String category) {
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_USER_ROLE", role).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingCollateralActivity.class)
                .putExtra("PARAM_CATEGORY_INFO", category);
        return Robolectric.buildActivity(MarketingCollateralActivity.class, intent).setup().get();
    }

    @Test
    public void aPremiumTutorSeesThePostersOfTheCategory() {
        MarketingCollateralActivity activity = open("premium", "12");
        assertFalse(activity.isFinishing());
        PostersFragment posters = (PostersFragment) activity.getSupportFragmentManager().findFragmentByTag("PostersFragment");
        // The text 12 reaches the fragment as the number 12.
        assertEquals(12, posters.getCategoryId());
    }

    @Test
    public void anyOtherTutorIsToldItIsPremiumOnlyAndTheScreenCloses() {
        // The category abc is not numeric, yet the premium-only toast and the closing screen are
        // what the test sees.
        MarketingCollateralActivity activity = open("tutor", "abc");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.premium_only_access), ShadowToast.getTextOfLatestToast());
    }
}
