/*
 * Callbacks for the loaded recipient lists, tagged with the requested type, and for the video
 * template form, which may be null.
 */
package recipientdetails

import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.data.model.notifications.NotificationRecipientsModel

/** The recipient list (batches or courses) as its presenter sees it. */
interface RecipientDetailsView : s5.MvpView {
    fun onRecipientsReceived(recipients: NotificationRecipientsModel, type: String)

    fun onTemplateFormReceived(form: TemplateForm?)
}
