/*
 * A plain ArrayList of JSON events; send only appends, so the events stay in the order of the
 * calls.
 */
package aq

import com.google.gson.JsonObject

/** The user's actions on a coupon's course picker (filters, search, checks, submit), in order, as JSON events. */
class AttendanceIdList : ArrayList<JsonObject>() {
    fun send(event: JsonObject) {
        add(event)
    }
}
