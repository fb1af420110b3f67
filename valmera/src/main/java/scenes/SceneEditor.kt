/*
 * Contract between the scene list and its host: the host picks or clears the image for a named
 * variable.
 */
package scenes

import co.valmera.app.data.model.grow.videos.SceneElement

/** Picking and removing the image of a scene element's variable. */
interface SceneEditor {
    interface Callback {
        fun onVariableImageSelected(variableName: String, sceneElement: SceneElement)
        fun onVariableImageRemoved(variableName: String)
    }
}
