/*
 * Pairs a variable name with a chosen image's Uri and an optional url.
 */
package co.valmera.app.data.model.grow.videos

import android.net.Uri

data class SelectedSceneImageModel(
    val variableName: String,
    val uri: Uri,
    val url: String?
)
