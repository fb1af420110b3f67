/*
 * Each call opens the asset again and parses it whole, without caching. The JSON text must be a
 * top-level array.
 */
package com.tornevo.core.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the profile's country/state/district/college list from the app's assets (countries.json). */
public final class JsonAssetReader {
    private final Context context;

    public JsonAssetReader(Context context) {
        this.context = context;
    }

    /** The list, or an empty one when the asset cannot be read. */
    public JSONArray readJsonArray() {
        try (InputStream in = context.getAssets().open("countries.json")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // A read returning 0 or -1 ends the loop, and the bytes are decoded as UTF-8 only at
            // the end.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new JSONArray(out.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException | JSONException e) {
            // A missing file and malformed JSON both give an empty array, so callers cannot tell
            // them apart from an empty list.
            return new JSONArray();
        }
    }
}
