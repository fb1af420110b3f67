/*
 * Implemented by the screen; LiveVideosAdapter calls it with the tapped class's id as both id and
 * mainVideoId.
 */
package com.tornevo.core.adapter;

import listeners.VideoDetailsCallback;

/** What a live class row asks its screen: the class's video details, handed to the callback. */
public interface LiveVideoListener {
    void getLiveVideoData(VideoDetailsCallback videoDetailsCallback, String id, String youTubeFlag, String mainVideoId);
}
