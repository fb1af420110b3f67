/*
 * Pages through the coins history with a page counter that starts at 1 and advances only on a
 * non-empty page, reporting results to the attached view. The first page also carries the redeem
 * threshold and org code. The latest total, or the balance given to updateCredits, is kept in
 * credits. isLoading and hasMore expose the paging state, and resetState returns it to the first
 * page.
 */
package m6

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import d9.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * Loads the coins history page by page with the total and the redeem settings, and keeps the
 * balance after a redeem.
 */
open class CreditPresenter<V : CreditView> @Inject constructor(val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var page = 1
    private var loading = false
    private var more = true
    private var credits = 0

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        // Clearing drops in-flight requests, so no callback reaches a view that has gone.
        disposables.clear()
        view = null
    }

    fun isLoading() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun hasMore() = more

    /** Starts again from the first page. */
    fun resetState() {
        page = 1
        more = true
        loading = false
    }

    /** The balance after a redeem. */
    fun updateCredits(credits: Int) {
        this.credits = credits
    }

    fun getOrganizationDetails(): OrganizationDetails? = dataManager.getOrganizationDetails()

    /** The signed-in user, whose type picks the deeplink's screen. */
    fun currentCategory(): UserBaseModel = dataManager.getCurrentUser()

    fun isCoinRedeemEnabled(): Boolean = ViewUtils.toBoolean(dataManager.getSavedOrgSettings()?.data?.isCoinRedeemEnabled)

    fun isRedeemDisabled(): Boolean = ViewUtils.toBoolean(dataManager.getSavedOrgSettings()?.data?.isRedeemDisabled)

    /** Loads the next page; an empty page means there are no more. */
    fun loadCredits() {
        loading = true
        view?.showProgress()
        disposables.add(dataManager.fetchCredits(page)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view?.hideProgress()
                val data = response.data
                // The redeem settings come with the first page.
                if (page == 1) view?.onRedeemConfigLoaded(data?.redeemThreshold ?: 0, data?.orgCode)
                // For example, if page 2 returns five entries, page becomes 3; if page 3 returns
                // none, more becomes false and page stays 3.
                if (data?.credits.isNullOrEmpty()) more = false else page++
                data?.total?.toIntOrNull()?.let { credits = it }
                view?.onCreditsLoaded(data?.total, data?.credits)
            }, {
                // The page is not advanced, so the next call asks for the same page again.
                loading = false
                view?.hideProgress()
                view?.showError(it.message)
            }))
    }
}
