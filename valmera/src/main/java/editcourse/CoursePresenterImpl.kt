/*
 * Implements the course editor's presenter with one request helper. Each backend call runs on the
 * io scheduler, reports on the ui one, is added to compositeDisposable, and shows a generic error
 * on failure. Price plans stay in a local list until the course is saved, and every add, update or
 * new handling factor recomputes each plan's effectivePrice. The view is held only between
 * onAttach and onDetach, so results arriving after detach are dropped.
 */
package editcourse

import co.valmera.app.R
import co.valmera.app.data.model.base.TaxGstModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import lg.Logger
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The course editor's presenter: the course's overview, the store's categories and GST slabs from the backend, the save;
 * the price plans are kept here until the course is saved, each plan's price shown with the handling charges buyers pay.
 */
class CoursePresenterImpl<V : CourseEditView> @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper,
    private val compositeDisposable: AppExecutors
) : CoursePresenter<V> {

    private var mvpView: V? = null
    private val plans = ArrayList<MultipleValidityModel>()
    /**
     * Zero until applyHandlingFactor is called, so effectivePrice equals finalPrice at first.
     */
    private var handlingFactor = 0f

    override fun onAttach(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun onDetach() {
        mvpView = null
    }

    override fun getDataManager(): ApiRepository = dataManager

    override fun getOrganizationDetails(): OrganizationDetails? = dataManager.getOrganizationDetails()

    override fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum> = Logger.getPermissionEnums(*permissions)

    /** The GST slabs and the categories a course may be put in. */
    override fun fetchData() {
        request(dataManager.fetchStoreTaxValues(), false) {
            val type = object : TypeToken<ArrayList<TaxGstModel>>() {}.type
            // The GST slabs sit under the response's data field. Gson gives null when that field
            // is missing, and the null becomes an empty list.
            mvpView?.onTaxValuesLoaded(Gson().fromJson<ArrayList<TaxGstModel>>(it.get("data"), type) ?: ArrayList())
        }
        request(dataManager.fetchStoreCategories(), false) { mvpView?.onCategoriesLoaded(it.data) }
    }

    override fun fetchCourseOverview(courseId: Int, showProgress: Boolean) =
        request(dataManager.fetchCourseOverview(courseId), showProgress) { mvpView?.onOverviewLoaded(it) }

    override fun updateCourse(jsonObject: JsonObject, courseId: Int?, installmentId: Int?) {
        // Adds the field to the caller's JSON object itself, not to a copy.
        installmentId?.let { jsonObject.addProperty("installmentId", it) }
        // A null course id is sent as -1.
        request(dataManager.updateStoreCourse(courseId ?: -1, jsonObject), true) { mvpView?.onCourseUpdated(it.message) }
    }

    override fun removeInstallments(courseId: Int?, installmentId: Int?) =
        request(dataManager.removeCourseInstallments(courseId ?: -1, installmentId ?: -1), false) {}

    override fun setMultipleValidities(list: ArrayList<MultipleValidityModel>) {
        plans.clear()
        plans.addAll(list)
        loadValidities()
    }

    override fun getMultipleValidities(): ArrayList<MultipleValidityModel> = plans

    /**
     * A copy, so callers cannot change the held plans through it.
     */
    override fun getValidityList(): ArrayList<MultipleValidityModel> = ArrayList(plans)

    /** Each plan's price as buyers see it: after its discount, with the handling charges (a percentage) on top. */
    override fun loadValidities() {
        // Example: a finalPrice of 1000 with a factor of 2.5 gives 1000 + 1000 × 2.5 / 100 = 1025.
        plans.forEach { it.effectivePrice = it.finalPrice + it.finalPrice * handlingFactor / 100 }
    }

    override fun applyHandlingFactor(handlingFactor: Float) {
        this.handlingFactor = handlingFactor
        loadValidities()
    }

    override fun addValidity(model: MultipleValidityModel) {
        plans.add(model)
        loadValidities()
    }

    /** A saved plan is matched by its id; one not saved yet (id -1) by its duration. */
    override fun updateValidity(model: MultipleValidityModel) {
        val index = plans.indexOfFirst { if (model.id != -1) it.id == model.id else it.dateValue == model.dateValue && it.dateType == model.dateType }
        // Without a match the plan is appended, so an update can also add a plan.
        if (index >= 0) plans[index] = model else plans.add(model)
        loadValidities()
    }

    override fun deleteValidity(model: MultipleValidityModel) {
        // Removal matches by the model's equals and does not recompute prices, since the other
        // plans are unchanged.
        plans.remove(model)
    }

    private fun <T : Any> request(call: Observable<T>, showProgress: Boolean, onSuccess: (T) -> Unit) {
        if (showProgress) mvpView?.showProgress()
        compositeDisposable.add(call
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (showProgress) mvpView?.hideProgress()
                onSuccess(it)
            }, {
                if (showProgress) mvpView?.hideProgress()
                // Every failure shows the same error text, and onSuccess is skipped.
                mvpView?.showErrorRes(R.string.error_occurred)
            }))
    }
}
