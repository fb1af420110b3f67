/*
 * Gson fills the constructor properties from a fee-instalment JSON object. @Parcelize generates
 * the Parcelable code from those same primary-constructor properties, so each of them survives
 * being passed in a Bundle or Intent. isPaid, isActive and ezEMIActive arrive as integers, not
 * booleans; the @get:JvmName annotations give Java callers the getters getIsPaid and getIsActive.
 * The Selectable methods return the numeric id as text for the item id and the transaction name as
 * the label, and they keep the ticked state in a field outside the constructor.
 */
package co.valmera.app.data.model.payments.transactions

import android.os.Parcelable
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.ui.base.Selectable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A fee instalment of a student, paid, unpaid or upcoming: amount, tax, due and receipt dates and
 * how it was paid. It can be picked in selection lists.
 */
@Parcelize
class FeeTransaction(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose @SerializedName("userFeeId") var userFeeId: Int = 0,
    @Expose @SerializedName("transactionName") var transactionName: String? = null,
    @Expose @SerializedName("instalmentNumber") var instalmentNumber: Int = 0,
    @Expose @SerializedName("student") var student: StudentBaseModel? = null,
    @Expose @SerializedName("discountedAmount") var discountedAmount: Double = 0.0,
    @Expose @SerializedName("taxType") var taxType: Int = 0,
    @Expose @SerializedName("taxValue") var taxValue: Double = 0.0,
    @Expose @SerializedName("dueDate") var dueDate: String? = null,
    @Expose @SerializedName("receiptDate") var receiptDate: String? = null,
    @Expose @SerializedName("receiptUrl") var receiptUrl: String? = null,
    @Expose @SerializedName("paymentMode") var paymentMode: String? = null,
    @Expose @SerializedName("remarks") var remarks: String? = null,
    @get:JvmName("getIsPaid") @Expose @SerializedName("isPaid") var isPaid: Int = 0,
    @get:JvmName("getIsActive") @Expose @SerializedName("isActive") var isActive: Int = 0,
    @Expose @SerializedName("ezEMIActive") var ezEMIActive: Int = 0,
    @Expose @SerializedName("handlingFeePercentage") var handlingFeePercentage: Double = 0.0,
    @Expose @SerializedName("handlingFeePayerType") var handlingFeePayerType: Int = 0
) : Selectable, Parcelable {

    @IgnoredOnParcel
    private var selected = false

    override fun isSelected(): Boolean = selected

    override fun setIsSelected(isSelected: Boolean) {
        selected = isSelected
    }

    override fun getItemId(): String = id.toString()

    override fun getItemName(): String? = transactionName
}
