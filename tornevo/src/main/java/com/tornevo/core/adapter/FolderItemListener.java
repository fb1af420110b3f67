/*
 * Callbacks that a folder item list makes on its host. getHlsLinks takes an id and answers through
 * the PopupView it is given, not through a return value.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.AllRecordModel;

import listeners.PopupView;

/**
 * A screen listing a folder's items: it is handed the item picked, looks up an item's HLS links
 * (answered to the popup), and says whether screenshots are to be blocked before a video plays.
 */
public interface FolderItemListener {
    void setSelectedRecordVideo(AllRecordModel allRecordModel);

    void getHlsLinks(String id, PopupView listener);

    boolean isScreenshotEnabled();
}
