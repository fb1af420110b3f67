/*
 * Feeds a card slider one card per marketing notification, using the platform's two-line layout
 * with the title on the first line and the price on the second. The notification list is kept by
 * reference and indexed directly, so it must not be null, and its size is the card count.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.MarketingNotification;

import java.util.List;

/** The home's offer slider: a card a marketing notification, with its title and price. */
public class CardSliderAdapter2 extends com.github.islamkhsh.CardSliderAdapter<CardSliderAdapter2.ViewHolder> {
    private final Object fragment;
    private final List<MarketingNotification> items;

    public CardSliderAdapter2(Object fragment, List<MarketingNotification> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent gives the layout the parent's params type, which the next
        // line then replaces.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // A card slider's pages fill the slider.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MarketingNotification notification = items.get(position);
        holder.title.setText(notification.getTitle());
        // The list is indexed at each bind, so the card shows whatever the notification at this
        // position holds at that moment.
        holder.price.setText(notification.getPrice());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;

        /**
         * Both views come from the built-in text1 and text2 ids of simple_list_item_2.
         */
        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            price = view.findViewById(android.R.id.text2);
        }
    }
}
