/*
 * Loads the tutor's batches for picking, then creates an event for the picked batches or updates
 * an existing one, reporting each result to the attached view. onAttach must come before any call
 * for results to reach a view. onDetach clears pending calls and drops the view, so replies after
 * that are discarded. Every request goes through run, which shows progress first and then hides it
 * on both success and failure.
 */
package yf

import co.valmera.app.data.model.base.BatchBaseModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import java.util.Calendar
import javax.inject.Inject

/** Lists the tutor's batches to pick from, and creates or updates a timetable event for them. */
open class CreateEventPresenter<V : CreateEventView> @Inject constructor(private val dataManager: ApiRepository) {
    /**
     * Cleared rather than disposed, so a presenter detached and attached again can still add
     * calls.
     */
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        disposables.clear()
        view = null
    }

    /**
     * A reply without batches gives the view an empty list, never null.
     */
    fun fetchBatches() = run(dataManager.fetchBatchList()) { view?.onBatchesSelected(it.batches ?: ArrayList()) }

    /** The picked batches' names, comma separated. */
    fun getSelectedBatchNames(batches: ArrayList<BatchBaseModel>?): String =
        batches.orEmpty().filter { it.isSelected }.joinToString(", ") { it.name ?: "" }

    /** Whether [hourOfDay]:[minute] on the calendar's date is already past. */
    fun isTimeInPast(calendar: Calendar, hourOfDay: Int, minute: Int): Boolean {
        // Works on a clone so the caller's calendar is unchanged; seconds and milliseconds are
        // kept from it, so on today's date at 10:00:30, picking 10:00 counts as past.
        val picked = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
        return picked.before(Calendar.getInstance())
    }

    fun createEvent(name: String, batches: ArrayList<BatchBaseModel>?, date: String, sendSms: Boolean) {
        // Only batches marked selected are sent; with none, the view shows its error and no
        // request is made.
        val picked = batches.orEmpty().filter { it.isSelected }
        if (picked.isEmpty()) {
            view?.showNoBatchError()
            return
        }
        val body = JsonObject().apply {
            addProperty("name", name)
            addProperty("date", date)
            addProperty("sendSms", sendSms)
            // Batch ids go out in the list's order.
            add("batchIds", JsonArray().apply { picked.forEach { add(it.batchId) } })
        }
        // The created callback always gets null for its message.
        run(dataManager.createEvent(body)) { view?.onEventCreated(sendSms, null) }
    }

    fun updateEvent(eventId: Int, date: String, name: String, sendSms: Boolean) {
        // An update sends no batch ids, so it changes only the name, date and SMS flag.
        val body = JsonObject().apply {
            addProperty("name", name)
            addProperty("date", date)
            addProperty("sendSms", sendSms)
        }
        run(dataManager.updateEvent(eventId, body)) { view?.onEventUpdated() }
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread; an error shows its message,
     * which may be null.
     */
    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        view?.showProgress()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.hideProgress(); onSuccess(it) }, { view?.hideProgress(); view?.showError(it.message) }))
    }
}
