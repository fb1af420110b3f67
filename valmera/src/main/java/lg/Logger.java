/*
 * Static UI and system helpers: progress dialogs, toasts, snackbars, logging under the "Valmera"
 * tag, file-size checks, permission-name mapping and intents for the dialer, SMS, mail and
 * browser. Progress dialogs share a single static slot, lastProgressDialog. showProgressDialog and
 * showProgress fill it, and the no-argument hideProgressDialog and hideProgress dismiss and clear
 * it. A dialog opened by showLoadingDialog is never put in that slot and has to be closed by
 * passing it to hideProgressDialog(ProgressDialog).
 */
package lg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rebus.permissionutils.PermissionEnum;

import co.valmera.app.R;

/** Shared helpers for progress dialogs, toasts, snackbars and error logging. */
public final class Logger {
    private Logger() {
    }

    /** Whether the app with this package name is installed. */
    public static boolean isPackageInstalled(String packageName, android.content.pm.PackageManager packageManager) {
        try {
            // Flag 0 requests no extra package details; only the absence of NameNotFoundException
            // matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ProgressDialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.please_wait));
        // Not cancelable, so it stays on screen until code dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        // Overwrites any earlier tracked dialog without dismissing it, so a later
        // hideProgressDialog() closes only the newest one.
        lastProgressDialog = dialog;
        return dialog;
    }

    /** A progress dialog with [title] and [message]. */
    public static ProgressDialog showProgressDialog(Activity activity, String message, String title) {
        ProgressDialog dialog = showProgressDialog(activity);
        dialog.setTitle(title);
        // Replaces the "please wait" text that the one-argument version set.
        dialog.setMessage(message);
        return dialog;
    }

    public static ProgressDialog showLoadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void showSnackbar(Activity activity, View view, String message) {
        // A null view or message shows nothing instead of throwing.
        if (view == null || message == null) return;
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Whether the file may be uploaded: 1 KB to 40 MB. */
    public static boolean isValidFileSize(java.io.File file) {
        // Bounds are inclusive: 1024 bytes passes, 1023 fails, and the upper limit is 41,943,040
        // bytes. A missing file has length 0 and fails.
        return file.length() >= 1024 && file.length() <= 40L * 1024 * 1024;
    }

    public static void logException(Throwable e) {
        // String.valueOf turns a null message into the text "null", so the log call never receives
        // a null message.
        Log.e("Valmera", String.valueOf(e.getMessage()), e);
    }

    public static void warn(Throwable e) {
        Log.w("Valmera", String.valueOf(e.getMessage()), e);
    }

    public static void logError(Throwable e) {
        logException(e);
    }

    /** Logs a caught throwable as a warning. */
    public static void w(Throwable e) {
        // Accepts a null throwable and logs "null" with no stack trace.
        Log.w("Valmera", String.valueOf(e != null ? e.getMessage() : null), e);
    }

    /** Logs a caught throwable that the screen carries on past. */
    public static void log(Throwable e) {
        w(e);
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Hides the last dialog showProgressDialog showed, if any. */
    public static void hideProgressDialog() {
        hideProgressDialog(lastProgressDialog);
        // Clearing the slot stops a second call from acting on a dialog that is already gone.
        lastProgressDialog = null;
    }

    private static ProgressDialog lastProgressDialog;

    public static void hideProgressDialog(ProgressDialog dialog) {
        // isShowing guards against dismissing a dialog twice.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** A file a test's question paper may hold: 1 KB to 40 MB. */
    public static boolean isFileSizeValid(java.io.File file) {
        return file.length() >= 1024 && file.length() <= 40L * 1024 * 1024;
    }

    public static Drawable getDrawable(int drawableRes, Context context) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * A new list holding copies of the items, so that later changes to either (the list or a row)
     * do not reach the other: the attendance screen compares the rows against such a snapshot.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> copyList(Collection<T> items) {
        ArrayList<T> copy = new ArrayList<>();
        if (items == null) return copy;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        for (T item : items) copy.add(item == null ? null : (T) gson.fromJson(gson.toJson(item), item.getClass()));
        return copy;
    }

    /** The permissions named by their manifest strings (the composer's attachment rows). */
    public static List<PermissionEnum> getPermissionSet(String... permissions) {
        return getPermissionEnumsList(permissions);
    }

    /** The permissions named (the chat window's downloads ask for storage). */
    public static List<PermissionEnum> getPermissions(String... permissions) {
        return getPermissionEnumsList(permissions);
    }

    /** Shows [message] in a toast that stays a while (errors about picked files). */
    public static void showErrorMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** A progress dialog titled [title] saying [message]; hideProgress closes it. */
    public static void showProgress(Context context, String message, String title) {
        // Closes any tracked dialog before opening a new one, so two calls to showProgress leave
        // only one dialog showing.
        hideProgressDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        lastProgressDialog = dialog;
    }

    public static void hideProgress() {
        hideProgressDialog();
    }

    /** The permissions named by their manifest strings (unknown names are left out). */
    public static List<PermissionEnum> getPermissionEnumsList(String... permissions) {
        ArrayList<PermissionEnum> list = new ArrayList<>();
        for (String permission : permissions) {
            // Only non-null results are kept, so the returned list can be shorter than the input
            // and is empty for no arguments.
            PermissionEnum p = PermissionEnum.fromManifestPermission(permission);
            if (p != null) list.add(p);
        }
        return list;
    }

    public static PermissionEnum[] getPermissionEnums(String... permissions) {
        return getPermissionEnumsList(permissions).toArray(new PermissionEnum[0]);
    }

    /** Opens the phone's dialer with the number filled in. */
    public static void dialNumber(Context context, String number) {
        if (number == null || number.isEmpty()) return;
        // ACTION_DIAL only pre-fills the number and places no call, so no call permission is
        // needed; empty or null input does nothing.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /** Opens the SMS app with the number filled in. */
    public static void sendSms(Context context, String number) {
        if (number == null || number.isEmpty()) return;
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    /** Opens the mail app with the address filled in. */
    public static void sendEmail(Context context, String email) {
        if (email == null || email.isEmpty()) return;
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /** Opens a web address in the browser. */
    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) return;
        try {
            // Only this method catches ActivityNotFoundException, logging it as a warning; the
            // dial, SMS and mail helpers let it propagate.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            w(e);
        }
    }

    /** The device locale's number format (grouped digits) for counts the screens show. */
    public static java.text.NumberFormat numberFormat() {
        // For example, 1234567 formats as "1,234,567" in an en-US locale and "1.234.567" in de-DE.
        return java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault());
    }

    /** The file to upload for [file]: itself when it can be read, else the copy of that name in the app's cache. */
    public static java.io.File resolveFile(Context context, java.io.File file) {
        if (file.canRead()) return file;
        // Returns the cache path whether or not that copy exists, so the caller must check it
        // before reading.
        return new java.io.File(context.getCacheDir(), file.getName());
    }
}
