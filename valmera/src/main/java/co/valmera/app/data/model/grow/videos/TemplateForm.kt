/*
 * Maps a video template from JSON via Gson, including its scenes and variables lists, and passes
 * it through Parcels. The Parcel constructor reads exactly what writeToParcel writes. First come
 * the five strings in declaration order. Each list then follows as a presence flag, a size, and
 * its elements written back to back by each element's own writeToParcel. Any change to the fields
 * or their order must be made on both sides.
 */
package co.valmera.app.data.model.grow.videos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TemplateForm(
    @SerializedName("templateTitle") val title: String? = null,
    @SerializedName("templateThumbnail") val thumbnailUrl: String? = null,
    @SerializedName("templateId") val templateId: String? = null,
    @SerializedName("teamId") val teamId: String? = null,
    @SerializedName("themeId") val themeId: String? = null,
    @SerializedName("scenes") val scenes: MutableList<Scene>? = null,
    @SerializedName("variables") val variables: MutableList<Variable>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // An empty list was written as flag 1 and size 0, so it comes back as an empty
            // ArrayList rather than null. Three scenes read as 1, 3, then three Scene records.
            val scenesSize = parcel.readInt()
            ArrayList<Scene>(scenesSize).apply {
                repeat(scenesSize) {
                    // Scene.createFromParcel is called directly because the writer stores each
                    // Scene inline, with no class-name header.
                    add(Scene.createFromParcel(parcel))
                }
            }
        }
        else {
            null
        },
        if (parcel.readInt() != 0) {
            val variablesSize = parcel.readInt()
            ArrayList<Variable>(variablesSize).apply {
                repeat(variablesSize) {
                    add(Variable.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(templateId)
        parcel.writeString(teamId)
        parcel.writeString(themeId)

        // Flag 0 marks a null list and is the only value written for it, so the reader must not
        // read a size after it.
        if (scenes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(scenes.size)
            // map runs here only for its side effect of writing each element in list order; the
            // list it returns is discarded.
            scenes.map {
                it.writeToParcel(parcel, flags)
            }
        }

        if (variables == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(variables.size)
            variables.map {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateForm> {
        override fun createFromParcel(parcel: Parcel): TemplateForm {
            return TemplateForm(parcel)
        }

        override fun newArray(size: Int): Array<TemplateForm?> {
            return arrayOfNulls(size)
        }
    }
}
