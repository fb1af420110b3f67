/*
 * Static helpers the screens use to read server flags, test strings, ids and numbers, and set view
 * visibility. They also run a few actions such as a toast, an app restart or Base64 decoding. All
 * are stateless except isValidMobile, which reads the setting stored by setInternational, so that
 * setter has to run first for international numbers to be accepted. Most flag helpers treat null
 * as false and only 1 as true.
 */
package d9;

import android.text.TextUtils;
import android.view.View;

/** Small checks on values the screens show or branch on. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A flag from the server is on when it equals 1. */
    public static boolean isEnabled(Integer flag) {
        // The null check comes first, so the unboxing in flag == 1 cannot throw.
        return flag != null && flag == 1;
    }

    /** A web link (http or https) that parses as a URL. */
    public static boolean isValidLink(String value) {
        return value != null && android.util.Patterns.WEB_URL.matcher(value).matches();
    }

    public static boolean isValidString(String value) {
        // Trims before comparing, so " NULL " is rejected as well as empty text, while text of
        // only spaces passes.
        return !TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value.trim());
    }

    public static boolean isNotNullOrEmpty(String value) {
        // Unlike isValidString, the text "null" passes.
        return value != null && !value.isEmpty();
    }

    /** VISIBLE when shown, else GONE. */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean hasValue(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean hasValue(Integer value) {
        // Zero and negatives count as no value.
        return value != null && value > 0;
    }

    /** A server flag is true when it is 1, "1", "true" or true. */
    public static boolean isTrue(Integer flag) {
        // Only the Integer 1 counts; 0, 2 and null give false.
        return flag != null && flag == 1;
    }

    /** False for null. */
    public static boolean orFalse(Boolean flag) {
        return flag != null && flag;
    }

    public static boolean isTrue(Boolean flag) {
        return flag != null && flag;
    }

    public static boolean isTrue(String flag) {
        // Null gives false because equals is called on the constant; "TRUE" passes, while "yes"
        // and " 1" fail.
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }

    public static boolean isFalse(Integer flag) {
        // Null is neither true nor false: isFalse(null) and isTrue(null) both return false.
        return flag != null && flag == 0;
    }

    /** An id is valid when it is set and positive (-1 marks a missing one). */
    public static boolean isValid(Integer id) {
        return id != null && id > 0;
    }

    public static boolean isInvalid(Integer id) {
        // So null, 0 and -1 all count as invalid.
        return !isValid(id);
    }

    public static boolean toBoolean(Integer flag) {
        return isTrue(flag);
    }

    public static boolean isNo(Integer flag) {
        return flag != null && flag == 0;
    }

    public static boolean isYes(Integer flag) {
        return isTrue(flag);
    }

    public static boolean isFlagSet(Integer flag) {
        return isTrue(flag);
    }

    public static boolean isFlagOn(Integer flag) {
        return isTrue(flag);
    }

    public static boolean isGreaterThan(Integer value, int than) {
        return value != null && value > than;
    }

    public static boolean isEqualTo(Integer value, int to) {
        return value != null && value == to;
    }

    public static boolean isPositive(Integer value) {
        return value != null && value > 0;
    }

    /** VISIBLE when shown, else GONE. */
    public static int getVisibility(boolean visible) {
        return toVisibility(visible);
    }

    /** GONE when the condition holds, else VISIBLE. */
    /** The org shows its currency symbol after the amount (position 1). */
    public static boolean isCurrencyPostfix(int position) {
        // Only 1 counts; 0 or any other position gives false.
        return position == 1;
    }

    /**
     * The inverse of toVisibility: true hides, false shows.
     */
    public static int gone(boolean condition) {
        return condition ? View.GONE : View.VISIBLE;
    }

    public static void gone(View view) {
        // A null view is ignored, as in show and setVisible.
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void hide(View view) {
        gone(view);
    }

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(toVisibility(visible));
    }

    public static void setNestedScrollingEnabled(View view, boolean enabled) {
        if (view != null) androidx.core.view.ViewCompat.setNestedScrollingEnabled(view, enabled);
    }

    // The number format the organization uses for mobile numbers
    private static boolean international;

    /** Remembers whether the organization takes international numbers (flag 1), for isValidMobile. */
    public static void setInternational(Integer flag) {
        // Static, so the setting lasts for the process and applies to every caller; null or any
        // value but 1 means local numbers.
        international = flag != null && flag == 1;
    }

    /** The organization's pattern when it has one; else 10 digits, or 6 to 15 for international numbers. */
    public static boolean isValidMobile(String mobile, kotlin.text.Regex regex) {
        if (mobile == null) return false;
        // A given pattern wins over the international setting and must match the whole text.
        if (regex != null) return regex.matches(mobile);
        // For example, local "0123456789" passes and "+0123456789" fails; international accepts
        // "+123456" but neither 5 nor 16 digits.
        return mobile.matches(international ? "\\+?[0-9]{6,15}" : "[0-9]{10}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A server flag (1 = yes) as a boolean; null is false. */
    public static boolean parseFlag(Integer flag) {
        return flag != null && flag == 1;
    }

    /** Whether the text is a whole number (digits only). */
    public static boolean isNumeric(String value) {
        // \d+ needs at least one digit, so empty text fails, as do "-5" and "1.0".
        return value != null && value.matches("\\d+");
    }

    public static void toast(android.content.Context context, String message) {
        // A Toast needs a thread with a Looper, normally the main thread.
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Starts the app again from its launcher screen. */
    public static void restartApp(android.app.Activity activity) {
        // This is null when the package has no launcher activity; then nothing starts and the task
        // only closes.
        android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK drops the old back stack, so the launcher screen starts
            // alone.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // Runs either way, finishing this activity and those below it with the same affinity.
        activity.finishAffinity();
    }

    /** Text with simple HTML marks (bold, line breaks) shown as styled text. */
    public static CharSequence formatText(String text) {
        // Null becomes empty text; legacy mode separates block elements with blank lines.
        return androidx.core.text.HtmlCompat.fromHtml(text == null ? "" : text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** True when [value] is a Base64-encoded id (its decoded text is all digits), as links may carry video ids. */
    public static boolean isEncrypted(String value) {
        // Plain digits are taken as an unencoded id and rejected before decoding, so "42" gives
        // false.
        if (value == null || value.isEmpty() || value.matches("\\d+")) return false;
        String decoded = decrypt(value);
        // Only a decode that yields digits counts, so other text that happens to be valid Base64
        // fails.
        return decoded != null && decoded.matches("\\d+");
    }

    /** The id a Base64-encoded [value] holds, or null when it is not Base64. */
    public static String decrypt(String value) {
        try {
            // Bad Base64 throws IllegalArgumentException, which is caught below; the decoded bytes
            // are read as UTF-8 and trimmed.
            return new String(android.util.Base64.decode(value, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** True for a position that names no item (the adapters answer -1 for a title they do not hold). */
    public static boolean isInvalidIndex(int position) {
        return position < 0;
    }

    /** Flips a 0/1 index (the live room's camera lens). */
    public static int toggle(int index) {
        return index == 0 ? 1 : 0;
    }

    /** Empties a text view. */
    public static void clear(android.widget.TextView view) {
        view.setText("");
    }
}
