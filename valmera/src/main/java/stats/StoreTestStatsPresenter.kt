/*
 * Keeps a nullable view reference that onAttach sets and onDetach clears. It fetches a store
 * test's stats from the repository on the io scheduler and delivers them on the ui one. Results
 * that arrive after detach are dropped, because each callback returns when the view is null.
 */
package stats

import co.valmera.app.R
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The student's first and latest attempts at a store test, from the course's content. */
class StoreTestStatsPresenter<V : ResultView?> @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper,
    private val compositeDisposable: AppExecutors
) : Presenter<V> {

    private var mvpView: V? = null

    override fun onAttach(mvpView: V) {
        this.mvpView = mvpView
    }

    override fun onDetach() {
        compositeDisposable.dispose()
        mvpView = null
    }

    override fun fetchTestStats(courseId: Int, batchTestId: String, contentId: Int) {
        mvpView?.showProgress()
        compositeDisposable.add(dataManager.fetchStoreTestStats(courseId, batchTestId, contentId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                val view = mvpView ?: return@subscribe
                view.hideProgress()
                val stats = it.data
                // A response with null data is treated as having no attempts, not as an error.
                if (stats == null) view.onStatsUnavailable() else view.onStatsFetched(stats)
            }, {
                val view = mvpView ?: return@subscribe
                view.hideProgress()
                // On failure the view gets a toast and also onStatsUnavailable, so it shows the
                // same empty state as when there is no data.
                view.showToastRes(R.string.error_loading_try_again)
                view.onStatsUnavailable()
            }))
    }
}
