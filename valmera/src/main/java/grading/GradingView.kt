/*
 * Callbacks that GradingPresenter uses to show loaded grade bands and to leave the screen after a
 * save.
 */
package grading

import co.valmera.app.data.model.gradingSetting.GradingSetting
import s5.MvpView

/** The custom grading screen. */
interface GradingView : MvpView {
    fun showGrades(grades: GradingSetting)

    fun navigateBack()
}
