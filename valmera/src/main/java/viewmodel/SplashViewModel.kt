/*
 * Runs the splash's server calls, each posting success or error to its own LiveData on the main
 * thread. loginWithPartner chains the partner login into the org settings request and stores the
 * activity weakly for later. navigateToHome uses that activity, so it does nothing unless
 * loginWithPartner was called first and the activity still exists. getDeviceCountry is a pure
 * local lookup.
 */
package viewmodel

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import resource.Resource
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject

/**
 * The splash's work: the partner login, then the org settings; for a logged-in user the login
 * details and the org details; and the route to the role's home.
 */
class SplashViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Kept weak so a finished splash activity isn't held alive by the view model.
     */
    private var activityRef: WeakReference<Activity>? = null

    private val _orgSettings = MutableLiveData<Resource>()
    private val _userLogin = MutableLiveData<Resource>()
    private val _orgDetails = MutableLiveData<Resource>()
    private val _bottomTabs = MutableLiveData<Resource>()
    private val _cards = MutableLiveData<Resource>()
    /**
     * Unlike the other streams, only this one posts a loading state.
     */
    val orgSettingsLiveData: LiveData<Resource> get() = _orgSettings
    val userLoginLiveData: LiveData<Resource> get() = _userLogin
    val orgDetailsLiveData: LiveData<Resource> get() = _orgDetails
    val bottomTabsLiveData: LiveData<Resource> get() = _bottomTabs
    val cardsLiveData: LiveData<Resource> get() = _cards

    fun isLoggedIn(): Boolean = dataManager.isLoggedIn()

    /** Logs the app in as the partner (api token), then loads the org settings. */
    fun loginWithPartner(activity: Activity, partnerId: Int, partnerKey: String) {
        activityRef = WeakReference(activity)
        _orgSettings.value = Resource.loading()
        disposables.add(dataManager.loginWithPartner(partnerId, partnerKey)
            .flatMap { response ->
                val token = response.getAsJsonObject("data")?.get("apiToken")?.asString
                dataManager.setApiToken(token)
                // The flatMap issues the settings request only after the login succeeds and the
                // token is stored. A login failure skips it and reaches the error callback.
                dataManager.fetchOrgSettings()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stores the whole settings reply, but observers receive only its data part.
                dataManager.setOrgSettings(it)
                _orgSettings.value = Resource.success(it.data)
            }, { _orgSettings.value = Resource.error(it.message) }))
    }

    fun fetchUserLoginDetails() {
        disposables.add(dataManager.fetchUserLoginDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _userLogin.value = Resource.success(it) }, { _userLogin.value = Resource.error(it.message) }))
    }

    fun fetchOrgDetails() {
        disposables.add(dataManager.fetchOrgDetails(AppConfig.getOrgCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _orgDetails.value = Resource.success(it) }, { _orgDetails.value = Resource.error(it.message) }))
    }

    /** Loads the cards of the home tab's query. */
    fun setHomeQuery(query: String) {
        disposables.add(dataManager.fetchCards(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _cards.value = Resource.success(it) }, { _cards.value = Resource.error(it.message) }))
    }

    /** The country of the SIM, else of the network, else of the device's locale. */
    fun getDeviceCountry(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // An empty ISO code counts as missing. For example, an empty SIM code with network code
        // "us" gives "US", and no telephony service falls to the locale, whose country may itself
        // be empty.
        val country = tm?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: tm?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        // ROOT keeps case mapping independent of the device language.
        return country.uppercase(Locale.ROOT)
    }

    /** Opens the logged-in user's home: tutor, student, or (parent) the child search first. */
    fun navigateToHome() {
        val activity = activityRef?.get() ?: return
        activity.startActivity(HomeRoute.intentFor(activity, dataManager.getUserType()))
        activity.finish()
    }

    override fun onCleared() {
        // After dispose, any subscription later added to the composite is disposed at once.
        disposables.dispose()
    }
}
