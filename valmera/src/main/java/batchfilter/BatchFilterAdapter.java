/*
 * Shows the given batch list as check boxes and keeps the selection on the BatchList objects
 * themselves. The caller reads the selection back from getBatches, which returns the same list it
 * passed in. setAllSelected marks every batch and redraws.
 */
package batchfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;

/** The batch filter dialog's list: a check box per batch; ticking one marks the batch selected. */
public class BatchFilterAdapter extends RecyclerView.Adapter<BatchFilterAdapter.Holder> {
    private final LayoutInflater inflater;
    private final ArrayList<BatchList> batches;

    public BatchFilterAdapter(Context context, ArrayList<BatchList> batches) {
        this.inflater = LayoutInflater.from(context);
        // The list is held, not copied, so changes the caller makes to it appear after the next
        // notify.
        this.batches = batches;
    }

    public ArrayList<BatchList> getBatches() {
        return batches;
    }

    public void setAllSelected(boolean selected) {
        for (BatchList batch : batches) batch.setIsSelected(selected);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return batches.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_batch_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BatchList batch = batches.get(position);
        // The old listener is removed first, so setting a recycled box's state does not write into
        // the batch that row showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(batch.getName());
        holder.checkBox.setChecked(batch.isSelected());
        // Each tick changes the batch at once; this adapter has no separate confirm step.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> batch.setIsSelected(checked));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_batch);
        }
    }
}
