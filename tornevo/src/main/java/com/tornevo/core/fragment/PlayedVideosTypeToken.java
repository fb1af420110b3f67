/*
 * Carries the HashMap<String, String> type so Gson can rebuild played-video maps.
 */
package com.tornevo.core.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PlayedVideosTypeToken extends TypeToken<HashMap<String, String>> {
}
