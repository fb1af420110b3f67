/*
 * Gson-mapped scene holding its element list, name and preview, which can also be passed as a
 * Parcel. The element list is written as a presence marker, then a count, then each element's own
 * parcel form. The constructor reads these back in exactly that order before the two strings.
 */
package co.valmera.app.data.model.grow.videos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Scene(
    @SerializedName("sceneElements")
    var sceneElements: ArrayList<SceneElement>? = null,
    @SerializedName("sceneName")
    val sceneName: String? = null,
    @SerializedName("scenePreview")
    val scenePreview: String? = null
) : Parcelable {
    // The element list is preceded by a 0/1 presence marker and its size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // Example: a list of 3 elements is read as marker 1, size 3, then three SceneElement
            // records; an empty list still has marker 1 and size 0, so it stays distinct from
            // null.
            val size = parcel.readInt()
            val list = ArrayList<SceneElement>(size)
            for (index in 0 until size) {
                list.add(SceneElement.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val elements = sceneElements
        if (elements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(elements.size)
            for (element in elements) {
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sceneName)
        parcel.writeString(scenePreview)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Scene> {
        override fun createFromParcel(parcel: Parcel): Scene {
            return Scene(parcel)
        }

        override fun newArray(size: Int): Array<Scene?> {
            return arrayOfNulls(size)
        }
    }
}
