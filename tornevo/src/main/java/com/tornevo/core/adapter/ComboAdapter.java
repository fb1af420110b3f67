/*
 * Lists course combos in the platform's two-line layout, title above price. The combos field is a
 * public list, empty at first, that callers replace or fill and then notify.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.ComboModel;

import java.util.ArrayList;
import java.util.List;

/** The course combos: a row a combo, its title and price. */
public class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.ViewHolder> {
    public List<ComboModel> combos = new ArrayList<>();
    public Activity activity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ComboModel combo = combos.get(position);
        holder.title.setText(combo.getTitle());
        // A null price sets empty text, so a recycled row never keeps the last combo's price;
        // otherwise the price follows the escaped currency sign and a space, so 499 shows as that
        // sign, a space, then 499.
        holder.price.setText(combo.getPrice() == null ? "" : "\u20B9 " + combo.getPrice());
    }

    @Override
    public int getItemCount() {
        return combos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        ViewHolder(android.view.View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            price = itemView.findViewById(android.R.id.text2);
        }
    }
}
