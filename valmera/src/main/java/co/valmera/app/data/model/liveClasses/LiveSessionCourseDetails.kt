/*
 * Parcelable response that pairs the shared base response with one required Data payload.
 */
package co.valmera.app.data.model.liveClasses

import android.os.Parcelable
import co.valmera.app.data.model.base.BaseResponseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveSessionCourseDetails(
    val data: Data
) : BaseResponseModel(), Parcelable
