package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MyPurchaseModel;

import java.util.ArrayList;
import java.util.List;

import listeners.SubscriptionActionsView;

/**
 * The user's purchases: a row a purchase, its course's name and its subscription status; tapping a
 * row makes its course the view's selected course.
 */
public class MyPurchaseAdapter extends RecyclerView.Adapter<MyPurchaseAdapter.ViewHolder> {
    public List<MyPurchaseModel> items = new ArrayList<>();
    private final SubscriptionActionsView view;

    public MyPurchaseAdapter(SubscriptionActionsView view) {
        this.view = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyPurchaseModel purchase = items.get(position);
        CourseModel course = purchase.getCourse() == null || purchase.getCourse().isEmpty() ? null : purchase.getCourse().get(0);
        holder.name.setText(course == null ? purchase.getItemid() : course.getCourseName());
        holder.status.setText(purchase.getSubscriptionStatus() == null ? "" : purchase.getSubscriptionStatus());
        holder.itemView.setOnClickListener(v -> {
            if (course != null) {
                view.setSelectedCourse(course);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        ViewHolder(android.view.View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            status = itemView.findViewById(android.R.id.text2);
        }
    }
}
