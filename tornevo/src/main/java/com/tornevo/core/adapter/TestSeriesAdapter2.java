/*
 * Binds quiz test series to the same item_test_series layout and ViewHolder as TestSeriesAdapter,
 * with the same open rule and tap flow: select the series, then navigate with "1" or "0". Its
 * collaborators are public fields rather than constructor arguments. items, label and the three
 * listeners must therefore be assigned before the list is shown.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.fragment.QuizTestSeriesFragment;
import com.tornevo.core.model.QuizTestSeriesDataModel;

import java.util.List;

import listeners.CouponView;
import listeners.TestSeriesSelectView;
import listeners.TestTitleNavView;

/**
 * The quiz test-series list: each row shows a series' title and price. A free or bought series
 * opens its tests; a paid one not yet bought offers its price to buy.
 */
public class TestSeriesAdapter2 extends RecyclerView.Adapter<TestSeriesAdapter.ViewHolder> {
    public String label;
    public boolean dynamicLinkSharingEnabled;
    public boolean viewDemoEnabled;
    public QuizTestSeriesFragment paymentListener;
    public List<QuizTestSeriesDataModel> items;
    public TestSeriesSelectView selectListener;
    public TestTitleNavView navListener;
    public CouponView dialogListener;

    /** A series is open when it is bought, or when it costs nothing. */
    static boolean isOpen(QuizTestSeriesDataModel series) {
        // Same rule as TestSeriesAdapter.isOpen: any isPaid but "0" opens; otherwise only an offer
        // price that parses to zero or less opens, and a missing or unparseable price locks.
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
    public TestSeriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestSeriesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_series, parent, false));
    }

    @Override
    public void onBindViewHolder(TestSeriesAdapter.ViewHolder holder, int position) {
        QuizTestSeriesDataModel series = items.get(position);
        // label is joined as plain text in front of every title.
        holder.title.setText(label + series.getTitle());
        boolean open = isOpen(series);
        holder.buy.setVisibility(open ? View.GONE : View.VISIBLE);
        holder.buy.setText(holder.itemView.getContext().getString(R.string.buy_test_series, series.getOfferPrice()));
        // The taps read the listener fields at click time, so reassigning a field later redirects
        // taps from rows that are already bound.
        holder.buy.setOnClickListener(v -> paymentListener.startPayment(series));
        holder.itemView.setOnClickListener(v -> {
            selectListener.setSelectedTestSeries(series);
            navListener.moveToTestTitleFragment(open ? "1" : "0");
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
