/*
 * Rebuilds a PollModel from a Parcel by reading its fields in a fixed order, so the writing side
 * must use the same order and types. Missing strings become empty, enablePrivatePoll is stored as
 * an int, and newArray returns a null-filled array.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.Extras

class PollModelCreator : Parcelable.Creator<PollModel> {

    override fun createFromParcel(source: Parcel): PollModel {
        val pollStatus = source.readInt()
        val pollTitle = source.readString() ?: ""
        val createdAt = source.readLong()
        val modifiedAt = source.readLong()
        val pollUId = source.readString() ?: ""
        val tempPollId = source.readString() ?: ""
        // A null value makes this cast to a non-null map throw.
        val extraFieldsForPoll = source.readSerializable() as HashMap<String, String>
        val extras = Extras(extraFieldsForPoll)
        val config = source.readInt()
        val optionVotesCount = source.readInt()
        // Only 1 means true; any other int reads as false.
        val enablePrivatePoll = source.readInt() == 1
        return PollModel(
            pollStatus,
            pollTitle,
            createdAt,
            modifiedAt,
            pollUId,
            tempPollId,
            extras,
            config,
            optionVotesCount,
            enablePrivatePoll
        )
    }

    override fun newArray(size: Int): Array<PollModel?> {
        return arrayOfNulls(size)
    }
}
