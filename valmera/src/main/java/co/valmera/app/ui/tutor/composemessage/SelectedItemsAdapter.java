/*
 * Shows the selected recipients as rows of names, with the remove icon shown only when the adapter
 * was built removable. Tapping a cross reports the item to the listener, but the adapter does not
 * remove it itself. The owner has to change its list and call replaceItems, which swaps the list
 * reference and redraws every row. A null list shows as empty.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.ui.base.Selectable;

/** The composer's recipients as a row of names, each with a cross that takes it off (when removable). */
public class SelectedItemsAdapter extends RecyclerView.Adapter<SelectedItemsAdapter.ViewHolder> {

    public interface OnItemRemovedListener {
        void onItemRemoved(Selectable selectable);
    }

    private final Context context;
    /**
     * Not final because replaceItems swaps it. It is held by reference, so changes made to that
     * same list need a notify before they show.
     */
    private ArrayList<Selectable> items;
    private final boolean removable;
    /**
     * Optional; without it, taps on the cross do nothing.
     */
    private OnItemRemovedListener listener;

    public SelectedItemsAdapter(Context context, ArrayList<Selectable> items, boolean removable) {
        this.context = context;
        this.items = items;
        this.removable = removable;
    }

    public void setOnItemRemovedListener(OnItemRemovedListener listener) {
        this.listener = listener;
    }

    /** Shows [newItems] instead (the list the composer now holds). */
    public void replaceItems(ArrayList<Selectable> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item itself, not its position, goes to the listener, so the removal names the
        // recipient this row was bound to.
        Selectable item = items.get(position);
        holder.name.setText(item.getItemName());
        // Hiding the icon is enough: its click listener is still set but cannot be tapped while
        // the icon is gone.
        holder.remove.setVisibility(removable ? View.VISIBLE : View.GONE);
        holder.remove.setOnClickListener(v -> {
            if (listener != null) listener.onItemRemoved(item);
        });
    }

    @Override
    public int getItemCount() {
        // The null check keeps an adapter given no list from throwing and shows nothing instead.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView remove;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_selected_name);
            remove = itemView.findViewById(R.id.iv_remove_selected);
        }
    }
}
