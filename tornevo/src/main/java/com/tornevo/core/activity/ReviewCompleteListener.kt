/*
 * Receives the result of a Play review-info request and passes the manager, the fragment and the
 * finished task to SuperTestFragment.onReviewTaskComplete, which continues the rating flow.
 */
package com.tornevo.core.activity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.tornevo.core.fragment.SuperTestFragment

/** The end of a review request: the home's rating goes on with the review flow or the store. */
class ReviewCompleteListener(
    private val kind: Int,
    private val manager: ReviewManager,
    private val fragment: SuperTestFragment
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // The same fragment is passed both as the receiver and as an argument.
        fragment.onReviewTaskComplete(manager, fragment, task)
    }
}
