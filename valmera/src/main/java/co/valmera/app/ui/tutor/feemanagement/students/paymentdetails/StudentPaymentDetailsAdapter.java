/*
 * Shows a student's fee instalments in a RecyclerView, one row per `FeeTransaction` in the
 * `transactions` list. `onBindViewHolder` builds the row label, works out the amount to show
 * (adding tax when fees exclude tax), greys out inactive instalments, and picks the status badge
 * and date line from the paid flag and the due date. `FeeHelper` supplies the current tax rate and
 * the date parsing and formatting. A tap on a row or on its edit icon goes from the holder to the
 * optional `InstalmentActionListener`, along with the transaction at the holder's current
 * position. `updateTransactions` replaces the list contents in place and redraws every row.
 */
package co.valmera.app.ui.tutor.feemanagement.students.paymentdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.CurrencyFormatter;

import fees.FeeHelper;
import fees.FeeView;

import java.util.ArrayList;

import helpers.DateUtils2;

import base.BaseViewHolder;

public class StudentPaymentDetailsAdapter extends RecyclerView.Adapter<StudentPaymentDetailsAdapter.StudentPaymentDetailsViewHolder> {

    public Context context;
    /**
     * The constructor stores this list reference without copying it, and `updateTransactions`
     * changes it in place, so the caller's list and the adapter's list are the same object.
     */
    public ArrayList<FeeTransaction> transactions;
    /**
     * Null until `setListener` is called. The holder's click handlers skip the callback while it
     * is null.
     */
    public InstalmentActionListener listener;
    public FeeHelper<FeeView> feeHelper;

    /**
     * Implemented by the screen that owns the list. Each callback receives the transaction behind
     * the tapped row.
     */
    public interface InstalmentActionListener {
        void onInstalmentClicked(FeeTransaction installment);

        void onOptionsClicked(FeeTransaction installment);
    }

    public StudentPaymentDetailsAdapter(Context context, ArrayList<FeeTransaction> transactions, FeeHelper<FeeView> feeHelper) {
        this.context = context;
        this.transactions = transactions;
        this.feeHelper = feeHelper;
    }

    @Override
    public StudentPaymentDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing `false` lets the row take its layout params from `parent` without attaching it
        // there, because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_transaction_student, parent, false);
        return new StudentPaymentDetailsViewHolder(context, itemView);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * The list is cleared and then refilled, so the adapter keeps the same list object.
     * `notifyDataSetChanged` rebinds every visible row because no finer change events are sent.
     */
    public void updateTransactions(ArrayList<FeeTransaction> transactionsList) {
        transactions.clear();
        transactions.addAll(transactionsList);
        notifyDataSetChanged();
    }

    public void setListener(InstalmentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(StudentPaymentDetailsViewHolder holder, int position) {
        FeeTransaction transaction = transactions.get(position);

        // set instalment name
        if (transaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            // Label is the instalment string, then the number with no separator, then a space and
            // the name. For example, number 2 and name "Term fee" give the resource text followed
            // by "2 Term fee".
            holder.tv_installment_name.setText(context.getString(R.string.instalment).concat(String.valueOf(transaction.getInstalmentNumber())).concat(" ").concat(transaction.getTransactionName()));
        } else {
            // Inactive rows add the inactive status name in brackets, for example "... Term fee ("
            // + name + ")".
            holder.tv_installment_name.setText(context.getString(R.string.instalment).concat(String.valueOf(transaction.getInstalmentNumber())).concat(" ").concat(transaction.getTransactionName())
                    .concat(" (").concat(AppConstants.InstalmentStatus.INACTIVE.getName()).concat(")"));
        }

        // set instalment amount
        if (transaction.getTaxType() == AppConstants.TaxType.FEES_EXCLUDING_TAX.getValue()) {

            // A paid instalment uses the tax value stored on the transaction. An unpaid one uses
            // the helper's current rate, so the amount shown for unpaid rows follows the current
            // rate.
            double taxRate = transaction.getIsPaid() == AppConstants.YesNo.YES.getValue() ? transaction.getTaxValue() : feeHelper.getTaxRate();
            // Rate is a percentage. With a rate of 18 and a discounted amount of 1000, tax is 180
            // and the value shown is 1180, passed to the formatter as "1180.0".
            double amount = taxRate * transaction.getDiscountedAmount() / 100.0;
            double amountWithTax = transaction.getDiscountedAmount() + amount;

            holder.tv_total_amount.setText(CurrencyFormatter.EntityTypeMapper.getInstance().format(String.valueOf(amountWithTax)));
        } else {
            // When fees do not exclude tax, the discounted amount is shown unchanged.
            holder.tv_total_amount.setText(CurrencyFormatter.EntityTypeMapper.getInstance().format(String.valueOf(transaction.getDiscountedAmount())));
        }

        // Both branches set all three colours because holders are recycled. Without the reset, a
        // row bound after an inactive one would stay grey.
        if (transaction.getIsActive() == AppConstants.YesNo.YES.getValue()) {
            holder.tv_installment_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tv_total_amount.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.tv_receipt_date.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.tv_installment_name.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
            holder.tv_total_amount.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
            holder.tv_receipt_date.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryText));
        }

        if (transaction.getIsPaid() == AppConstants.YesNo.YES.getValue()) {
            holder.tv_instalment_status.setText(R.string.paid_caps);
            holder.tv_instalment_status.setBackgroundColor(ContextCompat.getColor(context, R.color.present_green));
            holder.tv_date_heading.setText(R.string.receipt_date);
            // Dates are parsed as UTC-style timestamps with milliseconds and a literal Z, then
            // formatted with the shared output pattern. Paid rows show the receipt date.
            holder.tv_receipt_date.setText(feeHelper.formatDate(transaction.getReceiptDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils2.OUTPUT_FORMAT));
        } else {
            // Unpaid rows show the due date under a "due date" heading instead.
            holder.tv_date_heading.setText(R.string.due_date);
            holder.tv_receipt_date.setText(feeHelper.formatDate(transaction.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils2.OUTPUT_FORMAT));

            // Only unpaid rows reach this check. A passed due date marks the row as unpaid in red,
            // and any other date marks it as upcoming.
            if (feeHelper.isDatePassed(transaction.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")) {
                holder.tv_instalment_status.setText(R.string.unpaid);
                holder.tv_instalment_status.setBackgroundColor(ContextCompat.getColor(context, R.color.absent_red));
            } else {
                holder.tv_instalment_status.setText(R.string.upcoming_caps);
                holder.tv_instalment_status.setBackgroundColor(ContextCompat.getColor(context, R.color.tutor_pro));
            }
        }
    }


    /**
     * Inner, non-static class, so its click handlers can read the adapter's `listener` and
     * `transactions`.
     */
    public class StudentPaymentDetailsViewHolder extends BaseViewHolder {

        @BindView(R.id.cv_instalment)
        public CardView cv_instalment;

        @BindView(R.id.tv_installment_name)
        public TextView tv_installment_name;

        @BindView(R.id.iv_edit_installment)
        public ImageView iv_edit_installment;

        @BindView(R.id.tv_instalment_status)
        public TextView tv_instalment_status;

        @BindView(R.id.tv_total_amount)
        public TextView tv_total_amount;

        @BindView(R.id.tv_date_heading)
        public TextView tv_date_heading;

        @BindView(R.id.tv_receipt_date)
        public TextView tv_receipt_date;

        public StudentPaymentDetailsViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Fills the annotated fields and wires the two `@OnClick` handlers through the
            // companion binding class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cv_instalment)
        public void onInstalmentClicked() {
            // `getAdapterPosition` returns -1 while the row is being removed or awaiting layout.
            // Checking for it avoids `transactions.get(-1)`.
            int position = getAdapterPosition();

            if (position != -1 && listener != null)
                listener.onInstalmentClicked(transactions.get(position));
        }

        @OnClick(R.id.iv_edit_installment)
        public void onOptionsInstalmentClicked() {
            // Same position and listener guard as the row tap, but it reports an options request
            // for the instalment.
            int position = getAdapterPosition();

            if (position != -1 && listener != null)
                listener.onOptionsClicked(transactions.get(position));
        }
    }
}
