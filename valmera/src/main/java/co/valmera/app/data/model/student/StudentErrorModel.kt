package co.valmera.app.data.model.student

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Reply of adding students from contacts when some failed: the failed contacts and the screen's texts. */
@Parcelize
class StudentErrorModel(
    @Expose @SerializedName("errorList") var errorList: ArrayList<ContactErrorModel>? = null,
    @Expose @SerializedName("header") var header: Header? = null,
    @Expose @SerializedName("footer") var footer: Footer? = null
) : Parcelable
