/*
 * A TimerTask that, on each run, switches to the UI thread and moves the floating layout to a
 * random point within the player container's size.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import java.util.Random
import java.util.Timer
import java.util.TimerTask

class RandomMoveTask(private val activity: LiveSessionActivity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread {
            moveRandomly(activity)
        }
    }

    companion object {
        @JvmStatic
        fun moveRandomly(activity: LiveSessionActivity) {
            val random = Random()
            // nextFloat returns a value in [0, 1), so a width of 800 puts x in [0, 800), and the
            // !! requires the binding and container to be present.
            val randomX = random.nextFloat() * LiveSessionActivity.getBinding(activity)?.playerContainer?.width!!
            val randomY = random.nextFloat() * LiveSessionActivity.getBinding(activity)?.playerContainer?.height!!
            Timer()
            LiveSessionActivity.getBinding(activity)?.floatingLayout?.animate()
                    ?.x(randomX)
                    ?.y(randomY)
                    ?.setDuration(0)
                    ?.start()
        }
    }

}
