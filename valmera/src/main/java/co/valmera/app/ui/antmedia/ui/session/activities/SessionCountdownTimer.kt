/*
 * Countdown that ticks once per second and posts each remaining-millisecond value to the view
 * model as Ticking. When it ends, it clears the activity's isCountDownRunning flag before posting
 * Finished.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import android.os.CountDownTimer
import h5.SessionTimerState

class SessionCountdownTimer(
    millisInFuture: Long,
    private val activity: LiveSessionActivity
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        activity.mLiveSessionViewModel.postTimerState(SessionTimerState.Ticking(millisUntilFinished))
    }

    override fun onFinish() {
        activity.isCountDownRunning = false
        activity.mLiveSessionViewModel.postTimerState(SessionTimerState.Finished)
    }
}
