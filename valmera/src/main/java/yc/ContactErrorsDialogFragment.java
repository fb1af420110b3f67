/*
 * Shows an alert that counts a student model's contact errors, with a button to view them and,
 * when the footer carries an action with a label, a second button for that action. create puts the
 * model and batch code into the fragment's arguments, and onCreateDialog reads the model back from
 * them, so the dialog must be built through create or with the same argument key. Clicks reach the
 * host only through the listener given to setListener. That listener is a plain field, so a
 * recreated dialog has none until setListener is called again.
 */
package yc;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.valmera.app.R;
import co.valmera.app.data.model.student.Footer;
import co.valmera.app.data.model.student.Header;
import co.valmera.app.data.model.student.StudentErrorModel;

/**
 * Tells how many contacts could not be added, with a button to see them and the footer's action
 * (update them again, or help and support) as on the error list screen.
 */
public class ContactErrorsDialogFragment extends DialogFragment {

    /**
     * Callbacks for the dialog's buttons; each one fires only while a listener is set.
     */
    public interface ContactErrorsListener {
        void onViewErrorsClicked();

        /**
         * Receives the model's whole error list, which may be null, when the footer action's type
         * is UPDATE.
         */
        void onErrorsResolved(java.util.ArrayList<co.valmera.app.data.model.student.ContactErrorModel> errorList);

        void onHelpAndSupportClicked();
    }

    private ContactErrorsListener listener;

    public static ContactErrorsDialogFragment create(StudentErrorModel model, String batchCode) {
        ContactErrorsDialogFragment dialog = new ContactErrorsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_param_error_model", model);
        args.putString("extra_param_batch_code", batchCode);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ContactErrorsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws on a null model, so arguments without this key, as from a plain constructor, fail
        // here.
        StudentErrorModel model = requireArguments().getParcelable("extra_param_error_model");
        Header header = model.getHeader();
        Footer footer = model.getFooter();
        // A null list counts as 0, so the title still formats, for example as the zero form of
        // error_count.
        int count = model.getErrorList() == null ? 0 : model.getErrorList().size();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.error_count, count))
                .setMessage(header != null ? header.getText1() : footer != null ? footer.getDescription() : null)
                .setPositiveButton(R.string.view_errors, (d, w) -> {
                    if (listener != null) listener.onViewErrorsClicked();
                });
        // The neutral button appears only when the footer, its cta1 and cta1's text are all
        // present; otherwise only the view button shows.
        if (footer != null && footer.getCta1() != null && footer.getCta1().getText() != null) {
            builder.setNeutralButton(footer.getCta1().getText(), (d, w) -> {
                if (listener == null) return;
                // Types are matched exactly: UPDATE hands back the error list, HELPANDSUPPORT asks
                // for help, and any other type only closes the dialog.
                if ("UPDATE".equals(footer.getCta1().getType())) listener.onErrorsResolved(model.getErrorList());
                else if ("HELPANDSUPPORT".equals(footer.getCta1().getType())) listener.onHelpAndSupportClicked();
            });
        }
        return builder.create();
    }
}
