/*
 * The screen sets the edit into fields, then updateProfile builds a JSON body from them and sends
 * it for the profile's id. Both calls go through a run helper. It shows progress, subscribes on
 * Schedulers.io, observes on the Android main thread and hides progress on either outcome.
 * setProfile must come before updateProfile, because getProfile asserts the profile is non-null.
 */
package studentparent

import co.valmera.app.data.model.base.UserBaseModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * Holds the student's or parent's profile being edited (name, and the mobile while they have not
 * signed up), saves it, and removes a parent from a student.
 */
open class EditStudentParentPresenter<V : EditStudentParentView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    private var profile: UserBaseModel? = null
    private var batchCode: String? = null
    private var name: String = ""
    private var mobile: String? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        // clear, unlike dispose, leaves the composite usable, so the presenter can be attached
        // again and run new calls.
        disposables.clear()
        view = null
    }

    fun setProfile(profile: UserBaseModel) {
        this.profile = profile
    }

    fun getProfile(): UserBaseModel = profile!!

    fun setBatchCode(batchCode: String) {
        this.batchCode = batchCode
    }

    fun setName(name: String) {
        this.name = name
    }

    /** The new mobile; null keeps the one the profile has (a signed-up user's is not changed here). */
    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    fun updateProfile() {
        val body = JsonObject().apply {
            addProperty("name", name)
            // mobile and batchCode are left out of the body when null. name is always sent, and it
            // is an empty string if setName was never called.
            if (mobile != null) addProperty("mobile", mobile)
            if (batchCode != null) addProperty("batchCode", batchCode)
        }
        run(dataManager.updateStudentParentProfile(getProfile().id, body)) {
            // The view gets the mobile that was sent, or the profile's own mobile when none was
            // sent.
            view?.onProfileUpdated(name, mobile ?: getProfile().mobile)
        }
    }

    fun deleteParent(studentId: Int, parentId: Int) =
        run(dataManager.deleteParent(studentId, parentId)) { view?.onParentDeleted() }

    /**
     * Errors reach the view as the throwable's message, which may be null.
     */
    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        view?.showProgress()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.hideProgress(); onSuccess(it) }, { view?.hideProgress(); view?.showError(it.message) }))
    }
}
