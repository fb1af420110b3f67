/*
 * Each fetch runs through load, which posts loading on its own LiveData and runs the call off the
 * main thread. It then posts success with the mapped data, or an error wrapping the throwable. The
 * three LiveData are independent, so batch details, tab order and video status can load at the
 * same time. The access checks read the repository's session and saved organization settings on
 * each call.
 */
package yb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import d9.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lg.Logger
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/** The tutor's batch screen: loads the batch, its tab order and a deep-linked video's status. */
class BatchDetailsViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val batchLiveData = MutableLiveData<Resource<*>>()
    private val resourceStatusLiveData = MutableLiveData<Resource<*>>()
    private val tabsOrderLiveData = MutableLiveData<Resource<*>>()

    fun getBatchLiveData(): LiveData<Resource<*>> = batchLiveData
    fun getResourceStatusLiveData(): LiveData<Resource<*>> = resourceStatusLiveData
    fun getTabsOrderLiveData(): LiveData<Resource<*>> = tabsOrderLiveData

    fun getDataManager(): ApiRepository = repository

    fun getOrganizationDetails(): OrganizationDetails? = repository.getOrganizationDetails()

    fun isAdmin(): Boolean = repository.isSubAdmin()

    /** A sub-admin may edit the batches of the institute. */
    fun hasBatchEditAccess(): Boolean = isAdmin()

    /** The logged-in tutor owns the batch. */
    fun isBatchOwner(ownerId: Int?): Boolean = ownerId != null && ownerId == repository.getTutorId()

    /**
     * With no saved settings, null is passed to ViewUtils.isEnabled, which decides the result.
     */
    fun isBatchTimingsCalendarEnabled(): Boolean =
        ViewUtils.isEnabled(repository.getSavedOrgSettings()?.data?.isBatchTimingsCalendarEnabled)

    fun isResourcesTabEnabled(): Boolean =
        ViewUtils.isEnabled(repository.getSavedOrgSettings()?.data?.isResourcesTabEnabled)

    /** The days' names joined by commas, e.g. "Monday, Wednesday". */
    fun formatDays(days: ArrayList<Day>): String = days.joinToString(", ") { it.name }

    fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum> = Logger.getPermissionEnums(*permissions)

    /**
     * Only the response's batch reaches the LiveData.
     */
    fun fetchBatchDetails(batchCode: String?, batchId: String?) =
        load(repository.fetchBatchDetails(batchCode, batchId), batchLiveData) { it.batch }

    /**
     * A null batch code is sent as an empty string.
     */
    fun fetchTabsOrder(batchCode: String?) = load(repository.fetchBatchTabsOrder(batchCode ?: ""), tabsOrderLiveData)

    fun fetchResourceStatus(videoId: String?, batchCode: String?) =
        load(repository.fetchResourceStatus(batchCode, videoId), resourceStatusLiveData)

    /**
     * data maps the response before it is posted; by default the whole response is posted.
     */
    private fun <T : Any> load(call: Observable<T>, target: MutableLiveData<Resource<*>>, data: (T) -> Any? = { it }) {
        target.value = Resource.loading<T>()
        // Every failure is wrapped in ResourceError, so observers never get a raw throwable.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ target.value = Resource.success(data(it)) }, { target.value = Resource.error<T>(ResourceError(it)) }))
    }

    override fun onCleared() {
        // clear cancels the pending calls when the view model ends.
        disposables.clear()
    }
}
