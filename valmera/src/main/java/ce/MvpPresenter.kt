/*
 * Fetches a chapter's topics for a batch through BasePresenter's data manager, off the UI thread,
 * and passes the tutor's topics and all topics to the view as two lists. attachView and detachView
 * only forward to BasePresenter's onAttach and onDetach.
 */
package ce

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The topics (tests) of a chapter for a batch: the tutor's own and all. */
class MvpPresenter<V : TopicSelectionView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun fetchTopics(chapterId: Int, batchId: Int) {
        // Assumes a view is attached when the fetch starts, since mvpView is used here without the
        // isViewAttached check that the callbacks make.
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchTopics(chapterId, batchId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // A null data or list becomes an empty ArrayList, so the view always gets two
                // non-null lists.
                mvpView.onTopicsLoaded(ArrayList(it.data?.tutorTopics ?: emptyList()), ArrayList(it.data?.allTopics ?: emptyList()))
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }
}
