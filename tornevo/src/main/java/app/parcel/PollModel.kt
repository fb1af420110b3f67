/*
 * A parcelable poll record: writeToParcel flattens its ten fields in a fixed order and CREATOR, a
 * PollModelCreator, rebuilds them, so both sides must agree on that order and on each field's
 * parcel type.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.Extras

/**
 * A poll as PollModelCreator reads it from a parcel; it writes its fields in the same order (the
 * private flag as 1 or 0).
 */
data class PollModel(
    val pollStatus: Int,
    val pollTitle: String,
    val createdAt: Long,
    val modifiedAt: Long,
    val pollUId: String,
    val tempPollId: String,
    val extras: Extras,
    val config: Int,
    val optionVotesCount: Int,
    val enablePrivatePoll: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pollStatus)
        dest.writeString(pollTitle)
        dest.writeLong(createdAt)
        dest.writeLong(modifiedAt)
        dest.writeString(pollUId)
        dest.writeString(tempPollId)
        // Only the backing HashMap is written, as a Serializable, because Extras itself is not
        // parcelable.
        dest.writeSerializable(extras.map)
        dest.writeInt(config)
        dest.writeInt(optionVotesCount)
        dest.writeInt(if (enablePrivatePoll) 1 else 0)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollModel> = PollModelCreator()
    }
}
