/*
 * Stateless static helpers called from screens across the app. Size helpers turn dp into pixels
 * with the display metrics. Every network check forwards to AppUtils.isOnline, so they all agree.
 * Validators trim their input and treat null as invalid. Fragment helpers cast the context to a
 * FragmentActivity and commit a transaction on its support fragment manager. Dialog helpers hand
 * the user's choice to a callback, so the caller carries on inside that callback, not after the
 * call returns.
 */
package com.tornevo.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and screen helpers: sizes in pixels, network state, input checks, fragment swaps in the
 * host activity, and small dialogs.
 */
public final class DeviceUtils {

    /**
     * Whether this device may not buy the test series. The test-series model carries no
     * restriction field and the configuration names none, so no series is restricted.
     */
    public static boolean isRestricted(com.tornevo.core.model.TestSeriesModel testSeries) {
        return false;
    }

    /** Whether the test series is free (its free flag is "1"), so it is not bought. */
    public static boolean isFreeTest(com.tornevo.core.model.TestSeriesModel testSeries) {
        // Comparing from the literal side means a null flag, or any value other than "1", reads as
        // not free.
        return "1".equals(testSeries.getFreeFlag());
    }

    /** Asks which interface the test is taken in; the chosen option's text goes to onSelected. */
    public static void showTestPatternDialog(Context context, java.util.function.Consumer<String> onSelected) {
        // The option text itself goes to onSelected, not its index, so callers compare strings and
        // any change to these labels changes what they receive.
        String[] options = {"New Pattern (Eduquity)", "Old Pattern (TCS)"};
        new AlertDialog.Builder(context)
                .setTitle(com.tornevo.core.R.string.test_pattern_title)
                .setItems(options, (dialog, which) -> onSelected.accept(options[which]))
                .show();
    }

    /** The same choice of test interface, asked where a test opens from a course's contents. */
    public static void showTestInterfaceChangeDialog(Context context, java.util.function.Consumer<String> onSelected) {
        showTestPatternDialog(context, onSelected);
    }

    /**
     * Stand-in for Google's reCAPTCHA check before videos (the SDK is not served): no check is
     * run and the screen goes on.
     */
    public static void enableRecaptcha(android.app.Activity activity) {
    }

    /**
     * Only static members are used, so no instance is ever made.
     */
    private DeviceUtils() {
    }

    // ---- sizes ----

    public static int dpToPx(Context context, int dp) {
        // applyDimension returns a float, which is rounded to the nearest pixel: at density 1.5,
        // 3dp is 4.5 and becomes 5px, and at density 2.0, 16dp becomes 32px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * This and the next two helpers are the same conversion; their int argument is a dp count, not
     * a dimension resource id.
     */
    public static int getSpacing(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getSpacingPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getDimenPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** A screen of at least 600dp on its short side. */
    public static boolean isTablet() {
        // It reads the system resources rather than an activity's, so it needs no context; the
        // smallest width does not change on rotation, so a 411dp phone stays false in landscape.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTabletDevice() {
        return isTablet();
    }

    public static boolean isTabUiActive() {
        return isTablet();
    }

    public static boolean isPhotoPickerAvailable() {
        // API level 33 is Android 13, where the system photo picker is always present.
        return Build.VERSION.SDK_INT >= 33;
    }

    // ---- network ----

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isOnline(context);
    }

    public static boolean isInternetConnected(Context context) {
        return AppUtils.isOnline(context);
    }

    public static boolean isConnected(Context context) {
        return AppUtils.isOnline(context);
    }

    public static boolean isOnline(Context context) {
        return AppUtils.isOnline(context);
    }

    // ---- input checks ----

    public static boolean isNotEmpty(String text) {
        // A string of only whitespace counts as empty.
        return text != null && !text.trim().isEmpty();
    }

    /** A 10-digit mobile number. */
    public static boolean isValidPhone(String phone) {
        // Surrounding spaces are trimmed off, then exactly ten ASCII digits must remain: "
        // 0123456789 " passes, while a leading "+" or any separator fails.
        return phone != null && phone.trim().matches("\\d{10}");
    }

    public static boolean isValidMobile(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        // The trimmed text is matched against the platform's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Letters, spaces and dots, at least one letter. */
    public static boolean isValidName(String name) {
        // Dots and spaces may appear anywhere, but at least one letter is needed: "a b." passes,
        // "..." fails, and a hyphen or apostrophe fails the whole name.
        return name != null && name.trim().matches("[\\p{L} .]*\\p{L}[\\p{L} .]*");
    }

    // ---- fragments in the host activity ----

    /** Shows the fragment in the container; back returns to the screen before. */
    public static void loadFragment(Context context, int containerId, Fragment fragment, String tag) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /** Gives each tab its own title view (the configured tab style); the tab at selected starts bold. */
    public static void setCustomTabLayout(TabLayout tabLayout, String type, int selected) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView title = new TextView(tabLayout.getContext());
            // The tab's text is copied once, so setting text on the tab later does not reach this
            // view.
            title.setText(tab.getText());
            title.setGravity(Gravity.CENTER);
            // Only the starting weight is set; no listener moves the bold style when the selection
            // changes.
            title.setTypeface(null, i == selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            tab.setCustomView(title);
        }
    }

    /**
     * Like every fragment helper here, this casts the context, so it must be a FragmentActivity or
     * a ClassCastException is thrown; the tag names both the fragment and its back-stack entry.
     */
    public static void showFragment(Context context, int containerId, Fragment fragment, String tag) {
        loadFragment(context, containerId, fragment, tag);
    }

    /** Puts the fragment in place of the container's one, without a back step. */
    public static void replaceFragment(Context context, int containerId, Fragment fragment, String tag) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag).commit();
    }

    /** Adds the fragment over the container's one; back removes it. */
    public static void addFragment(Context context, int containerId, Fragment fragment, String tag) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    // ---- clicks, dialogs, time ----

    /** Passes on clicks, ignoring those within the interval of the last one passed. */
    public static void setDebouncedClickListener(View view, long intervalMs, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Zero means no click has passed yet. The first click always passes, because
            // elapsedRealtime counts up from boot.
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // With a 1000ms interval, clicks at 5000, 5600 and 6100 go 5000 through, 5600
                // dropped and 6100 through; a dropped click does not move last, so the gap is
                // measured from the last click passed.
                if (last != 0 && now - last < intervalMs) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }

    /** Asks "Are you sure?" and runs the action on Yes. */
    public static void confirmAction(Context context, Runnable action) {
        // The action runs on the main thread from the Yes button; No only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage("Are you sure?")
                .setPositiveButton("Yes", (dialog, which) -> action.run())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static String formatTimestamp(long millis) {
        // A new formatter on each call avoids sharing one SimpleDateFormat, which is not
        // thread-safe. The device's time zone applies, and the English locale keeps month names
        // and AM/PM in English: 0 in a UTC zone gives "01 Jan 1970, 12:00 AM".
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * The configured custom look of a tab row (AppConfig.getCustomTabLayoutType, "CHIPS" by
     * default): chips scroll side by side without the underline; the tab at position is selected.
     */
    public static void applyCustomTabLayout(com.google.android.material.tabs.TabLayout tabLayout, String type, int position) {
        // Only "CHIPS" changes the mode and the indicator. A null or other type leaves the row as
        // it is and only selects the tab.
        if ("CHIPS".equals(type)) {
            tabLayout.setTabMode(com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE);
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        // A position out of range gives null, and then nothing is selected.
        com.google.android.material.tabs.TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Starts a reCAPTCHA client before a video screen shows (the configuration's
     * ENABLE_RECAPTCHA_ON_VIDEO). The first commit names no site key, so none is given.
     */
    public static void verifyRecaptcha(android.app.Activity activity) {
        com.google.android.recaptcha.Recaptcha.getTasksClient(activity.getApplication(), "");
    }

    /** Gives the view the bundled font whose name (one of custom_font_keywords) the text holds. */
    public static void applyCustomFont(String text, TextView textView, Context context) {
        // The array is read again on each call, and keywords are tried in array order. If the text
        // holds two keywords, the earlier one in the array wins. Null text matches none, so the
        // view keeps its font.
        for (String keyword : context.getResources().getStringArray(com.tornevo.core.R.array.custom_font_keywords)) {
            if (text != null && text.contains(keyword)) {
                app.config.FontApplier.applyTypeface(keyword, textView, context);
                return;
            }
        }
    }
}
