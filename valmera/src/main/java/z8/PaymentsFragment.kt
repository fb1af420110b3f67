/*
 * The profile's payments tab, created by passing a new instance with the metadata and tab through
 * ProfileTabFragment's withArgs.
 */
package z8

import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import s8.ProfileTabFragment

/** The profile's payments tab. */
class PaymentsFragment : ProfileTabFragment() {
    companion object {
        fun create(metaData: MetaData, tab: Tab): PaymentsFragment = withArgs(PaymentsFragment(), metaData, tab)
    }
}
