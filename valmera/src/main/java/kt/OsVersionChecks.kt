/*
 * Answers, from Build.VERSION.SDK_INT, whether the running Android is new enough for a feature;
 * two of the checks share API level 33.
 */
package kt

import android.os.Build

object OsVersionChecks {
    /** Android 13 splits storage access into images, video and audio. */
    fun isGranularMediaVersion(): Boolean = Build.VERSION.SDK_INT >= 33

    /** Android 13 (Tiramisu) asks for the notification permission. */
    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= 33

    /** Android 10 brings scoped storage. */
    fun isScopedStorageVersion(): Boolean = Build.VERSION.SDK_INT >= 29
}
