/*
 * Shows leaderboards as LeaderBoardFragment pages in a ViewPager, with the pages chosen by the
 * PARAM_TYPE extra. The options are a single batch page, batch and institute tabs, or a single
 * course page for the subjective type. onCreate copies the intent extras into fields and then
 * calls setupViews. That order matters, because setupViewPager reads testType, contentId and
 * courseId. The share button shares the current page's content, either as a generic image-and-text
 * share or through the WhatsApp path, depending on a stored preference. Fragments show or hide the
 * button through OnTabVisibilityChangeListener.
 */
package co.valmera.app.ui.common.leaderboard

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import d9.hide
import extensions.intToBoolean
import d9.show
import adapters.BatchPagerAdapter
import kotlinx.android.synthetic.main.activity_leader_board.*
import helpers.FileOpener
import lg.Logger
import n7.LeaderBoardFragment

class LeaderBoardActivity : BaseActivity(), LeaderBoardFragment.OnTabVisibilityChangeListener{

    /**
     * Finds the visible page by asking the pager's adapter for the item at currentItem. It is null
     * before an adapter is set.
     */
    private val currentFragment: Fragment?
        get() {
            val adapter = view_pager_leaderboard.adapter
            return if (adapter != null) (adapter as FragmentPagerAdapter).getItem(view_pager_leaderboard.currentItem) else null
        }

    /**
     * Used when PARAM_TYPE is absent, which gives the two-tab layout.
     */
    private var testType: String = "TYPE_BOTH"
    /**
     * Stays null unless PARAM_CONTENT_ID is passed. In that case the subjective branch adds no
     * page and shows no error.
     */
    private var contentId : Int? = null
    /**
     * A value of -1 here and in the fields below means the matching extra was not supplied.
     */
    private var courseId : Int = -1
    private var testId = -1
    private var batchTestId = -1
    private var limit = -1
    private var isSubjectiveTest = false

    fun setShareButtonVisible(isVisible : Boolean){
        if(isVisible)
        clShareWhatsappButton.show()
        else
        clShareWhatsappButton.hide()
    }

    /**
     * A missing key reads as 0 before it is converted by intToBoolean.
     */
    fun isGenericShareEnabled() = getSharedPreferences("valmera_pref_app", Context.MODE_PRIVATE).getInt("PREF_KEY_IS_GENERIC_SHARE", 0).intToBoolean()

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = getString(R.string.leaderboard)
            setDisplayHomeAsUpEnabled(true)
        }
    }
    /**
     * With doCheck, the change applies only while the first page is shown, so another page cannot
     * toggle the button for the visible one. Without doCheck, it always applies.
     */
    override fun onTabVisibilityChanged(isVisible: Boolean, doCheck: Boolean) {
        if(doCheck){
            if(view_pager_leaderboard.currentItem == 0){
                setShareButtonVisible(isVisible)
            }
        }
        else{
            setShareButtonVisible(isVisible)
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupViewPager(view_pager_leaderboard)

        // Only the button's look is chosen here. The click handler reads the preference again at
        // tap time, so the share action follows the current value.
        if (isGenericShareEnabled()) {
            llShareWhatsAppButton.background = ContextCompat.getDrawable(this, R.drawable.bg_btn_primary)
            ivShare.setImageResource(R.drawable.ic_share_white)
            tv_share_whatsapp.text = getString(R.string.share)
        } else {
            llShareWhatsAppButton.background = ContextCompat.getDrawable(this, R.drawable.bg_btn_share_whatsapp)
            ivShare.setImageResource(R.drawable.ic_whatsapp_outline_iv)
            tv_share_whatsapp.text = getString(R.string.share_on_whatsapp)
        }

        llShareWhatsAppButton.setOnClickListener {
            (currentFragment as? LeaderBoardFragment)?.run {
                if (isGenericShareEnabled()) {
                    val sharingContent = getSharingContent()
                    FileOpener.shareBitmapWithText(sharingContent.bitmap, this@LeaderBoardActivity, sharingContent.message)
                } else {
                    FileOpener.shareContent(this@LeaderBoardActivity, getSharingContent())
                }
            }
        }
    }


    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = BatchPagerAdapter(supportFragmentManager)

        // limit is passed only to the batch-only and course pages. The two-tab layout builds its
        // pages without it.
        limit = intent.getIntExtra("PARAM_LIMIT", -1)
        when {
            testType.equals("TYPE_BATCH_ONLY") -> {
                tab_layout_leaderboard.visibility = View.GONE
                testId = intent.getIntExtra("PARAM_TEST_ID", -1)
                batchTestId = intent.getIntExtra("PARAM_BATCH_TEST_ID", -1)

                adapter.addFragment(LeaderBoardFragment().newBatchTestInstance(limit, "BATCH", testId, batchTestId), "BATCH")
            }
            testType.equals("TYPE_BOTH") -> {
                tab_layout_leaderboard.visibility = View.VISIBLE
                testId = intent.getIntExtra("PARAM_TEST_ID", -1)
                batchTestId = intent.getIntExtra("PARAM_BATCH_TEST_ID", -1)
                // The batch page is added first at position 0 and the institute page at position
                // 1. onPageSelected and onTabVisibilityChanged rely on these positions.
                adapter.addFragment(LeaderBoardFragment().newBatchInstance("BATCH", testId, batchTestId), "BATCH")
                adapter.addFragment(LeaderBoardFragment().newInstituteInstance("INSTITUTE", testId), "INSTITUTE")
            }
            testType.equals("TYPE_SUBJECTIVE")->{
                tab_layout_leaderboard.visibility = View.GONE
                contentId?.let{
                    // A contentId of -1 calls showError(null) instead of adding a page, which
                    // leaves the pager empty.
                    if(contentId != -1) adapter.addFragment(LeaderBoardFragment().newCourseInstance(limit, it, courseId, "COURSE"), "COURSE")
                    else showError(null)
                }
            }
        }

        viewPager.adapter = adapter
        // The tab layout is bound even when it is hidden.
        tab_layout_leaderboard.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {}
                    // Selecting the institute page calls setRefreshing(false) on it. Any exception
                    // is logged rather than crashing the pager.
                    1 -> try {
                        val fragment = currentFragment
                        if (fragment != null && fragment is LeaderBoardFragment) {
                            fragment.setRefreshing(false)
                        }
                    } catch (ex: Exception) {
                        Logger.w(ex)
                    }

                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_board)

        // If PARAM_TYPE is present but null, testType becomes "". That matches no branch in
        // setupViewPager, so no page is added.
        if(intent.hasExtra("PARAM_TYPE")) testType = intent.getStringExtra("PARAM_TYPE")?:""
        if(intent.hasExtra("IS_SUBJECTIVE_TEST")) isSubjectiveTest = intent.getBooleanExtra("IS_SUBJECTIVE_TEST", isSubjectiveTest)
        if(intent.hasExtra("PARAM_COURSE_ID")) courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        if(intent.hasExtra("PARAM_CONTENT_ID")) contentId = intent.getIntExtra("PARAM_CONTENT_ID", -1)
        // Runs only after every extra has been read, because setupViewPager depends on these
        // fields.
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
