/*
 * Runs the search and link requests on the io scheduler and reports to the view on the ui
 * scheduler, with progress shown around each. The list of linked children is not fetched from the
 * server. It lives inside the login details JSON stored in the repository: getLinkedStudents
 * parses it and addLinkedStudent rewrites it. attachView and detachView wrap the base presenter's
 * onAttach and onDetach.
 */
package searchstudent

import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The parent's student search: finds the org's students by name, mobile or email, and links the
 * one picked (after the student's OTP) to the parent; the linked students are kept with the
 * parent's login details.
 */
class Presenter<V : SearchStudentView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {
    private val gson = Gson()

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun searchStudents(query: String) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().searchStudents(query)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ json ->
                mvpView.hideProgress()
                // The data field is parsed as a list of students; a missing or JSON-null data
                // gives null, which is passed on as an empty list.
                val students: ArrayList<StudentBaseModel>? = gson.fromJson(json.get("data"), object : TypeToken<ArrayList<StudentBaseModel>>() {}.type)
                mvpView.onSearchResults(students ?: arrayListOf())
            }, {
                mvpView.hideProgress()
                // Only the throwable's message reaches the view, and it may be null.
                mvpView.showError(it.message)
            }))
    }

    fun linkStudent(studentId: Int, otpToken: String?, isViaSms: Int, isViaEmail: Int) {
        // A null otpToken is added as JSON null; the two channel flags are sent as the ints given.
        val body = JsonObject().apply {
            addProperty("studentId", studentId)
            addProperty("otpToken", otpToken)
            addProperty("isViaSms", isViaSms)
            addProperty("isViaEmail", isViaEmail)
        }
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().linkStudent(body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                mvpView.hideProgress()
                mvpView.onStudentLinked()
            }, {
                mvpView.hideProgress()
                mvpView.showError(it.message)
            }))
    }

    /**
     * Login details are kept as a JSON string; with none stored this returns null and callers
     * start from an empty object or list.
     */
    private fun loginDetails(): JsonObject? = getDataManager().getUserLoginDetailsJson()?.let { gson.fromJson(it, JsonObject::class.java) }

    /** The students already linked to the parent. */
    fun getLinkedStudents(): ArrayList<StudentBaseModel> =
        loginDetails()?.get("children")?.let { gson.fromJson<ArrayList<StudentBaseModel>>(it, object : TypeToken<ArrayList<StudentBaseModel>>() {}.type) }
            ?: arrayListOf()

    /** Adds the newly linked student to the parent's children, and makes it the selected one. */
    fun addLinkedStudent(student: StudentBaseModel) {
        // Read, append, write back: the whole details object is reserialised with the new children
        // array, and its other fields stay as read. Linking the same student again appends it
        // again, because no existing id is looked for.
        val details = loginDetails() ?: JsonObject()
        val children = getLinkedStudents().apply { add(student) }
        details.add("children", gson.toJsonTree(children))
        getDataManager().setUserLoginDetailsJson(details.toString())
        // Set after the details are written, so the current student id points at the child just
        // added to the list.
        getDataManager().setCurrentStudentId(student.studentId)
    }

    fun getOrgSettings(): OrganizationDetails? = getDataManager().getOrganizationDetails()

    /** The mobile with its country code in front, when there is one ("+91" and "98765" give "+9198765"). */
    fun getMobileWithCountryCode(mobile: String?, countryExt: String?): String? =
        if (countryExt.isNullOrEmpty() || mobile.isNullOrEmpty()) mobile else countryExt + mobile

    fun getCurrentUser(): UserBaseModel = getDataManager().getCurrentUser()
}
