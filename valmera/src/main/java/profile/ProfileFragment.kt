/*
 * Renders an empty FrameLayout and keeps the state its home pushes in: a toggle flag, a batch
 * code, a name and a completion flag. None of that state reaches the view here. The home builds it
 * with newInstance and then calls the setters. onProfileUpdated calls refreshData only after a
 * save without error.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/** The homes' profile tab of a user. The first commit does not hold its page, so the tab shows an empty page. */
class ProfileFragment : BaseFragment() {
    /** What the profile tab tells its home. */
    interface Listener {
        /**
         * Both methods have empty defaults, so a home overrides only the variant it uses.
         */
        fun onProfileUpdated() {}
        fun onProfileUpdated(error: Boolean) {}
    }

    private var batchCode: String? = null
    private var toggle = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    /** The home's toggle, handed on to the profile. */
    fun setToggle(checked: Boolean) {
        toggle = checked
    }

    /**
     * Stored in a field, separate from the PARAM_BATCH_CODE argument that newInstance puts in the
     * Bundle.
     */
    fun setBatchCode(name: String) {
        batchCode = name
    }

    private var name: String? = null
    private var profileCompleted = false

    fun updateName(name: String) {
        this.name = name
    }

    fun updateProfileCompletion(isCompleted: Boolean) {
        profileCompleted = isCompleted
    }

    /** A name searched on the student home's options. */
    fun onSearchQuery(name: String) {
        // Writes the same field as updateName, so whichever of the two runs last wins.
        this.name = name
    }

    /** The profile was saved (or failed to): the page loads again. */
    fun onProfileUpdated(error: Boolean) {
        if (!error) refreshData()
    }

    companion object {
        @JvmStatic
        fun newInstance(userId: Int, batchCode: String?) = ProfileFragment().apply {
            arguments = Bundle().apply {
                putInt("PARAM_USER_ID", userId)
                putString("PARAM_BATCH_CODE", batchCode)
            }
        }
    }
}
