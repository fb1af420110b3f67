package co.valmera.app.data.model.enquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One entry of an enquiry's history: the message sent or noted. */
class EnquiryHistory(@Expose @SerializedName("messageText") val messageText: String = "")

/** A page of an enquiry's history. */
class EnquiryHistoryResponse(@Expose @SerializedName("data") val data: ArrayList<EnquiryHistory>? = null)
