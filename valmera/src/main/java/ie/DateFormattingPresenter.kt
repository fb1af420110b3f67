/*
 * Presenter for one enquiry's screen. Requests go through send, which shows progress, runs the
 * call on the io scheduler, hides progress and runs a follow-up step on success; failures go
 * through onError to the base handleApiError. Marking or adding a follow-up reloads the activity
 * list. That reload also refreshes the cached enquiryActivities that isTimeOverlapping checks, so
 * overlap is judged only against the last loaded list.
 */
package ie

import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.enquiry.EnquiryActivity
import co.valmera.app.data.model.enquiry.EnquiryStatus
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * One enquiry's follow-ups, status, deletion and batches, and the dates its rows show. Follow-up
 * times go to the server in UTC as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
 */
class DateFormattingPresenter<V : EnquiryActivitiesPresenter> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * Replaced by each successful fetch. It is empty until the first one, and while empty no time
     * overlaps.
     */
    private var enquiryActivities: ArrayList<EnquiryActivity> = ArrayList()

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun getCaretakerTutorId(): Int = getDataManager().getCaretakerTutorId()

    fun getCurrentTutorId(): Int = getDataManager().getTutorId()

    fun fetchActivities(enquiryId: Int, caretakerTutorId: Int) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchEnquiryActivities(enquiryId, caretakerTutorId)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // A reply without activities resets the cache to an empty list.
                enquiryActivities = it.enquiryActivityModel?.enquiryActivities ?: ArrayList()
                mvpView.onActivitiesLoaded(it)
            }, { onError(it) }))
    }

    fun markActivity(enquiryId: Int, activityId: Int, status: String, caretakerTutorId: Int) =
        send(getDataManager().putTo("v1/enquiries/$enquiryId/activities/$activityId", JsonObject().apply {
            addProperty("status", status)
            addProperty("caretakerTutorId", caretakerTutorId)
        })) { fetchActivities(enquiryId, caretakerTutorId) }

    fun updateActivityTime(enquiryId: Int, enquiryActivity: EnquiryActivity, caretakerTutorId: Int) =
        send(getDataManager().postTo("v1/enquiries/$enquiryId/activities", JsonObject().apply {
            addProperty("type", enquiryActivity.type)
            // endTime is sent as the string stored on the activity; formatEndTime produces strings
            // in that form.
            addProperty("endTime", enquiryActivity.endTime)
            addProperty("caretakerTutorId", caretakerTutorId)
        })) { fetchActivities(enquiryId, caretakerTutorId) }

    fun updateEnquiryStatus(enquiryId: Int, status: EnquiryStatus, caretakerTutorId: Int) =
        send(getDataManager().putTo("v1/enquiries/$enquiryId/status", JsonObject().apply {
            addProperty("status", status.value)
            addProperty("caretakerTutorId", caretakerTutorId)
        })) { mvpView.onStatusUpdated(status) }

    fun deleteEnquiry(enquiryId: Int, caretakerTutorId: Int) =
        send(getDataManager().deleteAt("v1/enquiries/$enquiryId?caretakerTutorId=$caretakerTutorId")) { mvpView.finishWithResult() }

    /** Loads the tutor's batches for the batch picker. */
    fun addStudentToBatch() {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchAllBatches()
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // Copied into a new list typed as BatchBaseModel; a reply without batches gives an
                // empty picker.
                mvpView.onBatchesSelected(ArrayList<BatchBaseModel>(it.totalBatches?.batchesList ?: ArrayList()))
            }, { onError(it) }))
    }

    fun addEnquiryToBatches(name: String, mobile: String, batches: ArrayList<BatchBaseModel>?, enquiryId: Int) =
        send(getDataManager().postTo("v1/enquiries/$enquiryId/batches", JsonObject().apply {
            addProperty("name", name)
            addProperty("mobile", mobile)
            // A null batch list sends an empty batchIds array.
            add("batchIds", JsonArray().apply { batches?.forEach { add(it.batchId) } })
        })) { mvpView.onStudentAdded() }

    /** A follow-up may not start within the hour of another one already planned. */
    fun isTimeOverlapping(calendar: Calendar, hour: Int, minute: Int): Boolean {
        // Works on a clone, so the caller's calendar keeps its time; seconds and milliseconds stay
        // as they were in the calendar.
        val picked = (calendar.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }
        return enquiryActivities.any { activity ->
            val end = parse(activity.endTime) ?: return@any false
            // Compares instants and counts only gaps under one hour either way. E.g. with an
            // activity at 15:00, picks at 14:30 and 15:59 overlap but 16:00 does not. An activity
            // whose time cannot be parsed never overlaps.
            Math.abs(end.time - picked.timeInMillis) < 60 * 60 * 1000L
        }
    }

    fun formatEndTime(calendar: Calendar): String = utc().format(calendar.time)

    fun formatDate(date: String?, format: String): String = display(date, format, "dd MMM yyyy")

    fun formatTime(date: String?, format: String): String = display(date, format, "hh:mm a")

    private fun display(date: String?, format: String, to: String): String {
        // The input is read as UTC and the output is written in the device's zone, so a
        // late-evening UTC time can show as the next day. A null or unparsable input gives an
        // empty string.
        val parsed = try { SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date ?: "") } catch (e: Exception) { null }
        return parsed?.let { SimpleDateFormat(to, Locale.getDefault()).format(it) } ?: ""
    }

    /**
     * A new formatter on each call, so no SimpleDateFormat instance is shared between callers.
     */
    private fun utc() = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Returns null for a null input or for text that does not match SERVER_FORMAT.
     */
    private fun parse(date: String?) = try { utc().parse(date ?: "") } catch (e: Exception) { null }

    private fun send(request: Observable<BaseResponseModel>, done: () -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(request.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                done()
            }, { onError(it) }))
    }

    private fun onError(t: Throwable) {
        if (!isViewAttached) return
        mvpView.hideProgress()
        // A throwable that is not a RetrofitException is passed on as null.
        handleApiError(t as? RetrofitException, null, null)
    }

    companion object {
        /**
         * The Z is a quoted literal, not a zone pattern, so the formatter's zone has to be set to
         * UTC separately, as utc() does.
         */
        const val SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
