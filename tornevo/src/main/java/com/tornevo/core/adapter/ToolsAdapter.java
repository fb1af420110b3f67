/*
 * Builds each tools row in code as one TextView whose left compound drawable is the tool's icon,
 * so no layout file is needed. The context and list are public fields that the caller sets before
 * the list is shown. A null list shows no rows. Each bind also copies the item's selected flag
 * onto the view.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.ToolsItem;

import java.util.List;

/** The tools list: a row each with the tool's icon and name. */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.Holder> {
    public Context context;
    public List<ToolsItem> list;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        // This gap and the padding below are raw pixels, not dp.
        view.setCompoundDrawablePadding(24);
        view.setPadding(32, 24, 32, 24);
        // Layout params are set up front so that the row fills the list's width and its height
        // follows the text.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ToolsItem item = list.get(position);
        holder.text.setText(item.getName());
        // getIcon is used as a drawable resource id for the left side; the three zeros leave top,
        // right and bottom empty.
        holder.text.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        // setSelected lets state-list drawables or colours on the view follow the item's selected
        // flag.
        holder.text.setSelected(item.isSelected());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            this.text = view;
        }
    }
}
