/*
 * Shows the answer-key dialog over a Robolectric activity and clicks its right button.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.tornevo.core.R;
import com.tornevo.core.activity.AadhaarActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The answer-key sheet offers two keys; choosing one runs that key's action and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class AnswerKeyDialogTest {
    @Test
    public void choosingAKeyRunsItsActionAndCloses() {
        Activity activity = Robolectric.buildActivity(AadhaarActivity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // Each Runnable records a label, so the list shows which action ran and how many times.
        AnswerKeyDialog dialog = new AnswerKeyDialog(activity, () -> chosen.add("first"), () -> chosen.add("second"));
        dialog.show();

        assertEquals("Select Answer Key", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        Button right = dialog.findViewById(R.id.btRight);
        assertEquals("Answer Key 2", right.getText().toString());
        right.performClick();

        // Only "second" may be present: the right button runs the second action alone, and the
        // dialog is then dismissed.
        assertEquals(List.of("second"), chosen);
        assertFalse(dialog.isShowing());
    }
}
