/*
 * Binds test series to item_test_series rows, asking isOpen per row whether to show the buy button
 * and which flag to send to the title screen. A row tap always records the series as selected
 * first, then navigates with "1" for open or "0" for locked. The buy button hands the series to
 * TestSeriesItemListener.startPayment. The list given at construction is the one shown, so the
 * owner edits items and notifies.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.TestSeriesModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BillingView;
import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

/**
 * The test-series list: each row shows a series' title and price. A bought or free series opens
 * its tests; a paid one not yet bought offers its price to buy. A null item is the paging
 * placeholder, shown as an empty row.
 */
public class TestSeriesAdapter extends RecyclerView.Adapter<TestSeriesAdapter.ViewHolder> {
    /**
     * Final but public: entries, including a null placeholder, may be added or removed. The list
     * itself must not be null, because getItemCount reads its size directly.
     */
    public final List<TestSeriesModel> items;
    private final TestSeriesItemListener listener;
    private final TestTitleNavView navView;
    private final TestSeriesSelectView selectView;

    public TestSeriesAdapter(TestSeriesItemListener listener, TestTitleNavView navView, TestSeriesSelectView selectView,
                             CouponView couponView, BillingView billingView) {
        this(new ArrayList<>(), listener, navView, selectView, couponView, billingView);
    }

    public TestSeriesAdapter(List<TestSeriesModel> items, TestSeriesItemListener listener, TestTitleNavView navView,
                             TestSeriesSelectView selectView, CouponView couponView, BillingView billingView) {
        this.items = items;
        this.listener = listener;
        this.navView = navView;
        this.selectView = selectView;
    }

    /** A series is open when it is bought, or when it costs nothing. */
    static boolean isOpen(TestSeriesModel series) {
        // Any isPaid other than "0" counts as open, whatever the price. With isPaid "0", an offer
        // price of "0" or "0.00" parses to 0 and opens, while "499" stays locked. A null price
        // (NullPointerException) or text such as "free" (NumberFormatException) is treated as
        // locked.
        if (!"0".equals(series.getIsPaid())) {
            return true;
        }
        try {
            return Double.parseDouble(series.getOfferPrice()) <= 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_series, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TestSeriesModel series = items.get(position);
        if (series == null) {
            // Each view the full row sets is reset here, since a recycled holder could still carry
            // a series' title, buy button and click target.
            holder.title.setText("");
            holder.buy.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.title.setText(series.getTitle());
        boolean open = isOpen(series);
        holder.buy.setVisibility(open ? View.GONE : View.VISIBLE);
        holder.buy.setText(holder.itemView.getContext().getString(R.string.buy_test_series, series.getOfferPrice()));
        holder.buy.setOnClickListener(v -> listener.startPayment(series));
        holder.itemView.setOnClickListener(v -> {
            selectView.setSelectedTestSeries(series);
            // open was computed at bind time, so the flag sent is the state shown on the row, not
            // a check made at the moment of the tap.
            navView.moveToTestTitleFragment(open ? "1" : "0");
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final Button buy;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.test_series_item_title);
            buy = view.findViewById(R.id.test_series_item_buy);
        }
    }
}
