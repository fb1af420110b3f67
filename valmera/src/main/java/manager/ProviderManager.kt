/*
 * One process-wide slot: install replaces the provider, reset empties it to null, and nothing else
 * can change it.
 */
package manager

import androidx.camera.core.CameraXConfig

/**
 * The CameraX configuration provider the camera screens use: the live session installs its own,
 * the other screens the default one.
 */
object ProviderManager {
    var provider: CameraXConfig.Provider? = null
        private set

    fun reset() {
        provider = null
    }

    fun install(provider: CameraXConfig.Provider) {
        this.provider = provider
    }
}
