/*
 * Builds a JSON body from the recommend-course form and sends it through
 * ApiRepository.recommendCourse on an io thread. The result goes back to the attached view on the
 * main thread. onAttach must come before a send for progress and results to show. After onDetach
 * the view is null, so the ?. calls in late callbacks do nothing.
 */
package recommend

import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/** Sends a course's recommendation (title, text, by SMS too or not) to the picked users. */
class RecommendPresenter<V : MvpView> @Inject constructor(private val dataManager: ApiRepository) : MvpPresenter<V> {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    override fun onAttach(view: V) {
        this.view = view
    }

    override fun onDetach() {
        // clear disposes the running request but still accepts later ones, so the presenter can be
        // attached and used again.
        disposables.clear()
        view = null
    }

    override fun sendRecommendation(courseId: Int, title: String, text: String, sendSms: Boolean, recipients: ArrayList<RecommendUser>) {
        // For example, sendSms true and recipients with ids 4 and 9 give
        // {"title":…,"message":text,"sendSms":1,"userIds":[4,9]}.
        val body = JsonObject().apply {
            addProperty("title", title)
            addProperty("message", text)
            addProperty("sendSms", if (sendSms) 1 else 0)
            add("userIds", JsonArray().apply { recipients.forEach { add(it.id) } })
        }
        view?.showProgress()
        disposables.add(dataManager.recommendCourse(courseId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                it.message?.let { message -> view?.showToast(message) }
                view?.onBackRequested()
            }, {
                view?.hideProgress()
                view?.onRecommendError(it.message ?: "")
            }))
    }
}
