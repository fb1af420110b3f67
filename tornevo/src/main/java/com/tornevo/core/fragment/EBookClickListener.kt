/*
 * Routes a sheet button's click to one of four static handlers on FolderNewCourseDetailFragment,
 * selected by which. The sheet, the fragment and the course are passed along.
 */
package com.tornevo.core.fragment

import android.view.View
import com.tornevo.core.model.CourseModel
import dialogs.AppBottomSheetDialog

/**
 * The skip/add buttons of FolderNewCourseDetailFragment's study-material (0 skip, 3 add) and
 * book (1 skip, 2 order) sheets.
 */
class EBookClickListener(
    private val fragment: FolderNewCourseDetailFragment,
    private val dialog: AppBottomSheetDialog,
    private val course: CourseModel,
    private val which: Int
) : View.OnClickListener {
    /**
     * This constructor only swaps the first two arguments, so callers may pass the dialog first.
     */
    constructor(dialog: AppBottomSheetDialog, fragment: FolderNewCourseDetailFragment, course: CourseModel, which: Int) :
        this(fragment, dialog, course, which)

    override fun onClick(view: View?) {
        // Any which other than 0, 3 or 1 falls through to orderBookClick. That means 2 and any
        // unexpected value both order the book.
        when (which) {
            0 -> FolderNewCourseDetailFragment.proceedWithoutStudyMaterial(dialog, fragment, course, view)
            3 -> FolderNewCourseDetailFragment.proceedWithStudyMaterial(dialog, fragment, course, view)
            1 -> FolderNewCourseDetailFragment.proceedWithoutBook(fragment, dialog, course, view)
            else -> FolderNewCourseDetailFragment.orderBookClick(fragment, dialog, course, view)
        }
    }
}
