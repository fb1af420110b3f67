/*
 * Gives the courses tab its own fragment type; create builds the fragment and hands it to the base
 * class's withArgs with the metadata and tab.
 */
package w8

import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import s8.ProfileTabFragment

/** The profile's courses tab. */
class CoursesFragment : ProfileTabFragment() {
    companion object {
        fun create(metaData: MetaData, tab: Tab): CoursesFragment = withArgs(CoursesFragment(), metaData, tab)
    }
}
