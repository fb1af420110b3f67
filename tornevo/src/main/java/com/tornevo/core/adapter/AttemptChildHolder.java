/*
 * Holds the views of one section row, so AttemptListAdapter can set the header text and give the
 * question list its own adapter on each bind.
 */
package com.tornevo.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One section of a test's attempt list: its title row and the list of its questions below it. */
public class AttemptChildHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final RecyclerView recyclerView;

    public AttemptChildHolder(View view, TextView title, RecyclerView recyclerView) {
        super(view);
        this.title = title;
        this.recyclerView = recyclerView;
    }
}
