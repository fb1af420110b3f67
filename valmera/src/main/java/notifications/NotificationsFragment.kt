/*
 * Shows one tab's notifications in a list. onViewCreated fetches them for the tab type on io.
 * showNotifications then refills the shared items list on the main thread and toggles the empty
 * text, and the inner adapter reads that same list. The tab type lives in the arguments, so it
 * survives recreation, and the pending fetch is cancelled in onDestroy.
 */
package notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.notifications.NotificationData
import co.valmera.app.data.model.notifications.NotificationListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One tab of the notification panel (RECEIVED, SENT or SCHEDULED): the notifications of that kind
 * from the server. A tap opens the notification's details; the scheduled tab tells its host how
 * many notifications are still pending.
 */
class NotificationsFragment : BaseFragment() {

    /** The panel, told the pending count for its scheduled tab's title. */
    interface Callback {
        fun sendTable(pendingNotificationsHandledNumber: Int?)
    }

    /**
     * Holds the fetch so that onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Backs the adapter directly; each load clears and refills it rather than replacing it.
     */
    private val items = ArrayList<NotificationData>()
    private var emptyView: TextView? = null
    private var listView: RecyclerView? = null

    /**
     * Read from the arguments on every use; missing arguments fall back to RECEIVED.
     */
    private val tabType: String get() = arguments?.getString(PARAM_TAB_TYPE) ?: "RECEIVED"

    /**
     * Call before the fragment is added, because it replaces the arguments Bundle, and Android
     * throws when arguments are set on an added fragment. Returns this for chaining.
     */
    fun withTabType(tabType: String): NotificationsFragment {
        arguments = Bundle().apply { putString(PARAM_TAB_TYPE, tabType) }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notifications, container, false)
        emptyView = view.findViewById(R.id.tv_notifications_empty)
        listView = view.findViewById<RecyclerView>(R.id.rv_notifications)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = NotificationsAdapter()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadNotifications()
    }

    private fun loadNotifications() {
        // Without a host activity or data manager, nothing loads and the list stays empty.
        val repository = baseActivity?.dataManager ?: return
        disposables.add(repository.fetchNotifications(tabType)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showNotifications(it) }, { showErrorRes(R.string.error_loading) }))
    }

    private fun showNotifications(response: NotificationListResponse) {
        items.clear()
        // Null data or a null list leaves items empty, which shows the empty text below.
        response.data?.notifications?.let { items.addAll(it) }
        listView?.adapter?.notifyDataSetChanged()
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // Only the SCHEDULED tab reports, and only to an activity that implements Callback; the
        // count passed may be null.
        if (tabType == "SCHEDULED") (activity as? Callback)?.sendTable(response.data?.pendingCount)
    }

    private fun openDetails(notification: NotificationData) {
        // The details screen is named by a class-name string, so this text must match that class's
        // full name.
        startActivity(Intent().setClassName(requireContext(),
            "co.valmera.app.ui.common.notifications.details.NotificationDetailActivity")
            .putExtra("PARAM_NOTIFICATION_DATA", notification)
            .putExtra("PARAM_TYPE", tabType))
    }

    override fun onDestroy() {
        // Cancels an in-flight fetch so its callbacks don't touch a destroyed fragment.
        disposables.dispose()
        super.onDestroy()
    }

    private inner class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.Row>() {
        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_title)!!
            val detail: TextView = view.findViewById(R.id.tv_detail)!!
            val time: TextView = view.findViewById(R.id.tv_time_ago)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val notification = items[position]
            holder.title.text = notification.type
            holder.detail.text = notification.message
            // Shows the scheduled time when present, else the notification date, so a pending
            // notification shows when it will go out.
            holder.time.text = notification.scheduledAt ?: notification.notificationDate
            // Each row captures its own item, so a tap opens the notification bound to that row at
            // that moment.
            holder.itemView.setOnClickListener { openDetails(notification) }
        }
    }

    companion object {
        private const val PARAM_TAB_TYPE = "PARAM_TAB_TYPE"
    }
}
