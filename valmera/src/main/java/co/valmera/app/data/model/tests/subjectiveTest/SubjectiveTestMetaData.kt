/*
 * All three ids are held as strings and stay null when their key is absent, so a caller filing an
 * upload must check each one.
 */
package co.valmera.app.data.model.tests.subjectiveTest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The ids an answer sheet upload is filed under: the test, the student's attempt and the content. */
class SubjectiveTestMetaData {
    @Expose @SerializedName("testId") var testId: String? = null
    @Expose @SerializedName("studentTestId") var studentTestId: String? = null
    @Expose @SerializedName("contentId") var contentId: String? = null
}
