package co.valmera.app.data.model.studentprofile.info

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A profile section's note: its text, text colour and background colour. */
@Parcelize
class DescriptionEmblem(
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("textColor") var textColor: String? = null,
    @Expose @SerializedName("backgroundColor") var backgroundColor: String? = null
) : Parcelable
