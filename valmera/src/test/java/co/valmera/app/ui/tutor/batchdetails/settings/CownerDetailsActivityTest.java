/*
 * Adds a co-owner to batch PHY10 through the co-owner details form, against the "batch-tabs"
 * backend with a stored access token. A five-digit mobile must be refused on the field with no
 * request sent. A ten-digit one must post the name and mobile, finish with RESULT_OK and return
 * the added co-owner under PARAM_ADDED_COWNER_DETAILS.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import config.AppConfig;

/** A faculty added by hand from the picker (SelectActivity.openCownerDetails) joins the batch. */
@RunWith(RobolectricTestRunner.class)
public class CownerDetailsActivityTest {

    @Test
    public void addsTheFacultyToTheBatchOnceTheMobileIsValid() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        BatchBaseModel batch = new BatchBaseModel();
        // The batch carries only its code, and that code becomes the path of the coowners request.
        batch.setBatchCode("PHY10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CownerDetailsActivity.class)
                .putExtra("param_batch_details", batch).putExtra("param_cowner_type", 78);
        CownerDetailsActivity activity = Robolectric.buildActivity(CownerDetailsActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_cowner_name)).setText("S. Iyer");
        EditText mobile = activity.findViewById(R.id.et_cowner_mobile);
        mobile.setText("98765");
        activity.findViewById(R.id.btn_save_cowner).performClick();
        // The short number 98765 is refused before any request: the error is set on the mobile
        // field and Backend.last finds no coowners request at all.
        assertEquals(activity.getString(R.string.enter_valid_mobile), mobile.getError().toString());
        assertNull(Backend.last("/v1/batches/PHY10/coowners"));

        mobile.setText("9876543210");
        activity.findViewById(R.id.btn_save_cowner).performClick();
        // With a valid number the save is asynchronous, so the test waits for the screen to finish
        // before reading the posted body and the result.
        await(activity::isFinishing);
        assertEquals("{\"name\":\"S. Iyer\",\"mobile\":\"9876543210\"}", Backend.last("/v1/batches/PHY10/coowners").body);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        NameId added = shadowOf(activity).getResultIntent().getParcelableExtra("PARAM_ADDED_COWNER_DETAILS");
        // The form sends no id, so the 44 here is taken from the backend's reply.
        assertEquals(44, added.getId());
    }
}
