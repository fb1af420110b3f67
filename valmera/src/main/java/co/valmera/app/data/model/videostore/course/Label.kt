package co.valmera.app.data.model.videostore.course

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A badge shown on a course, test or video card: its icon and its lines of text. */
@Parcelize
class Label(
    @Expose @SerializedName("iconUrl") var iconUrl: String? = null,
    @Expose @SerializedName("header") var header: String? = null,
    @Expose @SerializedName("subHeader") var subHeader: String? = null,
    @Expose @SerializedName("subText") var subText: String? = null
) : Parcelable, java.io.Serializable
