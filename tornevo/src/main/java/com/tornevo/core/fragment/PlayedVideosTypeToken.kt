package com.tornevo.core.fragment

import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic map type at runtime so Gson can parse the played-video JSON.
 */
class PlayedVideosTypeToken : TypeToken<HashMap<String, String>>()
