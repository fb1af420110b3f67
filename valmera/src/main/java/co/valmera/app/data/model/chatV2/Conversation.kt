/*
 * Describes one conversation, filled by Gson from the server reply and passed between Android
 * components as a Parcelable. Most counters and flags are Ints whose -1 or 0 defaults remain when
 * their key is absent. Only some fields travel through the Parcel. Typing state, the expiry fields
 * and content are not written, so a copy rebuilt from a Parcel keeps their defaults. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR builds copies through
 * that constructor.
 */
package co.valmera.app.data.model.chatV2

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.utils.AppConstants
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Conversation() : Parcelable {


    @Expose
    @SerializedName(value = "_conversationId")
    var conversationId: String? = null

    @Expose
    @SerializedName(value = "conversationName")
    var conversationName: String? = null

    @Expose
    @SerializedName(value = "conversationLabel")
    var conversationLabel: String? = null

    @Expose
    @SerializedName(value = "conversationImage")
    var conversationImage: String? = null

    @Expose
    @SerializedName(value = "conversationSource")
    var conversationSource = -1

    @Expose
    @SerializedName(value = "conversationType")
    var conversationType = -1

    @Expose
    @SerializedName(value = "unreadMessageCount")
    var unreadMessageCount = -1

    /**
     * The JSON key "isReplyTurnedOff" maps onto this differently named property.
     */
    @Expose
    @SerializedName(value = "isReplyTurnedOff")
    var turnOffReplyStatus = -1

    /**
     * Int flag that holds an AppConstants.YesNo value and starts as NO.
     */
    @Expose
    @SerializedName(value = "isOnline")
    var isOnline = AppConstants.YesNo.NO.value

    /**
     * isTyping and whoIsTyping are not parcelled, so a copy rebuilt from a Parcel has false and
     * null here.
     */
    var isTyping: Boolean? = false

    var whoIsTyping: String? = null

    @Expose
    @SerializedName(value = "lastMessageDetails")
    var lastMessageDetails: LastMessageDetails? = null

    @Expose
    @SerializedName(value = "permissions")
    var permissions: Permissions? = null

    @Expose
    @SerializedName(value = "orgCustomMessagesCount")
    var orgCustomMessagesCount: Int = 0

    @SerializedName(value = "pinnedMessageDetails")
    var pinnedMessageDetails: PinnedMessageDetails? = null

    @Expose
    @SerializedName("expiresAt")
    var expiresAt: String? = null

    @Expose
    @SerializedName("expiresAtText")
    var expiresAtText: String? = null

    @Expose
    @SerializedName("expiryText")
    var expiryText: String? = null

    @Expose
    @SerializedName("expiryIconUrl")
    var expiryIconUrl: String? = null

    @Expose
    @SerializedName("content")
    var content: Content? = null

    @SerializedName("isNewRepliedMessage")
    var isNewRepliedMessage: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(conversationName)
        parcel.writeString(conversationLabel)
        // conversationSource is written before conversationImage, unlike their declaration order;
        // the Parcel constructor reads them in this same order.
        parcel.writeInt(conversationSource)
        parcel.writeString(conversationImage)
        parcel.writeInt(conversationType)
        parcel.writeInt(unreadMessageCount)
        parcel.writeInt(turnOffReplyStatus)
        parcel.writeInt(isOnline)
        // Each nested Parcelable is written with a null marker, so a null value round-trips, and
        // is read back with its own class loader.
        parcel.writeParcelable(lastMessageDetails, flags)
        parcel.writeParcelable(permissions, flags)
        parcel.writeInt(orgCustomMessagesCount)
        parcel.writeParcelable(pinnedMessageDetails, flags)
        parcel.writeInt(isNewRepliedMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        conversationId = parcel.readString()
        conversationName = parcel.readString()
        conversationLabel = parcel.readString()
        conversationSource = parcel.readInt()
        conversationImage = parcel.readString()
        conversationType = parcel.readInt()
        unreadMessageCount = parcel.readInt()
        turnOffReplyStatus = parcel.readInt()
        isOnline = parcel.readInt()
        lastMessageDetails = parcel.readParcelable(LastMessageDetails::class.java.classLoader)
        permissions = parcel.readParcelable(Permissions::class.java.classLoader)
        orgCustomMessagesCount = parcel.readInt()
        pinnedMessageDetails = parcel.readParcelable(PinnedMessageDetails::class.java.classLoader)
        isNewRepliedMessage = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            return Conversation(parcel)
        }

        override fun newArray(size: Int): Array<Conversation?> {
            return arrayOfNulls(size)
        }
    }
}
