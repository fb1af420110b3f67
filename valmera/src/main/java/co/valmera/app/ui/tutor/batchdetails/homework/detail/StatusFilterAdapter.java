/*
 * Lists status filters as full-width radio buttons and keeps one selected index that decides which
 * button is checked. A tap moves the index, redraws every row, then tells the listener the new
 * index. Callers can also set the index directly or read back the chosen filter. The list is held
 * by reference, not copied, so a caller that changes it has to notify the adapter itself.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import co.valmera.app.data.model.homework.StatusFilterModel;

import java.util.ArrayList;

/** The status filters of the homework's student list, one radio row each; one is picked at a time. */
public class StatusFilterAdapter extends RecyclerView.Adapter<StatusFilterAdapter.ViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int position);
    }

    private final ArrayList<StatusFilterModel> filters;
    private final OnFilterSelectedListener listener;
    /**
     * Starts on the first filter; with an empty list getSelectedFilter returns null until filters
     * exist.
     */
    private int selectedPosition = 0;

    public StatusFilterAdapter(ArrayList<StatusFilterModel> filters, OnFilterSelectedListener listener) {
        this.filters = filters;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A whole-list refresh, so both the row that was checked and the row now checked rebind
        // and only one stays checked.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public StatusFilterModel getSelectedFilter() {
        // Range-checked because the index can be -1 (a row tapped while no longer bound to the
        // adapter) or past the end after the list shrinks; both give null.
        return selectedPosition >= 0 && selectedPosition < filters.size() ? filters.get(selectedPosition) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton button = new RadioButton(parent.getContext());
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(button);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RadioButton button = (RadioButton) holder.itemView;
        button.setText(filters.get(position).getName());
        button.setChecked(position == selectedPosition);
        button.setOnClickListener(v -> {
            // The holder's position is read at click time rather than the bound position, which
            // may be stale after the list changed.
            setSelectedPosition(holder.getBindingAdapterPosition());
            listener.onFilterSelected(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(RadioButton itemView) {
            super(itemView);
        }
    }
}
