/*
 * Parcelable rename result: new name, response message and the renamed item's position.
 */
package co.valmera.app.data.model.resources

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResourceRenameModel(
    val updatedName: String, val responseMessage: String, val renamedItemPosition: Int
): Parcelable
