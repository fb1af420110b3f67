package com.tornevo.core.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type for the "PLAYED_VIDEO" map from key to value.
 */
class PlayedVideosTypeToken extends TypeToken<HashMap<String, String>> {}
