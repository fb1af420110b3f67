/*
 * Drives the coupon's course picker over the data manager: paged course loads keyed by an offset,
 * store filters for a tab, and creating, editing or updating a coupon's courses. Every call runs
 * on the io scheduler and reports on the ui one, and each subscription is added to
 * compositeDisposable. The loading and nextPage flags let the view avoid duplicate or useless page
 * requests.
 */
package ed

import aq.AttendanceIdList
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The coupon's course picker: the store's courses a page at a time, its filters, and saving the coupon. */
class CouponCoursePresenter<V : CouponCourseView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {
    /**
     * The number of courses received so far, used as the offset of the next page.
     */
    private var offset = 0
    private var loading = false
    private var nextPage = true

    fun attachView(view: V) = onAttach(view)

    fun isLoading() = loading

    fun hasNextPage() = nextPage

    fun getUser(): UserBaseModel = userModel

    /**
     * A progress load (a new search or filter) starts again from the first page; a quiet one asks
     * for the next page, or the first when nothing was loaded yet.
     */
    fun loadCourses(showProgress: Boolean, query: String?, queryParams: HashMap<String, String>, filters: HashMap<String, String>, tabQueryParam: String?) {
        if (showProgress) {
            offset = 0
            mvpView.showProgress()
        }
        // Taken before the call, so the view knows whether to replace its list or append to it.
        val firstPage = offset == 0
        // Copying leaves the caller's map unchanged. Filters overwrite query params that share a
        // key, and an empty query adds no search.
        val params = HashMap(queryParams).apply {
            putAll(filters)
            query?.takeIf { it.isNotEmpty() }?.let { put("search", it) }
            tabQueryParam?.let { put("tabQueryParam", it) }
        }
        loading = true
        compositeDisposable.add(getDataManager().fetchStoreCourses(offset, PAGE_SIZE, params)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                mvpView.hideProgress()
                val count = it.courseList.courses.size
                // Paging example: a full page of 20 moves the offset to 20 and keeps nextPage
                // true, and a following page of 7 moves it to 27 and ends paging.
                offset += count
                nextPage = count == PAGE_SIZE
                mvpView.onCoursesLoaded(firstPage, it)
            }, {
                loading = false
                mvpView.hideProgress()
                mvpView.showToast(it.message)
            }))
    }

    fun loadFilters(tabCategoryId: Int) {
        compositeDisposable.add(getDataManager().fetchStoreFilters(tabCategoryId)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.onFiltersLoaded(it) }, { it.printStackTrace() }))
    }

    /** Creates the coupon, or saves the edited one under its code. */
    fun saveCoupon(couponCreateModel: CouponCreateModel?, isEditMode: Boolean) {
        // A null model reports a null coupon without calling the server, just as a failed save
        // does, so null always means not saved.
        val model = couponCreateModel ?: return mvpView.onCouponSaved(null)
        mvpView.showProgress()
        val call = if (isEditMode) getDataManager().editCoupon(model.code, model) else getDataManager().createCoupon(model)
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.onCouponSaved(it) },
                { mvpView.hideProgress(); mvpView.onCouponSaved(null) }))
    }

    /** Sends the picker's events as the coupon's new course list. */
    fun updateCoupon(events: AttendanceIdList, couponCode: String) {
        // The body holds one field, appliedFiltersCourses, with the events serialised by Gson.
        val body = JsonObject().apply { add("appliedFiltersCourses", Gson().toJsonTree(events)) }
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().updateCouponCourses(couponCode, body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ mvpView.hideProgress(); mvpView.onCouponUpdated(it) },
                { mvpView.hideProgress(); mvpView.onCouponUpdated(null) }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
