package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.tornevo.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void inflatesItsLayoutAndHandsOutItsViews() {
        SearchFragmentBinding binding = SearchFragmentBinding.inflate(LayoutInflater.from(context));

        assertSame(binding.queryInput, binding.rootLayout.findViewById(2131363762));
        assertSame(binding.resultsList, binding.rootLayout.findViewById(2131364541));
        assertSame(binding.headerBinding.root, binding.rootLayout.findViewById(2131363518));
        assertSame(binding.filterBinding.message, binding.rootLayout.findViewById(R.id.message));
    }

    @Test
    public void missingViewIsReportedByItsIdName() {
        LinearLayout row = new LinearLayout(context);
        row.addView(new ImageView(context));
        try {
            HeaderBinding.bind(row);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.tornevo.core:id/topImage", e.getMessage());
        }
    }

    @Test
    public void cardViewsGoToTheSlotsTheirIdsName() {
        MaterialCardView card = new MaterialCardView(context);
        LinearLayout row = new LinearLayout(context);
        row.setId(2131364690);
        card.addView(row);
        int[] ids = {2131363071, 2131364781, 2131364780, 2131362085, 2131362086, 2131362084, 2131362071};
        for (int i = 0; i < ids.length; i++) {
            android.view.View view = i == 0 ? new ImageView(context)
                    : i < 3 ? new MaterialTextView(context) : new Button(context);
            view.setId(ids[i]);
            row.addView(view);
        }
        ButtonCardBinding binding = new ButtonCardBinding(card);

        assertSame(card.findViewById(2131362071), binding.firstButton);
        assertSame(card.findViewById(2131362086), binding.fourthButton);
        assertSame(card.findViewById(2131364780), binding.title);
        assertSame(binding, card.getTag(R.id.dataBinding));
        assertFalse(binding.hasPendingBindings());
    }
}
