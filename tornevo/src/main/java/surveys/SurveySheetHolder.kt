/*
 * Holds one nullable reference to the survey sheet on screen; null when none.
 */
package surveys

import com.tornevo.core.fragment.SurveyBottomSheetDialogFragment

/** The survey sheet now on screen, whose submit button hands the answers to it. */
object SurveySheetHolder {
    var current: SurveyBottomSheetDialogFragment? = null
}
