package helpers

import android.util.Log

/** Logs a caught exception that the screen carries on past. */
fun Throwable.logException() {
    Log.e("Valmera", message ?: javaClass.name, this)
}
