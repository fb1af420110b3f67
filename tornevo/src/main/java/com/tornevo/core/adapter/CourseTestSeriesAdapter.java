/*
 * Shows a course's test series as inflated rows and sends taps to a CourseTestSeriesClickListener.
 * The items list is public and starts empty. The owner fills it directly and must then notify the
 * adapter itself, because nothing here does.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseTestSeriesDataModel;

import java.util.ArrayList;
import java.util.List;

import listeners.TestSeriesSubjectView;

/** A course's test series: each row shows the series' title and its test count; a tap picks it. */
public class CourseTestSeriesAdapter extends RecyclerView.Adapter<CourseTestSeriesAdapter.ViewHolder> {
    /**
     * Filled from outside. Its size is the row count.
     */
    public final List<CourseTestSeriesDataModel> items = new ArrayList<>();
    private final CourseTestSeriesClickListener listener;

    public CourseTestSeriesAdapter(Fragment fragment, CourseTestSeriesClickListener listener, TestSeriesSubjectView subjectView) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_test_series, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseTestSeriesDataModel series = items.get(position);
        holder.title.setText(series.getTitle());
        String count = series.getTotalTestTitle();
        // A null total shows nothing. Otherwise the total fills the course_test_series_count
        // string: with a total of "12", "12" is passed as that string's format argument.
        holder.count.setText(count == null ? "" : holder.itemView.getContext().getString(R.string.course_test_series_count, count));
        // The listener is set again on every bind with this position's series, so a recycled row
        // reports the item it now shows.
        holder.itemView.setOnClickListener(v -> listener.adapterOnClick(series));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.course_test_series_item_title);
            count = view.findViewById(R.id.course_test_series_item_count);
        }
    }
}
