/*
 * Callback that CategoryListAdapter calls with the tapped category's name.
 */
package com.tornevo.core.adapter;

/** A category row was tapped (its name). */
public interface CategoryClickListener {
    void onItemClicked(String category);
}
