/*
 * Shows fee instalments as RecyclerView rows and lets the user pick several active ones.
 * onBindViewHolder fills each row from its FeeTransaction, and selectionMode decides the name, the
 * tax source and the instalment text; due dates are shown relative to the time the adapter was
 * built. Selection is tracked both in each item's isSelected flag and in the selectedTransactions
 * set. Row taps in ViewHolder toggle both, or report a plain item click while the set is empty.
 * The list passed to the constructor is kept by reference, so addTransactions and
 * clearTransactions change the caller's list.
 */
package co.valmera.app.ui.tutor.feemanagement;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.CurrencyFormatter;
import co.valmera.app.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import s5.BasePresenter2;
import s5.MvpView;

public class UnpaidUpcomingAdapter extends RecyclerView.Adapter<UnpaidUpcomingAdapter.ViewHolder> {
    public Context mContext;
    public ArrayList<FeeTransaction> feeTransactionArrayList;
    public LayoutInflater mInflater;
    /**
     * Captured once, so every row measures its due date from the same instant, even rows bound
     * long after construction.
     */
    public long referenceTime;
    public SimpleDateFormat simpleDateFormat;

    public boolean isOverdue;
    public SelectionListener listener;
    public boolean selectionMode;
    public HashSet<FeeTransaction> selectedTransactions;
    public BasePresenter2<? extends MvpView> mPresenter;

    public UnpaidUpcomingAdapter(Context context, ArrayList<FeeTransaction> feeTransactionArrayList, SelectionListener listener, boolean isOverdue,
                                 boolean selectionMode, BasePresenter2<? extends MvpView> mPresenter) {
        mContext = context;
        this.isOverdue = isOverdue;
        this.feeTransactionArrayList = feeTransactionArrayList;
        mInflater = LayoutInflater.from(context);
        referenceTime = System.currentTimeMillis();
        this.listener = listener;
        // The 'Z' is matched as literal text, not read as a zone, so the GMT zone set below is
        // what makes the parsed times UTC.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.mPresenter = mPresenter;
        this.selectionMode = selectionMode;
        selectedTransactions = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        return feeTransactionArrayList.size();
    }

    public void addTransactions(ArrayList<FeeTransaction> items) {
        this.feeTransactionArrayList.addAll(items);
        // A full refresh is needed because the footer moves to the new last row, and the old last
        // row must be rebound to show its divider again.
        notifyDataSetChanged();
    }

    public void clearTransactions() {
        this.feeTransactionArrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the set is emptied and nothing is redrawn. The items' isSelected flags stay until each
     * row is next bound, where the else branch of onBindViewHolder resets them.
     */
    public void clearSelection() {
        selectedTransactions.clear();
    }

    public ArrayList<FeeTransaction> getSelectedList() {
        // A copy is returned, so callers cannot alter the selection; its order follows the
        // HashSet, not the list.
        return new ArrayList<>(selectedTransactions);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FeeTransaction feeTransaction = feeTransactionArrayList.get(position);
        // A row is highlighted only if all three hold. Otherwise its flag is cleared, so an item
        // still marked after clearSelection loses its mark at its next bind.
        if (selectionMode && selectedTransactions.size() > 0 && feeTransaction.isSelected())
            holder.root_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryWith10Alpha));
        else {
            holder.root_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            feeTransaction.setIsSelected(false);
        }

        if (selectionMode)
            holder.tv_name.setText(feeTransaction.getTransactionName());
        else
            holder.tv_name.setText(feeTransaction.getStudent().getName());

        double amount;
        // In selection mode the tax comes from the transaction itself; otherwise it comes from the
        // presenter's value.
        if (selectionMode)
            amount = StringUtils.calculateAmountWithTax(feeTransaction.getDiscountedAmount(), feeTransaction.getTaxType(), feeTransaction.getTaxValue());
        else
            amount = StringUtils.calculateAmountWithTax(feeTransaction.getDiscountedAmount(), feeTransaction.getTaxType(), mPresenter.getTaxValue());

        // The double is turned into a string first because the formatter is given text.
        holder.tv_amount.setText(CurrencyFormatter.getInstance().format(String.valueOf(amount)));
        if (selectionMode)
            holder.tv_installment.setText(String.format(Locale.getDefault(), mContext.getString(R.string.installment_number), feeTransaction.getInstalmentNumber()));
        else
            holder.tv_installment.setText(String.format(Locale.getDefault(), mContext.getString(R.string.installment_name_number), feeTransaction.getTransactionName(), feeTransaction.getInstalmentNumber()));
        // Inactive instalments get grey name and amount; the check below also gives them a status
        // label in place of a due date.
        if (feeTransaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            holder.tv_amount.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            holder.tv_amount.setTextColor(ContextCompat.getColor(mContext, R.color.colorSecondaryText));
            holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorSecondaryText));
        }
        if (isOverdue) {
            holder.tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.red3));
        } else {
            holder.tv_date.setTextColor(ContextCompat.getColor(mContext, R.color.colorSecondaryText));
        }
        if (feeTransaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            try {
                // DAY_IN_MILLIS sets the coarsest unit to whole days, so the text counts days, not
                // hours, from referenceTime.
                holder.tv_date.setText(DateUtils.getRelativeTimeSpanString(simpleDateFormat.parse(feeTransaction.getDueDate()).getTime(),
                        referenceTime, DateUtils.DAY_IN_MILLIS));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.tv_date.setText(AppConstants.InstalmentStatus.INACTIVE.toString().concat(mContext.getString(R.string.Instalment)));
        }
        // Only the last row shows the footer and hides the divider; every other row does the
        // reverse, since views are reused.
        if (position == (feeTransactionArrayList.size() - 1)) {
            holder.v_divider.setVisibility(View.GONE);
            holder.common_layout_footer.setVisibility(View.VISIBLE);
        } else {
            holder.v_divider.setVisibility(View.VISIBLE);
            holder.common_layout_footer.setVisibility(View.GONE);
        }

        if (feeTransaction.getEzEMIActive() == AppConstants.YesNo.YES.getValue()) {
            holder.llEzCreditAvailable.setVisibility(View.VISIBLE);
        } else holder.llEzCreditAvailable.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_unpaid, parent, false));
    }

    /**
     * onItemClick is called for a tap while nothing is selected; onSelectionChanged is called here
     * only with false, once the last selected item is removed.
     */
    public interface SelectionListener {
        void onItemClick(FeeTransaction feeTransaction);

        void onSelectionChanged(boolean isFirstSelection);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_amount)
        public TextView tv_amount;
        @BindView(R.id.tv_installment)
        public TextView tv_installment;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.root_view)
        public LinearLayout root_view;
        @BindView(R.id.v_divider)
        public View v_divider;
        @BindView(R.id.common_layout_footer)
        public View common_layout_footer;
        @BindView(R.id.llEzCreditAvailable)
        public LinearLayout llEzCreditAvailable;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root_view)
        public void onRootViewClicked() {
            // An empty selection means a tap opens the item instead of toggling it.
            if (selectedTransactions.size() == 0) {
                int clickedPosition = getAdapterPosition();
                // getAdapterPosition is NO_POSITION while the row is being removed or laid out,
                // and such taps are ignored.
                if (listener != null && clickedPosition != RecyclerView.NO_POSITION)
                    listener.onItemClick(feeTransactionArrayList.get(clickedPosition));
            } else {
                int position = getAdapterPosition();
                // Only active instalments can be toggled; a tap on an inactive row changes
                // nothing.
                if (position != RecyclerView.NO_POSITION && feeTransactionArrayList.get(position).getIsActive() == AppConstants.YesNo.YES.getValue()) {
                    if (feeTransactionArrayList.get(position).isSelected()) {
                        feeTransactionArrayList.get(position).setIsSelected(false);
                        selectedTransactions.remove(feeTransactionArrayList.get(position));
                    } else {
                        feeTransactionArrayList.get(position).setIsSelected(true);
                        selectedTransactions.add((feeTransactionArrayList.get(position)));
                    }
                    // Rebinding the row applies the new background, because onBindViewHolder picks
                    // it from the flag and the set.
                    notifyItemChanged(position);
                }
                // With two items selected, the first untoggle leaves one and sends nothing; the
                // second leaves the set empty and reports false.
                if (selectedTransactions.size() == 0) {
                    if (listener != null) {
                        listener.onSelectionChanged(false);
                    }
                }
            }
        }
    }
}
