/*
 * Gson type token that lets Gson parse JSON into a HashMap from String to String.
 */
package com.tornevo.core.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PlayedVideoMapToken extends TypeToken<HashMap<String, String>> {
}
