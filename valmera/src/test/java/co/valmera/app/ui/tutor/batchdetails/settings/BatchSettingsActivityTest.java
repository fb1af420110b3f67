/*
 * Drives the batch settings screen under Robolectric against a test backend started as
 * "batch-settings". It checks what the screen shows, the requests it sends and the result it hands
 * back to the screen that opened it. The open helper points AppConfig.baseUrl at that backend,
 * stores an access token and launches the activity with a batch carrying the given code and empty
 * co-owner settings. It then waits for the owner's name to load, and each test clicks through one
 * flow and reads Backend.last for the matching path.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import config.AppConfig;

/** The batch settings, started as the batch screen starts them. */
@RunWith(RobolectricTestRunner.class)
public class BatchSettingsActivityTest {

    /**
     * The base URL and token are set before the activity is built, because setup() runs create,
     * start and resume at once and so fires the first load straight away.
     */
    static BatchSettingsActivity open(String batchCode) throws Exception {
        AppConfig.baseUrl = Backend.start("batch-settings");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        BatchList batch = new BatchList();
        batch.setBatchCode(batchCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatchSettingsActivity.class)
                .putExtra("param_batch_details", batch).putExtra("param_coowner_settings", new BatchCoownerSettings());
        BatchSettingsActivity activity = Robolectric.buildActivity(BatchSettingsActivity.class, intent).setup().get();
        TextView owner = activity.findViewById(R.id.tv_name);
        // Waiting on the owner's name, instead of returning right after setup, makes every test
        // start from a screen whose settings reply has already been applied.
        await(() -> "R. Mehta".contentEquals(owner.getText()));
        return activity;
    }

    @Test
    public void showsTheOwnersAndSavesAFlippedPermissionForTheBatchScreen() throws Exception {
        BatchSettingsActivity activity = open("PHY10");
        RecyclerView coOwners = activity.findViewById(R.id.rv_co_owners);
        // One co-owner row is expected. The attendance switch starts on and the test switch starts
        // off, so a single click on the test switch turns it on.
        await(() -> coOwners.getChildCount() == 1);
        assertEquals("S. Iyer", ((TextView) coOwners.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((Switch) activity.findViewById(R.id.switch_attendance)).isChecked());
        Switch tests = activity.findViewById(R.id.switch_test);
        assertFalse(tests.isChecked());

        tests.performClick();
        // The save is asynchronous, so the test waits until the last request on the settings path
        // is a PUT. Its body carries only the flipped setting, with value 1 for on.
        await(() -> Backend.last("/v1/batches/PHY10/settings") != null && "PUT".equals(Backend.last("/v1/batches/PHY10/settings").method));
        assertEquals("{\"type\":\"TEST\",\"value\":1}", Backend.last("/v1/batches/PHY10/settings").body);
        // Back is pressed only once the progress indicator has gone, so the result is read after
        // the save's reply has been handled.
        await(() -> !activity.isProgressShowing());
        activity.onBackPressed();
        // The batch screen receives RESULT_OK with the changed settings under
        // param_coowner_settings, and the first entry is the TEST change with value 1.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<BatchCoownerSettingsModel> changed = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("param_coowner_settings");
        assertEquals("TEST", changed.get(0).getType());
        assertEquals(1, changed.get(0).getValue());
    }

    @Test
    public void aDeletedBatchClosesTheBatchScreenToo() throws Exception {
        BatchSettingsActivity activity = open("PHY10");
        // Delete asks for confirmation first. The positive button of the latest dialog sends
        // DELETE for the batch code, and the screen finishes with result code 12322 rather than
        // RESULT_OK.
        activity.findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals("DELETE", Backend.last("/v1/batches/PHY10").method);
        assertEquals(12322, shadowOf(activity).getResultCode());
    }

    @Test
    public void anArchivedBatchWithoutFacultyOffersUnarchiving() throws Exception {
        BatchSettingsActivity activity = open("ARC1");
        // Batch ARC1 is archived and has no faculty, so the no-faculty panel shows and the archive
        // row is hidden. Unarchiving sends isArchived 0 and closes with the same result code as
        // delete.
        assertTrue(activity.findViewById(R.id.ll_no_faculty).isShown());
        assertFalse(activity.findViewById(R.id.ll_archive_batch).isShown());
        activity.findViewById(R.id.ll_unarchive_batch).performClick();
        await(activity::isFinishing);
        assertEquals("{\"isArchived\":0}", Backend.last("/v1/batches/ARC1/archive").body);
        assertEquals(12322, shadowOf(activity).getResultCode());
    }
}
