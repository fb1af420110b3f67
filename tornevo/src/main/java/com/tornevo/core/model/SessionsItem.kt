/*
 * Holds one session of the workshop named by workshop_id, with start and end datetimes kept as
 * strings and allow_join as an Int.
 */
package com.tornevo.core.model

import java.io.Serializable

data class SessionsItem(
    val allow_join: Int,
    val end_datetime: String,
    val id: String,
    val meeting_link: String,
    val start_datetime: String,
    val status: String,
    val title: String,
    val workshop_id: String
) : Serializable
