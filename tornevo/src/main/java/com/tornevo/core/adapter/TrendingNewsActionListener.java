/*
 * The news screen implements this so that the adapter can hand back the tapped TrendingNew.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.TrendingNew;

/** A trending news item tapped: read it. */
public interface TrendingNewsActionListener {
    void readNow(TrendingNew model);
}
