/*
 * Runs blocks one at a time, in submission order, on a single background thread, and blocks the
 * caller until each ends.
 */
package co.valmera.app.utils

import java.util.concurrent.Executors

/** Runs work on the app's single database thread and waits for it to finish. */
object RoomMapper {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun executeAndWait(block: () -> Unit) {
        // get() rethrows a block's failure as ExecutionException. Calling this from within a block
        // would wait on itself forever.
        executor.submit(block).get()
    }
}
