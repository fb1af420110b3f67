/*
 * Builds an AlertDialog around one EditText from the arguments newInstance stores, optionally
 * limited to digits. Its buttons are wired in the show listener, so they do not close the dialog
 * on their own; the DialogListener given through setListener decides. setInputText works only once
 * onCreateDialog has created the field.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import listeners.DialogListener;

/** Asks for one line of text (a name, a topic), with cancel and done buttons; done keeps it open. */
public class AddSubCategoryDialog extends DialogFragment {
    public static final String TAG = AddSubCategoryDialog.class.getSimpleName();

    private DialogListener listener;

    /**
     * numeric true limits the input to digits; text may be null for an empty field.
     */
    public static AddSubCategoryDialog newInstance(String title, String cancel, String done, String hint,
                                                   boolean numeric, String text) {
        AddSubCategoryDialog dialog = new AddSubCategoryDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("cancel", cancel);
        args.putString("done", done);
        args.putString("hint", hint);
        args.putBoolean("numeric", numeric);
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Set in onCreateDialog; null before that.
     */
    private EditText inputView;

    /** Replaces the typed text (the screens clear it when the dialog closes). */
    public void setInputText(String text) {
        if (inputView != null) inputView.setText(text);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        EditText input = new EditText(requireContext());
        inputView = input;
        input.setHint(args.getString("hint"));
        input.setText(args.getString("text"));
        // TYPE_CLASS_NUMBER alone allows digits only, with no sign or decimal point.
        if (args.getBoolean("numeric")) input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setView(input)
                .setNegativeButton(args.getString("cancel"), null)
                .setPositiveButton(args.getString("done"), null)
                .create();
        dialog.setOnShowListener(d -> {
            // Cancel hands the untrimmed text to the listener, which closes the dialog itself;
            // with no listener the dialog closes here.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener != null) listener.onCancel(input.getText().toString());
                else dismiss();
            });
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                // Done trims first, so "  Algebra " arrives as "Algebra" and blank input as an
                // empty string; with no listener the button does nothing.
                if (listener != null) listener.onDone(input.getText().toString().trim());
            });
        });
        return dialog;
    }
}
