/*
 * The presenter hides the loader before calling onMessageSent or showError.
 */
package broadcast

import s5.MvpView

/** The broadcast composer: told when the broadcast went out, or when its loader can go. */
interface BroadcastView : MvpView {
    fun onMessageSent()

    fun hideLoader()
}
