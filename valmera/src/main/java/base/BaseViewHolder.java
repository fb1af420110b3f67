/*
 * Gives a list row the screen actions it needs by casting the context it was built with to
 * BaseActivity and forwarding to it. When the context is some other kind, messages and permission
 * requests are dropped and hasPermission answers false. Toasts and keyboard hiding use the context
 * directly, so they work with any context.
 */
package base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.ui.base.BaseActivity;
import lg.PermissionUseCase;

/** A list row that keeps the context it was made in. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Must be the activity itself, not a wrapper around it, for the instanceof checks to reach the
     * BaseActivity forwards.
     */
    public final Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /** Shows a message bar on the screen that holds this row. */
    public void showMessageSnackbar(String message) {
        if (context instanceof BaseActivity) ((BaseActivity) context).showMessageSnackbar(message);
    }

    public void showMessage(String message) {
        showMessageSnackbar(message);
    }

    public void showMessageRes(int resourceId) {
        if (context instanceof BaseActivity) ((BaseActivity) context).showMessageRes(resourceId);
    }

    /** Closes the keyboard of the screen that holds this row. */
    public void hideKeyboard() {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the row's own window token, so the row must be attached to a window for the
        // keyboard to close.
        if (manager != null) manager.hideSoftInputFromWindow(itemView.getWindowToken(), 0);
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether the screen holding this row has [permission]. */
    public boolean hasPermission(String permission) {
        return context instanceof BaseActivity && ((BaseActivity) context).hasPermission(permission);
    }

    /** Asks for the permissions through the screen that holds this row. */
    public void requestPermission(PermissionUseCase permissionUseCase) {
        if (context instanceof BaseActivity) ((BaseActivity) context).requestPermissions(permissionUseCase);
    }

    /** The answer to requestPermission; a row that asks overrides this. */
    public void onPermissionResult(PermissionUseCase permissionUseCase) {
    }
}
