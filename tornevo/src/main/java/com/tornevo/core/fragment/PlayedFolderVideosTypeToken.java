/*
 * Gson type token for the folder played-video map saved in preferences.
 */
package com.tornevo.core.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayedFolderVideosTypeToken extends TypeToken<HashMap<String, String>> {}
