/*
 * Backs the coupon's student picker. fetchStudents pages by offset, and isLoading and hasMore
 * expose its offset, loading and more state. loadFilters fetches the filter choices. submitCoupon
 * and updateCouponStudents save the coupon or its students and report null for a failure. Requests
 * run on the io scheduler and report on the ui scheduler.
 */
package nd

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The coupon's student picker: the students a page at a time, their filters, and saving the coupon or its students. */
class CouponSelectionPresenter<V : CouponSelectionView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {
    private var offset = 0
    private var loading = false
    private var more = true

    fun attachView(view: V) = onAttach(view)

    fun isLoading() = loading

    fun hasMore() = more

    fun getLoggedInUser(): UserBaseModel = userModel

    /**
     * This method does not check loading or more itself; the caller decides when to ask for the
     * next page.
     */
    fun fetchStudents(firstPage: Boolean, search: String?, filters: HashMap<String, String>) {
        // A first page restarts from offset 0 with the given search and filters.
        if (firstPage) offset = 0
        loading = true
        compositeDisposable.add(getDataManager().fetchCouponStudentChoices(offset, PAGE_SIZE, search, filters)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                val count = it.studentData?.students?.size ?: 0
                // The offset grows by what actually arrived: pages of 20 and then 12 students give
                // offsets 20 and 32.
                offset += count
                // Only a full page of 20 means there may be more; a page of 12 ends paging.
                more = count == PAGE_SIZE
                mvpView.onStudentPageLoaded(firstPage, it)
            }, {
                loading = false
                // The failure's message is shown as a toast, and the page is not retried.
                mvpView.showToast(it.message)
            }))
    }

    fun loadFilters() {
        compositeDisposable.add(getDataManager().fetchCouponStudentFilters()
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.onFiltersLoaded(it) }, { it.printStackTrace() }))
    }

    /** Creates the coupon, or saves the edited one under its code. */
    fun submitCoupon(model: CouponCreateModel?, isEdit: Boolean) {
        // A null model reports null, the same as a failed save.
        if (model == null) return mvpView.onCouponSaved(null)
        mvpView.showProgress()
        // An edit is addressed by the model's own code.
        val call = if (isEdit) getDataManager().editCoupon(model.code, model) else getDataManager().createCoupon(model)
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.onCouponSaved(it) },
                { mvpView.hideProgress(); mvpView.onCouponSaved(null) }))
    }

    /** Sends the picker's events as the coupon's new student list. */
    fun updateCouponStudents(events: JsonArray, couponCode: String) {
        // The events go as they are, under the single key appliedFiltersUsers.
        val body = JsonObject().apply { add("appliedFiltersUsers", events) }
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().updateCouponStudents(couponCode, body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.onStudentsUpdated(it) },
                { mvpView.hideProgress(); mvpView.onStudentsUpdated(null) }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
