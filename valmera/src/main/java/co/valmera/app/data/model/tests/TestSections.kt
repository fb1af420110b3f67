package co.valmera.app.data.model.tests

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A section of a test's result: its name, the marks scored in it (null: not marked) and its total. */
@Parcelize
class TestSections(
    @Expose @SerializedName("sectionName") var name: String? = null,
    @Expose @SerializedName("scoredMarks") var scoredMarks: Double? = null,
    @Expose @SerializedName("totalMarks") var totalMarks: Double? = null
) : Parcelable
