/*
 * Shows one of two lists in single-line rows, and the constructor decides which. The first
 * constructor shows CaModel entries, and taps go to the public fragment field. The second sets
 * records and diet and shows records, with taps going to DietFragment.onViewClick. A non-null
 * records field selects the diet mode everywhere.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.fragment.BlogFragment;
import com.tornevo.core.fragment.DietFragment;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.CaModel;

import java.util.List;

/** The blog entries of BlogFragment: one row an entry showing its title (its link when it has none); a tap opens it through the fragment. Also
 * DietFragment's e-books, by title; a tap opens the PDF. */
public class EBookAdapter extends RecyclerView.Adapter<EBookAdapter.ViewHolder> {
    private final Context context;
    private final List<CaModel> items;
    private final String type;
    private final Activity activity;
    /**
     * Must be set before a blog row is tapped. The constructor never sets it.
     */
    public BlogFragment fragment;
    /**
     * Left null by the first constructor, which keeps the adapter in blog mode.
     */
    private List<AllRecordModel> records;
    private DietFragment diet;

    public EBookAdapter(Context context, List<CaModel> items, String type, Activity activity) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.activity = activity;
    }

    public EBookAdapter(Context context, List<AllRecordModel> records, DietFragment diet) {
        // The diet mode never reads items, type or activity, so they are passed as null.
        this(context, null, null, null);
        this.records = records;
        this.diet = diet;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (records != null) {
            AllRecordModel record = records.get(position);
            holder.title.setText(record.getTitle());
            holder.itemView.setOnClickListener(v -> diet.onViewClick(record));
            return;
        }
        CaModel item = items.get(position);
        // Falls back to the PDF link when an entry has no title. A null link then shows empty
        // text.
        holder.title.setText(item.getTitle() != null ? item.getTitle() : item.getPdfLink());
        holder.itemView.setOnClickListener(v -> fragment.onViewClick(item));
    }

    @Override
    public int getItemCount() {
        // Diet mode counts records. Blog mode counts items, and a null items list counts as zero
        // rows.
        return records != null ? records.size() : items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
