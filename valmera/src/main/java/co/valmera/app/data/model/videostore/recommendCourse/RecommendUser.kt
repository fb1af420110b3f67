package co.valmera.app.data.model.videostore.recommendCourse

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** A user a course can be recommended to. */
@Parcelize
data class RecommendUser(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("mobile") var mobile: String? = null
) : Parcelable, Serializable
