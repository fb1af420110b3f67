/*
 * Returns a new Checkout at once to androidx.startup and does setup in a coroutine on L_2.b. The
 * coroutine first tries to start a GPay-in-a-box plugin listed in the manifest, then initializes
 * the checkout config and sends saved events.
 */
package com.razorpay

import android.content.Context

import androidx.startup.Initializer

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import qa.L_2

class RazorpayInitializer : Initializer<Checkout> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run first.
        return ArrayList()
    }

    override fun create(context: Context): Checkout {
        // launch returns at once, so create may return before setup finishes.
        CoroutineScope(L_2.b).launch {
            initGPayInABoxIfAvailable(context.applicationContext)

            ConfigCheckout.getInstance().init(context.applicationContext)
            Lumberjack.transmitSavedEvents(context.applicationContext)
        }
        return Checkout()
    }

    private fun initGPayInABoxIfAvailable(context: Context) {
        val pluginsMap = BaseUtils.getAllPluginsFromManifest(context)
        // Takes the first entry whose key contains "gpay_in_a_box", ignoring case, or null if none
        // does.
        val pluginClass = pluginsMap.entries
            .firstOrNull { it.key.contains("gpay_in_a_box", true) }?.value

        val plugin = pluginClass?.let {
            // Any load or construction failure, or a class of another type, gives null, so plugin
            // setup is skipped.
            runCatching {
                (RzpPlugin::class.java.classLoader?.loadClass(it)?.getDeclaredConstructor()
                    ?.newInstance() as? RzpGPayInABoxExternalPlugin)
            }.getOrNull()
        }

        if (plugin != null) {
            plugin.initializePaymentMethods(context)
        }
    }
}
