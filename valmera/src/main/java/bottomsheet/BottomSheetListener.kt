/*
 * A single callback; the tag lets one listener tell apart several sheets it has opened.
 */
package bottomsheet

import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO

/** Told which item of a BottomSheetManager sheet was picked, with the sheet's tag. */
interface BottomSheetListener {
    fun onBottomSheetItemSelected(item: MyBottomSheetDTO, tag: String?)
}
