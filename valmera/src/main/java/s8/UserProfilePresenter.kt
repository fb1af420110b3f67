/*
 * Every request goes through load: progress is shown, the call runs on schedulerProvider's io
 * scheduler and answers on its ui one, then progress is hidden and either the success block or
 * handleApiError runs. Subscriptions are kept in compositeDisposable, and an answer arriving after
 * the view detaches is dropped.
 */
package s8

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.Observable
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads one user's profile and its tabs, and changes the profile picture and a student's status. */
class UserProfilePresenter<V : UserProfileView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * Only forwards to onAttach, which must come before any load since load calls the view at
     * once.
     */
    fun attachView(view: V) = onAttach(view)

    fun isSessionValid(): Boolean = getDataManager().isLoggedIn()

    fun getUserInfo(): UserBaseModel = getDataManager().getCurrentUser()

    /**
     * Same call as getUserInfo; both return the repository's current user.
     */
    fun getUser(): UserBaseModel = getDataManager().getCurrentUser()

    /** The institute's own tutor; a faculty member is not an admin. */
    fun hasAdminAccess(): Boolean = isTutor() && !isFaculty()

    /**
     * Unlike hasAdminAccess it does not need isTutor: every role but faculty gets true.
     */
    fun hasFabPermission(): Boolean = !isFaculty()

    /** Those of [permissions] not granted yet. */
    fun getRequiredPermissions(vararg permissions: String): Array<PermissionEnum> = getPermissionEnums(*permissions.filter {
        // Only ungranted ones pass on: asked for camera and storage with camera granted,
        // getPermissionEnums gets only storage; all granted gives it none.
        ContextCompat.checkSelfPermission(mvpView.appContext, it) != PackageManager.PERMISSION_GRANTED
    }.toTypedArray())

    fun loadProfile(userId: Int) = load(getDataManager().fetchUserProfile(userId)) { mvpView.onProfileLoaded(it.data) }

    /** An empty [url] clears the picture. */
    fun updateProfileImage(url: String?, userId: Int) =
        load(getDataManager().updateProfileImage(userId, JsonObject().apply { addProperty("imageUrl", url) })) {
            // null and "" both take the delete branch; any other url is echoed to the view as the
            // new picture.
            if (url.isNullOrEmpty()) mvpView.onProfileImageDeleted() else mvpView.onProfileImageUpdated(url)
        }

    fun removeProfileImage(userId: Int) = updateProfileImage("", userId)

    /** Flips the student's status: 1 (active) becomes 0, anything else 1. */
    fun changeStudentStatus(studentId: Int, isActive: Int) {
        // 1 sends 0; 0, 2 or any other value sends 1.
        val status = if (isActive == 1) 0 else 1
        load(getDataManager().changeStudentStatus(studentId, JsonObject().apply { addProperty("isActive", status) })) {
            // The view learns the sent status only after the server accepts it.
            mvpView.setActiveStatus(status)
        }
    }

    private fun <T : Any> load(call: Observable<T>, onSuccess: (T) -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(call
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A detached view gets neither hideProgress nor the result.
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                onSuccess(it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // The cast yields null for any other failure, so handleApiError may get a null
                // error.
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
