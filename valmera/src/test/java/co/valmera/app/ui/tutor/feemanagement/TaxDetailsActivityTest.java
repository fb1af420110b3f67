/*
 * Drives the tax details screen end to end against the fake backend serving the fees-credits data.
 * Settings handed in through the intent fill the form, edits are saved from the options menu, and
 * the screen finishes with the saved settings as its result. The stored org and user ids shape
 * both the request path and its body, so they are written before the activity is built.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TaxDetailsActivityTest {

    @Test
    public void savesTheTaxDetailsAndReturnsThem() throws Exception {
        // Backend.start serves the named data set and returns the base URL the app's requests then
        // go to, so it runs before the activity is set up.
        AppConfig.baseUrl = Backend.start("fees-credits");
        // commit writes the preferences at once; org 5 and user 9 reappear below in the save path
        // and as tutorId.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).putInt("PREF_KEY_USER_ID", 9).commit();
        FeeSettings settings = new FeeSettings();
        settings.setId(12);
        settings.setBillingDetails("Valmera Classes");
        settings.setTax(18f);
        // Id 12 picks the settings record in the save path; the form reads its starting values
        // from this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxDetailsActivity.class).putExtra("PARAM_FEE_SETTINGS", settings);
        TaxDetailsActivity activity = Robolectric.buildActivity(TaxDetailsActivity.class, intent).setup().get();
        EditText tax = activity.findViewById(R.id.et_tax);
        // The float 18f shows as its Java text form, 18.0.
        assertEquals("18.0", tax.getText().toString());
        assertEquals("Valmera Classes", ((EditText) activity.findViewById(R.id.et_billing_details)).getText().toString());

        tax.setText("5");
        ((EditText) activity.findViewById(R.id.et_gstin)).setText("29ABCDE1234F1Z5");
        // option_1 is the menu's save action; the save is asynchronous, so the test polls until
        // the screen is finishing.
        shadowOf(activity).clickMenuItem(R.id.option_1);
        await(activity::isFinishing);
        String body = Backend.last("/v1/orgs/5/fee-settings/12").body;
        // The typed 5 is sent as the number 5.0, and tutorId comes from the stored user id, not
        // from the settings; the body doubles as the failure message.
        assertTrue(body, body.contains("\"tax\":5.0") && body.contains("\"gstNumber\":\"29ABCDE1234F1Z5\"") && body.contains("\"tutorId\":9"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FeeSettings returned = shadowOf(activity).getResultIntent().getParcelableExtra("PARAM_FEE_SETTINGS");
        assertEquals(5f, returned.getTax(), 0f);
        // No address was set on the settings sent in, so MG Road comes from the backend's answer:
        // the result is the saved copy.
        assertEquals("MG Road", returned.getAddress());
    }
}
