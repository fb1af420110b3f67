package co.valmera.app.data.model.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The other person of a one-to-one chat, handed to the chat window ("Participant_Parcel"). */
@Parcelize
class DbParticipant(
    var userId: Int = 0,
    var name: String? = null,
    var imageUrl: String? = null,
    var conversationId: String? = null
) : Parcelable
