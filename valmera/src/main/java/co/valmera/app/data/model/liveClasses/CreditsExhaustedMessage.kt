package co.valmera.app.data.model.liveClasses

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The warning shown when live-class credits run out: its text and background colour. */
@Parcelize
class CreditsExhaustedMessage(
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("background") var background: String? = null
) : Parcelable
