/*
 * Models one selectable bottom-sheet entry made of a title, an optional image and an id, which
 * Selectable sees as the id string and the title. The selected flag sits outside the constructor
 * and travels as a trailing parcel byte, but equals, hashCode and toString ignore it, so entries
 * that differ only in selection compare equal.
 */
package co.valmera.app.ui.common.bottomSheet

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.ui.base.Selectable

class MyBottomSheetDTO(var title: String, var image: Int?, var id: Int) : Parcelable, Selectable {

    private var selected = false

    /**
     * Reads in the same order writeToParcel writes; a null title throws at the !!, while readValue
     * lets a null image come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readInt()
    ) {
        selected = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyBottomSheetDTO) return false

        if (title != other.title) return false
        if (image != other.image) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null image hashes as 0, so a title hash of 5, a null image and id 2 give (5*31+0)*31+2
        // = 4807.
        result = 31 * result + (image ?: 0)
        result = 31 * result + id
        return result
    }

    override fun getItemId(): String {
        return id.toString()
    }

    override fun getItemName(): String {
        return title
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setIsSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeValue(image)
        parcel.writeInt(id)
        parcel.writeByte(if (selected) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<MyBottomSheetDTO> {
        override fun createFromParcel(parcel: Parcel): MyBottomSheetDTO {
            return MyBottomSheetDTO(parcel)
        }

        override fun newArray(size: Int): Array<MyBottomSheetDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MyBottomSheetDTO(title=$title, image=$image, id=$id)"
    }

}
