/*
 * Holds the feedback form request and the answer and group-join requests as LiveData resources.
 * Each is set to loading before its Rx call runs on the io scheduler, and the result is delivered
 * on the main thread. Answers and joins share send, so both land in the same submit stream.
 * Between calls it keeps the ids to send with, a pending flag, and the message and deeplink from
 * the latest responses for the screen to read back.
 */
package e6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.chatV2.Category
import co.valmera.app.data.model.chatV2.CategoryPostResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.feedback.Option
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import javax.inject.Inject

/**
 * The feedback screen's data: the pending feedback form, the answers sent to it, and joining the
 * group an answer leads to. A submit (or join) is pending until its result arrives.
 */
class FeedbackViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val feedback = MutableLiveData<Resource<*>>()
    private val submit = MutableLiveData<Resource<*>>()
    private var feedbackId: Int? = null
    private var groupId: String? = null
    private var loading = false
    private var message: String? = null
    private var deeplink: DeeplinkModel? = null

    fun feedbackResult(): LiveData<Resource<*>> = feedback

    fun submitResult(): LiveData<Resource<*>> = submit

    @JvmOverloads
    fun fetchFeedback(message: String? = null) {
        // A null argument keeps the earlier message rather than clearing it.
        if (message != null) this.message = message
        feedback.value = Resource.loading<Any>()
        disposables.add(dataManager.fetchCustomerFeedback()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ feedback.value = Resource.success(it) }, { feedback.value = Resource.error<Any>(it) }))
    }

    fun submitAnswer(questionId: Int, answerSet: HashSet<Option>) {
        // Only the option ids are sent, and feedbackId is whatever setFeedbackId last stored,
        // possibly null.
        send(dataManager.submitFeedbackAnswer(feedbackId, questionId, answerSet.map { it.id }))
    }

    fun joinGroup() {
        send(dataManager.joinChatGroup(groupId))
    }

    private fun send(call: Observable<CategoryPostResponseModel>) {
        // Only a success clears this flag; setLoading is the other way to change it.
        loading = true
        submit.value = Resource.loading<Any>()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                // An empty server message keeps the one already held.
                if (!it.message.isNullOrEmpty()) message = it.message
                // The first deeplink received stays until setSuccessDeeplink replaces or clears
                // it.
                if (deeplink == null) deeplink = it.categoryResponse?.deeplink
                submit.value = Resource.success(it)
            }, { submit.value = Resource.error<Any>(it) }))
    }

    fun setFeedbackId(id: Int?) {
        feedbackId = id
    }

    fun setGroupId(id: String?) {
        groupId = id
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun hasPendingSubmit(): Boolean = loading

    fun successMessage(): String? = message

    fun successDeeplink(): DeeplinkModel? = deeplink

    fun setSuccessDeeplink(deeplinkModel: DeeplinkModel?) {
        deeplink = deeplinkModel
    }

    /** The user thanked in the success dialog, with the user type its link opens for. */
    fun currentCategory(): Category = Category().apply {
        name = dataManager.getUserName()
        type = dataManager.getUserType()
    }

    /**
     * Clearing disposes any call still running, so no result reaches the LiveData after the model
     * is gone.
     */
    override fun onCleared() = disposables.clear()
}
