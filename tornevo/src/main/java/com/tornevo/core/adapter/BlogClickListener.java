/*
 * Callback that BlogAdapter calls with the blog whose row was clicked.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.NewBlogsDataModel;

/** A tap on a blog of the list. */
public interface BlogClickListener {
    void onClick(NewBlogsDataModel item);
}
