/*
 * All four public loaders share load, which passes the kind to fetchEnquiryFilters, with null
 * meaning every kind. No progress indicator is shown for these requests.
 */
package enquiryfilter

import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads the enquiry filter's options that come from the tutor's data (all, or one kind). */
class FilterPresenter<V : EnquiryFilterView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)
    fun detachView() = onDetach()

    fun loadAllFilterData() = load(null)
    fun loadClassSubjects() = load("classSubs")
    fun loadSources() = load("sources")
    fun loadAssignees() = load("assignees")

    private fun load(type: String?) {
        compositeDisposable.add(getDataManager().fetchEnquiryFilters(type)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                val data = it.data
                // A list is shown only when it was asked for and the response holds it, so
                // loadSources never touches class subjects or assignees.
                if (type == null || type == "classSubs") data?.classSubs?.let { list -> mvpView.showClassSubs(list) }
                if (type == null || type == "sources") data?.sources?.let { list -> mvpView.showSources(list) }
                if (type == null || type == "assignees") data?.assignees?.let { list -> mvpView.showAssignees(list) }
                // Called after both success and failure, so the view hears that every load has
                // ended, even one that showed nothing.
                mvpView.ensureFilterDataLoaded()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.ensureFilterDataLoaded()
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
