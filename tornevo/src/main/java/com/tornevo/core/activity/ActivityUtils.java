/*
 * Gathers static helpers the screens call. Most are thin aliases that delegate to one base method
 * per group: getText, getTextLength and isEmpty for text, putString and removeKey for preferences,
 * setWindowBackground for windows, setupRecyclerView for lists and removeFromEnd for trimming.
 * Changing a base method changes every alias that calls it. Preference writes use apply, so they
 * reach memory at once and disk in the background, and no caller learns of a failed disk write.
 */
package com.tornevo.core.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tornevo.core.model.TestAnalysisModel;

import java.util.HashMap;
import java.util.List;

/**
 * Small shared helpers of the screens: text of input fields, preference edits, dialog windows,
 * recycler set-up and the removal of a list's trailing (loading) items.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    // ---- text of views ----

    public static String getText(TextView view) {
        // String.valueOf turns a null text into the four-letter string "null" instead of throwing.
        return String.valueOf(view.getText());
    }

    public static String getInputText(TextView view) {
        // Same result as getText, including "null" for a null text.
        return String.valueOf(view.getText());
    }

    public static String getEditTextValue(TextView view) {
        // Same result as getText.
        return String.valueOf(view.getText());
    }

    public static int getTextLength(TextView view) {
        // A null text counts as length 0. getText is called twice, once for the check and once for
        // the length.
        return view.getText() == null ? 0 : view.getText().length();
    }

    public static int getLength(TextView view) {
        // Delegates to getTextLength, so a null text also gives 0.
        return getTextLength(view);
    }

    public static int textLength(TextView view) {
        return getTextLength(view);
    }

    public static boolean isEmpty(TextView view) {
        // Empty means null or length zero. Whitespace counts as content, so " " is not empty.
        return view.getText() == null || view.getText().length() == 0;
    }

    public static boolean isEditTextEmpty(TextView view) {
        // Delegates to isEmpty, with the same null and whitespace rules.
        return isEmpty(view);
    }

    public static boolean isTextEmpty(TextView view) {
        return isEmpty(view);
    }

    public static void setPriceText(String prefix, String separator, Object value, TextView view) {
        // Concatenation prints each value through String.valueOf. For example, prefix "Rs",
        // separator " " and value 499 give "Rs 499", and a null value shows as "null".
        view.setText(prefix + separator + value);
    }

    public static void setJoinedText(Object first, String separator, Object second, TextView view) {
        // For example, first 3, separator "/" and second 10 give "3/10". Null parts print as
        // "null".
        view.setText(first + separator + second);
    }

    public static void setTextWithSeparator(Object first, String separator, Object second, TextView view) {
        // Same output as setJoinedText.
        view.setText(first + separator + second);
    }

    public static void setConcatenatedText(Object first, String separator, Object second, TextView view) {
        // Same output as setJoinedText.
        view.setText(first + separator + second);
    }

    public static void setTextWithNumber(String label, Object value, TextView view) {
        // No separator is added: label "Score: " and value 42 give "Score: 42".
        view.setText(label + value);
    }

    public static void setTextWithValue(String label, Object value, TextView view) {
        view.setText(label + value);
    }

    public static StringBuilder newStringBuilder(Object... parts) {
        // Each part goes through append(Object), so a null part adds "null". With no arguments the
        // builder has length 0.
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder buildUrlPrefix(Object... parts) {
        // Only joins its parts like newStringBuilder. It adds no separators or URL encoding.
        return newStringBuilder(parts);
    }

    // ---- messages ----

    public static void showMessage(Context context, int messageId, Context resources, int duration) {
        // The text comes from the second context's resources and the toast is made with the first.
        // An unknown messageId throws Resources.NotFoundException before anything shows. Duration
        // is Toast.LENGTH_SHORT or LENGTH_LONG.
        Toast.makeText(context, resources.getResources().getString(messageId), duration).show();
    }

    public static void showToast(Context context, int messageId, Context resources, int duration) {
        // Identical to showMessage.
        showMessage(context, messageId, resources, duration);
    }

    // ---- preferences ----

    public static void putString(SharedPreferences preferences, String key, String value) {
        // A new editor per call, so each value is applied on its own. A null value removes the
        // key, as putString on SharedPreferences does.
        preferences.edit().putString(key, value).apply();
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        // Delegates to putString.
        putString(preferences, key, value);
    }

    public static void putPreferenceString(SharedPreferences preferences, String key, String value) {
        putString(preferences, key, value);
    }

    public static void setPreference(SharedPreferences preferences, String key, String value) {
        putString(preferences, key, value);
    }

    public static void removeKey(SharedPreferences preferences, String key) {
        // Removing a key that is not there leaves the preferences unchanged.
        preferences.edit().remove(key).apply();
    }

    public static void removePreference(SharedPreferences preferences, String key) {
        // Delegates to removeKey.
        removeKey(preferences, key);
    }

    public static void clearKey(SharedPreferences preferences, String key) {
        removeKey(preferences, key);
    }

    public static void clearPreference(SharedPreferences preferences, String key) {
        removeKey(preferences, key);
    }

    /** Stores the list as JSON under the key. */
    public static void saveList(List<?> list, SharedPreferences.Editor editor, String key) {
        // Gson writes each element by its fields, and a null list is stored as the text "null".
        editor.putString(key, new Gson().toJson(list));
        // apply commits the whole editor, so any edits the caller already queued on it are saved
        // too.
        editor.apply();
    }

    public static void putList(List<?> list, SharedPreferences.Editor editor, String key) {
        // Delegates to saveList.
        saveList(list, editor, key);
    }

    /**
     * Returns a new mutable map holding one entry, ready for further put calls.
     */
    public static HashMap<String, String> createParams(String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    // ---- dialog windows ----

    /** Gives a dialog window a plain background of the colour (0: transparent). */
    public static void setWindowBackground(int color, Window window) {
        // A null window is skipped without error.
        if (window != null) {
            // ColorDrawable takes an ARGB int: for example 0xFF000000 is opaque black and
            // 0x80000000 half-transparent black.
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        setWindowBackground(color, window);
    }

    /**
     * Sets the background only, exactly as setWindowBackground does. No window flag changes.
     */
    public static void setWindowFlags(int color, Window window) {
        setWindowBackground(color, window);
    }

    public static void setWindowStyle(int color, Window window) {
        setWindowBackground(color, window);
    }

    // ---- recycler views ----

    public static void setupRecyclerView(RecyclerView recyclerView) {
        // The default LinearLayoutManager is vertical and not reversed, matching
        // setLinearLayoutManager(1, false, ...).
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void setupRecycler(RecyclerView recyclerView) {
        // Delegates to setupRecyclerView.
        setupRecyclerView(recyclerView);
    }

    public static void setupLayoutManager(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void setRecyclerOptions(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void prepareRecyclerView(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void setVerticalLayoutManager(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void setLinearLayoutManager(RecyclerView recyclerView) {
        // Orientation 1 is LinearLayoutManager.VERTICAL; 0 is HORIZONTAL.
        setLinearLayoutManager(1, false, recyclerView);
    }

    public static void setLinearLayoutManager(int orientation, boolean reverse, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverse));
    }

    // ---- lists ----

    /** The item count places from the end (1: the last). */
    public static <T> T getFromEnd(int count, List<T> list) {
        // count must lie from 1 to size. For example, a list of 5 with count 2 gives index 3,
        // while count 0 or 6 throws IndexOutOfBoundsException.
        return list.get(list.size() - count);
    }

    /** The marks-distribution entry at the index. */
    public static Object getMarksDistItem(TestAnalysisModel model, int index) {
        // The index goes straight to the list, so it must lie within the list's size.
        return model.getMarksDistData().getData().get(index);
    }

    /** Removes the item count places from the end (1: the last, e.g. the loading row). */
    public static void removeFromEnd(int count, List<?> list) {
        // The int argument selects remove(int), not remove(Object). For example, size 4 with count
        // 1 removes index 3. An empty list throws IndexOutOfBoundsException, and a read-only list
        // such as FrozenList.copyOf's throws UnsupportedOperationException.
        list.remove(list.size() - count);
    }

    public static void removeLast(int count, List<?> list) {
        // Removes one item at count from the end, not count items.
        removeFromEnd(count, list);
    }

    public static void removeLastItem(int count, List<?> list) {
        removeFromEnd(count, list);
    }

    public static void removeLastItems(int count, List<?> list) {
        removeFromEnd(count, list);
    }

    public static void removeItems(int count, List<?> list) {
        removeFromEnd(count, list);
    }

    public static void updateList(int count, List<?> list) {
        removeFromEnd(count, list);
    }

    /**
     * Like the other aliases, it removes the item count places from the end and records nothing.
     */
    public static void logEvent(int count, List<?> list) {
        removeFromEnd(count, list);
    }
}
