/*
 * Holds the video form's state as a ViewModel: the template form given to loadForm, the typed
 * values, the variable and local-path maps, and the picked scene images. buildRequestBody turns
 * the template's ids and formValues into the create body. setRequestJson sends that body and
 * publishes loading, then success or error, through createResult. The subscription is held in
 * disposables, which are disposed in onCleared.
 */
package sf

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.grow.videos.CreateVideoTemplateResponseModel
import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import viewmodel.LoadingState
import javax.inject.Inject

/**
 * The grow-video form's state: the template form, the values typed for its variables, the scene
 * images picked (variable name to image), and the create request built from them.
 */
class VideoEditFormViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private var templateForm: TemplateForm? = null
    /**
     * updateFormValues replaces this map instead of merging into it, so getFormValues returns
     * whichever map was set last.
     */
    private var formValues = HashMap<String, String>()
    private val variableValues = HashMap<String, String>()
    private val localPathToKey = HashMap<String, String>()
    private var sceneImages: HashMap<String, Uri>? = null
    private val loadingState = LoadingState()
    private val createResult = MutableLiveData<Resource<CreateVideoTemplateResponseModel>>()

    fun loadForm(form: TemplateForm) {
        templateForm = form
    }

    fun getTemplateForm(): TemplateForm? = templateForm
    fun getFormValues(): HashMap<String, String> = formValues
    fun getVariableValues(): HashMap<String, String> = variableValues
    fun getLocalPathToKey(): HashMap<String, String> = localPathToKey
    fun getSceneImages(): HashMap<String, Uri>? = sceneImages
    fun setSceneImages(images: HashMap<String, Uri>) {
        sceneImages = images
    }

    fun updateFormValues(values: HashMap<String, String>) {
        formValues = values
    }

    /** The create request: the template's ids and each variable's value. */
    fun buildRequestBody(form: TemplateForm): JsonObject? {
        // With no templateId no body is built: null is returned.
        val templateId = form.templateId ?: return null
        val variables = JsonObject()
        // Every form value becomes a string property; values {"title": "Intro"} give variables
        // {"title": "Intro"}.
        formValues.forEach { (key, value) -> variables.addProperty(key, value) }
        return JsonObject().apply {
            addProperty("templateId", templateId)
            // teamId and themeId are added as given, so a null one is written as JSON null.
            addProperty("teamId", form.teamId)
            addProperty("themeId", form.themeId)
            add("variables", variables)
        }
    }

    /** Sends the create request; its result arrives through [getCreateResult]. */
    fun setRequestJson(json: JsonObject) {
        // Loading is set before subscribing, so observers see it first; assigning value needs the
        // main thread, which is also where results are observed.
        createResult.value = Resource.loading()
        disposables.add(repository.createVideoTemplate(json)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ createResult.value = Resource.success(it) },
                { createResult.value = Resource.error(ResourceError(it)) }))
    }

    fun getCreateResult(): LiveData<Resource<CreateVideoTemplateResponseModel>> = createResult
    fun getLoadingState(): LoadingState = loadingState
    fun getApiRepository(): ApiRepository = repository
    fun isTutor(): Boolean = repository.getUserType() == AppConstants.UserType2.TUTOR.value
    fun getCurrentUser(): UserBaseModel = repository.getCurrentUser()

    override fun onCleared() {
        disposables.dispose()
    }
}
