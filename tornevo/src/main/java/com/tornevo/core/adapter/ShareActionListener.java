/*
 * One-method callback that receives the TrendingNew item to share.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.TrendingNew;

/** A news item shared as text. */
public interface ShareActionListener {
    void shareWithoutLinkNews(TrendingNew model);
}
