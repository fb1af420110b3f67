/*
 * Keeps the selection as a set of batch ids, separate from the BatchList objects, so the rows can
 * be replaced without losing ticks whose ids still exist. Every change to the list or the
 * selection redraws and calls selectionChanged, which tells the listener the count and whether all
 * batches are ticked. While collapsed, only the first five rows are bound; expanding shows them
 * all.
 */
package batchfilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The batch check list of the fee screens' filter sheet: five batches until expanded, the
 * selected batch ids, and callbacks when the count or the all-selected state changes.
 */
public class BatchFilterController extends RecyclerView.Adapter<BatchFilterController.Holder> {
    private static final int COLLAPSED_COUNT = 5;

    private final List<BatchList> batches = new ArrayList<>();
    /**
     * setBatches keeps these ids, so a selection set before the list arrives survives it; ids not
     * in the list still count toward the selected count.
     */
    private final HashSet<Integer> selectedIds = new HashSet<>();
    private boolean expanded;
    private BatchSelectionListener selectionListener;

    public void setSelectionListener(BatchSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setBatches(List<? extends BatchList> batches) {
        this.batches.clear();
        this.batches.addAll(batches);
        notifyDataSetChanged();
        // The selection is reported again because the all-selected state depends on the list size.
        selectionChanged();
    }

    public void selectAll() {
        for (BatchList batch : batches) selectedIds.add(batch.getBatchId());
        notifyDataSetChanged();
        selectionChanged();
    }

    public void deselectAll() {
        clearSelection();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
        selectionChanged();
    }

    public void setSelectedBatchIds(Set<Integer> ids) {
        selectedIds.clear();
        selectedIds.addAll(ids);
        notifyDataSetChanged();
        selectionChanged();
    }

    public Set<Integer> getSelectedBatchIds() {
        // Returns a copy, so callers cannot change the selection without going through the
        // setters.
        return new HashSet<>(selectedIds);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChanged();
    }

    private void selectionChanged() {
        if (selectionListener == null) return;
        selectionListener.onSelectedCountChanged(selectedIds.size());
        // Example: with 3 batches and ids {1,2,3} selected, the count is 3 and all-selected is
        // true; an empty list is never all selected.
        selectionListener.onAllSelectedChanged(!batches.isEmpty() && selectedIds.size() == batches.size());
    }

    @Override
    public int getItemCount() {
        // Example: 12 batches show 5 rows collapsed and 12 expanded; 3 batches show 3 either way.
        return expanded ? batches.size() : Math.min(COLLAPSED_COUNT, batches.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BatchList batch = batches.get(position);
        // Detached first, so setChecked on a recycled box does not add or remove the previous
        // row's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(batch.getName());
        holder.checkBox.setChecked(selectedIds.contains(batch.getBatchId()));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) selectedIds.add(batch.getBatchId());
            else selectedIds.remove(batch.getBatchId());
            // A tick changes only this row's box, so no notify is needed here, only the listener.
            selectionChanged();
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        Holder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cb_batch);
        }
    }

    public interface BatchSelectionListener {
        void onAllSelectedChanged(boolean allSelected);

        void onSelectedCountChanged(int selectedCount);
    }
}
