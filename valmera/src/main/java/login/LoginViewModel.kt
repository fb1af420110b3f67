/*
 * Wraps three repository calls as LiveData of Resource: each starts as loading, runs on the IO
 * scheduler and reports on the main thread. The OTP request stores the returned session id, which
 * the verification then sends, so generateOtp must run before verifyOtp. A verification that
 * returns a token saves the session through the repository. All subscriptions share one container,
 * which is disposed when the view model is cleared.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.splash.OrgSettingsResponse
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.Resource
import repository.ApiRepository
import javax.inject.Inject

/** The login sheet's data: the org settings, the OTP request and its verification. */
class LoginViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    val uiState = LoginUiState()

    /** The session id of the last OTP sent; the verification sends it back. */
    var sessionId: Long = 0L
        /**
         * Only generateOtp writes this. It stays 0 until then, and becomes 0 again when a response
         * has no data.sessionId.
         */
        private set

    fun getSavedOrgSettings(): OrgSettingsResponse? = dataManager.getSavedOrgSettings()

    fun fetchOrgSettings(deviceId: String, timezone: String): LiveData<Resource<OrgSettingsResponse>> {
        val result = MutableLiveData<Resource<OrgSettingsResponse>>(Resource.loading())
        disposables.add(dataManager.fetchOrgSettings(deviceId, timezone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The settings are saved before success is published, so an observer reacting to
                // it already finds them through getSavedOrgSettings.
                dataManager.setOrgSettings(it)
                result.value = Resource.success(it)
            }, { result.value = Resource.error(it.message) }))
        return result
    }

    fun generateOtp(credentials: String, countryCode: String?, event: AppConstants.OtpEventType): LiveData<Resource<JsonObject>> {
        val result = MutableLiveData<Resource<JsonObject>>(Resource.loading())
        disposables.add(dataManager.generateOtp(credentials, countryCode, event.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sessionId = it.getAsJsonObject("data")?.get("sessionId")?.asLong ?: 0L
                result.value = Resource.success(it)
            }, { result.value = Resource.error(it.message) }))
        return result
    }

    /** Verifies the OTP; on success the session is kept and the user's type is the result ([NEW_USER] when there is no account). */
    fun verifyOtp(credentials: String, otp: String, attempt: Int, isCall: Boolean): LiveData<Resource<Int>> {
        val result = MutableLiveData<Resource<Int>>(Resource.loading())
        disposables.add(dataManager.verifyOtp(credentials, otp, sessionId, attempt, isCall)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val data = it.getAsJsonObject("data")
                val token = data?.get("accessToken")?.asString
                // An empty or missing accessToken is not an error by itself: the repository's
                // isNewUser chooses between NEW_USER and an error carrying the response's message.
                if (token.isNullOrEmpty()) {
                    // A contact with no account yet goes on to sign up with this verified session.
                    result.value = if (dataManager.isNewUser(it)) Resource.success(NEW_USER)
                    else Resource.error(it.get("message")?.asString)
                } else {
                    // A missing userType or userId becomes -1, and the type saved here is also the
                    // result the presenter routes on.
                    val userType = data.get("userType")?.asInt ?: -1
                    dataManager.saveSession(token, data.get("userId")?.asInt ?: -1, userType)
                    result.value = Resource.success(userType)
                }
            }, { result.value = Resource.error(it.message) }))
        return result
    }

    companion object {
        /** The verification's result for a contact that has no account yet. */
        const val NEW_USER = 0
    }

    override fun onCleared() {
        // Disposing cancels pending requests, so a late response never writes to a LiveData that
        // nobody observes.
        disposables.dispose()
    }
}
