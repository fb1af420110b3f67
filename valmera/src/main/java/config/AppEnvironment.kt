/*
 * Applies a saved base-URL override onto the shared AppConfig.
 */
package config

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The server environment the app talks to. A base URL saved by the debug environment picker
 * ("app_environment" preferences) overrides the build's AppConfig.baseUrl.
 */
@Singleton
class AppEnvironment @Inject constructor(private val context: Context) {
    /**
     * This must run before anything reads AppConfig.baseUrl. A null or empty saved value keeps the
     * build default, and only baseUrl changes, not the URLs that default from it.
     */
    fun initialize() {
        val saved = context.getSharedPreferences("app_environment", Context.MODE_PRIVATE)
            .getString("base_url", null)
        if (!saved.isNullOrEmpty()) AppConfig.baseUrl = saved
    }

    override fun toString(): String = "AppEnvironment(baseUrl=${AppConfig.baseUrl})"
}
