/*
 * Binds ProductDataItem entries into two-line platform rows, with the title on the first line and
 * a currency-prefixed price on the second. There are no constructor arguments: callers assign the
 * public activity and items fields. Both must be set before the RecyclerView first counts or
 * creates rows, since items.size and the inflater from activity are used without checks.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.ProductDataItem;

import java.util.List;

/** The product grid of ProductNavFragment: one cell a product showing its title and price; a null item is the loading row. */
public class StoreProductAdapter extends RecyclerView.Adapter<StoreProductAdapter.ViewHolder> {
    public Activity activity;
    public List<ProductDataItem> items;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDataItem item = items.get(position);
        // A null entry binds both lines to empty text, clearing whatever a recycled cell showed
        // before.
        holder.title.setText(item == null ? "" : item.getTitle());
        holder.price.setText(item == null ? "" : "\u20B9 " + item.getPrice());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            price = view.findViewById(android.R.id.text2);
        }
    }
}
