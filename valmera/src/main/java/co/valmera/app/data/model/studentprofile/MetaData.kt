/*
 * Holds student profile header data that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Gson builds it through the no-arg primary constructor, so ints start
 * at -1 and strings at null until a matching key sets them. The Parcel constructor and
 * writeToParcel copy all ten fields in one fixed order that differs from declaration order.
 * CREATOR is the static field Android looks up to rebuild instances, and it delegates to the
 * Parcel constructor.
 */
package co.valmera.app.data.model.studentprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetaData() : Parcelable {

    @SerializedName(value = "studentId")
    @Expose
    var studentId: Int = -1

    @SerializedName(value = "userId")
    @Expose
    var userId: Int = -1

    @SerializedName(value = "type")
    @Expose
    var type: Int = -1

    @SerializedName(value = "studentConversationId")
    @Expose
    var studentConversationId: Int = -1

    @SerializedName(value = "isActive")
    @Expose
    var isActive: Int = -1

    @SerializedName(value = "hasProfileEditingPermission")
    @Expose
    var hasProfileEditingPermission: Int = -1

    @SerializedName(value = "name")
    @Expose
    var name: String? = null

    @SerializedName(value = "email")
    @Expose
    var email: String? = null

    @SerializedName(value = "mobile")
    @Expose
    var mobile: String? = null

    @SerializedName(value = "imageUrl")
    @Expose
    var imageUrl: String? = null

    /**
     * Reads must mirror writeToParcel exactly: three ints, then four strings, then three ints.
     * Moving or adding a field on only one side shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        studentId = parcel.readInt()
        userId = parcel.readInt()
        type = parcel.readInt()
        name = parcel.readString()
        email = parcel.readString()
        mobile = parcel.readString()
        imageUrl = parcel.readString()
        studentConversationId = parcel.readInt()
        isActive = parcel.readInt()
        hasProfileEditingPermission = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the parcel layout that the Parcel constructor reads back, so change both
        // sides together.
        parcel.writeInt(studentId)
        parcel.writeInt(userId)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(imageUrl)
        parcel.writeInt(studentConversationId)
        parcel.writeInt(isActive)
        parcel.writeInt(hasProfileEditingPermission)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData {
            return MetaData(parcel)
        }

        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }


}
