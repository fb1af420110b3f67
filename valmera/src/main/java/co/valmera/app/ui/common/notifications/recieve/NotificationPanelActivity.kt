/*
 * Shows notification lists in a tabbed pager. For users the presenter reports as tutors allowed to
 * send notifications, it adds sent and scheduled tabs and a button to create a notification.
 * onCreate injects and attaches the presenter before any view setup, since every setup step
 * queries it. Views are looked up once and then kept in a cache keyed by id. Fragments report back
 * through sendTable, which rewrites the scheduled tab's label with a pending count.
 */
package co.valmera.app.ui.common.notifications.recieve

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity
import co.valmera.app.utils.AppConstants

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

import adapters.BatchPagerAdapter

import dialogs.DeeplinkDialog

import helpers.Routers

import analytics.AnalyticsTracker

import s5.BasePresenter2
import s5.MvpView

import notifications.NotificationsFragment

import java.util.Locale

import javax.inject.Inject

class NotificationPanelActivity : BaseActivity(), NotificationsFragment.Callback {

    @Inject
    lateinit var presenter: BasePresenter2<MvpView>

    private var helpVideo: HelpVideoData? = null
    /**
     * Views found by findCachedView, keyed by resource id; ids whose lookup returned null are
     * never stored.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * All three callbacks are empty, so registering this listener leaves paging behaviour
     * unchanged.
     */
    private class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_panel)
        // Must run before setupViews: the lateinit presenter is only set by injection, and reading
        // it earlier throws.
        attachPresenter()
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        val viewPager = findCachedView(R.id.view_pager_notifications) as ViewPager
        setupViewPager(viewPager)
        setupTabsAndFab()
        setupHelpVideo()
    }

    private fun attachPresenter() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(findCachedView(R.id.toolbar) as Toolbar?)
        supportActionBar!!.setTitle(R.string.notification_text)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The received tab is always first. Sent and scheduled are added only under the same tutor and
     * permission check that sendTable uses, which keeps the scheduled tab at index
     * TAB_POS_SCHEDULED.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = BatchPagerAdapter(supportFragmentManager)
        adapter.addFragment(NotificationsFragment().withTabType("RECEIVED"),
                getString(R.string.received_notifications))

        if (presenter.isTutor() && presenter.canSendNotifications()) {
            adapter.addFragment(NotificationsFragment().withTabType("SENT"),
                    getString(R.string.sent_notifications))
            adapter.addFragment(NotificationsFragment().withTabType("SCHEDULED"),
                    getString(R.string.scheduled_notifications))
        }

        viewPager.adapter = adapter
        (findCachedView(R.id.tab_layout_notification) as TabLayout).setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(PageChangeListener())
    }

    private fun setupTabsAndFab() {
        // The tab strip and create button are shown only when the extra tabs exist; otherwise the
        // single received list appears without tabs.
        if (presenter.isTutor() && presenter.canSendNotifications()) {
            (findCachedView(R.id.tab_layout_notification) as TabLayout).visibility = View.VISIBLE
            (findCachedView(R.id.fab_notification) as FloatingActionButton).show()
            (findCachedView(R.id.fab_notification) as FloatingActionButton)
                    .setOnClickListener { onCreateNotificationClick() }
        } else {
            (findCachedView(R.id.tab_layout_notification) as TabLayout).visibility = View.GONE
            (findCachedView(R.id.fab_notification) as FloatingActionButton).hide()
        }
    }

    private fun setupHelpVideo() {
        // With no help video list the method returns before setting visibility or the click
        // handler, so the layout's own visibility applies.
        val helpVideos = presenter.help_videos ?: return
        helpVideo = helpVideos.firstOrNull {
            it?.type == AppConstants.HelpVideoType.NOTIFICATION_BOTTOM.value
        }

        // A matching video alone is not enough; for non-tutors the row is hidden even when a video
        // was found.
        if (helpVideo != null && presenter.isTutor()) {
            findCachedView(R.id.ll_help_videos)!!.visibility = View.VISIBLE
            findCachedView(R.id.ll_help_videos)?.findViewById<TextView>(R.id.tv_help_text)?.text = helpVideo?.buttonText
        } else {
            findCachedView(R.id.ll_help_videos)!!.visibility = View.GONE
        }

        // Registered whether or not a video was found; when helpVideo is null the click does
        // nothing.
        findCachedView(R.id.ll_help_videos)!!.setOnClickListener {
            helpVideo?.let {video->
                Routers.openHelpVideo(this@NotificationPanelActivity, video)
            }
        }
    }

    /**
     * Uses the same check as setupViewPager, so getTabAt only runs when the scheduled tab exists.
     * For example, 3 pending gives the scheduled label followed by (3); null or 0 gives the plain
     * label.
     */
    override fun sendTable(pendingNotificationsHandledNumber: Int?) {
        if (presenter.isTutor() && presenter.canSendNotifications()) {
            (findCachedView(R.id.tab_layout_notification) as TabLayout).getTabAt(TAB_POS_SCHEDULED)?.setText(
                    if ((pendingNotificationsHandledNumber
                                    ?: 0) > 0) {
                        getString(R.string.scheduled_notifications) + String
                                .format(Locale.getDefault(), "(%d)", pendingNotificationsHandledNumber)
                    } else {
                        getString(R.string.scheduled_notifications)
                    })
        }
    }

    private fun onCreateNotificationClick() {
        // The click is tracked before the permission check, so denied users are counted too.
        val analDictionary = hashMapOf<String, Any>()
        analDictionary["screen_name"] = "notification"
        analDictionary["tutor_id"] = presenter.getDataManager().getTutorId()
        AnalyticsTracker.trackEvent("create_notification_click", analDictionary, this)

        // Users without permission are offered the help chat instead
        if (!canCreateNotifications()) {
            val deeplinkModel = DeeplinkModel()
            deeplinkModel.screen = "SCREEN_HELP_CHAT"
            deeplinkModel.paramOne = presenter.getDataManager().getHelpChatParam()
            deeplinkModel.paramTwo = ""

            DeeplinkDialog(this, deeplinkModel).show()
            return
        }

        startActivity(Intent(this, CreateNotificationsActivity::class.java))
    }

    private fun canCreateNotifications(): Boolean {
        // The permission is a string flag and only the YES value counts; null or any other value
        // denies creation.
        return presenter.getCreateNotificationPermission() == AppConstants.YesNo.YES.value
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun findCachedView(viewId: Int): View? {
        // getOrPut is inline, so the return inside the lambda leaves findCachedView with null and
        // nothing is cached; a later call tries findViewById again.
        return viewCache.getOrPut(viewId) { findViewById(viewId) ?: return null }
    }

    companion object {
        /**
         * Index of the third tab, which exists only when the sent and scheduled tabs were added.
         */
        private const val TAB_POS_SCHEDULED = 2
    }
}
