/*
 * Pages through one coupon's students, PAGE_SIZE at a time, subscribing on schedulerProvider.io()
 * and answering on schedulerProvider.ui(). offset, loading and more persist between calls. A
 * first-page call resets offset, and isLoading and hasMore expose the state to callers.
 */
package couponstudents

import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** One coupon's students, a page at a time. */
class StudentDetailsPresenter<V : StudentDetailsView> @Inject constructor(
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

    fun fetchStudents(firstPage: Boolean, couponCode: String?) {
        if (firstPage) offset = 0
        loading = true
        compositeDisposable.add(getDataManager().fetchCouponUsers(couponCode, offset, PAGE_SIZE)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                val count = it.data?.coupon?.users?.size ?: 0
                offset += count
                // A reply of 20 users keeps more true and a reply of 13 ends it; exactly 40 users
                // need a third fetch that returns 0.
                more = count == PAGE_SIZE
                mvpView.onStudentsFetched(firstPage, it)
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
