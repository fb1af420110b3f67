package co.valmera.app.data.model.hms.joinHMSSession

import bq.c_2

/**
 * Every field is nullable and defaults to null, so a key missing from the input leaves that
 * property null; the string in each annotation is the input key name.
 */
data class Data(
        @c_2("sessionId")
        var sessionId: String? = null,
        @c_2("title")
        var title: String? = null,
        @c_2("isTutor")
        var isTutor: Boolean? = null,
        @c_2("userId")
        var userId: String? = null,
        @c_2("name")
        var name: String? = null,
        @c_2("imageUrl")
        var imageUrl: String? = null,
        @c_2("platform")
        var platform: String? = null,
        @c_2("orgId")
        var orgId: Int? = null
)
