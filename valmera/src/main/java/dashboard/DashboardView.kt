/*
 * Callbacks the dashboard presenter drives: onDashboardFetched gets the loaded model once the
 * request succeeds and the loader is hidden.
 */
package dashboard

import co.valmera.app.data.model.tutordashboard.TutorDashboardModel
import s5.MvpView

/** The tutor's dashboard, as its presenter reaches it. */
interface DashboardView : MvpView {
    fun onDashboardFetched(response: TutorDashboardModel)
    fun isRefreshIdle(): Boolean
}
