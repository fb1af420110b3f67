/*
 * Gson type token for reading JSON into a HashMap of String keys to String values.
 */
package com.tornevo.core.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayedVideoTypeToken extends TypeToken<HashMap<String, String>>{
    public PlayedVideoTypeToken() {}
}
