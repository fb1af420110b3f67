/*
 * Loads an organisation's registered users page by page and deletes chosen users, reporting both
 * to a DeleteUserView. The paging state is offset (users received so far) and morePages. Callers
 * set the search text with search and call resetPagination before starting a fresh list. They
 * check isLoading and hasMorePages before asking for the next page. Each request runs on the io
 * scheduler, reports on the ui scheduler, and its subscription is held in compositeDisposable.
 */
package fe

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The org's registered users, a page of 20 at a time, filtered by kind (all, students, parents)
 * and by a search text; and deleting users.
 */
class MvpPresenter<V : DeleteUserView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {
    private var query: String? = null
    /**
     * Counts users received, not pages, and is sent as the start position of the next request.
     */
    private var offset = 0
    private var loading = false
    private var morePages = true

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun getUserDetails(): OrganizationDetails? = organizationDetails

    fun isLoading() = loading

    fun hasMorePages() = morePages

    fun search(query: String?) {
        this.query = query
    }

    fun resetPagination() {
        offset = 0
        morePages = true
    }

    /** The filter is the name of the kind shown ("Students", "Parents"; anything else is all users). */
    fun loadUsers(filter: String?) {
        // loadUsers does not check this flag itself. Only a caller that reads isLoading holds back
        // a second request for the same page.
        loading = true
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchRegisteredUsers(filter, query, offset, PAGE)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                mvpView.hideProgress()
                val users = it.data?.users ?: arrayListOf()
                // With PAGE at 20, a first reply of 20 users sets offset to 20 and keeps morePages
                // true. A following reply of 7 sets offset to 27 and ends paging. A null data or
                // users list counts as an empty page.
                offset += users.size
                morePages = users.size >= PAGE
                mvpView.onUsersLoaded(it.data)
            }, {
                loading = false
                mvpView.hideProgress()
                mvpView.showError(it.message)
            }))
    }

    fun deleteUsers(userIds: ArrayList<Int>) {
        mvpView.showProgress()
        // The body is a JSON object whose userIds member is the id list as an array. offset and
        // morePages are left untouched; on success the view is only told to refresh.
        compositeDisposable.add(getDataManager().deleteUsers(JsonObject().apply { add("userIds", Gson().toJsonTree(userIds)) })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                mvpView.hideProgress()
                mvpView.onRefresh()
            }, {
                mvpView.hideProgress()
                mvpView.showError(it.message)
            }))
    }

    companion object {
        private const val PAGE = 20
    }
}
