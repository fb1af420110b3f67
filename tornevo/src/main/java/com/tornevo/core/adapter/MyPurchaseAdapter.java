/*
 * Lists purchases in the my_purchase_item layout, filling in a name, a status and a cancel button
 * for each. Binding takes the purchase's first course for the name and the row tap, and shows
 * cancel only for an ACTIVE status. Both taps are forwarded to the SubscriptionActionsView given
 * at construction. The caller owns and replaces items and must notify.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MyPurchaseModel;

import java.util.ArrayList;
import java.util.List;

import listeners.SubscriptionActionsView;

/**
 * The user's purchases: a row a purchase, its course's name and its subscription status; tapping a
 * row makes its course the view's selected course; an ACTIVE purchase's Cancel asks the view to
 * cancel its subscription.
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_purchase_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyPurchaseModel purchase = items.get(position);
        // Only the first course counts; a null or empty course list leaves course null, so the row
        // shows the item id and ignores taps.
        CourseModel course = purchase.getCourse() == null || purchase.getCourse().isEmpty() ? null : purchase.getCourse().get(0);
        holder.name.setText(course == null ? purchase.getItemid() : course.getCourseName());
        holder.status.setText(purchase.getSubscriptionStatus() == null ? "" : purchase.getSubscriptionStatus());
        holder.itemView.setOnClickListener(v -> {
            if (course != null) {
                view.setSelectedCourse(course);
            }
        });
        // An exact, case-sensitive match: "ACTIVE" shows Cancel, while "active" or a null status
        // hides it with GONE, so it takes no space.
        holder.cancel.setVisibility("ACTIVE".equals(purchase.getSubscriptionStatus()) ? View.VISIBLE : View.GONE);
        // The position is read at tap time, so it stays right after rows above it change; it is
        // NO_POSITION (-1) if the row has been removed.
        holder.cancel.setOnClickListener(v -> view.cancelSubscription(purchase, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;
        final View cancel;

        ViewHolder(android.view.View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            status = itemView.findViewById(android.R.id.text2);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }
}
