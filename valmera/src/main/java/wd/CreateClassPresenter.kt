/*
 * Holds the create-class form's state between the screen's picks and sends it as one JSON request.
 * fetchBatchSubjects fills the subject list the picker offers, and setBatchDetails seeds the
 * faculty list and the selection with the batch owner. The setters store what the user picks and
 * the start and end of a one-time class. saveClass reads the selected faculty and subject at send
 * time and shows progress. When the reply arrives it hides progress and either tells the view the
 * class was created or hands the failure to handleApiError.
 */
package wd

import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Loads the batch's subjects, keeps the create-class form's choices (subject, faculty, one-time
 * times) and sends a batch's new class: a regular class as its days' timings, a one-time class as
 * one timing.
 */
class CreateClassPresenter<V : CreateClassView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var batchId = -1
    private var batchCode: String? = null
    private var subjects = ArrayList<NameId>()
    private var faculty = ArrayList<NameId>()
    private var selectedSubject: NameId? = null
    private var selectedFaculty: NameId? = null
    private var startTime: String? = null
    private var endTime: String? = null

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun setBatchId(id: Int) {
        batchId = id
    }

    /** The batch's owner is its first faculty and the one chosen until another is picked. */
    fun setBatchDetails(code: String?, ownerUid: Int, ownerName: String) {
        batchCode = code
        // -1 means there is no owner, so the faculty list and the selection stay as they were.
        if (ownerUid != -1) {
            selectedFaculty = NameId(ownerName, ownerUid)
            faculty.add(selectedFaculty!!)
        }
    }

    /** The subjects of the batch's course, which the subject picker offers. */
    fun fetchBatchSubjects(courseId: Int) {
        // On failure the trace is printed and the previous subjects stay; a reply with null data
        // clears the list to empty.
        compositeDisposable.add(getDataManager().fetchBatchSubjects(courseId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ subjects = it.data ?: ArrayList() }, { it.printStackTrace() }))
    }

    fun isClassTypeEnabled(): Boolean = true

    fun getSubjectList(): ArrayList<NameId> = subjects
    fun getFacultyList(): ArrayList<NameId> = faculty
    fun updateSubjectList(list: ArrayList<NameId>) { subjects = list }
    fun updateFacultyList(list: ArrayList<NameId>) { faculty = list }
    fun getSelectedSubject(): NameId? = selectedSubject
    fun getSelectedFaculty(): NameId? = selectedFaculty
    fun setSelectedSubject(item: NameId?) { selectedSubject = item }
    fun setSelectedFaculty(item: NameId?) { selectedFaculty = item }

    fun setStartTime(time: String) { startTime = time }
    fun setEndTime(time: String) { endTime = time }

    /** The one-time class's end ("hh:mm a") must come after its start. */
    fun isEndTimeValid(): Boolean {
        // An unset or unparsable time fails the check. The end must be strictly later: start
        // "10:00 AM" with end "10:00 AM" fails, while end "11:00 AM" passes.
        val start = StringUtils.parseDisplayTime(startTime) ?: return false
        val end = StringUtils.parseDisplayTime(endTime) ?: return false
        return end.after(start)
    }

    fun getUser(): UserBaseModel = userModel
    fun getTutor(): UserBaseModel = userModel

    /** Sends the days' timings (regular class) or the one timing (one-time class). */
    fun saveClass(days: ArrayList<DayV2>?, batchId: Int, timing: Timing?) {
        // The batchId argument, not the value given to setBatchId, names the batch in the request.
        val body = JsonObject()
        // With no faculty selected, the field is sent as JSON null.
        body.addProperty("facultyId", selectedFaculty?.id)
        // A non-null timing means a one-time class: only facultyId and the serialised timing are
        // sent, without subjectId or any days' timings.
        if (timing != null) {
            body.add("timing", Gson().toJsonTree(timing))
        } else {
            body.addProperty("subjectId", selectedSubject?.id)
            val timings = JsonArray()
            // Each timing of each selected day becomes one entry, so Monday selected with two
            // timings gives two entries sharing Monday's dayNumber. A null days list sends an
            // empty timings array.
            days?.filter { it.isSelected }?.forEach { day ->
                day.timingList.forEach {
                    val t = JsonObject()
                    t.addProperty("day", day.dayNumber)
                    t.addProperty("start", it.dayStartTime)
                    t.addProperty("end", it.dayEndTime)
                    timings.add(t)
                }
            }
            body.add("timings", timings)
        }
        // Progress is shown before subscribing and hidden in both outcomes.
        mvpView.showProgress()
        compositeDisposable.add(
            getDataManager().createBatchClass(batchId, body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.hideProgress()
                    mvpView.onClassCreated()
                }, {
                    mvpView.hideProgress()
                    // Failures that are not a RetrofitException are passed on as null.
                    handleApiError(it as? RetrofitException, null, null)
                })
        )
    }
}
