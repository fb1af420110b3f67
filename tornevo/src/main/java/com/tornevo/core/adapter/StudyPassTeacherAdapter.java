/*
 * Grows a list of StudyPassDataModel through addItems and shows each as an ImageView that Glide
 * loads from getPicture, sized to its bounds. A tap serializes the whole item with Gson into the
 * SELECTED_STUDYPASS preference and then moves MainActivity to a new StudyPassCoursesFragment. The
 * preference is therefore written before that fragment is created.
 */
package com.tornevo.core.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.fragment.StudyPassCoursesFragment;
import com.tornevo.core.model.StudyPassDataModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The study passes (a teacher each), a row with the pass's picture; a null item is the loading row.
 * A tapped pass is kept as the selected study pass (the SELECTED_STUDYPASS preference that the
 * study pass screens read) and its courses open in the home's container.
 */
public class StudyPassTeacherAdapter extends RecyclerView.Adapter<StudyPassTeacherAdapter.ViewHolder> {
    public final List<StudyPassDataModel> data = new ArrayList<>();
    private final MainActivity activity;

    public StudyPassTeacherAdapter(MainActivity activity, boolean isPurchased) {
        this.activity = activity;
    }

    public void addItems(List<StudyPassDataModel> items) {
        int start = data.size();
        data.addAll(items);
        // Only the appended range is announced. With 10 rows and 5 new items, start is 10 and rows
        // 10 to 14 are inserted, leaving existing rows unbound. items must not be null.
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setAdjustViewBounds(true);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudyPassDataModel item = data.get(position);
        if (item == null) {
            // A recycled holder may still carry the previous pass's picture and click handler, so
            // both are cleared for a null entry, leaving an empty, untappable row.
            holder.image.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        Glide.with(activity).load(item.getPicture()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // value is already readable when moveToNextFragment runs.
            AppUtils.getPreferences(activity).edit().putString("SELECTED_STUDYPASS", new Gson().toJson(item)).apply();
            activity.moveToNextFragment(new StudyPassCoursesFragment());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view;
        }
    }
}
