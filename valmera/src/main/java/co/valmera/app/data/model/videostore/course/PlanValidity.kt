package co.valmera.app.data.model.videostore.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How long a course plan lasts: a count of a date type (1 day, 2 month, 3 year). */
@Parcelize
data class PlanValidity(val dateValue: Int?, val dateType: Int?) : Parcelable
