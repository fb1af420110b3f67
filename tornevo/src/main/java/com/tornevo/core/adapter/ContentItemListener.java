/*
 * Its single callback receives the whole picked AllRecordModel, not a position or an id.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.AllRecordModel;

/** A screen whose contents list plays a recorded item: the item picked is handed to it. */
public interface ContentItemListener {
    void setSelectedRecordVideo(AllRecordModel allRecordModel);
}
