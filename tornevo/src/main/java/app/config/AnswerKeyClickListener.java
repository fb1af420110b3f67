/*
 * Routes a tap on one of the answer-key sheet's two buttons to the matching callback and then
 * closes the sheet; index 0 runs the first callback and any other index runs the second.
 */
package app.config;

import android.view.View;

public final class AnswerKeyClickListener implements View.OnClickListener {
    public final int index;
    public final AnswerKeyDialog dialog;

    public AnswerKeyClickListener(AnswerKeyDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AnswerKeyDialog dialog = this.dialog;
                // The callback runs before dismiss, so it sees the sheet still open.
                dialog.firstKeyCallback.invoke();
                dialog.dismiss();
                break;

            default:
                AnswerKeyDialog dialog2 = this.dialog;
                dialog2.secondKeyCallback.invoke();
                dialog2.dismiss();
                break;
        }
    }
}
