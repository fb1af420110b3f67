/*
 * Reads the cached user fields, checks the name, loads a tutor's bank details and sends profile
 * edits, with every request going through load. load shows progress, runs the request on the io
 * scheduler, and on the ui scheduler hides progress and calls back only while the view is still
 * attached. updateProfile writes the name, bio and image to local storage only after the server
 * accepts them, so a failed save leaves the cached profile as it was.
 */
package editprofile

import android.widget.EditText
import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.Observable
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Shows the signed-in user's profile, a tutor's bank details, and saves the edits. */
class EditProfilePresenter<V : EditProfileView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun buildPermissions(vararg permissions: String): Array<PermissionEnum> = getPermissionEnums(*permissions)

    fun getUserName(): String? = getDataManager().getUserName()
    fun getUserMobile(): String? = getDataManager().getUserMobile()
    fun getUserEmail(): String? = getDataManager().getUserEmail()
    fun getUserBio(): String? = getDataManager().getUserBio()
    fun getProfileImageUrl(): String? = getDataManager().getTutorImageUrl()

    /** A name is needed; an empty one is marked on the field. */
    fun isNameValid(name: EditText): Boolean {
        // A name of only spaces fails: "   " trims to empty and the field gets the error.
        if (name.text.toString().trim().isNotEmpty()) return true
        name.error = name.context.getString(R.string.error_name_required)
        return false
    }

    /**
     * A response with no data only hides progress.
     */
    fun fetchBankDetails() = load(getDataManager().fetchTutorBankDetails()) { it.data?.let { d -> mvpView.showBankDetails(d) } }

    /** Saves the name, bio and picture ([imageUrl] null keeps it); a tutor's bank details go along. */
    fun updateProfile(name: String, bio: String, imageUrl: String?, beneficiaryName: String, accountNumber: String, ifscCode: String) {
        // The body always holds name and bio, holds imageUrl when one is given, and holds the
        // three bank fields only when isTutor(); for other users those arguments are ignored.
        val body = JsonObject().apply {
            addProperty("name", name); addProperty("bio", bio)
            if (imageUrl != null) addProperty("imageUrl", imageUrl)
            if (isTutor()) {
                addProperty("beneficiaryName", beneficiaryName); addProperty("accountNumber", accountNumber); addProperty("ifscCode", ifscCode)
            }
        }
        load(getDataManager().updateStudentParentProfile(getDataManager().getUserId(), body)) {
            getDataManager().setUserName(name)
            getDataManager().setUserBio(bio)
            if (imageUrl != null) getDataManager().setUserImageUrl(imageUrl)
            mvpView.onUpdateSuccess()
        }
    }

    private fun <T : Any> load(call: Observable<T>, onSuccess: (T) -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
            if (!isViewAttached) return@subscribe
            mvpView.hideProgress()
            onSuccess(it)
        }, {
            if (!isViewAttached) return@subscribe
            mvpView.hideProgress()
            // Errors that are not a RetrofitException reach handleApiError as null.
            handleApiError(it as? RetrofitException, null, null)
        }))
    }
}
