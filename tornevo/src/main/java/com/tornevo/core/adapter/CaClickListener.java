/*
 * Callback that CaAdapter calls with the item whose row was clicked.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.CaModel;

/** A tap on one item of a CaAdapter list. */
public interface CaClickListener {
    void onViewClick(CaModel item);
}
