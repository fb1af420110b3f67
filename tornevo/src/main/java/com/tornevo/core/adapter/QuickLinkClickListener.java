/*
 * Lets a quick-link list report the tapped link's model to its host.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.QuickLinkDataModel;

/** A quick link was tapped. */
public interface QuickLinkClickListener {
    void onClick(QuickLinkDataModel model);
}
