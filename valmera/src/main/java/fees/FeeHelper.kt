/*
 * Helpers a student's fee rows use: the org's tax rate from BasePresenter, date reformatting
 * through DateUtils2, and a check whether a UTC date lies before the current time.
 */
package fees

import co.valmera.app.ui.base.BasePresenter
import helpers.DateUtils2
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/** What a student's instalment rows need: the org's tax rate and their dates, shown and compared with now. */
class FeeHelper<V : FeeView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /** The org's tax percentage (-1 while it is not known yet). */
    fun getTaxRate(): Double = getTaxValue()

    /** [date] (in the [from] pattern) in the [to] pattern; empty when there is no date. */
    fun formatDate(date: String?, from: String, to: String): String = DateUtils2.formatDate(date, from, to) ?: ""

    /** Whether [date] (a UTC time in [format]) is already past; a missing or unreadable date is not. */
    fun isDatePassed(date: String?, format: String): Boolean = try {
        // A new parser is built on each call and fixed to Locale.US and UTC. The text is read the
        // same way on every device, and the time is never taken as local.
        val parser = SimpleDateFormat(format, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // A parse failure, or a null from parse, lands in the catch and gives false, the same
        // result as a missing date.
        date != null && parser.parse(date)!!.before(Date())
    } catch (e: Exception) {
        false
    }
}
