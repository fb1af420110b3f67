/*
 * Lists fee transactions as instalment rows and passes a row tap to a Listener. The adapter owns
 * its list and hands it out through getTransactions. Callers add to that list directly and then
 * notify the adapter. Each row shows the instalment's name and number and its discounted amount
 * with tax.
 */
package feeadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.utils.StringUtils

/** The rows of PaymentsListingActivity: an instalment's name and number, and its amount with tax; a tap goes to the listener. */
class InstalmentsAdapter(val position: Int) : RecyclerView.Adapter<InstalmentsAdapter.Holder>() {

    interface Listener {
        fun onTransactionClick(feeTransaction: FeeTransaction)
    }

    /**
     * Starts empty; only getTransactions exposes it, so the adapter never fills this list itself.
     */
    private val transactions = ArrayList<FeeTransaction>()
    private var listener: Listener? = null

    fun getTransactions(): ArrayList<FeeTransaction> = transactions

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_fee_transaction, parent, false))

    override fun getItemCount() = transactions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val t = transactions[position]
        holder.name.text = holder.itemView.context.getString(R.string.installment_name_number, t.transactionName, t.instalmentNumber)
        // The discounted amount has tax applied by StringUtils.calculateAmountWithTax using the
        // row's tax type and value. The result is turned into a string before the currency
        // formatting.
        holder.amount.text = CurrencyFormatter.getInstance().formatAmount(
            StringUtils.calculateAmountWithTax(t.discountedAmount, t.taxType, t.taxValue).toString())
        // The listener is read when the row is tapped, not when it is bound. A listener set after
        // binding still gets taps, and with no listener a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onTransactionClick(t) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_transaction_name)!!
        val amount: TextView = view.findViewById<TextView>(R.id.tv_transaction_amount)!!

        init {
            // The shared row layout has a remove icon that this list never shows, so it is hidden
            // once per holder rather than on every bind.
            view.findViewById<View>(R.id.iv_remove)!!.visibility = View.GONE
        }
    }
}
