/*
 * Shows a coupon's history entries in rows built entirely in code: each row is a vertical
 * LinearLayout holding three TextViews, so no layout resource is inflated. updateList replaces the
 * adapter's own copy of the entries and redraws every row. Binding sets the title, text and date,
 * and colours the title when the entry has a colour that can be parsed.
 */
package initDrmPlayerFrom;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponHistoryModel;

/** One row per change in a coupon's history: its title (in its colour), text and date. */
public class CouponHistoryAdapter extends RecyclerView.Adapter<CouponHistoryAdapter.ViewHolder> {
    private final Context context;
    /**
     * The adapter's own list; later changes to a list passed to updateList do not reach the rows
     * until updateList is called again.
     */
    private final List<CouponHistoryModel> items = new ArrayList<>();

    public CouponHistoryAdapter(Context context) {
        this.context = context;
    }

    public void updateList(List<CouponHistoryModel> list) {
        items.clear();
        // A null list just empties the adapter.
        if (list != null) items.addAll(list);
        // The whole list is redrawn; no per-item change is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams is used because the row is attached directly to the
        // RecyclerView; the row is full width and its height wraps its three lines.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CouponHistoryModel item = items.get(position);
        holder.title.setText(item.getTitle());
        try {
            // A malformed colour string makes Color.parseColor throw IllegalArgumentException; it
            // is ignored and the title's colour is left unchanged, so the row still binds.
            if (item.getColor() != null) holder.title.setTextColor(Color.parseColor(item.getColor()));
        } catch (IllegalArgumentException ignored) {
        }
        holder.text.setText(item.getText());
        holder.date.setText(item.getUpdatedAt());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder in the constructor and reused on every bind.
         */
        final TextView title, text, date;

        ViewHolder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            text = new TextView(row.getContext());
            date = new TextView(row.getContext());
            row.addView(title);
            row.addView(text);
            row.addView(date);
        }
    }
}
