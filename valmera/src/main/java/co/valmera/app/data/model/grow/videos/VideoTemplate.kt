/*
 * Describes a video template that Gson parses and that passes between Android components as a
 * Parcelable. Its five strings are written and read in one fixed order. Equality is redefined to
 * compare only four of them.
 */
package co.valmera.app.data.model.grow.videos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoTemplate(
        @SerializedName("name")
        val name: String? = "",

        @SerializedName("previewURL")
        val previewURL: String? = "",

        @SerializedName("templateId")
        val templateId: String? = "",

        @SerializedName("thumbnail")
        val thumbnail: String? = "",

        @SerializedName("templateFormScreen")
        val templateFormScreen: String? = "") : Parcelable {
    /**
     * Reads the strings by position, so this order must stay in step with writeToParcel: name,
     * previewURL, templateId, thumbnail, templateFormScreen.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    /**
     * Two templates are equal when name, templateId, thumbnail and previewURL all match.
     * templateFormScreen is ignored, so templates that differ only there compare equal. A null
     * argument or any other class gives false.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (VideoTemplate::class.java != obj.javaClass) {
            return false
        }
        val temp = obj as VideoTemplate
        if(this.name == temp.name && this.templateId == temp.templateId && this.thumbnail == temp.thumbnail && this.previewURL == temp.previewURL)
            return true
        return false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(previewURL)
        dest.writeString(templateId)
        dest.writeString(thumbnail)
        dest.writeString(templateFormScreen)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoTemplate> {
        override fun createFromParcel(parcel: Parcel): VideoTemplate {
            return VideoTemplate(parcel)
        }

        override fun newArray(size: Int): Array<VideoTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
