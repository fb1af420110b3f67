/*
 * Robolectric tests of the batches tab for a tutor (user type 1) and a student (type 2), run
 * against the test Backend started with home-tabs. shown stores a token and user type, adds the
 * tab to a plain host, triggers the load and waits for two rows. The tests then click rows and
 * actions and check the started intents and the requests the Backend recorded. In the student
 * test, the final wait counts two first-page loads: the one in shown and the reload after joining.
 */
package batches;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BatchesFragmentTest {
    /** A plain host in the home's place. */
    public static class Host extends BaseActivity { }

    static BatchesFragment shown(int userType) throws Exception {
        AppConfig.baseUrl = Backend.start("home-tabs");
        // commit writes synchronously, so the preferences hold the token and user type before the
        // host and tab read them.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", userType).commit();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // As the home builds its batches tab, and loads it when the tab is shown.
        BatchesFragment tab = BatchesFragment.newInstance(null, "SCREEN_BATCHES");
        // commitNow attaches the tab at once, so getView is non-null for refreshData and the
        // lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.refreshData();
        RecyclerView list = tab.getView().findViewById(R.id.rv_home_batches);
        // Both tests depend on the Backend's reply having exactly two batches.
        await(() -> list.getChildCount() == 2);
        return tab;
    }

    @Test
    public void tutorSeesTheBatchesOpensOneAndAddsABatch() throws Exception {
        BatchesFragment tab = shown(1);
        RecyclerView list = tab.getView().findViewById(R.id.rv_home_batches);
        assertEquals("Class 11 Physics", ((TextView) list.getChildAt(0).findViewById(R.id.tv_batch_listing_name)).getText().toString());
        // The name and the archived-count text come from the home-tabs reply.
        assertEquals("3 archived batches", ((TextView) tab.getView().findViewById(R.id.tv_home_archived_count)).getText().toString());

        // The second row is the batch with code chem12 for the tutor.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity", open.getComponent().getClassName());
        assertEquals("chem12", open.getStringExtra("PARAM_BATCH_CODE"));

        tab.openAddBatch();
        Intent add = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.tutor.createbatch.CreateBatchActivity", add.getComponent().getClassName());
        // The batch count passed to the create screen equals the two loaded rows.
        assertEquals(2, add.getIntExtra("TOTAL_BATCH_COUNT", -1));
    }

    @Test
    public void studentOpensABatchAndJoinsOneByItsCode() throws Exception {
        BatchesFragment tab = shown(2);
        RecyclerView list = tab.getView().findViewById(R.id.rv_home_batches);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity", open.getComponent().getClassName());

        // For a student the FAB opens a join dialog with a code field.
        tab.onFabClicked();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog).setText("PHY11");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> Backend.last("/v1/batches/join") != null);
        // The code is sent lowercased: PHY11 as typed becomes phy11 in the body.
        assertEquals("{\"batchCode\":\"phy11\"}", Backend.last("/v1/batches/join").body);
        // The join's reply reloads the first page; the test ends once that reload is answered.
        await(() -> Backend.sent().stream().filter(s -> s.path.equals("/v2/batches") && s.query.startsWith("page=1&")).count() == 2
                && !tab.getPresenter().isLoading());
    }

    static EditText findEdit(AlertDialog dialog) {
        // Assumes the dialog's custom view holds the code's EditText as its first child; any other
        // layout fails the cast.
        return (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }
}
