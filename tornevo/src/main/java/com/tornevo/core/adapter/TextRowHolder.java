/*
 * Inflates the course_text_row layout into a row holder and fills it. The constructor looks up the
 * two text views once. Each call to bind then sets both texts and the row's tap listener, because
 * a holder is reused for other rows.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

/** A row of two lines (course_text_row), the rows of the course detail's lists. */
final class TextRowHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView text;

    TextRowHolder(ViewGroup parent) {
        // Inflating with attachToRoot false takes the parent's layout params but leaves adding the
        // row to the RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.course_text_row, parent, false));
        title = itemView.findViewById(R.id.rowTitle);
        text = itemView.findViewById(R.id.rowText);
    }

    void bind(String first, String second, View.OnClickListener click) {
        title.setText(first);
        text.setText(second);
        itemView.setOnClickListener(click);
    }
}
