/*
 * Hosts a single full-screen fragment picked from a screen-type string in the intent, with the
 * toolbar titled from a second extra. Each screen type also sets whether the floating button is
 * visible. Tapping that button refreshes whichever fragment is hosted, if that fragment supports
 * refreshing. The activity implements the listener interfaces that the batches, timetable and
 * chats fragments expect from their host. The fragment is added only on first creation. After
 * recreation, the fragment manager restores the existing one instead.
 */
package co.valmera.app.ui.common.dynamicscreen

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_dynamic_screen.*
import store.StoreFragment
import lg.Logger
import reports.ReportsFragment as StudentReportsFragment
import batches.BatchesFragment as StudentBatchesFragment
import store.StoreFragment as DynamicStoreFragment
import home.HomeFragment as DynamicFragment
import batches.BatchesFragment as TutorBatchesFragment
import y6.DynamicScreenPresenter
import timetable.TimetableFragment

class DynamicScreenActivity : BaseActivity(), StudentBatchesFragment.Listener,
        TimetableFragment.Listener, ChatsListFragment.FragmentInteractionListener {

    @Inject
    lateinit var presenter: DynamicScreenPresenter<Any>

    private var screenType: String? = null
    private var title: String? = null
    private var extraParam: String? = null

    /**
     * Intent extra keys that callers must use when launching this screen.
     */
    companion object {
        const val PARAM_SCREEN_TYPE = "EXTRA_PARAM_ONE"
        const val PARAM_TITLE = "EXTRA_PARAM_TWO"
        const val PARAM_EXTRA = "EXTRA_PARAM_THREE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dynamic_screen)
        component.inject(this)
        presenter.onAttach(this@DynamicScreenActivity)

        // The screen type extra decides what is shown, and the title and extra parameter are read
        // only alongside it.
        if (intent.hasExtra(PARAM_SCREEN_TYPE)) {
            screenType = intent.getStringExtra(PARAM_SCREEN_TYPE)
            title = intent.getStringExtra(PARAM_TITLE)
            extraParam = intent.getStringExtra(PARAM_EXTRA)
        } else {
            showToastRes(R.string.some_error_occurred)
            finish()
        }

        setSupportActionBar(toolbar)
        // A missing title falls back to an empty string, leaving the toolbar blank.
        supportActionBar?.setTitle(title.orEmpty())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // An unrecognised screen type leaves this null, so no fragment is added and only the
        // toolbar shows.
        var fragmentInfo: Pair<Fragment, String>? = null
        screenType?.let {
            when (it) {
                "SCREEN_TIMETABLE" -> {
                    // Tutors get a refresh button on the timetable and chats screens, while other
                    // roles get none.
                    if (presenter.isTutor())
                        fabDynamicScreen.show()
                    else
                        fabDynamicScreen.hide()
                    fragmentInfo = Pair(TimetableFragment.newInstance(true), "SCREEN_TIMETABLE")
                }
                "SCREEN_CHATS" -> {
                    if (presenter.isTutor())
                        fabDynamicScreen.show()
                    else
                        fabDynamicScreen.hide()
                    fragmentInfo = Pair(ChatsListFragment.newInstance(true), "SCREEN_CHATS")
                }
                "SCREEN_HOME",
                "SCREEN_BATCHES" -> {
                    // SCREEN_HOME is served by the batches list under the SCREEN_BATCHES tag. Both
                    // aliases refer to batches.BatchesFragment, so the two role branches build the
                    // same class.
                    fabDynamicScreen.show()
                    fragmentInfo = if (presenter.isTutor())
                        Pair(TutorBatchesFragment.newInstance(null, null, true), "SCREEN_BATCHES")
                    else
                        Pair(StudentBatchesFragment.newInstance(null, null, true), "SCREEN_BATCHES")
                }
                "SCREEN_REPORTS" -> {
                    fabDynamicScreen.hide()
                    fragmentInfo = if (presenter.isTutor())
                        // Tutors see the dashboard fragment with its API loading turned on as
                        // their reports screen, while other roles get the reports fragment.
                        Pair(DashboardFragment.newInstanceWithApiWork(true), "SCREEN_REPORTS")
                    else
                        Pair(StudentReportsFragment.newInstance(), "SCREEN_REPORTS")
                }
                "SCREEN_DYNAMIC" -> {
                    fabDynamicScreen.hide()
                    // The extra parameter is forwarded only to the dynamic home and dynamic store
                    // fragments.
                    fragmentInfo = Pair(DynamicFragment.newInstance(extraParam, null, true), "SCREEN_DYNAMIC")
                }
                "SCREEN_STORE" -> {
                    fabDynamicScreen.hide()
                    fragmentInfo = Pair(StoreFragment.newInstance(true), "SCREEN_STORE")
                }
                "SCREEN_DYNAMIC_STORE" -> {
                    fabDynamicScreen.hide()
                    fragmentInfo = Pair(DynamicStoreFragment.newInstance(extraParam, "", true), "SCREEN_DYNAMIC_STORE")
                }
                else -> {
                }
            }
        }
        // Skipping the add on recreation keeps a second copy of the fragment from stacking over
        // the restored one.
        if (savedInstanceState == null) fragmentInfo?.let {
            supportFragmentManager.beginTransaction().add(R.id.containerDynamicScreen, it.first, it.second).commit()
        }

        fabDynamicScreen.setOnClickListener { reloadFragment() }
    }

    private fun reloadFragment() {
        try {
            // Only the first fragment in the manager is refreshed. The two batches checks match
            // the same aliased class, so the first branch handles either role. Any other fragment
            // type is left untouched, and errors are only logged.
            if (supportFragmentManager.fragments.size > 0) {
                val fragment = supportFragmentManager.fragments[0]
                fragment?.let {
                    if (it is TutorBatchesFragment) {
                        it.refreshBatches()
                    } else if (it is StudentBatchesFragment) {
                        it.refreshBatches()
                    } else if (it is TimetableFragment) {
                        it.refreshTimetable()
                    } else if (it is ChatsListFragment) {
                        it.refreshChats()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.w(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This host never has a chat tab, so the chats list is always told it is not selected.
     */
    override fun isChatTabSelected(): Boolean {
        return false
    }
}
