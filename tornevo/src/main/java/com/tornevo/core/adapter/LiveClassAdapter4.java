/*
 * Shows live classes as one-line title rows, and a tap puts the class into playerIntent and starts
 * it from activity. Every field is public and set by the caller. Rows come from a private copy
 * that refreshItems fills from liveClassesList, so edits to that list show only after that call.
 */
package com.tornevo.core.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.fragment.LiveClassesFragment;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The live classes list: one row a class showing its title; tapping a row starts playerIntent with
 * the class as "modelLiveClassesData". Filled field by field; the rows are taken from
 * liveClassesList by refreshItems().
 */
public class LiveClassAdapter4 extends RecyclerView.Adapter<LiveClassAdapter4.ViewHolder> {
    public boolean latentUiChangesEnabled;
    /**
     * The source list, read only by refreshItems, which throws if it is still null.
     */
    public ArrayList<ModelLiveClassesData> liveClassesList;
    public FragmentActivity activity;
    public LiveClassesFragment fragment;
    public LoginManager loginManager;
    public Intent playerIntent;
    /**
     * What the adapter actually shows; because it is a separate copy, changes to liveClassesList
     * never alter the count between refreshes.
     */
    private final List<ModelLiveClassesData> items = new ArrayList<>();

    public void refreshItems() {
        items.clear();
        items.addAll(liveClassesList);
        // A full refresh: every row is rebound, for example when 3 old classes are replaced by 5
        // new ones.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelLiveClassesData liveClass = items.get(position);
        holder.title.setText(liveClass.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // playerIntent is one shared object, so each tap overwrites the extra the previous tap
            // left before starting it.
            playerIntent.putExtra("modelLiveClassesData", liveClass);
            activity.startActivity(playerIntent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
