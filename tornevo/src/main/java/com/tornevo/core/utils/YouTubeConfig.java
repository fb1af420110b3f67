/*
 * Holds the YouTube player key as a constant, and apiKey is a second name for the same string.
 */
package com.tornevo.core.utils;

/**
 * The key the YouTube player is initialised with (the app's own key is not in the tree).
 */
public final class YouTubeConfig {
    public static final String API_KEY = "YOUTUBE_API_KEY";
    public static final String apiKey = API_KEY;

    private YouTubeConfig() {
    }
}
