/*
 * Shows the products held in the public items list; the caller changes that list and sends the
 * notify calls itself. Rows use the platform's two-line list layout, with the title on top and the
 * price below. Only an adapter built with a StoreFragment makes its rows clickable, opening the
 * product's info screen; one built from a plain list is read only.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.fragment.ProductInfoFragment;
import com.tornevo.core.fragment.StoreFragment;
import com.tornevo.core.model.ProductDataItem;

import java.util.ArrayList;
import java.util.List;

import listeners.ProductsView;

/** The store's products: one row a product showing its title and price; a null item is the loading row. */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    public final List<ProductDataItem> items = new ArrayList<>();
    private final Context context;
    private final StoreFragment fragment;
    private final ProductsView view;

    public ProductAdapter(Context context, StoreFragment fragment, ProductsView view) {
        this.context = context;
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Copies the list's elements into items. Fragment and view stay null, so no row gets a click
     * handler.
     */
    public ProductAdapter(Context context, List<ProductDataItem> list) {
        this(context, null, null);
        items.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDataItem item = items.get(position);
        // A null item is the loading row and shows blank texts.
        holder.title.setText(item == null ? "" : item.getTitle());
        holder.price.setText(item == null ? "" : "\u20B9 " + item.getPrice());
        // In the store a product opens its info screen in the host's fragment_container.
        if (fragment != null && item != null) {
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                ProductInfoFragment info = new ProductInfoFragment();
                info.setArguments(bundle);
                // The product goes to ProductInfoFragment as a Serializable under the key "data".
                // The replace runs in the store's parent manager and is put on the back stack, so
                // Back returns to the store.
                fragment.getParentFragmentManager().beginTransaction().replace(R.id.fragment_container, info).addToBackStack(null).commit();
            });
        }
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
