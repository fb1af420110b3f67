/*
 * Subclasses Editable.Factory without overriding anything; its companion holds process-wide static
 * state: a lock object, the volatile installed factory and the watcher class, both null until
 * assigned.
 */
package app.notifications

import android.text.Editable

/**
 * The shared Editable.Factory that IncludedLayoutBinding(editText) installs once; watcherClass is
 * the platform's DynamicLayout change watcher when it can be found.
 */
class WatchingEditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: Editable.Factory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
