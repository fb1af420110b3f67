/*
 * Called by BottomSheetManager after it closes its sheet, with the tapped option and the tag
 * passed to showOptions.
 */
package z5

import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO

/** Told which option of a BottomSheetManager's sheet was picked, with the sheet's tag. */
interface BottomSheetListener {
    fun onBottomSheetOptionSelected(item: MyBottomSheetDTO, tag: String?)
}
