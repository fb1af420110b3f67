package co.valmera.app.data.model.tests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A section of a test's result; no field of it is read in the app. */
@Parcelize
class TestSections : Parcelable
