/*
 * Pages through one coupon's courses, PAGE_SIZE at a time, subscribing on schedulerProvider.io()
 * and answering on schedulerProvider.ui(). offset, loading and more persist between calls. A
 * first-page call resets offset, and isLoading and hasMore expose the state to callers.
 */
package couponcourses

import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** One coupon's courses, a page at a time. */
class SelectedCoursesPresenter<V : SelectedCoursesView> @Inject constructor(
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

    fun fetchCourses(firstPage: Boolean, couponCode: String?) {
        if (firstPage) offset = 0
        loading = true
        compositeDisposable.add(getDataManager().fetchCouponCourses(couponCode, offset, PAGE_SIZE)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                val count = it.data?.coupon?.courses?.size ?: 0
                offset += count
                // A reply of 20 courses keeps more true and a reply of 7 ends it; exactly 40
                // courses need a third fetch that returns 0.
                more = count == PAGE_SIZE
                mvpView.onCoursesFetched(firstPage, it)
            }, {
                // offset is left untouched, so a retry fetches the same page.
                loading = false
                mvpView.showToast(it.message)
            }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
