/*
 * Holds one field definition that Gson parses using the field-level SerializedName keys. It also
 * travels between Android components as a Parcelable. A Parcel is read back by position, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * connects the two.
 */
package co.valmera.app.data.model.grow.videos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Variable(

    @field:SerializedName("editable")
    val editable: Boolean? = null,
    @field:SerializedName("fieldTitle")
    val fieldTitle: String? = null,
    @field:SerializedName("maxCharacters")
    val maxCharacters: Int = 60,
    @field:SerializedName("preFilledText")
    var preFilledText: String? = "",
    @field:SerializedName("type")
    val type: String? = null,
    @field:SerializedName("variableName")
    val variableName: String? = null,
    @field:SerializedName("minCharacters")
    val minCharacters: Int = 0,
    @field:SerializedName("htmlStartTag")
    val htmlStartTag: String? = "",
    @field:SerializedName("htmlEndTag")
    val htmlEndTag: String? = ""

) : Parcelable

{

    // Reads values back in exactly the order writeToParcel wrote them. The editable flag takes one
    // or two ints. A leading 0 means null, and no second int is read. Otherwise a second int gives
    // the value, so a written 1 followed by 0 reads back as false.
    constructor(parcel: Parcel) : this(
        editable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        fieldTitle = parcel.readString(),
        maxCharacters = parcel.readInt(),
        preFilledText = parcel.readString(),
        type = parcel.readString(),
        variableName = parcel.readString(),
        minCharacters = parcel.readInt(),
        htmlStartTag = parcel.readString(),
        htmlEndTag = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A single 0 marks null. A non-null value first writes 1 as a presence marker and then its
        // own 1 or 0, which keeps null, true and false apart.
        if (editable == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (editable) 1 else 0)
        }
        parcel.writeString(fieldTitle)
        parcel.writeInt(maxCharacters)
        parcel.writeString(preFilledText)
        parcel.writeString(type)
        parcel.writeString(variableName)
        parcel.writeInt(minCharacters)
        parcel.writeString(htmlStartTag)
        parcel.writeString(htmlEndTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Variable> {
        override fun createFromParcel(parcel: Parcel): Variable {
            return Variable(parcel)
        }

        override fun newArray(size: Int): Array<Variable?> {
            return arrayOfNulls(size)
        }
    }


}
