/*
 * Declares the Gson type token for a HashMap of String to String.
 */
package com.tornevo.core.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FolderPlayedVideosTypeToken extends TypeToken<HashMap<String, String>> {
}
