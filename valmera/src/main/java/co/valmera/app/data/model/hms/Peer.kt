/*
 * Holds mutable per-peer state; status strings default to empty and poll fields to null until
 * assigned.
 */
package co.valmera.app.data.model.hms

import co.valmera.app.data.model.antmedia.CreatedPollData

data class Peer(var pcSession: Boolean = false, var chatStatus: String = "", var micStatus: String = "", var videoStatus: String = "", var notificationSound: String = "", var poll: CreatedPollData? = null, var pollResults: PollResult? = null)
