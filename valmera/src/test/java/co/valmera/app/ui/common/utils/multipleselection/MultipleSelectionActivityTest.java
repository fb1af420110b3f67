/*
 * Opens the multiple selection screen with two batches, one already chosen, and ticks the second.
 * It checks that the header counts both and that the button returns both as the selected list.
 */
package co.valmera.app.ui.common.utils.multipleselection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;

@RunWith(RobolectricTestRunner.class)
public class MultipleSelectionActivityTest {

    @Test
    public void pickingABatchCountsItAndHandsTheSelectionBack() {
        ArrayList<NameId> batches = new ArrayList<>();
        batches.add(new NameId("Physics", 1));
        batches.add(new NameId("Maths", 2));
        ArrayList<NameId> selected = new ArrayList<>();
        // Physics is in both lists, so it starts ticked and is already counted in the header.
        selected.add(batches.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleSelectionActivity.class)
                .putExtra("extra_selectable_items", batches).putExtra("extra_selected_items", selected)
                .putExtra("extra_type", "TYPE_MULTI_ANNOUNCEMENT");
        Activity activity = Robolectric.buildActivity(MultipleSelectionActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Measure and layout make the recycler create its rows. Child 1 is Maths because the rows
        // follow the list order.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        CheckBox maths = (CheckBox) list.getChildAt(1);
        assertEquals("Maths", maths.getText().toString());
        maths.performClick();
        assertEquals("2 batches", ((TextView) activity.findViewById(R.id.tv_header)).getText().toString());

        activity.findViewById(R.id.btn_create_batch_announcement).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<NameId> back = result.getParcelableArrayListExtra("extra_selected_items");
        // The returned list has two entries, with the preselected Physics first and the newly
        // ticked Maths second.
        assertEquals(2, back.size());
        assertEquals("Maths", back.get(1).getName());
    }
}
