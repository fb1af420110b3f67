/*
 * Defines the host contract that ContentFragment calls through its attached context.
 */
package content

import co.valmera.app.data.model.videostore.content.ContentBaseModel

/** The screen that hosts a course's content folders: opens a folder or a content, and buys the course. */
interface ContentFragmentListener {
    fun onContentUpdate(folderId: Int, amount: Long, courseId: Int, title: String)
    fun onContentReady(courseId: Int, contentModel: ContentBaseModel?, amount: Long, title: String)
    /**
     * ContentFragment passes "course_content" and false.
     */
    fun proceedPurchase(source: String?, bundle: Boolean)
    fun isPurchased(): Boolean
    fun hasInstallmentAlert(): Boolean
    fun onInstallmentAlertRequested()
    /**
     * ContentFragment treats null as 0.
     */
    fun getAmount(): Long?
    fun isPurchasedViaInstallment(): Boolean
    fun resetOverrideAmount()
    fun closeIfDetailView()
}
