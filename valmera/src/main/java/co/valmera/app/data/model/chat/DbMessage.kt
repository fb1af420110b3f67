package co.valmera.app.data.model.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A chat message a notification opens the chat list with ("param_message"); no field is read. */
@Parcelize
class DbMessage : Parcelable
