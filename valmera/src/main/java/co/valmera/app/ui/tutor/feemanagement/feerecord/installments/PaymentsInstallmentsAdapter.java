/*
 * Feeds a RecyclerView from a list of FeeRecordInstalment that it shares with its creator. Each
 * bind computes the displayed amount from the discounted amount and the record-wide tax settings,
 * converts the due date from an ISO timestamp to day/month/year, and switches the action buttons
 * by the paid flag. Taps are not handled here; they are forwarded to the InstalmentActionListener,
 * which setListener must supply before any row is tapped.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.utils.CurrencyFormatter;
import co.valmera.app.utils.StringUtils;
import helpers.DateUtils2;

/**
 * A fee record's instalments: name, amount with tax and due date. Unpaid instalments can be
 * edited or deleted; paid ones offer their receipt; any with remarks shows them.
 */
public class PaymentsInstallmentsAdapter extends RecyclerView.Adapter<PaymentsInstallmentsAdapter.ViewHolder> {

    /**
     * Receives each tapped action with the row's current adapter position and its instalment; a
     * remarks tap passes only the remarks text.
     */
    public interface InstalmentActionListener {
        void onInstalmentDelete(int position, FeeRecordInstalment instalment);
        void onInstalmentViewRemarks(String remarks);
        void onInstalmentDownload(int position, FeeRecordInstalment instalment);
        void onInstalmentEdit(int position, FeeRecordInstalment instalment);
    }

    private final Context context;
    /**
     * Kept by reference, so changes the caller makes to this list appear after a notify call.
     */
    private final ArrayList<FeeRecordInstalment> instalments;
    /**
     * taxType and taxPercentage are the same for every row; only the discounted amount varies per
     * instalment.
     */
    private final int taxType;
    private final float taxPercentage;
    private InstalmentActionListener listener;

    public PaymentsInstallmentsAdapter(Context context, ArrayList<FeeRecordInstalment> instalments, int taxType,
                                       float taxPercentage, boolean isNewRecord) {
        this.context = context;
        this.instalments = instalments;
        this.taxType = taxType;
        this.taxPercentage = taxPercentage;
    }

    public void setListener(InstalmentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_installment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeeRecordInstalment instalment = instalments.get(position);
        // The label comes from the row position, so the first row always reads as instalment 1.
        holder.name.setText(context.getString(R.string.installment_number, position + 1));
        double amount = StringUtils.calculateAmountWithTax(instalment.getDiscountedAmount(), taxType, taxPercentage);
        // The double is turned into a string before formatting, so 1180.5 is passed as "1180.5".
        holder.amount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(amount)));
        // Converts a timestamp in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' pattern to dd/MM/yyyy for
        // display.
        holder.dueDate.setText(DateUtils2.INSTANCE.changeFormat(instalment.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy"));
        // Only an isPaid value of 1 counts as paid; 0 or any other value shows edit and delete and
        // hides download.
        boolean paid = instalment.getIsPaid() == 1;
        holder.edit.setVisibility(paid ? View.GONE : View.VISIBLE);
        holder.delete.setVisibility(paid ? View.GONE : View.VISIBLE);
        holder.download.setVisibility(paid ? View.VISIBLE : View.GONE);
        // An empty or null remarks string hides the remarks link.
        holder.remarks.setVisibility(TextUtils.isEmpty(instalment.getRemarks()) ? View.GONE : View.VISIBLE);
        // getAdapterPosition is read at tap time, not at bind time, so a row that moved after
        // binding still reports where it is now.
        holder.edit.setOnClickListener(v -> listener.onInstalmentEdit(holder.getAdapterPosition(), instalment));
        holder.delete.setOnClickListener(v -> listener.onInstalmentDelete(holder.getAdapterPosition(), instalment));
        holder.download.setOnClickListener(v -> listener.onInstalmentDownload(holder.getAdapterPosition(), instalment));
        holder.remarks.setOnClickListener(v -> listener.onInstalmentViewRemarks(instalment.getRemarks()));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return instalments == null ? 0 : instalments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, amount, dueDate, remarks, edit, delete, download;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_instalment_name);
            amount = view.findViewById(R.id.tv_instalment_amount);
            dueDate = view.findViewById(R.id.tv_instalment_due_date);
            remarks = view.findViewById(R.id.tv_instalment_remarks);
            edit = view.findViewById(R.id.tv_instalment_edit);
            delete = view.findViewById(R.id.tv_instalment_delete);
            download = view.findViewById(R.id.tv_instalment_download);
        }
    }
}
