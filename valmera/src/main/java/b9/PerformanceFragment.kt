/*
 * A profile tab with no behaviour of its own: create hands a new instance, the profile's metadata
 * and the tab to withArgs and returns what that gives back.
 */
package b9

import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import s8.ProfileTabFragment

/** The profile's performance tab. */
class PerformanceFragment : ProfileTabFragment() {
    companion object {
        fun create(metaData: MetaData, tab: Tab): PerformanceFragment = withArgs(PerformanceFragment(), metaData, tab)
    }
}
