/*
 * Injected singleton that asks NetworkUtils whether the network is available, using its own
 * context.
 */
package network

import android.content.Context
import lg.NetworkUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkHelper @Inject constructor(private val context: Context) {
    fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable(context)
}
