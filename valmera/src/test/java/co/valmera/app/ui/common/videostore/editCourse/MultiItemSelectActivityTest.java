/*
 * Checks the sub-category picker against the "store-live" backend. The picker lists category 5's
 * sub-categories and creates a new one through the add dialog. It then returns a pick that
 * includes the new entry. The dialog is found by its fragment tag after the menu item is handled,
 * and the result is read from the activity's shadow.
 */
package co.valmera.app.ui.common.videostore.editCourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;
import config.AppConfig;
import dialogs.AddSubCategoryDialog;

@RunWith(RobolectricTestRunner.class)
public class MultiItemSelectActivityTest {

    /** The category's sub-categories are listed; a new one is created on the server and handed back picked. */
    @Test
    public void createsASubCategoryAndReturnsItPicked() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        // Category id 5 is the one the create request below is sent for; both lists are passed
        // empty.
        Intent intent = MultiItemSelectActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new ArrayList<>(), new ArrayList<>(), 1, 5, 2, "Sub-categories");
        MultiItemSelectActivity activity = Robolectric.buildActivity(MultiItemSelectActivity.class, intent).setup().get();
        // The wait checks that the list view exists before reading its adapter, which gets the two
        // existing sub-categories from the backend.
        CreditInfoActivityTest.await(() -> activity.findViewById(R.id.rv_list) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);

        // The options handler is called directly with a fake menu item, then the looper is flushed
        // so the dialog fragment is committed and can be found by its tag.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.option_1));
        shadowOf(Looper.getMainLooper()).idle();
        AddSubCategoryDialog dialog = (AddSubCategoryDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG_ADD_SUBC");
        dialog.setInputText("Class 10");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CreditInfoActivityTest.await(() -> ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 3);
        // The POST body holds only the typed name, and the list grows from 2 to 3 once the reply
        // is in.
        assertEquals("{\"name\":\"Class 10\"}", Backend.last("/v1/store/categories/5/subcategories").body);

        activity.findViewById(R.id.b_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<NameId> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("param_selected_items");
        // 73 is the id the backend gave the new sub-category, and it comes first in the returned
        // list.
        assertEquals(73, picked.get(0).getId());
    }
}
