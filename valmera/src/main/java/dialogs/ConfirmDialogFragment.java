/*
 * Builds an AlertDialog from the four strings newInstance stores. Each button calls every callback
 * name of the shared listener in turn, so each screen implements only the names it knows. The
 * listener comes through setListener and is not part of the arguments.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import listeners.ConfirmDialogListener;

/**
 * Asks the user to confirm: a message (with an optional second line) and two buttons. The
 * positive button reports onPositiveClick, onConfirm and onRemoveConfirmed, the negative one
 * onNegativeClick; an empty button text hides that button.
 */
public class ConfirmDialogFragment extends DialogFragment {
    public static final String TAG = "ConfirmDialogFragment";
    private static final String ARG_NEGATIVE = "negative", ARG_POSITIVE = "positive", ARG_MESSAGE = "message", ARG_SUB_MESSAGE = "subMessage";

    private ConfirmDialogListener listener;

    public static ConfirmDialogFragment newInstance(String negativeText, String positiveText, String message, String subMessage) {
        Bundle args = new Bundle();
        args.putString(ARG_NEGATIVE, negativeText);
        args.putString(ARG_POSITIVE, positiveText);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_SUB_MESSAGE, subMessage);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String message = args.getString(ARG_MESSAGE);
        String subMessage = args.getString(ARG_SUB_MESSAGE);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(TextUtils.isEmpty(subMessage) ? message : message + "\n\n" + subMessage);
        String positive = args.getString(ARG_POSITIVE);
        // A null text counts as empty here too, and leaves the button out.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, (d, w) -> {
                // With no listener a tap only closes the dialog, since AlertDialog buttons close
                // it after their handler.
                if (listener != null) {
                    // All five run in this order on every tap, so a listener implementing two of
                    // these names acts twice on one tap.
                    listener.onPositiveClick();
                    listener.onConfirm();
                    listener.onRemoveConfirmed();
                    listener.onExitConfirmed();
                    listener.onPositiveClicked();
                }
            });
        }
        String negative = args.getString(ARG_NEGATIVE);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, (d, w) -> {
                if (listener != null) {
                    listener.onNegativeClick();
                    listener.onStayClicked();
                    listener.onCancel();
                    listener.onRemoveCancelled();
                    listener.onNegativeClicked();
                }
            });
        }
        return builder.create();
    }

    /** The two buttons under the names the live-class form uses. */
    public interface ConfirmDialogFragmentListener extends ConfirmDialogListener {
        /**
         * The defaults below route onPositiveClick and onNegativeClick to these two, so the form
         * implements only these.
         */
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();

        @Override
        default void onPositiveClick() {
            onPositiveButtonClicked();
        }

        @Override
        default void onNegativeClick() {
            onNegativeButtonClicked();
        }
    }
}
