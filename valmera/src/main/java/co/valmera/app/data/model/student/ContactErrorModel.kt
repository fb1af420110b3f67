package co.valmera.app.data.model.student

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A contact the server could not add as a student, and why (shown by adapters.ErrorListAdapter). */
@Parcelize
class ContactErrorModel(
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("mobile") var mobile: String? = null,
    @Expose @SerializedName("error") var error: String? = null
) : Parcelable
