/*
 * Wraps the list of template categories found under the JSON key data in a response and lets it
 * travel through Parcels. Only the list is written by this class. The parcel holds a presence
 * flag, then the list's size, then each TemplateType written inline by its own writeToParcel. The
 * reader reads them back with TemplateType.createFromParcel in the same order.
 */
package co.valmera.app.data.model.grow.videos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

import java.util.ArrayList

data class TemplateTypesModel(
    @SerializedName("data") val templateTypeList: MutableList<TemplateType>? = null
): BaseResponseModel(), Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val templateTypeListSize = parcel.readInt()
            ArrayList<TemplateType>(templateTypeListSize).apply {
                repeat(templateTypeListSize) {
                    add(TemplateType.createFromParcel(parcel))
                }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (templateTypeList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(templateTypeList.size)
            // Elements carry no class-name header, which is why the reader calls
            // TemplateType.createFromParcel rather than readParcelable.
            templateTypeList.map {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateTypesModel> {
        override fun createFromParcel(parcel: Parcel): TemplateTypesModel {
            return TemplateTypesModel(parcel)
        }

        override fun newArray(size: Int): Array<TemplateTypesModel?> {
            return arrayOfNulls(size)
        }
    }
}
