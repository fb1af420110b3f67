/*
 * A profile tab fragment; create hands a new instance, the metadata and the tab to the inherited
 * withArgs and returns its result.
 */
package t8

import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import s8.ProfileTabFragment

/** The profile's assignments tab. */
class ActivitySessionPreviewBinding : ProfileTabFragment() {
    companion object {
        fun create(metaData: MetaData, tab: Tab): ActivitySessionPreviewBinding = withArgs(ActivitySessionPreviewBinding(), metaData, tab)
    }
}
