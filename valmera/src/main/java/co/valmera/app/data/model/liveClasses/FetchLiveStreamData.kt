package co.valmera.app.data.model.liveClasses

import bq.a_2
import bq.c_2

/**
 * Each field also carries a_2 beside its c_2 name. Numeric fields start at -1, so -1 reads as not
 * yet set.
 */
class FetchLiveStreamData {
    @c_2("perLiveCost")
    @a_2
    var perLiveCost: Float? = -1F

    @c_2("minimumLive")
    @a_2
    var minimumLive: Int? = -1

    @c_2("text")
    @a_2
    var text: String? = ""

    @c_2("tax")
    @a_2
    var tax: Float? = -1F

    @c_2("durationLeft")
    @a_2
    var durationLeft: String? = ""

    @c_2("negativeCredits")
    @a_2
    var negativeCredits: Long? = -1
}
