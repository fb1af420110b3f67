package app.config;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tornevo.core.R;
import com.tornevo.core.utils.ActionCallback;
import com.bumptech.glide.c_2;

import dialogs.AppBottomSheetDialog;

/**
 * A bottom sheet that offers two answer keys, each wired to its own callback.
 */
public final class AnswerKeyDialog extends AppBottomSheetDialog {

    public final ActionCallback firstKeyCallback;
    public final ActionCallback secondKeyCallback;

    public AnswerKeyDialog(Context context, ActionCallback firstKeyCallback, ActionCallback secondKeyCallback) {
        super(context, R.style.AppBottomSheetDialogTheme);

        this.firstKeyCallback = firstKeyCallback;
        this.secondKeyCallback = secondKeyCallback;

        View root = this.getLayoutInflater().inflate(R.layout.dialog_select_answer_key, null, false);

        // viewId records the last view that was looked up, so the exception below names the first
        // view that was missing.
        int viewId = R.id.btLeft;
        Button btLeft = (Button) c_2.e(R.id.btLeft, root);
        if (btLeft != null) {
            viewId = R.id.btRight;
            Button btRight = (Button) c_2.e(R.id.btRight, root);
            if (btRight != null) {
                viewId = R.id.flowButtons;
                Flow flowButtons = (Flow) c_2.e(R.id.flowButtons, root);
                if (flowButtons != null) {
                    viewId = R.id.tvTitle;
                    TextView tvTitle = (TextView) c_2.e(R.id.tvTitle, root);
                    if (tvTitle != null) {

                        // The content view is set only after all four views have been found. A
                        // missing view throws instead.
                        setContentView((ConstraintLayout) root);

                        // Set texts
                        tvTitle.setText("Select Answer Key");
                        btLeft.setText("Answer Key 1");
                        btRight.setText("Answer Key 2");

                        btLeft.setOnClickListener(new AnswerKeyClickListener(this, 0));
                        btRight.setOnClickListener(new AnswerKeyClickListener(this, 1));
                        return;
                    }
                }
            }
        }

        // This is reached only when one of the required views is absent from
        // dialog_select_answer_key.
        throw new NullPointerException("Missing required view with ID: " +
                root.getResources().getResourceName(viewId));
    }
}
