/*
 * Shows one notification in full and lets the user delete it or, if it is still scheduled, edit
 * it. The notification arrives as a parcelable intent extra, and an optional type extra selects
 * scheduled or sent mode. That mode sets the coloured label and whether the edit menu item
 * appears. Deletion goes through the injected presenter, which reports back through the view
 * callbacks here. Editing opens the create screen, and an OK result from it closes this screen
 * with OK too.
 */
package co.valmera.app.ui.common.notifications.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.notifications.NotificationData
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import co.valmera.app.utils.ImageUtils
import recipients.RecipientsAdapter
import kotlinx.android.synthetic.main.activity_notification_detail.*
import kotlinx.android.synthetic.main.item_notification.view.*
import lg.DateUtils
import v7.NotificationDetailView
import v7.Presenter
import java.util.ArrayList
import javax.inject.Inject

class NotificationDetailActivity : BaseActivity(), RecipientsAdapter.Listener, NotificationDetailView {

    @Inject
    lateinit var presenter: Presenter<NotificationDetailView>

    private var recipientsAdapter: RecipientsAdapter? = null
    private var notificationData: NotificationData? = null
    /**
     * Defaults to scheduled, and only handleIntent clears it, so a missing or unrecognised type
     * extra still allows editing.
     */
    private var isScheduled: Boolean = true
    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the result API requires. A cancelled edit leaves this screen open, while an OK result is
     * passed on to whoever opened this screen.
     */
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        // The presenter is injected and attached before handleIntent runs, so the view is attached
        // before any menu action can call it.
        setupPresenter()
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        // Null when the extra is missing, which makes the screen close below instead of populating
        // any views.
        notificationData = intent.getParcelableExtra(PARAM_NOTIFICATION_DATA)
        // Sent notifications are shown read-only
        if (intent.hasExtra(PARAM_TYPE) && intent.getStringExtra(PARAM_TYPE) == PARAM_SENT) {
            isScheduled = false
        }
        // The toolbar is set up only inside populateViews, so a missing notification never
        // configures it.
        if (notificationData != null)
            populateViews()
        else
            onBackPressed()
    }

    fun setupPresenter() {
        getActivityComponent()?.inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setTitle(R.string.notification_text)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    @SuppressLint("SetTextI18n")
    fun populateViews() {
        setupToolbar()

        if (isScheduled) {
            layout_item_notification.tv_type_label.text = getString(R.string.scheduled_notifications)
            layout_item_notification.tv_type_label.setTextColor(ContextCompat.getColor(this, R.color.absent_red))
            layout_item_notification.tv_type_label.setBackgroundColor(ContextCompat.getColor(this, R.color.lightred))
            layout_item_notification.tv_type_label.visibility = View.VISIBLE
        } else {
            layout_item_notification.tv_type_label.text = getString(R.string.sent_notifications)
            layout_item_notification.tv_type_label.setTextColor(ContextCompat.getColor(this, R.color.present_green))
            layout_item_notification.tv_type_label.setBackgroundColor(ContextCompat.getColor(this, R.color.lightgreen))
            layout_item_notification.tv_type_label.visibility = View.VISIBLE
        }
        // Starts with an empty list and is filled at the end of this method from the recipients
        // string; this activity is passed as the listener.
        recipientsAdapter = RecipientsAdapter(this, arrayListOf(), false, this)
        rv_recipients.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_recipients.adapter = recipientsAdapter

        // TextUtils.isEmpty is true for null as well as for "", so a missing type hides the title
        // entirely.
        if (!TextUtils.isEmpty(notificationData?.type)) {
            layout_item_notification.tv_title.text = notificationData?.type
        } else {
            layout_item_notification.tv_title.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(notificationData?.message)) {
            layout_item_notification.tv_detail.text = notificationData?.message
        } else {
            layout_item_notification.tv_detail.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(notificationData?.notificationDate)) {
            // The raw string is handed to DateUtils together with the ISO pattern that has a
            // literal 'Z'. The displayed text is whatever DateUtils returns.
            layout_item_notification.tv_time_ago.text = notificationData?.notificationDate?.let { originalDate ->
                DateUtils.formatDate(originalDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }
            layout_item_notification.tv_time_ago.visibility = View.VISIBLE
            layout_item_notification.iv_time_ago.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space of the time row in the layout.
            layout_item_notification.tv_time_ago.visibility = View.INVISIBLE
            layout_item_notification.iv_time_ago.visibility = View.INVISIBLE
        }

        // The logo is loaded whether or not iconUrl is set, with ic_notification_read passed as
        // the placeholder, unlike the main image below, which is hidden when empty.
        ImageUtils.loadImage(
            layout_item_notification.iv_notification_logo,
            notificationData?.iconUrl, R.drawable.ic_notification_read
        )

        if (!TextUtils.isEmpty(notificationData?.imageUrl)) {
            layout_item_notification.iv_notification.visibility = View.VISIBLE
            notificationData?.imageUrl?.let { imageUrl ->
                ImageUtils.loadImage(
                    layout_item_notification.iv_notification, imageUrl, R.drawable.course_placeholder
                )
            }
        } else {
            layout_item_notification.iv_notification.visibility = View.GONE
        }

        // Both the tutor name and the creation time must be non-empty, and if either is missing
        // the whole line is hidden.
        if (!TextUtils.isEmpty(notificationData?.tutorName) && !TextUtils.isEmpty(notificationData?.createdAt)) {
            tv_created_by.text = notificationData?.createdAt?.let { originalDate ->
                String.format(
                    getString(R.string.created_by_at),
                    notificationData?.tutorName,
                    DateUtils.formatDate(originalDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                )
            }
            tv_created_by.visibility = View.VISIBLE
        } else {
            tv_created_by.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(notificationData?.recipients)) {
            // Plain comma split with no trimming. For example, "Ann, Bo" yields "Ann" and " Bo",
            // and a trailing comma adds an empty entry. The value is non-null here because the
            // isEmpty check excluded null.
            val recipients = notificationData?.recipients?.split(",")
            recipientsAdapter?.updateItems(ArrayList(recipients!!))
        }
    }

    /**
     * Returns RESULT_OK to the opener, the same result as a successful edit.
     */
    override fun onNotificationDeleted() {
        showToast(getString(R.string.notification_deleted))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showCantDeleteMessage() {
        showToast(getString(R.string.cant_delete_this_notification))
    }

    override fun showCantEditMessage(code: Int) {
        showToastRes(R.string.you_cant_edit_this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_delete, menu)
        // Sent notifications keep only the delete item, because the edit item is hidden.
        if (!isScheduled) {
            menu.findItem(R.id.option_edit).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.option_delete -> {
                // Nothing happens when the notification has no _id.
                notificationData?._id?.let {
                    presenter.deleteNotification(it)
                }
            }
            R.id.option_edit -> {
                notificationData?.let {
                    // Passes the notification under the same key this screen reads, and the result
                    // is handled by editLauncher.
                    Intent(this, CreateNotificationsActivity::class.java).apply {
                        putExtra(PARAM_NOTIFICATION_DATA, it)
                    }.also {
                        editLauncher.launch(it)
                    }
                }
            }
        }
        // Unlike the home case, the delete and edit cases do not return true themselves and fall
        // through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Key that callers must use for the parcelable NotificationData, and which the edit intent
         * reuses.
         */
        const val PARAM_NOTIFICATION_DATA = "PARAM_NOTIFICATION_DATA"
        const val PARAM_TYPE = "PARAM_TYPE"
        /**
         * The only PARAM_TYPE value that switches the screen to sent, read-only mode.
         */
        const val PARAM_SENT = "SENT"
    }

}
