/*
 * Holds the enquiry list's query state (filters, dates, sort, search) and its paging counters, and
 * turns them into request parameters in loadEnquiries. The setters only store values, and nothing
 * is fetched until loadEnquiries runs. The page counter keeps advancing until resetPagination sets
 * it back. loading is true while a page request is in flight, and morePages turns false at the
 * first empty page.
 */
package enquiries

import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.enquiry.EnquiryDate
import co.valmera.app.data.model.enquiry.EnquiryFollowup
import co.valmera.app.data.model.enquiry.EnquiryStatus
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.ui.base.Selectable
import co.valmera.app.utils.AppConstants
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Pages through the enquiries of the tutor being viewed, with the search, the filters picked in
 * the filter screen and the sort; also the tutors a caretaker may view, and the rows' dates.
 */
class EnquiriesPresenter<V : EnquiriesView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var statusFilters: ArrayList<EnquiryStatus>? = null
    private var followupFilters: ArrayList<EnquiryFollowup>? = null
    private var dateFilters: ArrayList<EnquiryDate>? = null
    private var activityStatusFilters: ArrayList<EnquiryDate>? = null
    private var assignees: ArrayList<NameId>? = null
    private var classSubs: ArrayList<NameId>? = null
    private var sources: ArrayList<NameId>? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var sortType: AppConstants.SortType? = null
    private var search: String? = null
    /**
     * page is the next page to request, starting at 1; it advances only after a non-empty page
     * arrives.
     */
    private var page = 1
    private var loading = false
    /**
     * Becomes false once a page comes back empty; only resetPagination sets it true again.
     */
    private var morePages = true

    fun attachView(view: V) = onAttach(view)
    fun detachView() = onDetach()

    fun getStatusFilters() = statusFilters
    fun setStatusFilters(list: ArrayList<EnquiryStatus>?) { statusFilters = list }
    fun getFollowupFilters() = followupFilters
    fun setFollowupFilters(list: ArrayList<EnquiryFollowup>?) { followupFilters = list }
    fun getDateFilters() = dateFilters
    fun setDateFilters(list: ArrayList<EnquiryDate>?) { dateFilters = list }
    fun getActivityStatusFilters() = activityStatusFilters
    fun setActivityStatusFilters(list: ArrayList<EnquiryDate>?) { activityStatusFilters = list }
    fun getAssignees() = assignees
    fun setAssigneeFilters(list: ArrayList<NameId>?) { assignees = list }
    fun getClassSubs() = classSubs
    fun setClassSubFilters(list: ArrayList<NameId>?) { classSubs = list }
    fun getSources() = sources
    fun setSourceFilters(list: ArrayList<NameId>?) { sources = list }
    fun getStartDate() = startDate
    fun setStartDate(date: String?) { startDate = date }
    fun getEndDate() = endDate
    fun setEndDate(date: String?) { endDate = date }
    fun getSortType() = sortType
    fun setSortType(type: AppConstants.SortType?) { sortType = type }
    /**
     * Stores the query only; it is sent with the next loadEnquiries.
     */
    fun searchEnquiries(query: String?) { search = query }

    /**
     * With statuses of id "2" and "5" picked and a third not picked, the result is "2,5". With
     * nothing picked the joined string is "", which becomes null, so no parameter is sent.
     */
    fun getStatusType(): String? = toFilterString(statusFilters, 2)
    fun getFollowupType(): String? = toFilterString(followupFilters, 2)
    fun getActivityStatusType(): String? = toFilterString(activityStatusFilters, 2)

    /** The picked items joined by commas: their names for [type] 1, their ids for 2; null when none is picked. */
    fun toFilterString(items: ArrayList<out Selectable>?, type: Int): String? =
        items?.filter { it.isSelected }?.joinToString(",") { if (type == 1) it.itemName else it.itemId }?.takeIf { it.isNotEmpty() }

    fun getLoggedInTutorId(): Int = getDataManager().getTutorId()
    fun getSavedTutorId(): Int = getDataManager().getCaretakerTutorId()
    fun setTutorId(tutorId: Int) = getDataManager().setCaretakerTutorId(tutorId)

    fun getHelpVideos(): ArrayList<HelpVideoData?> = help_videos
    /**
     * Help videos are offered only when the user is a tutor.
     */
    fun isHelpVideoEnabled(): Boolean = isTutor()

    fun isLoading() = loading
    fun setLoading(loading: Boolean) { this.loading = loading }
    fun hasMorePages() = morePages

    /**
     * Without this, a new search or filter would be requested from the current page onward instead
     * of from page 1.
     */
    fun resetPagination() {
        page = 1
        morePages = true
    }

    /** The tutors the user may view; the view picks whose enquiries to load. */
    fun loadInitialData() {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchEnquiryTutors()
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.onTutorsLoaded(it)
            }, { onError(it) }))
    }

    /** The next page; [tutorId] -1 is the user's own enquiries. */
    fun loadEnquiries(tutorId: Int) {
        // Only the filters that are set become parameters: sources and classSubs are sent by name,
        // while assignees and the status-like filters are sent by id.
        val params = LinkedHashMap<String, String>()
        params["page"] = page.toString()
        if (tutorId != -1) params["caretakerTutorId"] = tutorId.toString()
        search?.let { params["search"] = it }
        getStatusType()?.let { params["status"] = it }
        getFollowupType()?.let { params["followUpType"] = it }
        getActivityStatusType()?.let { params["activitystatus"] = it }
        toFilterString(sources, 1)?.let { params["source"] = it }
        toFilterString(assignees, 2)?.let { params["assignedTo"] = it }
        toFilterString(classSubs, 1)?.let { params["subject"] = it }
        startDate?.let { params["startDate"] = it }
        endDate?.let { params["endDate"] = it }
        sortType?.let { params["sortBy"] = it.value }
        // loading is set before the call and cleared on both outcomes, before the attach check, so
        // a detached view does not leave it set.
        loading = true
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchEnquiries(params)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // An empty or missing page ends paging without advancing page; otherwise page
                // moves on, so after pages 1 and 2 load, the next request asks for 3.
                if (it.enquiryModel?.enquiries.isNullOrEmpty()) morePages = false else page++
                if (it.enquiryModel == null) it.enquiryModel = co.valmera.app.data.model.enquiry.EnquiryListModel.EnquiryModel()
                mvpView.onEnquiriesLoaded(it)
            }, {
                loading = false
                onError(it)
            }))
    }

    /** Whether the server time [date] (in [format], UTC) has passed. */
    fun isTimeInPast(date: String?, format: String): Boolean = parse(date, format)?.let { it.time < System.currentTimeMillis() } ?: false

    /**
     * Reads the date as UTC and prints it in the device's time zone as day, short month, year and
     * 12-hour time with AM/PM; a null or unparseable date gives an empty string.
     */
    fun formatDateTime(date: String?, format: String): String =
        parse(date, format)?.let { SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(it) } ?: ""

    /**
     * A null date is parsed as "", which fails and, like any parse error, yields null;
     * isTimeInPast then answers false.
     */
    private fun parse(date: String?, format: String) = try {
        SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date ?: "")
    } catch (e: Exception) {
        null
    }

    private fun onError(t: Throwable) {
        if (!isViewAttached) return
        mvpView.hideProgress()
        // Errors that are not a RetrofitException reach handleApiError as null.
        handleApiError(t as? RetrofitException, null, null)
    }
}
