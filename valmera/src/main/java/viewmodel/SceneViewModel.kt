/*
 * Keeps the scene list, the picked images and the current pick target. The values stay in plain
 * fields and a map, and nothing here clears them.
 */
package viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.grow.videos.Scene
import co.valmera.app.data.model.grow.videos.SceneElement
import lg.Logger
import rebus.permissionutils.PermissionEnum
import javax.inject.Inject

/**
 * The grow scenes screen's state: the scenes, the images picked for their variables (variable
 * name to image), and the variable and element whose image is being picked.
 */
class SceneViewModel @Inject constructor() : ViewModel() {
    private var scenes: ArrayList<Scene>? = null
    private val sceneImages = HashMap<String, Uri>()
    private var variableName: String? = null
    private var element: SceneElement? = null

    fun setScenes(list: ArrayList<Scene>?) {
        scenes = list
    }

    fun getScenes(): ArrayList<Scene>? = scenes

    /** The images picked before, kept as the starting selection. */
    fun setPreviousUriMap(map: HashMap<String, Uri>) {
        // Merges the map rather than replacing it: a name already present takes the incoming
        // image, and other entries stay.
        sceneImages.putAll(map)
    }

    /**
     * Returns the live map itself, so a caller's changes to it show up here.
     */
    fun sceneImages(): HashMap<String, Uri> = sceneImages

    fun selectVariable(name: String) {
        variableName = name
    }

    /**
     * Stays set until the next call replaces it, as does the selected variable name.
     */
    fun selectElement(sceneElement: SceneElement) {
        element = sceneElement
    }

    fun currentVariableName(): String? = variableName
    fun selectedElement(): SceneElement? = element

    fun permissionRequests(vararg permissions: String): Array<PermissionEnum> = Logger.getPermissionEnums(*permissions)
}
