package com.tornevo.core.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type of the played-videos map, so Gson restores it as HashMap<String, String>.
 */
class PlayedVideosTypeToken extends TypeToken<HashMap<String, String>> {
}
