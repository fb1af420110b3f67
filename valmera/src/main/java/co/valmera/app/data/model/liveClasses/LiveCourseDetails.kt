/*
 * Parcelable bundle of a live course's duration, details, text and resource data; only metaData is
 * required, and every other part defaults to null.
 */
package co.valmera.app.data.model.liveClasses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveCourseDetails(
    val courseDuration: CourseDuration? = null,
    val details: Details? = null,
    val duration: Duration? = null,
    val durationText: DurationText? = null,
    val metaData: MetaData,
    val resourseDataText: ResourseDataText? = null
) : Parcelable
