/*
 * Contract of the recommend-course presenter: attach, detach, and send a course recommendation
 * with a title, text, an SMS flag and the recipients.
 */
package recommend

import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser

/** The recommend-course screen's presenter. */
interface MvpPresenter<V : MvpView> {
    fun onAttach(view: V)
    fun onDetach()
    fun sendRecommendation(courseId: Int, title: String, text: String, sendSms: Boolean, recipients: ArrayList<RecommendUser>)
}
