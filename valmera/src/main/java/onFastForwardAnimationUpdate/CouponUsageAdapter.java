/*
 * Keeps its own list of redemptions, filled by setData (replace) or appendData (add to the end),
 * and binds each one to a plain TextView row built in code. A tap hands that row's model to the
 * Listener, which decides what to show. Every change redraws all rows through
 * notifyDataSetChanged.
 */
package onFastForwardAnimationUpdate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionModel;

/** One row per redemption (who redeemed, when); a tap shows that redemption's amounts. */
public class CouponUsageAdapter extends RecyclerView.Adapter<CouponUsageAdapter.ViewHolder> {

    public interface Listener {
        void showCouponDetails(CouponRedemptionModel model);
    }

    private final Context context;
    private final Listener listener;
    /**
     * Holds the rows itself: callers' lists are copied in by addAll, so later changes to a passed
     * list do not alter it.
     */
    private final List<CouponRedemptionModel> items = new ArrayList<>();

    public CouponUsageAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CouponRedemptionModel> list) {
        items.clear();
        // Clearing first makes appendData's addition the whole list; a null list leaves the
        // adapter empty but still redrawn.
        appendData(list);
    }

    public void appendData(List<CouponRedemptionModel> list) {
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CouponRedemptionModel item = items.get(position);
        // name is null when the redemption carries no user.
        String name = item.getUser() != null ? item.getUser().getUserName() : null;
        ((TextView) holder.itemView).setText(name + "\n" + item.getRedeemedAt());
        // The lambda captures this position's item and each bind replaces the listener, so a
        // recycled row reports the item it shows now.
        holder.itemView.setOnClickListener(v -> listener.showCouponDetails(item));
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
