/*
 * Shows paid fee transactions in a RecyclerView, one row per entry in the list passed to the
 * constructor. onCreateViewHolder inflates an item_paid row, and ViewHolder binds that row's
 * fields through ButterKnife. onBindViewHolder fills the fields from the transaction at that
 * position, and a tap on a row hands its transaction to the OnItemClickListener. The
 * showTransactionName flag chooses whether the name line shows the transaction or the student, and
 * which installment text is used. addTransactions and clearTransactions change the shared list in
 * place and then refresh every row.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

import helpers.DateUtils2;

public class PaidAdapter extends RecyclerView.Adapter<PaidAdapter.ViewHolder> {

    public Context context;
    /**
     * The list is kept by reference, so adds and clears here also change the caller's list. It
     * must be non-null because getItemCount calls size on it.
     */
    public ArrayList<FeeTransaction> transactions;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    public boolean showTransactionName;

    public PaidAdapter(Context context, ArrayList<FeeTransaction> transactions, OnItemClickListener listener, boolean showTransactionName) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.transactions = transactions;
        this.listener = listener;
        this.showTransactionName = showTransactionName;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * A full refresh is needed and not just an insert notification, because the footer belongs to
     * the last position. Appending rows turns the previous last row into a middle row, and that
     * row must be rebound to show its divider.
     */
    public void addTransactions(ArrayList<FeeTransaction> transactions) {
        this.transactions.addAll(transactions);
        notifyDataSetChanged();
    }

    public void clearTransactions() {
        this.transactions.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeeTransaction transaction = transactions.get(position);

        // Either the transaction's own name or the paying student's name is shown
        if (showTransactionName)
            holder.tv_name.setText(transaction.getTransactionName());
        else
            holder.tv_name.setText(transaction.getStudent().getName());

        // The amount shown is the discounted amount with tax applied according to the tax type and
        // tax value. It is turned into a string before formatting.
        double computedAmount = StringUtils.calculateAmountWithTax(transaction.getDiscountedAmount(), transaction.getTaxType(), transaction.getTaxValue());
        holder.tv_amount.setText(CurrencyFormatter.getInstance().format(String.valueOf(computedAmount)));

        // When tv_name already holds the transaction name, only the installment number is shown
        // here. Otherwise the name and the number are combined.
        if (showTransactionName) {
            holder.tv_installment.setText(
                    String.format(Locale.getDefault(),
                            context.getString(R.string.installment_number),
                            transaction.getInstalmentNumber()));
        } else {
            holder.tv_installment.setText(String.format(Locale.getDefault(), context.getString(R.string.installment_name_number), transaction.getTransactionName(), transaction.getInstalmentNumber()));
        }

        // Converts the receipt timestamp from an ISO-style pattern with milliseconds and a literal
        // Z into day, full month name and year.
        holder.tv_date.setText(DateUtils2.INSTANCE.changeFormat(transaction.getReceiptDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMMM yyyy"));

        // Any payment mode other than cash gets the card icon. The mode must be non-null because
        // equals is called on it.
        if (transaction.getPaymentMode().equals(AppConstants.PaymentMode.CASH.getValue())) {
            ImageUtils.loadImage(holder.iv_payment_mode, null, ContextCompat.getDrawable(context, R.drawable.ic_cash));
        } else {
            ImageUtils.loadImage(holder.iv_payment_mode, null, ContextCompat.getDrawable(context, R.drawable.ic_card_cp));
        }

        // The last row shows the footer instead of a divider
        if (position == transactions.size() - 1) {
            holder.v_divider.setVisibility(View.GONE);
            holder.common_layout_footer.setVisibility(View.VISIBLE);
        } else {
            holder.v_divider.setVisibility(View.VISIBLE);
            holder.common_layout_footer.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so it is not attached here. The parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_paid, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The class is inner rather than static so that the click handler can reach the adapter's
     * listener and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.iv_payment_mode)
        public ImageView iv_payment_mode;

        @BindView(R.id.tv_amount)
        public TextView tv_amount;

        @BindView(R.id.tv_installment)
        public TextView tv_installment;

        @BindView(R.id.tv_date)
        public TextView tv_date;

        @BindView(R.id.v_divider)
        public View v_divider;

        @BindView(R.id.common_layout_footer)
        public View common_layout_footer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onRootViewClicked() {
            // The position is read at click time, so the listener gets the transaction the row
            // shows now rather than the one it was first bound to.
            listener.onItemClicked(transactions.get(getAdapterPosition()));
        }
    }

    public interface OnItemClickListener {

        void onItemClicked(FeeTransaction feeTransaction);
    }
}
