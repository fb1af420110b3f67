/*
 * The screen fills the public items list and pads it with a trailing null while a page loads. Each
 * bound record gets a tap handler calling open, which normalises the material type, lets folders
 * through, applies the purchase and free-flag check, then dispatches on type to the listener. Only
 * the video branch chains positionView, the listener and a callback-based details lookup on
 * videoDetailsView that ends in RecordOpener.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import listeners.VideoDetailsView;
import listeners.VideoPositionView;

/**
 * A course folder's contents: one row a record showing its title (a null record is the loading row
 * at the end while the next page is asked for). A tap opens a folder, a video (its details, then
 * the player), a PDF's options, a test (its options once an attempt is kept), a quiz or a
 * subjective test; in a course not bought only free records open.
 */
public class ContentsAdapter extends RecyclerView.Adapter<ContentsAdapter.ViewHolder> {
    /**
     * Public and changed from outside as well; anything that edits it directly must also call the
     * matching notify method, as clearItems and removeLoadingItem do.
     */
    public final List<AllRecordModel> items = new ArrayList<>();
    private final ContentsAdapterListener listener;
    private final Dialog dialog;
    private final Context context;
    private final boolean isPurchased;
    private final VideoDetailsView videoDetailsView;
    private final VideoPositionView positionView;
    private final Activity activity;

    public ContentsAdapter(ContentsAdapterListener listener, Dialog dialog, Context context, boolean isPurchased,
                           VideoDetailsView videoDetailsView, VideoPositionView positionView, Activity activity) {
        this.listener = listener;
        this.dialog = dialog;
        this.context = context;
        this.isPurchased = isPurchased;
        this.videoDetailsView = videoDetailsView;
        this.positionView = positionView;
        this.activity = activity;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Takes the loading row off the end. */
    public void removeLoadingItem() {
        int last = items.size() - 1;
        // Only a null at the end is removed, so with no loading row, or on an empty list where
        // last is -1, nothing changes.
        if (last >= 0 && items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllRecordModel record = items.get(position);
        if (record == null) {
            holder.title.setText(R.string.contents_loading);
            // Holders are recycled, so the click listener is cleared here; otherwise a loading row
            // could keep opening the record it showed before.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.title.setText(record.getTitle());
        // The position is read when tapped rather than captured now, so a row moved since binding
        // reports where it is at that moment.
        holder.itemView.setOnClickListener(v -> open(record, holder.getBindingAdapterPosition()));
    }

    private void open(AllRecordModel record, int position) {
        // Upper-casing in the root locale makes "video" and "Video" match the cases below; a null
        // type becomes empty and, past the free check, falls to the default and does nothing.
        String type = record.getMaterialType() == null ? "" : record.getMaterialType().toUpperCase(java.util.Locale.ROOT);
        if ("FOLDER".equals(type)) {
            listener.folderOnClick(record);
            return;
        }
        // Only the exact string "1" counts as free: in an unbought course a record whose freeFlag
        // is "0" or null shows the toast and opens nothing.
        if (!isPurchased && !"1".equals(record.getFreeFlag())) {
            Toast.makeText(context, R.string.contents_buy_to_open, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (type) {
            case "VIDEO":
                // With screenshots enabled the tap is dropped without any message.
                if (listener.isScreenshotEnabled()) return;
                // The position and the selected record are handed over before the lookup, so the
                // screen already holds them when the callback fires.
                positionView.setVideoPosition(position);
                listener.setSelectedRecordVideo(record);
                videoDetailsView.getVideoDetailsById(details -> {
                    if (details != null) new com.facebook.internal.RecordOpener(activity, listener).openVideo(details);
                    else Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
                }, record.getCourseId(), String.valueOf(record.getYtFlag()), record.getId(), record.getFolderWiseCourse());
                break;
            case "PDF":
                listener.showPdfOptions(record);
                break;
            case "TEST":
                // A test whose paper is already present goes straight to its options; otherwise
                // its title is fetched, with the free flag and the folder-wise setting as AppUtils
                // reads it.
                if (listener.isTestPaperPresent(record.getTestTitleId())) listener.showTestOptions(record);
                else listener.getTestTitle(record.getTestTitleId(), false, record.getFreeFlag(), AppUtils.isFolderWiseCourse(record.getFolderWiseCourse()));
                break;
            case "QUIZ":
                listener.getVideoQuiz(record.getId());
                break;
            case "SUBJECTIVE":
                listener.getTestSubjective(record.getId());
                break;
            default:
                break;
        }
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
