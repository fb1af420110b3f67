/*
 * Checks that the upgrade-to-pro dialog takes its title, description, dismiss label and action
 * link from a JSON offer stored in shared preferences, and that tapping the action button starts
 * an activity carrying the link. The offer is written before the dialog is shown, so it is already
 * stored when the dialog builds its views.
 */
package co.valmera.app.ui.tutor.upgradepro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeProTutorFragmentTest {

    @Test
    public void showsTheOfferAndOpensItsLink() {
        // commit() writes synchronously, unlike apply(), so the offer is on disk and in memory
        // before the dialog is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_UPGRADE_TO_PRO_JSON", "{\"title\":\"Go Pro\",\"description\":\"Unlimited batches\","
                        + "\"cta\":{\"title\":\"Talk to us\",\"cancel\":\"Later\","
                        + "\"deepLink\":{\"screen\":\"UTIL_WEBVIEW\",\"paramOne\":\"https://valmera.example/pro\"}}}")
                .commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeProTutorFragment dialog = new UpgradeProTutorFragment();
        dialog.show(host.getSupportFragmentManager(), UpgradeProTutorFragment.TAG);
        // Idling the main looper runs the transaction queued by show(), so the dialog's views
        // exist before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Go Pro", dialog.title.getText().toString());
        assertEquals("Unlimited batches", dialog.desc.getText().toString());
        assertEquals("Later", dialog.tv_do_later.getText().toString());
        dialog.b_contact_sales.performClick();
        // The cta's deepLink paramOne becomes the PARAM_URL extra of the next activity the host
        // starts.
        assertEquals("https://valmera.example/pro", shadowOf(host).getNextStartedActivity().getStringExtra("PARAM_URL"));
    }
}
