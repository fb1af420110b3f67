/*
 * Shows each string as a full-width text row created in code. The list given to the constructor is
 * held, not copied, so updateItems clears and refills the caller's list as well. It then redraws
 * every row.
 */
package creditinfo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** One line of text per credit info item. */
public class CreditInfoAdapter extends RecyclerView.Adapter<CreditInfoAdapter.ViewHolder> {
    private final List<String> items;
    private final Context context;

    public CreditInfoAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void updateItems(List<String> newItems) {
        items.clear();
        // If newItems is the held list itself, clear has already emptied it, so the adapter ends
        // up empty.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A bare TextView with the default style; the holder keeps no view reference, so binding
        // casts itemView.
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }
}
