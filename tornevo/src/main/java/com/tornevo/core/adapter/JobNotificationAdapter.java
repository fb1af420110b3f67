/*
 * Shows job notifications as plain text rows built in code, one TextView per row with no layout
 * file. The caller fills the public items list and notifies. onBindViewHolder reads the list by
 * position and treats a null entry as a loading placeholder. For any other entry it wires a tap
 * that starts WebViewActivity with the notification's url and title.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.model.JobNotificationModel;

import java.util.ArrayList;

/**
 * The job notifications of one category: a row each with its title and date; a null row is a page
 * still loading. A tap opens the notification's page.
 */
public class JobNotificationAdapter extends RecyclerView.Adapter<JobNotificationAdapter.Holder> {
    /**
     * The caller owns and changes this list and must send the matching notify call; null entries
     * are allowed and show as loading rows.
     */
    public final ArrayList<JobNotificationModel> items = new ArrayList<>();
    private final int category;
    private final Activity activity;

    public JobNotificationAdapter(int category, Activity activity) {
        this.category = category;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        JobNotificationModel item = items.get(position);
        if (item == null) {
            holder.text.setText("…");
            // Clears any listener left from the item this holder showed before, so a placeholder
            // never opens an earlier notification.
            holder.text.setOnClickListener(null);
            return;
        }
        // A null date shows the title alone; otherwise the date goes on a second line, so title T
        // and date D give "T\nD".
        holder.text.setText(item.getDate() == null ? item.getTitle() : item.getTitle() + "\n" + item.getDate());
        holder.text.setOnClickListener(v -> activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", item.getUrl()).putExtra("title", item.getTitle())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            this.text = view;
        }
    }
}
