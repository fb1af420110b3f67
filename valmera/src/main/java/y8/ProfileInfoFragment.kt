/*
 * Only the factory and the listener are declared here. create builds a new instance through
 * withArgs with the given metadata and tab, and everything else comes from ProfileTabFragment.
 */
package y8

import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import s8.ProfileTabFragment

/** The profile's info tab. */
class ProfileInfoFragment : ProfileTabFragment() {
    /** The profile screen, asked to close. */
    interface ProfileInfoListener {
        fun onCloseRequested()
    }

    companion object {
        fun create(metaData: MetaData, tab: Tab): ProfileInfoFragment = withArgs(ProfileInfoFragment(), metaData, tab)
    }
}
