/*
 * Holds one chat participant, filled by Gson from JSON and passed between Android components
 * through a Parcel. The Selectable methods expose userId as a string id and name as the item name,
 * and they keep a selection flag that is not bound to a JSON key. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. CREATOR rebuilds instances through that
 * constructor, so a field added on one side must be added at the same position on the other.
 */
package co.valmera.app.data.model.chatV2

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.ui.base.Selectable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChatUser() : Selectable, Serializable {

    @Expose
    @SerializedName(value = "userId")
    var userId = -1

    @Expose
    @SerializedName(value = "name")
    var name: String? = null

    /**
     * Defaults to a fixed remote avatar, so a user whose JSON lacks "imageUrl" still gets that
     * picture; an explicit JSON null replaces it.
     */
    @Expose
    @SerializedName(value = "imageUrl")
    var imageUrl: String? = "https://avatar-images.example/wp-content/uploads/2019/01/yorum-icon-avatar-300x300.png"

    @Expose
    @SerializedName(value = "label")
    var label: String? = null

    @Expose
    @SerializedName(value = "userType")
    var userType: Int = -1

    @Expose
    @SerializedName(value = "_conversationId")
    var conversationId: String? = null

    @Expose
    @SerializedName(value = "subName")
    var subName: String? = ""

    @Expose
    @SerializedName(value = "permissions")
    var permissions: Permissions? = null

    @Expose
    @SerializedName(value = "isAdded")
    var isAdded: Boolean = false

    /**
     * Changed only through the Selectable methods and carried as the last byte of the Parcel.
     */
    private var isSelected: Boolean = false

    override fun isSelected(): Boolean {
        return isSelected
    }

    override fun setIsSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    override fun getItemName(): String? {
        return name
    }

    override fun getItemId(): String {
        return userId.toString()
    }

    /**
     * Parses the string back to an Int, so "42" gives userId 42; a non-numeric string throws
     * NumberFormatException.
     */
    override fun setItemId(itemId: String) {
        userId = itemId.toInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(label)
        parcel.writeInt(userType)
        parcel.writeString(conversationId)
        parcel.writeString(subName)
        parcel.writeParcelable(permissions, flags)
        // Booleans are written as single bytes, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (isAdded) 1 else 0)
        parcel.writeByte(if (isSelected) 1.toByte() else 0.toByte())

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would shift
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readInt()
        name = parcel.readString()
        imageUrl = parcel.readString()
        label = parcel.readString()
        userType = parcel.readInt()
        conversationId = parcel.readString()
        subName = parcel.readString()
        permissions = parcel.readParcelable(Permissions::class.java.classLoader)
        isAdded = parcel.readByte() != 0.toByte()
        isSelected = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<ChatUser> {
        override fun createFromParcel(parcel: Parcel): ChatUser {
            return ChatUser(parcel)
        }

        override fun newArray(size: Int): Array<ChatUser?> {
            return arrayOfNulls(size)
        }
    }
}
