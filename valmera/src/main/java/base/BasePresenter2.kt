/*
 * Declares the single teardown call that presenters expose to their fragments.
 */
package base

/** A presenter a fragment lets go of when it is destroyed. */
interface BasePresenter2 {
    fun detachView()
}
