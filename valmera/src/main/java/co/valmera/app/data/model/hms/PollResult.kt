/*
 * Wraps poll result entries in a nullable list that starts empty.
 */
package co.valmera.app.data.model.hms

import co.valmera.app.data.model.antmedia.PollResultData

data class PollResult(var options: ArrayList<PollResultData>? = ArrayList())
