/*
 * Fills the add-address screen and picks a state from the sheet built from the STATE_ADDRESS JSON
 * extra. It then saves and checks the posted state and the ADDRESS_ID handed back.
 */
package co.valmera.app.ui.common.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.videostore.batchdetail.overview.AddAddressActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    /** As the address list starts it: the states as JSON; Save waits for the required fields and the state, and is checked again on the next edit. */
    @Test
    public void savesANewAddressWithThePickedState() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class)
                .putExtra("STATE_ADDRESS", "[{\"name\":\"Kerala\"},{\"name\":\"Goa\"}]");
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        int[] ids = {R.id.et_name, R.id.et_address_line1, R.id.et_city, R.id.et_pincode, R.id.et_mobile};
        String[] values = {"Asha", "4 Hill Road", "Panaji", "403001", "9800000000"};
        // All five text fields are filled, yet Save stays off because no state has been picked.
        for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        assertFalse(activity.findViewById(R.id.btn_save_address).isEnabled());

        activity.findViewById(R.id.layout_state).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView states = sheet.findViewById(R.id.rv_country);
        // The sheet's list fills after it opens, so the two rows are awaited. Row 1 is Goa,
        // following the JSON order.
        CreditInfoActivityTest.await(() -> states.getChildCount() == 2);
        states.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("9800000001");
        // Changing the mobile triggers the field check again, and it turns Save on now that Goa is
        // set.
        assertTrue(activity.findViewById(R.id.btn_save_address).isEnabled());

        activity.findViewById(R.id.btn_save_address).performClick();
        // The screen finishes only after the save reply, so finishing is awaited. The 21 in
        // ADDRESS_ID comes from that reply, because the test never sets it.
        CreditInfoActivityTest.await(activity::isFinishing);
        assertTrue(Backend.last("/v1/store/addresses").body.contains("\"state\":\"Goa\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(21, shadowOf(activity).getResultIntent().getIntExtra("ADDRESS_ID", -1));
    }
}
