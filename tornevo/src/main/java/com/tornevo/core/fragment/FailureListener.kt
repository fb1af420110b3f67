/*
 * Passes a failed task's exception to SuperTestFragment.onReviewRequestFailure, with the same
 * fragment as the first argument.
 */
package com.tornevo.core.fragment

import com.google.android.gms.tasks.OnFailureListener

/** A failed review request of the home's rating: it goes to the store listing. */
class FailureListener(private val fragment: SuperTestFragment, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        fragment.onReviewRequestFailure(fragment, e)
    }
}
