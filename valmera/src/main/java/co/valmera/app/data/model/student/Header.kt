package co.valmera.app.data.model.student

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The heading of the contact-errors screen: its text and the part of it that is a link. */
@Parcelize
class Header(
    @Expose @SerializedName("text1") var text1: String? = null,
    @Expose @SerializedName("text2") var text2: String? = null
) : Parcelable
