/*
 * The recommend screen's callbacks: close after a sent recommendation, or show the error text.
 */
package recommend

/** The recommend-course screen, as its presenter tells it. */
interface MvpView : s5.MvpView {
    /** The recommendation went out: the screen closes. */
    fun onBackRequested()
    fun onRecommendError(errorMessage: String)
}
