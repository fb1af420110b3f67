package co.valmera.app.data.model.feedback

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An answer option of a feedback question. */
@Parcelize
class Option(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose @SerializedName("text") var text: String? = null
) : Parcelable
