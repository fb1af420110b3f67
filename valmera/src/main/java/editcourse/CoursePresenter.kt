/*
 * The contract of the course editor's presenter: attaching a view, loading the overview and lookup
 * data, saving the course, and keeping a course's price plans. The three default methods at the
 * end only forward to their counterparts, so an implementation supplies the rest.
 */
package editcourse

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import com.google.gson.JsonObject
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository

/** Loads a store course for editing and saves it; keeps the price plans of a course with multiple validities. */
interface CoursePresenter<V : CourseEditView> {
    fun onAttach(mvpView: V)
    fun onDetach()
    fun getDataManager(): ApiRepository
    fun getOrganizationDetails(): OrganizationDetails?
    fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum>
    fun fetchData()
    /**
     * showProgress decides whether the view's progress indicator covers this load.
     */
    fun fetchCourseOverview(courseId: Int, showProgress: Boolean)
    fun updateCourse(jsonObject: JsonObject, courseId: Int?, installmentId: Int?)
    fun removeInstallments(courseId: Int?, installmentId: Int?)
    fun setMultipleValidities(list: ArrayList<MultipleValidityModel>)
    fun getMultipleValidities(): ArrayList<MultipleValidityModel>
    /**
     * In CoursePresenterImpl this is a copy, while getMultipleValidities returns the list itself.
     */
    fun getValidityList(): ArrayList<MultipleValidityModel>
    fun loadValidities()
    /**
     * In CoursePresenterImpl the factor is a percentage, so 2.5 adds 2.5% to every plan.
     */
    fun applyHandlingFactor(handlingFactor: Float)
    fun addValidity(model: MultipleValidityModel)
    fun updateValidity(model: MultipleValidityModel)
    fun deleteValidity(model: MultipleValidityModel)

    /** The names the editor's confirm callbacks use (ModelCallback, OverviewCallback). */
    fun removeValidityPlan(model: MultipleValidityModel) = deleteValidity(model)
    fun getValidityPlans(): ArrayList<MultipleValidityModel> = getValidityList()
    fun updateCourseOverview(jsonObject: JsonObject, courseId: Int?, installmentId: Int?) = updateCourse(jsonObject, courseId, installmentId)
}
