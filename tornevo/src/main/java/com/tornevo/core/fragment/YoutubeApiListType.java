/*
 * Gson type token that lets the cached JSON array be read as a list of YouTube key entries.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.YoutubeApiResponseItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class YoutubeApiListType extends TypeToken<List<YoutubeApiResponseItem>> {
}
