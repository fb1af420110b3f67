/*
 * Shows rows of mixed types from an AsyncListDiffer and binds each row by its runtime type, not by
 * kind. Course categories report a tap to CourseHomeFragment, channel Items report to a Kotlin
 * function, and anything else shows a course name or the object's string with no tap handling. The
 * listener is an untyped Object whose expected type depends on the constructor used; the channel
 * constructor stores its function there. Lists reach the differ either straight from a constructor
 * or through items and refresh.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.fragment.CourseHomeFragment;
import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;
import java.util.Objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.Item;

/**
 * The picker cards' adapter, one class for several lists: the kind tells what its rows hold (11:
 * courses, a card each showing the course's name). Its rows are those the differ was given.
 */
public class ChannelPickerAdapter extends RecyclerView.Adapter<ChannelPickerAdapter.ViewHolder> {
    /** A row is the same row only as the same object; its contents are the same when equal. */
    private static final DiffUtil.ItemCallback<Object> SAME_ROWS = new DiffUtil.ItemCallback<Object>() {
        // Identity comparison means a list rebuilt with new but equal objects counts as every row
        // removed and inserted.
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    public final int kind;
    public final AsyncListDiffer differ;

    private Object listener;

    public ChannelPickerAdapter(int kind) {
        this.kind = kind;
        this.differ = new AsyncListDiffer<>(this, SAME_ROWS);
    }

    /** The rows the home screens' channel lists hold, shown on refresh. */
    public List<?> items;

    /** A home screen's list of channels (courses), a card each. */
    public ChannelPickerAdapter(Object listener) {
        this(11);
        this.listener = listener;
    }

    /** The home screens' channel lists set their courses here, then notify. */
    public List<?> getCourseList() {
        return items;
    }

    public void setCourseList(List<?> courseList) {
        items = courseList;
        refresh();
    }

    /** Shows the rows set in items. */
    public void refresh() {
        // AsyncListDiffer ignores a submit of the list it already holds, and a null list clears
        // all rows, so items changed in place show only after the caller's own notify.
        differ.submitList(items, null);
    }

    /** Kind 0: the course categories of CourseHomeFragment's grid; tapping one opens its tab. */
    public ChannelPickerAdapter(int kind, List<?> items, Object listener) {
        this(kind);
        this.listener = listener;
        // With no rows shown yet, the differ inserts this first list at once rather than diffing
        // it in the background.
        differ.submitList(items, null);
    }

    /** Kind 12: a Google account's YouTube channels, a row each with its title; tapping one picks it. */
    public ChannelPickerAdapter(List<Item> channels, kotlin.jvm.functions.Function1<Item, kotlin.Unit> onPick) {
        // Delegates to the kind constructor, which submits the channels and keeps onPick as the
        // listener.
        this(12, channels, onPick);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = differ.getCurrentList().get(position);
        if (item instanceof CourseCategoryItem) {
            String category = ((CourseCategoryItem) item).getExamCategory();
            holder.title.setText(category);
            // Passing null clears any click handler a recycled row may still hold when the
            // listener is not a CourseHomeFragment.
            holder.itemView.setOnClickListener(listener instanceof CourseHomeFragment ? v -> ((CourseHomeFragment) listener).onItemClicked(category) : null);
            return;
        }
        if (item instanceof Item) {
            Item channel = (Item) item;
            holder.title.setText(channel.getSnippet() != null ? channel.getSnippet().getTitle() : channel.getId());
            // The cast relies on the channel constructor having stored its function as the
            // listener.
            holder.itemView.setOnClickListener(v -> ((kotlin.jvm.functions.Function1<Item, kotlin.Unit>) listener).invoke(channel));
            return;
        }
        holder.title.setText(item instanceof CourseModel ? ((CourseModel) item).getCourseName() : String.valueOf(item));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
