/*
 * Robolectric tests of view bindings: one inflates a search layout and checks that each exposed
 * view is the one found by id, and the other checks the error raised when a required view is
 * absent.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tornevo.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * The AppCompat theme wrapper lets the layout's themed widgets inflate outside an activity.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void inflatesItsLayoutAndHandsOutItsViews() {
        SearchFragmentBinding binding = SearchFragmentBinding.inflate(LayoutInflater.from(context));

        // assertSame requires the very same view objects, including those of the nested header and
        // filter bindings.
        assertSame(binding.queryInput, binding.rootLayout.findViewById(2131363762));
        assertSame(binding.resultsList, binding.rootLayout.findViewById(2131364541));
        assertSame(binding.headerBinding.root, binding.rootLayout.findViewById(2131363518));
        assertSame(binding.filterBinding.message, binding.rootLayout.findViewById(R.id.message));
    }

    @Test
    public void missingViewIsReportedByItsIdName() {
        // The row holds only an ImageView, so the binding's required topImage view cannot be
        // found.
        LinearLayout row = new LinearLayout(context);
        row.addView(new ImageView(context));
        try {
            HeaderBinding.bind(row);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.tornevo.core:id/topImage", e.getMessage());
        }
    }
}
