/*
 * Registers a user from the sign-up form's values and the device result. It builds the body
 * through SignupFormPresenter, adds the WhatsApp id and sign-up source, blocks on the repository
 * call and posts the outcome as a SignUpAction that the screen observes through getSignUpState.
 * The other members are small checks on the stored user type, an email test and analytics.
 */
package m8

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import co.valmera.app.ui.common.signup.SignUpAction
import co.valmera.app.utils.AppConstants
import com.truecaller.android.sdk.TrueProfile
import registration.RegistrationResult
import network.Resource
import repository.ApiRepository
import signup.SignupFormPresenter
import javax.inject.Inject

/** The sign-up screen's registration: sends the form, keeps the session and tells the screen where to go. */
class SignUpViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val signUpState = MutableLiveData<Resource<SignUpAction>>()

    fun getSignUpState(): LiveData<Resource<SignUpAction>> = signUpState

    fun repository(): ApiRepository = dataManager

    /**
     * matches() requires the whole string to fit Android's EMAIL_ADDRESS pattern.
     */
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isStudent(): Boolean = dataManager.getUserType() == AppConstants.UserType2.STUDENT.value

    /** A signed-up parent logs in again from the landing (to reach a child), as the older form's user check does. */
    fun shouldShowLoginLanding(): Boolean = dataManager.getUserType() == AppConstants.UserType2.PARENT.value

    fun trackActionEvent(eventId: Int, batchId: Int?, contentId: Int?, videoId: Int?, url: String?) =
        AnalyticsTracker.trackEvent("action_event", mapOf("eventId" to eventId, "batchId" to batchId,
            "contentId" to contentId, "videoId" to videoId, "url" to url), null)

    /** Runs on the caller's (background) thread; the state is posted to the screen. */
    fun performSignUp(name: String, countryCode: String, mobile: String, email: String, userType: Int?, otpToken: String,
                      sessionId: Long, trueProfile: TrueProfile?, whatsappId: String?, device: RegistrationResult) {
        // postValue keeps only the latest pending value, so if the result arrives before the main
        // thread runs, observers may never see this loading state.
        signUpState.postValue(Resource.loading())
        val body = SignupFormPresenter.signUpBody(null, userType, name, countryCode, mobile, email,
            otpToken, sessionId, device.token)
        body.addProperty("whatsappId", whatsappId)
        // A TrueProfile marks the source as TRUECALLER; a null profile means the default source.
        body.addProperty("signupSource", if (trueProfile != null) AppConstants.SignupSource.TRUECALLER.value
            else AppConstants.SignupSource.DEFAULT.value)
        try {
            // blockingFirst waits on the calling thread, so this method must not run on the main
            // thread.
            val response = dataManager.signUp(body).blockingFirst()
            signUpState.postValue(when {
                // The checks run in order: a response the repository keeps as a session opens
                // home; otherwise one needing an OTP opens that step; otherwise the server's
                // message becomes an error.
                dataManager.keepSignUpSession(response) -> Resource.success(SignUpAction.OPEN_HOME)
                SignupFormPresenter.needsOtp(response) -> Resource.success(SignUpAction.OPEN_OTP)
                else -> Resource.error(response.get("message")?.asString)
            })
        } catch (e: Exception) {
            // Network and parsing failures alike end in an error state carrying the exception's
            // message.
            signUpState.postValue(Resource.error(e.message))
        }
    }
}
