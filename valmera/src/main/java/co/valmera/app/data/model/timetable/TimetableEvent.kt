/*
 * Gson maps one event of the timetable reply onto these fields. Date and time are plain strings in
 * fixed patterns, so code that compares or sorts events must parse them with those patterns.
 */
package co.valmera.app.data.model.timetable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An event of the timetable (made with CreateEventActivity): its name, batch, date and time. */
class TimetableEvent {
    /**
     * 0 when the key is absent.
     */
    @Expose @SerializedName("id") var id: Int = 0
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("batchName") var batchName: String? = null
    /** dd MMM yyyy, as CreateEventActivity reads it back. */
    @Expose @SerializedName("date") var date: String? = null
    /** hh:mm a. */
    @Expose @SerializedName("time") var time: String? = null
}
