/*
 * Exposes two LiveData streams of Resource, each set to loading before its request and then to
 * success or error on the main thread. Requests run through ApiRepository on the io scheduler, and
 * their subscriptions share one CompositeDisposable. onCleared disposes it, so no result is posted
 * after the ViewModel is gone. submitSurvey turns the screen's two answer maps into a single
 * request body.
 */
package qb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.kycSurvey.SurveyResponseData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/** The student's onboarding survey: loads it and sends the answers. */
class KycViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val _surveyResult = MutableLiveData<Resource<SurveyResponseData>>()
    private val _submitResult = MutableLiveData<Resource<BaseResponseModel>>()
    val surveyResult: LiveData<Resource<SurveyResponseData>> get() = _surveyResult
    val submitResult: LiveData<Resource<BaseResponseModel>> get() = _submitResult

    fun fetchSurvey(surveyId: String?) {
        _surveyResult.value = Resource.loading()
        disposables.add(dataManager.fetchSurvey(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _surveyResult.value = Resource.success(it.data) },
                { _surveyResult.value = Resource.error(ResourceError(it)) }))
    }

    /** Sends each question's chosen option ids, or its text where one was typed. */
    fun submitSurvey(selected: HashMap<String, HashSet<String>>, texts: HashMap<String, String>, surveyId: String?) {
        // Answers come from the union of both key sets, so each question appears once, and a
        // question with typed text sends answerText and drops its options. For example, selected
        // {q1:{a,b}} and texts {q2:"hi"} give [{questionId:q1, optionIds:[a,b]}, {questionId:q2,
        // answerText:"hi"}]. Empty maps send an empty array.
        val answers = JsonArray()
        (selected.keys + texts.keys).forEach { questionId ->
            val answer = JsonObject()
            answer.addProperty("questionId", questionId)
            val text = texts[questionId]
            if (text != null) answer.addProperty("answerText", text)
            else answer.add("optionIds", JsonArray().apply { selected[questionId]?.forEach { add(it) } })
            answers.add(answer)
        }
        val body = JsonObject()
        body.addProperty("surveyId", surveyId)
        body.add("answers", answers)
        // Loading is posted only after the body is built, just before the request starts.
        _submitResult.value = Resource.loading()
        disposables.add(dataManager.submitSurvey(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _submitResult.value = Resource.success(it) },
                { _submitResult.value = Resource.error(ResourceError(it)) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
