/*
 * Dispatches a click to one of FolderNewCourseDetailFragment's static handlers by the index fixed
 * at construction, passing the fragment and the view, which may be null here.
 */
package com.tornevo.core.fragment

import android.view.View

/** The clicks of FolderNewCourseDetailFragment's screen, one listener class told apart by [which]. */
class CourseClickListener(
    private val fragment: FolderNewCourseDetailFragment,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (which) {
            0 -> FolderNewCourseDetailFragment.onLikeClick(fragment, view)
            1 -> FolderNewCourseDetailFragment.dismissPricingPlansDialog(fragment, view)
            2 -> FolderNewCourseDetailFragment.openCourseEnquiryChat(fragment, view)
            3 -> FolderNewCourseDetailFragment.toggleFullscreen(fragment, view)
            4 -> FolderNewCourseDetailFragment.onFreePurchaseClick(fragment, view)
            5 -> FolderNewCourseDetailFragment.onPrePurchaseClick(fragment, view)
            6 -> FolderNewCourseDetailFragment.onInstallmentClick(fragment, view)
            7 -> FolderNewCourseDetailFragment.openFolderTabs(fragment, view)
            else -> FolderNewCourseDetailFragment.openDemoPdf(fragment, view)
        }
    }
}
