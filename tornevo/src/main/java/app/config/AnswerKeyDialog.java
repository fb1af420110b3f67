/*
 * Bottom sheet offering two answer-key choices, each handed to a callback supplied by the caller.
 * The constructor inflates the layout, looks up the four views it needs, fills in their texts and
 * wires both buttons to AnswerKeyClickListener with indices 0 and 1. That listener runs the chosen
 * callback and dismisses the sheet.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.utils.ActionCallback;

import dialogs.AppBottomSheetDialog;

public final class AnswerKeyDialog extends AppBottomSheetDialog {

    public final ActionCallback firstKeyCallback;
    public final ActionCallback secondKeyCallback;

    public AnswerKeyDialog(Context context, ActionCallback firstKeyCallback, ActionCallback secondKeyCallback) {
        super(context, R.style.AppBottomSheetDialogTheme);

        this.firstKeyCallback = firstKeyCallback;
        this.secondKeyCallback = secondKeyCallback;

        View root = this.getLayoutInflater().inflate(R.layout.dialog_select_answer_key, null, false);

        // viewId is updated before each lookup, so if a lookup returns null the exception names
        // the first view that is missing; for example, a missing btRight leaves viewId at
        // R.id.btRight.
        int viewId = R.id.btLeft;
        Button btLeft = ViewBindings.findChildViewById(root, R.id.btLeft);
        if (btLeft != null) {
            viewId = R.id.btRight;
            Button btRight = ViewBindings.findChildViewById(root, R.id.btRight);
            if (btRight != null) {
                viewId = R.id.flowButtons;
                Flow flowButtons = ViewBindings.findChildViewById(root, R.id.flowButtons);
                if (flowButtons != null) {
                    viewId = R.id.tvTitle;
                    TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
                    if (tvTitle != null) {

                        // The cast requires the layout's root to be a ConstraintLayout.
                        setContentView((ConstraintLayout) root);

                        // Set texts
                        tvTitle.setText("Select Answer Key");
                        btLeft.setText("Answer Key 1");
                        btRight.setText("Answer Key 2");

                        btLeft.setOnClickListener(new AnswerKeyClickListener(this, 0));
                        btRight.setOnClickListener(new AnswerKeyClickListener(this, 1));
                        // Returning here skips the throw below, which is reached only when a
                        // required view is absent.
                        return;
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " +
                root.getResources().getResourceName(viewId));
    }
}
