package co.valmera.app.data.model.feedback

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A feedback form the organization asks its users to fill; the bottom sheet shows it. */
@Parcelize
class CustomerFeedbackModel(
    @Expose @SerializedName("id") var id: Int? = null
) : Parcelable
