/*
 * Drives the credit-management screen under Robolectric with AppConfig.baseUrl set to the URL that
 * Backend.start returns for a named fixture. The first test checks the formatted coin total, the
 * credit list and the empty-state view, then follows the redeem path: redeem click, SMS bottom
 * sheet, success dialog, and the request sent to /v1/credits/redeem. The second test checks that a
 * total of 1,000 under the credits-threshold fixture opens no sheet. Both tests go through open,
 * which must write the base URL and the preferences before the activity is built, because setup()
 * creates the activity at once.
 */
package co.valmera.app.ui.common.creditmanagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;
import m6.SmsRechargeBottomSheet;

@RunWith(RobolectricTestRunner.class)
public class CreditManagementActivityTest {

    /**
     * Sets the base URL, then commits an access token and org settings with isCoinRedeemEnabled
     * set to 1 into valmera_pref. commit writes them before setup() runs the activity's creation,
     * which reads them. AppConfig.baseUrl is static, so each call replaces the value left by the
     * previous test.
     */
    CreditManagementActivity open(String data) {
        AppConfig.baseUrl = Backend.start(data);
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t")
                .putString("PREF_KEY_ORG_SETTINGS", "{\"data\":{\"isCoinRedeemEnabled\":1}}").commit();
        return Robolectric.buildActivity(CreditManagementActivity.class).setup().get();
    }

    @Test
    public void showsTheCoinsAndRedeemsThemForSms() throws Exception {
        CreditManagementActivity activity = open("fees-credits");
        TextView total = activity.findViewById(R.id.txt_num_credits);
        // await polls until the total reads 1,250, with its grouping comma. The list and
        // empty-state checks come only after this point, so they see the loaded data.
        await(() -> "1,250".contentEquals(total.getText()));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_credits)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_credits).getVisibility());

        activity.findViewById(R.id.txt_redeem).performClick();
        // Idling the main looper runs the pending fragment transaction, so the sheet can then be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SmsRechargeBottomSheet sheet = (SmsRechargeBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("SmsRechargeBottomSheet");
        sheet.requireView().findViewById(R.id.btn_redeem).performClick();
        // The wait also needs tv_success_message inside the dialog, so a different dialog shown
        // earlier does not end it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("125 SMS credited to your account", ((TextView) dialog.findViewById(R.id.tv_success_message)).getText().toString());
        String body = Backend.last("/v1/credits/redeem").body;
        // The message shows 125 SMS while the request must send 1250 credits together with the org
        // code, so both ends of the redemption are checked.
        assertTrue(body, body.contains("\"orgCode\":\"VAL\"") && body.contains("\"credits\":1250"));
    }

    @Test
    public void redeemingNeedsMoreCoinsThanTheThreshold() throws Exception {
        CreditManagementActivity activity = open("credits-threshold");
        TextView total = activity.findViewById(R.id.txt_num_credits);
        await(() -> "1,000".contentEquals(total.getText()));
        activity.findViewById(R.id.txt_redeem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup shows that no sheet was opened for a total of 1,000. The looper was idled
        // first, so a pending transaction would already have been committed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SmsRechargeBottomSheet"));
    }
}
