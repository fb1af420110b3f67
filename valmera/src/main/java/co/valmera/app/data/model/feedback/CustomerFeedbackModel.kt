package co.valmera.app.data.model.feedback

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A feedback form the organization asks its users to fill; the bottom sheet shows it. */
@Parcelize
class CustomerFeedbackModel(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("questions") var questions: ArrayList<Question>? = null
) : Parcelable

/** A question of the form, answered by ticking its options. */
@Parcelize
class Question(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose @SerializedName("question") var question: String? = null,
    @Expose @SerializedName("options") var options: ArrayList<Option>? = null
) : Parcelable
