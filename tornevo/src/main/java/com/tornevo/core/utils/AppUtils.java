/*
 * Static helpers that screens call directly; the class is never instantiated. Most groups have one
 * working method, such as isEmpty, isBlank, isListEmpty, getString, getPrefs, isOnline or openUrl,
 * plus many one-line aliases that delegate to it, so a change there reaches every alias. Methods
 * without a Context argument read the app-wide Appx.appContext. State lives outside the class: in
 * the preference file named by PREFS_NAME, the loaded AppConfig and LoginManager's session, while
 * several switches return a fixed false. Server dates move between text and milliseconds through
 * SimpleDateFormat, and unreadable text falls back to the input or to 0.
 */
package com.tornevo.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tornevo.core.Appx;
import com.tornevo.core.model.CourseModel;

import app.api.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers of the app: empty checks, resources, the app's preferences, network state,
 * screen size, links and sharing, dates and prices.
 */
public final class AppUtils {

    /**
     * Reads the app-wide context in Appx.appContext, so callers need no context of their own; the
     * check is the same as isOnline(Context).
     */
    public static boolean isOnline() {
        return isOnline(Appx.appContext);
    }

    public static boolean isNetworkAvailable() {
        return isOnline(Appx.appContext);
    }

    /** Whether the test-series list has its search bar (setting ENABLE_SEARCH_IN_TEST_LIST "1"). */
    public static boolean isSearchEnabled() {
        // The && tests isConfigurationUpdated first, so the configuration is only loaded once it
        // reports updated; any value but "1" leaves search off.
        return app.config.AppConfig.isConfigurationUpdated()
                && "1".equals(app.config.AppConfig.loadConfiguration().getTest().getENABLE_SEARCH_IN_TEST_LIST());
    }

    /**
     * Whether lists show the wait dialog over their first page. Nothing in the configuration names
     * this switch, so they load without it.
     */
    public static boolean isLoadingDialogEnabled() {
        return false;
    }

    /**
     * Whether the test-series screen shows only its All tab. Nothing in the configuration names
     * this switch, so every tab the lists call for is shown.
     */
    public static boolean isAllTestSeriesOnly() {
        return false;
    }

    /**
     * Whether My test series is fetched afresh on each visit rather than read from the view
     * model's list. Nothing in the configuration names this switch.
     */
    public static boolean isFreshFetchEnabled() {
        return false;
    }


    /** The app's preference file. */
    public static final String PREFS_NAME = "perfection_iasacademy";
    public static final String FROM_DASHBOARD = "FROM_DASHBOARD";
    public static final String FOLDER_ID = "FOLDER_ID";
    public static final String FOLDER_NAME = "FOLDER_NAME";

    /**
     * No instances are made: every member is static.
     */
    private AppUtils() {
    }

    // ---- empty checks ----

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * The core text check behind the isEmptyString, isEmptyText, isStringEmpty, isTextEmpty and
     * isValidString aliases. Whitespace counts as content here, so "  " is not empty (isBlank
     * treats it as empty).
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyString(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isStringEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isTextEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isValidString(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // Trims before testing, so null, "" and "   " are all blank; the isBlankText,
        // isBlankString and isBlankValue aliases and isNumeric go through here.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isBlankText(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isBlankString(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isBlankValue(CharSequence text) {
        return isBlank(text);
    }

    /**
     * The core list check that the other list aliases and hasItems delegate to.
     */
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isListEmpty(list);
    }

    public static boolean isEmptyCollection(Collection<?> list) {
        return isListEmpty(list);
    }

    public static boolean isNullOrEmptyList(Collection<?> list) {
        return isListEmpty(list);
    }

    public static boolean isListNullOrEmpty(Collection<?> list) {
        return isListEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return !isListEmpty(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNumeric(String text) {
        // Blank text is rejected before parsing, so a null never reaches Double.parseDouble.
        if (isBlank(text)) {
            return false;
        }
        try {
            // Anything Double.parseDouble accepts counts: " 12.5 " after the trim, and also "1e3"
            // and "NaN".
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static <T> ArrayList<T> toArrayList(List<T> list) {
        // Always returns a new list, so the caller may change it without touching the source; null
        // gives an empty list.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ---- text ----

    /** A title as shown on the next screen: trimmed, never null. */
    public static String formatTitle(String text) {
        return text == null ? "" : text.trim();
    }

    public static String sanitizeTitle(String text) {
        return formatTitle(text);
    }

    public static String trimText(String text) {
        return text == null ? "" : text.trim();
    }

    /** A user name with each word capitalised. */
    public static String formatName(String name) {
        if (isBlank(name)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Splitting the trimmed text on runs of whitespace gives only non-empty words, so each
        // word has a first letter to take. For example, "  first   second " becomes "First
        // Second": inner spacing collapses to one space, and the rest of each word stays as
        // written.
        for (String word : name.trim().split("\\s+")) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Locale.ROOT keeps upper-casing the same whatever the device locale.
            builder.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return builder.toString();
    }

    public static String formatUserName(String name) {
        return formatName(name);
    }

    public static String getInitial(String name) {
        // Returns the first non-space character, upper-cased, or "" for blank text.
        return isBlank(name) ? "" : name.trim().substring(0, 1).toUpperCase(Locale.ROOT);
    }

    // ---- resources ----

    public static String getString(int id) {
        // Resolved against the app-wide context in Appx.appContext; all the getString aliases
        // below end here.
        return Appx.appContext.getString(id);
    }

    public static String getResString(int id) {
        return getString(id);
    }

    public static String getStringRes(int id) {
        return getString(id);
    }

    public static String getStringResource(int id) {
        return getString(id);
    }

    public static String getStringById(int id) {
        return getString(id);
    }

    public static String getResourceString(int id) {
        return getString(id);
    }

    public static String getAppString(int id) {
        return getString(id);
    }

    public static String formatString(int id, Object... args) {
        // The args fill the resource's format placeholders in order, as with Context.getString.
        return Appx.appContext.getString(id, args);
    }

    public static String getStringResFormat(int id, Object... args) {
        return formatString(id, args);
    }

    /** The id of the string resource of the name, 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        // Looks the name up among the string resources of the app's own package; a name with no
        // such resource gives 0, which is not a valid id to pass to getString.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static boolean isDarkMode() {
        // Masking uiMode keeps only the night bits, so only an explicit night setting returns
        // true; "not night" and "undefined" both give false.
        int mode = Appx.appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    // ---- preferences ----

    public static SharedPreferences getPrefs(Context context) {
        // Every preference helper in this class goes through this one private-mode file, so keys
        // such as TERMS_V2, SELECTED_STUDYPASS, LINKED_COURSE_MODE and the per-user category id
        // all share it.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getAppPreferences(Context context) {
        return getPrefs(context);
    }

    public static SharedPreferences getAppSharedPreferences(Context context) {
        return getPrefs(context);
    }

    // ---- device and network ----

    public static boolean isOnline(Context context) {
        // A missing connectivity service counts as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network gives null, which also counts as offline; a network that exists but is
        // still connecting is not online either.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isOnline(context);
    }

    public static boolean isInternetConnected(Context context) {
        return isOnline(context);
    }

    public static boolean isConnected() {
        return isOnline(Appx.appContext);
    }

    public static boolean isTablet(Context context) {
        // The size bits of screenLayout are compared as a bucket, so both large and xlarge screens
        // count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenHeight() {
        // System resources need no context; the value is the display height in pixels as the
        // platform reports it.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenSize() {
        // Returns the width only.
        return getScreenWidth();
    }

    public static String getDeviceId(Context context) {
        // The platform's ANDROID_ID value, read through the caller's content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            hideKeyboard(activity, view);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // Flags 0 puts no condition on hiding, so the keyboard closes however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The clip's label is "text"; the new clip replaces whatever was on the clipboard.
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---- links and sharing ----

    /** Opens the link in the app that handles it; an empty or unhandled link does nothing. */
    /** The id of the app category the user chose ("APP_CATEGORY_ID_" + the user's id); null before a choice. */
    public static String getSelectedAppCategoryId(String userId) {
        // The key includes the user id, so each user on the device keeps a separate choice.
        return getPrefs(com.tornevo.core.Appx.appContext).getString("APP_CATEGORY_ID_" + userId, null);
    }

    /** Opens the first of the social links that holds a link. */
    public static void openSocialLinks(Activity activity, List<com.tornevo.core.model.SocialLinksModel> socialLinks) {
        // Only the first link with text is opened; later ones are ignored even when that first one
        // finds no app to open it.
        if (socialLinks == null) {
            return;
        }
        for (com.tornevo.core.model.SocialLinksModel socialLink : socialLinks) {
            if (!isBlank(socialLink.getLink())) {
                openUrl(activity, socialLink.getLink());
                return;
            }
        }
    }

    public static void openUrl(Context context, String url) {
        // Needs both a context and non-blank text; the link is trimmed before it is parsed.
        if (context == null || isBlank(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // When no installed app handles the link, the ActivityNotFoundException is caught and
            // the call simply returns.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app opens this link
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    /** The home's social page: its address is blank in the app, so nothing opens (as with MainHomeFragment.openSocialPage). */
    public static void openSocialPage(Context context) {
        // The "" is rejected by openUrl's blank check, so this returns without starting anything.
        openUrl(context, "");
    }

    /** The app's default channel link: the app holds none, so it is blank. */
    public static String getDefaultLink(Context context) {
        return "";
    }

    /**
     * This and the other open helpers that take a url are aliases of openUrl, with its null, blank
     * and no-handler rules.
     */
    public static void openSocialUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void openSocialUrlExternal(Context context, String url) {
        openUrl(context, url);
    }

    public static void openSocialLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openAppLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openApp(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens the app's contact page: its website. */
    public static void openContactPage(Context context) {
        // Opens whatever AppConfig.getWebsiteDomainUrl returns; a blank value opens nothing.
        openUrl(context, app.config.AppConfig.getWebsiteDomainUrl());
    }

    /** Shows the app's social links in a sheet, an icon each. */
    public static void showSocialLinks(Activity activity, List<com.tornevo.core.model.SocialLinksModel> links) {
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        // Six icons to a row; more links wrap onto further rows.
        list.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(activity, 6));
        com.tornevo.core.adapter.SocialLinksAdapter adapter = new com.tornevo.core.adapter.SocialLinksAdapter(false);
        list.setAdapter(adapter);
        // The list goes to the adapter's differ before the sheet opens, and no callback runs once
        // it is applied.
        adapter.differ.submitList(links, null);
        dialogs.AppBottomSheetDialog dialog = new dialogs.AppBottomSheetDialog(activity);
        // The grid, built in code, is the sheet's whole content.
        dialog.setContentView(list);
        dialog.show();
    }

    /** The tiles to show, in a list of their own. */
    public static List<com.tornevo.core.model.Tile> toTileList(List<com.tornevo.core.model.Tile> tiles) {
        // Returns a fresh copy that callers may sort or filter; null gives an empty list.
        return tiles == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(tiles);
    }

    public static void openContactLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openGroupLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openTelegram(Context context, String url) {
        openUrl(context, url);
    }

    public static void openTelegramLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openTelegramSupport(Context context, String url) {
        openUrl(context, url);
    }

    public static void openWhatsApp(Context context, String url) {
        openUrl(context, url);
    }

    public static void openWhatsAppLink(Context context, String url) {
        openUrl(context, url);
    }

    /** Dials the first "tel:" link of the social links (help screen's call-us button). */
    public static void callSupport(Activity activity, List<com.tornevo.core.model.SocialLinksModel> links) {
        // The links list must be non-null; when it holds no "tel:" link, nothing happens.
        for (com.tornevo.core.model.SocialLinksModel link : links) {
            // The match is on the exact lower-case "tel:" prefix; entries with no link text are
            // skipped.
            if (link.getLink() != null && link.getLink().startsWith("tel:")) {
                // ACTION_DIAL only fills the number into the dialer and the user still places the
                // call, so no call permission is needed.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(link.getLink())));
                return;
            }
        }
    }

    /** Opens the first WhatsApp link of the social links (help screen's WhatsApp button). */
    public static void openWhatsappSupport(Activity activity, List<com.tornevo.core.model.SocialLinksModel> links) {
        for (com.tornevo.core.model.SocialLinksModel link : links) {
            // Opens the first link that isWhatsAppUrl accepts, through openUrl, and ignores the
            // rest.
            if (isWhatsAppUrl(link.getLink())) {
                openUrl(activity, link.getLink());
                return;
            }
        }
    }

    public static boolean isWhatsAppUrl(String url) {
        // A case-sensitive substring test anywhere in the text, so any link containing either
        // marker matches.
        return url != null && (url.contains("wa.me") || url.contains("whatsapp"));
    }

    public static boolean isYoutubeUrl(String url) {
        return url != null && (url.contains("youtube.com") || url.contains("youtu.be"));
    }

    /** The video id of a YouTube link, or the text itself when it holds no id. */
    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return "";
        }
        // The id is the 11 letters, digits, underscores or hyphens right after the first v=,
        // youtu.be/, embed/, shorts/ or live/ marker; a longer run still gives only its first 11.
        Matcher matcher = Pattern.compile("(?:v=|youtu\\.be/|embed/|shorts/|live/)([\\w-]{11})").matcher(url);
        // With no match, the input comes back unchanged, so a caller that passes a bare id gets
        // that id back.
        return matcher.find() ? matcher.group(1) : url;
    }

    /** Sends the text to the app the user picks. */
    /** Opens a test's solution PDF (the second one when the first is missing) in the PDF viewer. */
    public static void openSolutionPdf(Context context, String pdf, String pdf2, String title, String saveFlag) {
        // The first PDF is used whenever it has text; only an empty first one falls back to the
        // second.
        String url = isNullOrEmpty(pdf) ? pdf2 : pdf;
        if (isNullOrEmpty(url)) {
            // When both are empty, a short message is shown instead of opening the viewer.
            android.widget.Toast.makeText(context, com.tornevo.core.R.string.test_result_not_available, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, com.tornevo.core.activity.PdfViewerActivity.class);
        // The extras go under the keys "url", "title" and "save_flag"; any change here must match
        // what PdfViewerActivity reads.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("save_flag", saveFlag);
        context.startActivity(intent);
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title gives the system's default chooser heading, and the chooser shows on every
        // call.
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Shares the app's social links, one a line; nothing when there are none. */
    public static void shareLinks(Context context, List<com.tornevo.core.model.SocialLinksModel> links) {
        // Returns at once for a null context or a null or empty list.
        if (context == null || links == null || links.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (com.tornevo.core.model.SocialLinksModel link : links) {
            // Null entries and blank links are skipped; each kept link ends with a newline, and
            // the final trim drops the last one.
            if (link != null && !isBlank(link.getLink())) {
                text.append(link.getLink()).append('\n');
            }
        }
        // When every link was skipped, nothing is shared.
        if (text.length() > 0) {
            shareText(context, text.toString().trim());
        }
    }

    /** Opens WhatsApp, the chat app of the home's social links, when it is installed. */
    public static void openChatApp(Context context) {
        if (context == null) {
            return;
        }
        // The launch intent is null when the package is not installed or has no launcher activity,
        // and then nothing opens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** The user's name as the greeting shows it: each word capitalised. */
    public static String getFormattedName(String name) {
        return formatName(name);
    }

    public static void shareApp(Context context) {
        // The shared text is the store listing address, built from this app's own package name.
        shareText(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    // ---- images and files ----

    public static void loadImage(Context context, ImageView view, String url) {
        // Glide loads the url asynchronously into the view, with the request tied to the given
        // context.
        Glide.with(context).load(url).into(view);
    }

    public static File createImageFile(Context context) throws IOException {
        // The timestamp in the name orders files by creation time, and createTempFile adds its own
        // digits before ".jpg", so two calls in the same second still get distinct files.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        // The file goes into the app's own external files directory.
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", context.getExternalFilesDir(null));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 90; JPEG has no alpha channel, so any transparency is
        // lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Base64.DEFAULT breaks the output into lines, so whatever decodes it must accept line
        // breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static boolean deleteDirectory(File file) {
        // A missing or null file gives false, and nothing is touched.
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because a directory can only be deleted once it is empty; a
        // plain file lists null children and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        // The result covers only this file: failures among the children are not reported, though
        // they leave a directory non-empty, so this delete then returns false.
        return file.delete();
    }

    public static <T> ArrayAdapter<T> createSpinnerAdapter(Context context, List<T> items, int layout, int dropDownLayout) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(context, layout, items);
        // The open drop-down uses its own row layout, separate from the closed spinner's.
        adapter.setDropDownViewResource(dropDownLayout);
        return adapter;
    }

    // ---- dates ----

    /** A server date (yyyy-MM-dd...) as "dd MMM yyyy"; text in another form is returned as is. */
    public static String formatDate(String date) {
        return formatDate(date, "dd MMM yyyy");
    }

    public static String formatDate(String date, String pattern) {
        // Blank input gives "" rather than the input.
        if (isBlank(date)) {
            return "";
        }
        try {
            // Only the leading yyyy-MM-dd is read, because parse stops once the pattern is
            // satisfied, so a date followed by a time still parses.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date.trim());
            // Locale.ENGLISH keeps month names in English whatever the device language.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            // Unreadable text is shown exactly as it came.
            return date;
        }
    }

    /** The time from one date to a later one in its largest whole unit: "45 seconds", "1 minute", "3 days". */
    public static String getTimeDifference(Date from, Date to) {
        // The difference in whole seconds, clamped to 0 when to is before from.
        long seconds = Math.max(0, (to.getTime() - from.getTime()) / 1000);
        // The sizes in seconds of a 365-day year, a 30-day month, a day, an hour, a minute and a
        // second, index-matched with units.
        long[] sizes = {31536000, 2592000, 86400, 3600, 60, 1};
        String[] units = {"year", "month", "day", "hour", "minute", "second"};
        int i = 0;
        // Steps down from years to the first size the span reaches; the bound stops at seconds, so
        // 0 gives "0 seconds". For 90000 seconds, years and months are skipped and days stop the
        // loop: 90000 / 86400 = 1, giving "1 day".
        while (i < sizes.length - 1 && seconds < sizes[i]) {
            i++;
        }
        long count = seconds / sizes[i];
        // The count is floored, so 7199 seconds reads "1 hour"; the unit takes an "s" unless the
        // count is exactly 1.
        return count + " " + units[i] + (count == 1 ? "" : "s");
    }

    public static long getTimeInMillis(String date, SimpleDateFormat format) {
        try {
            // A null date makes parse throw NullPointerException, which is caught like unreadable
            // text; both give 0, which the callers here read as "no time".
            return format.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time is still to come; an unreadable one is not. */
    public static boolean isFutureDate(String date) {
        // An unreadable or null time gives 0, which is never later than now.
        return getTimeInMillis(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)) > System.currentTimeMillis();
    }

    public static boolean isDateInFormat(String date, String pattern) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** A gender as the profile shows it: "male" gives "Male". */
    public static String formatGender(String gender) {
        // Goes through formatName, so every word of the text is capitalised.
        return formatName(gender);
    }

    public static String formatDayOfMonth(int day) {
        // 11, 12 and 13 take "th" before the last digit is checked, so 12 gives "12th" while 22
        // gives "22nd".
        if (day >= 11 && day <= 13) {
            return day + "th";
        }
        switch (day % 10) {
            case 1:
                return day + "st";
            case 2:
                return day + "nd";
            case 3:
                return day + "rd";
            default:
                return day + "th";
        }
    }

    // ---- numbers and prices ----

    public static double roundOff(double value) {
        // Rounds to two places: 3.14159 becomes 314.159, which rounds to 314, then divides back to
        // 3.14.
        return Math.round(value * 100.0) / 100.0;
    }

    public static float roundOff(float value) {
        // The same two-place rounding, in float arithmetic.
        return Math.round(value * 100.0f) / 100.0f;
    }

    /** "N% off" for the price against the MRP; "" when either is not a positive number. */
    public static String getDiscountText(String mrp, String price) {
        try {
            // Both texts must parse as numbers: null throws NullPointerException and bad text
            // throws NumberFormatException, and both are caught to return "".
            double full = Double.parseDouble(mrp);
            double paid = Double.parseDouble(price);
            // No MRP, or a price at or above the MRP, means there is no discount to show.
            if (full <= 0 || paid >= full) {
                return "";
            }
            // The share of the MRP saved, rounded: an MRP of "500" and a price of "400" give 100 *
            // 100 / 500 = 20, so "20% off".
            return Math.round((full - paid) * 100 / full) + "% off";
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    public static String getDiscountPercentText(String mrp, String price) {
        return getDiscountText(mrp, price);
    }

    public static String calculateDiscount(String mrp, String price) {
        return getDiscountText(mrp, price);
    }
    // ---- session, backend, courses ----

    public static boolean isUserLoggedIn() {
        // Asks LoginManager's shared instance; isLoggedIn, isGuest and canCheckSubscription all
        // end here.
        return LoginManager.getInstance().isLoggedIn();
    }

    /** A subscription can be asked for: a user is logged in and the device is online. */
    public static boolean canCheckSubscription() {
        // The && skips the network check when no user is logged in.
        return isUserLoggedIn() && isOnline();
    }

    /** Opens the dialer, for the user to call the support line. */
    public static void openSupport(Context context) {
        // ACTION_DIAL with no data opens an empty dialer; no number is filled in here.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // A non-Activity context again needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isLoggedIn() {
        return isUserLoggedIn();
    }

    public static boolean isGuest() {
        return !isUserLoggedIn();
    }

    /** The backend's base URL (the ApiClient setting). */
    public static String getBaseUrl() {
        // All three base-URL helpers return ApiClient.getBaseUrl, so the web test pages come from
        // the same base as the API calls.
        return ApiClient.getBaseUrl();
    }

    public static String getApiBaseUrl() {
        return ApiClient.getBaseUrl();
    }

    /** Where the web test pages (test-attempt, test-results) are served: the backend's base URL. */
    public static String getWebTestUrl() {
        return ApiClient.getBaseUrl();
    }

    /**
     * Whether purchases stack (a series bought as part of a stack reads its status from
     * STACK_PURCHASE_STATUS). The configuration names no such setting, so they do not.
     */
    public static boolean isStackPurchaseEnabled() {
        return false;
    }

    /**
     * Whether the buy button reads "Enroll now" in place of the configured buy text. The
     * configuration names no such setting, so the configured text shows.
     */
    public static boolean isBuyNowOverridden() {
        return false;
    }

    /** A course of the folder-wise kind ("1"). */
    public static boolean isFolderWiseCourse(String folderWiseCourse) {
        // Only the exact text "1" counts; null or any other value is not folder-wise.
        return "1".equals(folderWiseCourse);
    }

    public static boolean hasStudyMaterial(CourseModel course) {
        return course != null && course.getStudyMaterial() != null;
    }

    public static boolean hasBook(CourseModel course) {
        return course != null && course.getBookModel() != null;
    }

    /** The currency sign prices of the course are shown with. */
    public static String getPriceText(Context context, CourseModel course) {
        // Falls back to the rupee sign when there is no course or its currency text is blank.
        return course == null || isBlank(course.getCurrency()) ? "\u20B9" : course.getCurrency();
    }

    /** Whether the test terms are read from the configured API's v2 route (setting TERMS_V2). */
    public static boolean isTermsV2Enabled() {
        // Read from the app's preference file; false until TERMS_V2 is stored as true.
        return getPrefs(Appx.appContext).getBoolean("TERMS_V2", false);
    }

    /** The app's configuration (the API base URL the screens build routes on). */
    public static app.config.AppConfig getConfiguration() {
        // Returns the static AppConfig.instance field directly.
        return app.config.AppConfig.instance;
    }

    /**
     * Whether course lists use the channel-picker cards: only when the loaded configuration turns
     * the revamped UI on (ENABLE_APP_UI_REVAMP "1").
     */
    public static boolean useChannelPickerLayout() {
        // isConfigurationUpdated is checked first, so the plain layout is used until a
        // configuration is loaded.
        return app.config.AppConfig.isConfigurationUpdated()
                && "1".equals(app.config.AppConfig.loadConfiguration().getBasic().getENABLE_APP_UI_REVAMP());
    }

    /**
     * Whether course lists are drawn through the list differ (ChannelPickerAdapter). Nothing in the
     * configuration names this switch, so the plain adapters are used.
     */
    public static boolean isDiffCourseListEnabled() {
        return false;
    }

    // ---- course purchase helpers (course detail screens) ----

    /** Whether the course comes with an e-book (study material) to offer. */
    public static boolean is_e_Book(CourseModel course) {
        // The same test as hasStudyMaterial.
        return course != null && course.getStudyMaterial() != null;
    }

    /** Whether the course comes with a printed book to offer. */
    public static boolean is_book(CourseModel course) {
        // The same test as hasBook.
        return course != null && course.getBookModel() != null;
    }

    /** Whether the course cannot be bought: payments are off in the app, or there is no course. */
    public static boolean isPaymentDisabled(CourseModel course) {
        // A null course counts as not for sale before the app-wide switch is even read.
        return course == null || app.config.AppConfig.isPaymentDisabled();
    }

    /** A course's price as a number: its price without the "EMI - " prefix of instalment courses. */
    public static String getCoursePrice(com.tornevo.core.model.CourseModel course) {
        // Every "EMI - " in the text is removed: "EMI - 1200" gives "1200", and a null price gives
        // "0". The course itself must not be null.
        return course.getPrice() == null ? "0" : course.getPrice().replace("EMI - ", "");
    }

    /** A course's price for show: the price without GST when asked and given, else the price. */
    public static String formatPrice(String price, String priceWithoutGst, boolean withoutGst) {
        // Picks the price through getUiPrice, then adds the rupee sign through
        // formatPrice(String).
        return formatPrice(getUiPrice(price, priceWithoutGst, withoutGst));
    }

    /** A course's price as a number, without the sign: the price without GST when asked and given, else the price. */
    public static String getUiPrice(String price, String priceWithoutGst, boolean withoutGst) {
        // The price without GST is used only when it is asked for and non-empty; otherwise the
        // plain price is returned, even when that is null.
        return withoutGst && !isEmptyString(priceWithoutGst) ? priceWithoutGst : price;
    }

    /** The amount of the book offered with the course ("0" when it has none). */
    public static String getBookAmount(CourseModel course) {
        // No book, or a book with an empty price, gives "0"; the course must not be null.
        return course.getBookModel() == null || isEmptyString(course.getBookModel().getPrice()) ? "0" : course.getBookModel().getPrice();
    }

    /**
     * The SEBI flow of a folder course bought under it: the first commit holds no screen or call
     * for it, so the course's buy button says so.
     */
    public static void openSebiFlow(Context context, CourseModel course) {
        // The message text is written in code, not taken from a string resource.
        android.widget.Toast.makeText(context, "This course can't be bought in the app", android.widget.Toast.LENGTH_SHORT).show();
    }

    /** A price as shown, with the rupee sign. */
    public static String formatPrice(String price) {
        // A space separates the sign from the amount; a null price shows the sign alone.
        return "\u20B9 " + (price == null ? "" : price);
    }

    /** The course's like count (0 when it has none). */
    public static void setLikeCountText(android.widget.TextView view, CourseModel course) {
        // An empty or missing count shows "0".
        view.setText(course == null || isEmptyString(course.getLikesCount()) ? "0" : course.getLikesCount());
    }

    /** The details of the book offered with the course: its title and price. */
    public static String getBookDetails(Context context, CourseModel course) {
        // The title, a line break, then the price line from getBookPriceText; with no book, the
        // title is empty.
        String title = course.getBookModel() == null || course.getBookModel().getTitle() == null ? "" : course.getBookModel().getTitle();
        return title + "\n" + getBookPriceText(context, course);
    }

    /** The price of the book offered with the course. */
    public static String getBookPriceText(Context context, CourseModel course) {
        String price = course.getBookModel() == null ? "" : course.getBookModel().getPrice();
        // The course_book_price resource receives the signed price as its argument; with no book,
        // that is the sign alone.
        return context.getString(com.tornevo.core.R.string.course_book_price, formatPrice(price));
    }

    /** A notification that the item was added to the user's purchases. */
    public static void showPurchaseNotification(Context context, com.tornevo.core.model.PurchaseNotificationModel model) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Notification channels exist from API 26; creating an existing channel id again keeps
        // that channel's importance and the user's settings.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel("purchases", "Purchases", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        // setAutoCancel removes the notification when the user taps it.
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(context, "purchases")
                .setSmallIcon(com.tornevo.core.R.drawable.app_icon)
                .setContentTitle(model.getCourseName())
                .setContentText(formatPrice(model.getPrice()))
                .setAutoCancel(true)
                .build();
        // The notification id comes from the purchase id's text, so a second notification for the
        // same purchase replaces the first.
        manager.notify(("purchase" + model.getId()).hashCode(), notification);
    }

    /** The media source of a video address, read over HTTP or from a file. */
    public static com.google.android.exoplayer2.source.MediaSource buildMediaSource(Context context, Uri uri) {
        // Progressive media covers single-file sources; DefaultDataSource chooses the HTTP, file,
        // asset or content reader from the uri's scheme.
        return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                new com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(context))
                .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss") as "dd MMM yyyy, hh:mm a"; any other text as it is. */
    public static String formatDateTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        try {
            // Locale.US is used for both reading and writing, so month names and AM/PM stay in
            // English.
            java.util.Date date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(dateTime);
            return new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.US).format(date);
        } catch (java.text.ParseException e) {
            // Text in any other form comes back unchanged; null gives "".
            return dateTime;
        }
    }

    /** A colour for a card behind a user's initials, one of a few, chosen at random. */
    public static int getCardColor() {
        int[] colors = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFB8C00};
        // A new random pick on every call, so the same user's card can get a different colour each
        // time it is drawn.
        return colors[new java.util.Random().nextInt(colors.length)];
    }

    /** Math markup as the math view shows it (a null text shows nothing). */
    public static String formatMath(String text) {
        // Null becomes ""; any other text passes through unchanged.
        return text == null ? "" : text;
    }

    /** An html fragment as a whole page that fits the screen's width. */
    public static String wrapHtml(String html) {
        // The viewport tag makes a web view lay the page out at the device width with no starting
        // zoom; null content gives an empty body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    /** The pattern a server date text is written in: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". */
    public static String getDateFormatPattern(String dateTime) {
        // Counts colons as the length lost by removing them: two or more give the pattern with
        // seconds, one gives minutes, and none (or null) gives the date-only pattern.
        int colons = dateTime == null ? 0 : dateTime.length() - dateTime.replace(":", "").length();
        return colons >= 2 ? "yyyy-MM-dd HH:mm:ss" : colons == 1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }

    /** A date-time text with its spaces trimmed and collapsed. */
    public static String normalizeDateTime(String dateTime) {
        // Runs of spaces, tabs or line breaks become a single space, so a date and time split by
        // several spaces reads like the single-space form.
        return dateTime == null ? null : dateTime.trim().replaceAll("\\s+", " ");
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time (read from its normalized text, else as given) is past; an unreadable one is not. */
    public static boolean isDateTimePassed(String dateTime, String normalized) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The normalized text is tried first; a result of 0 means null or unreadable, and only
        // then is the raw text read.
        long time = getTimeInMillis(normalized, format);
        if (time == 0) {
            time = getTimeInMillis(dateTime, format);
        }
        // A time that still reads 0 does not count as passed; a time equal to now does.
        return time > 0 && time <= System.currentTimeMillis();
    }

    /** The display name of a picked file, or null when it cannot be had. */
    public static String getFileName(android.content.ContentResolver resolver, Uri uri) {
        if (resolver == null || uri == null) {
            return null;
        }
        // Only the display-name column is requested, and try-with-resources closes the cursor on
        // every path.
        try (android.database.Cursor cursor = resolver.query(uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is the only column in the projection.
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider that throws, returns no cursor or returns no row all fall back to the
            // uri's last path segment.
            return uri.getLastPathSegment();
        }
        return uri.getLastPathSegment();
    }

    /**
     * A YouTube link (watch?v=, youtu.be/, embed/, shorts/) gives its video id; a bare video id
     * (no "/") gives the address of its thumbnail image; anything else stays as it is.
     */
    public static String convertLink(String link) {
        if (link == null || link.isEmpty()) {
            return link;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?:v=|youtu\\.be/|embed/|shorts/)([A-Za-z0-9_-]{6,})").matcher(link);
        if (m.find()) {
            return m.group(1);
        }
        // Text without a slash is taken as a bare video id and turned into its hqdefault thumbnail
        // address; text with a slash that matched no marker is returned unchanged.
        return link.contains("/") ? link : "https://img.youtube.com/vi/" + link + "/hqdefault.jpg";
    }

    /**
     * The bought course's tabs as this build orders them: its content and its live classes, its
     * tests when it has a test series, and the demo first for a course not bought.
     */
    public static com.tornevo.core.model.PurchasedTabOrderingClass buildTabOrdering(com.tornevo.core.model.CourseModel course, String testId, String isPurchased) {
        com.tornevo.core.model.PurchasedTabOrderingClass tabs = new com.tornevo.core.model.PurchasedTabOrderingClass();
        // The recorded and live tabs are always on.
        tabs.setRecorded(true);
        tabs.setLiveAndUpcoming(true);
        // A test tab needs a test id that is neither empty nor "0".
        tabs.setTest(!isStringEmpty(testId) && !"0".equals(testId));
        // Only the exact text "0" puts the demo first; null or any other value does not.
        tabs.setDemoAsFirst("0".equals(isPurchased));
        return tabs;
    }

    /** The user's progress in the course: each count by name, in a dialog. */
    public static void showMarkedAsCompleted(android.app.Activity activity, boolean isFolderCourse, java.util.Map<String, Integer> courseStats, int position) {
        // A finishing activity cannot host a new dialog, so the call returns instead.
        if (activity == null || activity.isFinishing() || courseStats == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<String, Integer> entry : courseStats.entrySet()) {
            // One "name: count" line per entry, in the map's own iteration order; the trim drops
            // the final newline.
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(text.toString().trim()).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The study pass the user picked (SELECTED_STUDYPASS), or null. */
    public static com.tornevo.core.model.StudyPassDataModel getStudyPassData() {
        // Gson gives null when nothing is stored, so callers get null before any pass has been
        // picked.
        return new com.google.gson.Gson().fromJson(getPrefs(Appx.appContext).getString("SELECTED_STUDYPASS", null), com.tornevo.core.model.StudyPassDataModel.class);
    }

    /** Whether courses are opened as linked courses (LINKED_COURSE_MODE): purchases then go by the linked course's id. */
    public static boolean isLinkedCourseMode() {
        // False until LINKED_COURSE_MODE is stored as true in the app's preference file.
        return getPrefs(Appx.appContext).getBoolean("LINKED_COURSE_MODE", false);
    }

    /** Cuts the text to maxLines with expandText after it; tapping expandText shows the whole text (viewMore) or cuts it again. */
    public static void makeTextViewResizable(android.widget.TextView view, int maxLines, String expandText, boolean viewMore) {
        // The full text is stored in the tag once, so later calls, made while the view shows a cut
        // text, still cut from the whole text.
        if (view.getTag() == null) view.setTag(view.getText());
        // Posting waits until the view is laid out, so getLayout and its line ends describe the
        // text on screen.
        view.post(() -> {
            CharSequence full = (CharSequence) view.getTag();
            android.text.Layout layout = view.getLayout();
            // Nothing changes when there is no layout yet, or when cutting is asked for but the
            // text already fits in maxLines.
            if (layout == null || (viewMore && layout.getLineCount() <= maxLines)) return;
            CharSequence shown = viewMore ? full.subSequence(0, Math.max(0, layout.getLineEnd(maxLines - 1) - expandText.length() - 1)) : full;
            android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(shown).append(' ');
            int start = text.length();
            text.append(expandText);
            // The span covers only expandText, so taps elsewhere in the text do nothing.
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    view.setText(full);
                    // Restores the full text and calls again with viewMore flipped, so each tap
                    // switches between the cut and full states; the same expandText shows in both.
                    makeTextViewResizable(view, maxLines, expandText, !viewMore);
                }
            }, start, text.length(), 0);
            view.setText(text);
            // LinkMovementMethod routes taps to the ClickableSpan; without it, the link would not
            // respond.
            view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        });
    }
}
