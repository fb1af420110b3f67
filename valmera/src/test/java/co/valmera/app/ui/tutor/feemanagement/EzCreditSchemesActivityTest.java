/*
 * Opens the EMI schemes screen with a token and org id 5 in preferences. The test waits for two
 * schemes from the backend, checks the org's scheme path and the title, then closes the hint.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EzCreditSchemesActivityTest {

    @Test
    public void listsTheOrganisationsEmiSchemes() throws Exception {
        AppConfig.baseUrl = Backend.start("fees-credits");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).commit();
        EzCreditSchemesActivity activity = Robolectric.buildActivity(EzCreditSchemesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvSchemes);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Backend.last returns null for a path that received no request, so this line also fails
        // if the screen never called the org's schemes endpoint.
        assertEquals("/v1/orgs/5/ezcredit/schemes", Backend.last("/v1/orgs/5/ezcredit/schemes").path);
        assertEquals("EMI schemes", activity.getSupportActionBar().getTitle().toString());

        // The hint hides at once on the close click, so the visibility is read with no wait.
        activity.findViewById(R.id.iv_close_hint).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hint).getVisibility());
    }
}
