/*
 * Runs SelectActivity as a fee-structure picker. Preferences supply a token and org id 5, the
 * intent asks for the Structure option type with id -1, and the list is filled from the
 * "create-batch" Backend script. The test forces a layout so that it can tap the second row, then
 * presses done and reads the FeeStructure returned as "param_selected_item".
 */
package co.valmera.app.ui.tutor.createbatch;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.utils.AppConstants;
import config.AppConfig;

/** The picker, for a fee structure: the org's structures come from the server, the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    @Test
    public void listsTheOrgsFeeStructuresAndReturnsThePickedOne() throws Exception {
        AppConfig.baseUrl = Backend.start("create-batch");
        // The org id is stored because the structures are those of the current org.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class)
                .putExtra("param_add_option_type", AppConstants.AddOptionType.Structure)
                .putExtra("param_add_option_id", -1).putExtra("PARAM_IS_FEE_STRUCTURE_SELECTION", true);
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();

        // The fragment and its list are created asynchronously, so both are awaited.
        await(() -> activity.singleSelectFragment != null && activity.findViewById(R.id.rv_list) != null);
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // The Backend script returns two structures.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Pending main-looper work is run before the list is scrolled and laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.scrollToPosition(1);
        // Without an explicit measure and layout no view holders exist, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        // Tapping the row at position 1 picks "Term fee", the second structure.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Done is what sets the result; tapping the row only marks the choice.
        activity.findViewById(R.id.b_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FeeStructure picked = shadowOf(activity).getResultIntent().getParcelableExtra("param_selected_item");
        assertEquals("Term fee", picked.getName());
    }
}
