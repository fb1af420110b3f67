/*
 * Tests deleting an online batch from its settings screen under the "store-live" scenario.
 * confirmDelete opens the screen for a batch code, taps delete and accepts the confirmation. The
 * batch code decides the outcome: PHY10's DELETE succeeds and closes the screen with result code
 * 70, while CHEM9's is refused and the screen stays open with an alert.
 */
package co.valmera.app.ui.common.videostore.batchdetail.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;
import dialogs.ConfirmDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class OnlineBatchSettingsActivityTest {

    /**
     * Starts the scenario itself, so a test must call it before anything else.
     */
    private OnlineBatchSettingsActivity confirmDelete(String batchCode) {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineBatchSettingsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode);
        OnlineBatchSettingsActivity activity = Robolectric.buildActivity(OnlineBatchSettingsActivity.class, intent).setup().get();
        activity.findViewById(R.id.ll_delete).performClick();
        // The confirmation is a DialogFragment; idling the main looper runs its pending
        // transaction so it can be found by ConfirmDialogFragment.TAG.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void deletingTheBatchClosesTheScreenWithResult70() throws Exception {
        OnlineBatchSettingsActivity activity = confirmDelete("PHY10");
        CreditInfoActivityTest.await(activity::isFinishing);
        assertEquals("DELETE", Backend.last("/v1/batches/PHY10").method);
        // 70 is the result code set after a successful delete, distinct from RESULT_OK, which is
        // -1.
        assertEquals(70, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedDeleteKeepsTheScreenOpenAndShowsWhy() throws Exception {
        OnlineBatchSettingsActivity activity = confirmDelete("CHEM9");
        // The refusal appears as a platform android.app.AlertDialog, which the AppCompat
        // confirmation is not, so the instanceof check waits for that alert in particular.
        CreditInfoActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
