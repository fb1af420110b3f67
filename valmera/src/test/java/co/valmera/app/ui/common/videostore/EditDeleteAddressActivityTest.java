/*
 * Drives the address picker in two Robolectric tests: making a listed address the default, and
 * deleting one after a confirmation dialog. Each test points AppConfig.baseUrl at a freshly
 * started Backend scenario and builds the activity. It then waits for the RecyclerView to show two
 * rows and clicks through the UI. Finally it checks the requests Backend recorded and, for the
 * save, the result the activity set.
 */
package co.valmera.app.ui.common.videostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.videostore.batchdetail.overview.EditDeleteAddressActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EditDeleteAddressActivityTest {

    @Test
    public void makesThePickedAddressTheDefault() throws Exception {
        // Set before the activity is built, so whatever the screen requests during setup is
        // answered by the "store-live" scenario.
        AppConfig.baseUrl = Backend.start("store-live");
        // The state list is given as a JSON string extra; this test only needs it to be present
        // and checks nothing about it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDeleteAddressActivity.class)
                .putExtra("STATE_ADDRESS", "[{\"name\":\"Maharashtra\"}]");
        EditDeleteAddressActivity activity = Robolectric.buildActivity(EditDeleteAddressActivity.class, intent).setup().get();
        // A one-element array lets the lambda below store the view it finds, since a lambda may
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The lookup runs inside the condition, so each check reads the current view; the test
        // goes on once two rows are bound.
        CreditInfoActivityTest.await(() -> (list[0] = activity.findViewById(R.id.rvUser)).getChildCount() == 2);
        RadioButton first = list[0].getChildAt(0).findViewById(R.id.rb_address);
        assertTrue(first.getText().toString().contains("4 Hill Road"));

        // The first row, checked above to show "4 Hill Road", is chosen, then saved.
        first.performClick();
        activity.findViewById(R.id.tvSave).performClick();
        // Finishing marks the end of the save, so the request and the result are read only after
        // it.
        CreditInfoActivityTest.await(activity::isFinishing);
        // The update goes to address 11, the picked row, with isDefault 1. The same 11 must come
        // back as ADDRESS_ID, where the default -1 would mean the extra is missing.
        assertTrue(Backend.last("/v1/store/addresses/11").body.contains("\"isDefault\":1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(11, shadowOf(activity).getResultIntent().getIntExtra("ADDRESS_ID", -1));
    }

    @Test
    public void deletesAnAddressOnlyAfterConfirmingThenReloads() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        // Built without extras, unlike the first test, so this screen opens with no state list.
        EditDeleteAddressActivity activity = Robolectric.buildActivity(EditDeleteAddressActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvUser);
        CreditInfoActivityTest.await(() -> list.getChildCount() == 2);
        // The second row's delete link; its address id is 12, as the request path below shows.
        list.getChildAt(1).findViewById(R.id.tv_delete_address).performClick();
        // Null here proves the tap alone sends nothing. The DELETE goes out only after the
        // dialog's positive button is clicked next.
        assertNull(Backend.last("/v1/store/addresses/12"));

        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is awaited before the recorded DELETE is read, so the request has been made by
        // then.
        CreditInfoActivityTest.await(() -> "Address deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("DELETE", Backend.last("/v1/store/addresses/12").method);
        // The delete's reply asks for the list again, after the toast (a count would also take a late request of an earlier test).
        CreditInfoActivityTest.await(() -> Backend.sent().indexOf(Backend.last("/v1/store/addresses"))
                > Backend.sent().indexOf(Backend.last("/v1/store/addresses/12")));
    }
}
