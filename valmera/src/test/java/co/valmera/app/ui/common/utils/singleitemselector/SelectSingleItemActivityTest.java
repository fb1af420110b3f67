/*
 * Opens the single item selector with Physics preselected, taps Maths and confirms through the
 * menu. It checks that the result carries the chosen item and returns the param_extra_data string
 * unchanged. The selection is held by the screen's fragment, and menu option_1 ends the screen
 * with it.
 */
package co.valmera.app.ui.common.utils.singleitemselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;

@RunWith(RobolectricTestRunner.class)
public class SelectSingleItemActivityTest {

    @Test
    public void picksTheTappedItemAndSendsItBackWithTheExtraData() {
        ArrayList<NameId> list = new ArrayList<>();
        list.add(new NameId("Physics", 1));
        list.add(new NameId("Maths", 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSingleItemActivity.class)
                .putParcelableArrayListExtra("param_selectable_list", list)
                .putExtra("param_selected_item", list.get(0))
                .putExtra("param_extra_data", "subject");
        SelectSingleItemActivity activity = Robolectric.buildActivity(SelectSingleItemActivity.class, intent).setup().get();
        // Idling lets the fragment and its list finish setting up before the selected item is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = activity.findViewById(R.id.rv_list);
        assertEquals("1", activity.fragment.getSelectedItem().getItemId());
        rv.scrollToPosition(1);
        // Exact measure specs give the recycler a 1000 by 2000 area, so the holder at position 1
        // exists and can be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The tap itself returns nothing; the result is set only when option_1 is chosen.
        shadow.clickMenuItem(R.id.option_1);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("Maths", ((NameId) result.getParcelableExtra("param_selected_item")).getItemName());
        assertEquals("subject", result.getStringExtra("param_extra_data"));
    }
}
