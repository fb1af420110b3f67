package co.valmera.app.data.model.liveClasses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A part of a live course's details; no field of it is read in the app. */
@Parcelize
class MetaData : Parcelable
