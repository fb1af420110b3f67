/*
 * The contract StoreTestStatsPresenter implements: attach a view, fetch a test's stats, detach.
 */
package stats

/** Loads the student's attempts at a store course's test. */
interface Presenter<V : ResultView?> {
    fun onAttach(mvpView: V)
    fun onDetach()
    fun fetchTestStats(courseId: Int, batchTestId: String, contentId: Int)
}
