/*
 * Lists fee instalments with each amount shown after tax, to two decimals. A tap on a row's remove
 * control only asks the listener, passing the row's current position. The list changes only when
 * the caller then calls removeItem, which drops the entry from the shared list and animates the
 * row out.
 */
package rb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.utils.StringUtils
import java.util.Locale

/** The instalments being paid, each with its amount (tax included) and a control to leave it out. */
class FeeTransactionAdapter(
    private val transactions: ArrayList<FeeTransaction>,
    private val listener: FeeTransactionAdapterListener
) : RecyclerView.Adapter<FeeTransactionAdapter.ViewHolder>() {

    interface FeeTransactionAdapterListener {
        fun onItemRemoved(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_transaction_name)!!
        val amount: TextView = view.findViewById<TextView>(R.id.tv_transaction_amount)!!
        val remove: View = view.findViewById<View>(R.id.iv_remove)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fee_transaction, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = transactions[position]
        holder.name.text = transaction.transactionName
        // The discounted amount, tax type and tax value go through calculateAmountWithTax. The
        // result is formatted to two decimals with the default locale's decimal mark, so 1180.0
        // shows as 1180.00, or as 1180,00 where the mark is a comma.
        holder.amount.text = String.format(Locale.getDefault(), "%.2f",
            StringUtils.calculateAmountWithTax(transaction.discountedAmount, transaction.taxType, transaction.taxValue))
        holder.remove.setOnClickListener {
            // Read on click, since removals shift positions after bind; NO_POSITION is skipped.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) listener.onItemRemoved(current)
        }
    }

    override fun getItemCount() = transactions.size

    /**
     * The position must be in range, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        transactions.removeAt(position)
        notifyItemRemoved(position)
    }
}
