package co.valmera.app.data.model.student

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A contact the server could not add as a student; no field of it is read in the app. */
@Parcelize
class ContactErrorModel : Parcelable
