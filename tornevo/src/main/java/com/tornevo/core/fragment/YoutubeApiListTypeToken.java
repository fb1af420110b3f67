/*
 * Captures the generic List<YoutubeApiResponseItem> type so Gson can rebuild the cached list.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.YoutubeApiResponseItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class YoutubeApiListTypeToken extends TypeToken<List<YoutubeApiResponseItem>> { }
