/*
 * Routes a click to one of SuperTestFragment's handlers, chosen by the kind fixed when the
 * listener is built, so one listener class serves every button; each handler receives the fragment
 * and the clicked view.
 */
package com.tornevo.core.fragment

import android.view.View

/**
 * The clicks SuperTestFragment registers in onViewCreated; the kind selects the action, in the
 * order the fragment declares its click handlers (2: daily quiz ... 12: YouTube channel).
 */
class ClickHandler(private val fragment: SuperTestFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A kind outside 2 to 12 matches no branch, so such a click does nothing.
        when (kind) {
            2 -> fragment.openDailyQuiz(fragment, view)
            3 -> fragment.copyWelcomeText(fragment, view)
            4 -> fragment.onRateClick(fragment, view)
            5 -> fragment.openQuickLinks(fragment, view)
            6 -> fragment.openNotifications(fragment, view)
            7 -> fragment.openStudyMaterial(fragment, view)
            8 -> fragment.dialSupport(fragment, view)
            9 -> fragment.shareApp(fragment, view)
            10 -> fragment.openFolderOneCourses(fragment, view)
            11 -> fragment.openFolderTwoCourses(fragment, view)
            12 -> fragment.openYoutubeChannel(fragment, view)
        }
    }
}
