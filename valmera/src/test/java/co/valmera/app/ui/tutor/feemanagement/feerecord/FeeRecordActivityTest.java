package co.valmera.app.ui.tutor.feemanagement.feerecord;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import config.AppConfig;

/** The fee record form loads the org's fee settings; EzCredit turned off is turned on from its status line. */
@RunWith(RobolectricTestRunner.class)
public class FeeRecordActivityTest {

    @Test
    public void turnsEzCreditBackOnFromTheTurnedOffStatus() throws Exception {
        AppConfig.baseUrl = Backend.start("vfee");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_ORG_ID", 5).commit();
        FeeRecordActivity activity = Robolectric.buildActivity(FeeRecordActivity.class).setup().get();
        await(() -> activity.llEzCreditContainer.getVisibility() == View.VISIBLE);
        assertFalse(activity.cbAllowEzCredit.isEnabled());

        activity.tvEzCredStatus.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> Backend.last("/v1/orgs/5/fee-settings/12") != null);
        assertTrue(Backend.last("/v1/orgs/5/fee-settings/12").body.contains("\"ezEMIAvailable\":1"));
        assertEquals("PUT", Backend.last("/v1/orgs/5/fee-settings/12").method);
    }
}
