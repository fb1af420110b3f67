package com.tornevo.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.FeaturedDiscountDataModel;

import java.util.List;

import listeners.FeaturedDiscountView;

/** The featured discounts of a course: a card each (its title and code); tapping one applies it. */
public class CourseSubjectAdapter extends RecyclerView.Adapter<TextRowHolder> {
    private final FeaturedDiscountView listener;
    private final List<FeaturedDiscountDataModel> items;

    public CourseSubjectAdapter(FeaturedDiscountView listener, List<FeaturedDiscountDataModel> items) {
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public TextRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowHolder holder, int position) {
        FeaturedDiscountDataModel discount = items.get(position);
        holder.bind(discount.getTitle(), discount.getCouponCode(), v -> listener.discountOnClick(discount));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
