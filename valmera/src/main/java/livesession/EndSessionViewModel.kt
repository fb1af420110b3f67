/*
 * Holds plain values that the end-of-session screen sets before it is shown, plus read-only
 * aliases that expose the same values under other names. Each alias reads its backing var when it
 * is accessed, so setting the var is enough. Nothing here is observable.
 */
package livesession

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** What the end-of-session screen was told about the session that just ended, and where a rejoin leads. */
class EndSessionViewModel @Inject constructor() : ViewModel() {
    var sessionName: String = ""
    var isNewServicesEnabled: Boolean = false
    /** The number of students who joined, as text. */
    var studentCount: String = ""
    var isTutor: Boolean = false
    /** Whether the tutor ended the session (rather than the user leaving it). */
    var isTutorEnd: Boolean = false
    var liveSessionId: Int = 0
    var whoCalledMe: String = ""
    /**
     * Stays at -1 until it is set; it is read back through paramSix.
     */
    var isAgora: Int = -1
    /** The deeplink screen that opens the session again. */
    var screenType: String = ""
    var entityType: String = ""
    var appLogoUrl: String = ""
    var trialCourseUrl: String = ""
    var trialCourseDesc: String = ""
    var trialCourseName: String = ""

    /** The session is named after its batch. */
    val batchName: String get() = sessionName

    /**
     * screen, sessionId and trialCourseImage only rename screenType, liveSessionId and
     * trialCourseUrl.
     */
    val screen: String get() = screenType

    val sessionId: Int get() = liveSessionId

    /** Which live provider the session ran on, handed to the rejoin link. */
    val paramSix: Int get() = isAgora

    /** For a student: the tutor ended the session for everyone. */
    val isSessionEnded: Boolean get() = isTutorEnd

    val trialCourseImage: String get() = trialCourseUrl

    /** Sessions on the new services are rejoined through the param list of their link. */
    fun hasParamList(): Boolean = isNewServicesEnabled
}
