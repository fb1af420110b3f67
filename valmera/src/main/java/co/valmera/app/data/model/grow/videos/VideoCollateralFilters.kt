/*
 * Carries filter data that Gson maps from the named JSON keys: an optional emblem Label, optional
 * MarketingFilterTag categories and a user video count.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.videostore.course.Label

data class VideoCollateralFilters(
        @SerializedName("emblem")
        val emblem: Label? = null,

        @SerializedName("templateCategories")
        val templateCategories: List<MarketingFilterTag>? = null,

        @SerializedName("userVideoCount")
        val userVideoCount: Int)
