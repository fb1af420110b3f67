/*
 * The reply's data object gives the day's classes as Timing entries from the batch overview and
 * its events as TimetableEvent, beside the marked dates.
 */
package co.valmera.app.data.model.timetable

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batch.overview.Timing
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One date of the timetable: its classes and events, and the dates around it that hold any. */
class TimetableModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("classes") var classes: ArrayList<Timing>? = null
        /**
         * Each list is null when its key is absent, not empty.
         */
        @Expose @SerializedName("events") var events: ArrayList<TimetableEvent>? = null
        /** yyyy-MM-dd, the strip's date form. */
        @Expose @SerializedName("markedDates") var markedDates: ArrayList<String>? = null
    }
}
