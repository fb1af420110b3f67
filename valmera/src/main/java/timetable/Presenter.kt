/*
 * Holds the class edit form's state between screen events: the subject and faculty lists, the
 * chosen subject and faculty, and the start and end times as strings. The screen reads and writes
 * these through getters and setters and checks the times with isEndTimeAfterStartTime. It then
 * calls updateClass, which puts all current choices into one JSON body. updateClass reports
 * success or hands the error to the base presenter's handler.
 */
package timetable

import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.utils.StringUtils
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Keeps the class edit form's choices (subject, faculty, start and end "HH:mm:ss") and sends the
 * updated class of a batch (PUT v1/batches/{batchId}/timings/{id}, a path of ours).
 */
class Presenter<V : CreateClassView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var batchId = -1
    private var batchCode: String? = null
    private var subjects = ArrayList<NameId>()
    private var faculties = ArrayList<NameId>()
    private var selectedSubject: NameId? = null
    private var selectedFaculty: NameId? = null
    private var startTime: String? = null
    private var endTime: String? = null

    fun setBatchId(id: Int) {
        batchId = id
    }

    /** The batch's owner is the first faculty on offer. */
    fun setBatchDetails(code: String?, ownerUid: Int, ownerName: String) {
        batchCode = code
        // An owner id of -1 adds nothing; otherwise the owner is appended, so calling this twice
        // lists the owner twice. A later setFaculties replaces the whole list, owner included.
        if (ownerUid != -1) faculties.add(NameId(ownerName, ownerUid))
    }

    fun getSubjects() = subjects
    fun setSubjects(list: ArrayList<NameId>) { subjects = list }
    fun getFaculties() = faculties
    fun setFaculties(list: ArrayList<NameId>) { faculties = list }
    fun getSelectedSubject() = selectedSubject
    fun setSelectedSubject(item: NameId?) { selectedSubject = item }
    fun getSelectedFaculty() = selectedFaculty
    fun setSelectedFaculty(item: NameId?) { selectedFaculty = item }
    /**
     * Unset times read as empty strings here, while updateClass sends the raw fields, so an unset
     * time goes out as JSON null.
     */
    fun getStartTime(): String = startTime.orEmpty()
    fun setStartTime(time: String?) { startTime = time }
    fun getEndTime(): String = endTime.orEmpty()
    fun setEndTime(time: String?) { endTime = time }

    fun isUtcTimeEnabled(): Boolean = getDataManager().isUtcTimeEnabled()

    fun isEndTimeAfterStartTime(): Boolean {
        // When parseTime gives null for either time the answer is false. Equal times also give
        // false because after is strict, e.g. 10:00:00 to 10:00:00.
        val start = StringUtils.parseTime(startTime) ?: return false
        val end = StringUtils.parseTime(endTime) ?: return false
        return end.after(start)
    }

    /** A one-time class sends its name and date; a recurring slot sends them as null. */
    fun updateClass(id: Int, batchId: Int, name: String?, date: String?, isOneTimeClass: Int) {
        val body = JsonObject().apply {
            addProperty("name", name)
            addProperty("date", date)
            addProperty("isOneTimeClass", isOneTimeClass)
            // An unselected subject or faculty goes out as a JSON null id rather than being left
            // out.
            addProperty("subjectId", selectedSubject?.id)
            addProperty("facultyId", selectedFaculty?.id)
            addProperty("start", startTime)
            addProperty("end", endTime)
        }
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().updateBatchClass(batchId, id, body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.onClassUpdated()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // Errors that are not a RetrofitException reach handleApiError as null.
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
