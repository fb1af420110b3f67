/*
 * The presenter calls onStatsFetched with the stats. It calls onStatsUnavailable when the data is
 * null or loading failed.
 */
package stats

import co.valmera.app.data.model.tests.student.StudentTestStatsv2
import s5.MvpView

/** A store test's stats screen: told of the student's attempts, or that there are none to show. */
interface ResultView : MvpView {
    fun onStatsFetched(studentTestStats: StudentTestStatsv2)
    fun onStatsUnavailable()
}
