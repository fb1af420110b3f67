/*
 * Subclasses are built through withArgs, which stores the user and tab in the arguments under two
 * keys; metaData and tab read them back on every access, and the default view is a centered
 * TextView.
 */
package s8

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab

/**
 * A tab of the user-profile screen, made for one user ([MetaData]) and one [Tab]. The first commit
 * holds no layout or request of the tabs, so a tab shows its title.
 */
abstract class ProfileTabFragment : BaseFragment() {
    /**
     * Null when the fragment was made without withArgs.
     */
    val metaData: MetaData? get() = arguments?.getParcelable("EXTRA_META_DATA")
    val tab: Tab? get() = arguments?.getParcelable("EXTRA_TAB")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // A null tab or name leaves the text empty.
            text = tab?.tabNameToShow
            gravity = Gravity.CENTER
        }

    companion object {
        fun <T : ProfileTabFragment> withArgs(fragment: T, metaData: MetaData, tab: Tab, extra: Bundle.() -> Unit = {}): T {
            fragment.arguments = Bundle().apply {
                putParcelable("EXTRA_META_DATA", metaData)
                putParcelable("EXTRA_TAB", tab)
                // Runs last in the same bundle, so a subclass may add keys or overwrite the two
                // above.
                extra()
            }
            return fragment
        }
    }
}
