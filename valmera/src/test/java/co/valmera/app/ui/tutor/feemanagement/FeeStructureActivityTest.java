/*
 * Robolectric tests that drive the fee-structure screen against the local Backend, started under a
 * named scenario whose URL becomes AppConfig.baseUrl. Most tests store an access token and org id
 * 5 in the "valmera_pref" preferences, so requests go to /v1/orgs/5/…. The screen then loads the
 * fee settings asynchronously, and the tests wait for that with the shared await helper. The main
 * path fills the form and checks the instalment split carried in the started intent. It then
 * builds the instalments screen from that same intent and checks the body that the save sends.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import config.AppConfig;

import java.util.ArrayList;

/** A new fee structure: the org's tax is loaded, the fee is split into instalments, and saving sends the structure. */
@RunWith(RobolectricTestRunner.class)
public class FeeStructureActivityTest {

    @Test
    public void splitsTheFeeIntoInstalmentsAndSavesTheStructure() throws Exception {
        AppConfig.baseUrl = Backend.start("create-batch");
        // The org id written here is the 5 that appears in the request paths checked later.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).commit();
        FeeStructureActivity activity = Robolectric.buildActivity(FeeStructureActivity.class).setup().get();
        // taxValue is only set once the fee-settings response arrives, so asserting before this
        // wait would race it.
        await(() -> activity.taxValue != null);
        assertEquals(18f, activity.taxValue, 0f);

        ((EditText) activity.findViewById(R.id.et_template_name)).setText("Monthly fee");
        ((EditText) activity.findViewById(R.id.et_fee_amount)).setText("1000");
        ((EditText) activity.findViewById(R.id.et_num_installments)).setText("3");
        // The total is the entered fee as a float string; the 18 tax loaded above is not added to
        // it.
        assertEquals("1000.0", ((TextView) activity.findViewById(R.id.tv_total_amount)).getText().toString());
        activity.findViewById(R.id.btn_create_installments).performClick();

        // The instalments screen is started for a result, so the intent comes from the for-result
        // queue, not getNextStartedActivity.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StructureInstallmentsActivity.class.getName(), next.getComponent().getClassName());
        FeeStructure structure = next.getParcelableExtra("param_fee_structure");
        // 1000 split three ways is 333.33…; the first instalment is asserted to take 334 and the
        // third 333, so the rounded shares still reach 1000.
        assertEquals(334, structure.getInstalments().get(0).getAmount(), 0);
        assertEquals(333, structure.getInstalments().get(2).getAmount(), 0);

        // Building from the captured intent hands the parcelled FeeStructure over as a real launch
        // would.
        StructureInstallmentsActivity instalments = Robolectric.buildActivity(StructureInstallmentsActivity.class, next).setup().get();
        instalments.findViewById(R.id.btn_save_structure).performClick();
        // Saving is asynchronous; the screen only finishes after the request has gone out, so the
        // recorded body is read after this wait.
        await(instalments::isFinishing);
        JsonObject sent = JsonParser.parseString(Backend.last("/v1/orgs/5/fee-structures").body).getAsJsonObject();
        assertEquals("Monthly fee", sent.get("name").getAsString());
        assertEquals(3, sent.getAsJsonArray("instalments").size());
        // RESULT_OK is the result the fee-structure screen gets back once the save succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(instalments).getResultCode());
    }

    @Test
    public void instalmentsAreCappedAndANamelessStructureGoesNowhere() throws Exception {
        // No org id is stored in this test, so the screen's requests use org -1, as the last wait
        // shows.
        AppConfig.baseUrl = Backend.start("create-batch");
        FeeStructureActivity activity = Robolectric.buildActivity(FeeStructureActivity.class).setup().get();
        EditText instalments = activity.findViewById(R.id.et_num_installments);
        instalments.setText("30");
        // Typing 30 is replaced on the spot by the max_fee_installments value, whatever that
        // string holds.
        assertEquals(activity.getString(R.string.max_fee_installments), instalments.getText().toString());

        ((EditText) activity.findViewById(R.id.et_fee_amount)).setText("1000");
        activity.findViewById(R.id.btn_create_installments).performClick();
        // The template name is left empty, so the click starts no screen even with a fee and an
        // instalment count.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the screen asked for the fee settings as it opened: their answer is awaited here, not in the next test
        await(() -> Backend.last("/v1/orgs/-1/fee-settings") != null && !activity.isProgressShowing());
    }

    @Test
    public void aLoneDecimalPointIsNoFeeAmount() throws Exception {
        AppConfig.baseUrl = Backend.start("create-batch");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).commit();
        FeeStructureActivity activity = Robolectric.buildActivity(FeeStructureActivity.class).setup().get();
        await(() -> activity.taxValue != null);
        ((EditText) activity.findViewById(R.id.et_template_name)).setText("Monthly fee");
        ((EditText) activity.findViewById(R.id.et_fee_amount)).setText(".");
        ((EditText) activity.findViewById(R.id.et_num_installments)).setText("3");
        // "." gives no usable amount, so nothing is started even though the name and count are
        // filled.
        activity.findViewById(R.id.btn_create_installments).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEzCredTickChangedWhileEditingStaysAfterReturningToTheScreen() throws Exception {
        AppConfig.baseUrl = Backend.start("create-batch");
        // This reply replaces the scenario's fee-settings response for org 5 for this test.
        Backend.reply("GET", "/v1/orgs/5/fee-settings", 200, "{\"data\":{\"id\":12,\"tax\":18.0,\"orgEMIAllowed\":1,\"ezEMIAvailable\":1}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).commit();
        FeeStructure stored = new FeeStructure();
        stored.setId(7);
        stored.setName("Term fee");
        stored.setAmount(20000);
        stored.setInstalments(new ArrayList<>());
        // The stored structure has EzEMI allowed, so the checkbox is ticked once the settings have
        // loaded.
        stored.setEzEMIAllowed(1);
        ActivityController<FeeStructureActivity> controller = Robolectric.buildActivity(FeeStructureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeeStructureActivity.class).putExtra("param_fee_structure", stored)).setup();
        FeeStructureActivity activity = controller.get();
        await(() -> activity.cbAllowEzCred.isChecked());

        // The click unticks the box locally, without saving anything.
        activity.cbAllowEzCred.performClick();
        // the batch picker (or any other screen) opens and closes: the settings are loaded again
        controller.pause().resume();
        // Two recorded fee-settings requests mean one from opening and one from resuming; the
        // progress check makes sure the second answer has been applied.
        await(() -> Backend.sent().stream().filter(s -> s.path.equals("/v1/orgs/5/fee-settings")).count() == 2 && !activity.isProgressShowing());
        // The reload must keep the user's untick rather than restore the stored value of 1.
        assertFalse(activity.cbAllowEzCred.isChecked());
    }
}
