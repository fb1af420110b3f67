/*
 * Builds and shows an AlertDialog titled with mainText whose message lists each permission's title
 * and explanation, then reports the user's choice through the Listener.
 */
package g9;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.base.Permissions;

/** Tells why the app asks for permissions, then lets the user allow or decline. */
public class PermissionsDialog {
    public interface Listener {
        void onDeclined();

        void onAllowed();
    }

    private final Activity activity;
    private final String mainText;
    private final ArrayList<Permissions> permissions;
    private final Listener listener;
    private final boolean cancelable;

    public PermissionsDialog(Activity activity, String mainText, ArrayList<Permissions> permissions, Listener listener, boolean cancelable) {
        this.activity = activity;
        this.mainText = mainText;
        this.permissions = permissions;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    public AlertDialog show() {
        StringBuilder message = new StringBuilder();
        for (Permissions p : permissions) {
            // Blocks are separated by a blank line, so two permissions read
            // "T1\nText1\n\nT2\nText2"; an empty list gives an empty message.
            if (message.length() > 0) message.append("\n\n");
            message.append(p.getTitle()).append('\n').append(p.getText());
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(mainText)
                .setMessage(message.toString())
                .setCancelable(cancelable)
                .setPositiveButton(R.string.allow, (d, w) -> listener.onAllowed())
                .setNegativeButton(R.string.decline, (d, w) -> listener.onDeclined())
                .create();
        // The dialog is shown before it is returned, so the caller can dismiss it later.
        dialog.show();
        return dialog;
    }
}
