/*
 * Callbacks a recent-videos row makes on its host. getHlsLinks answers through the PopupView
 * passed in, not through a return value.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.AllRecordModel;

import listeners.PopupView;

/** What a home's recent videos row asks of the home: the chosen video, its HLS links, and whether screenshots are allowed. */
public interface HomeTileCallbacks {
    void setSelectedRecordVideo(AllRecordModel item);

    void getHlsLinks(String videoUrl, PopupView popupView);

    boolean isScreenshotEnabled();
}
