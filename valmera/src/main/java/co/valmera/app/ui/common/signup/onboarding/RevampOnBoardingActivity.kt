/*
 * Runs an onboarding ViewPager whose images, titles and subtitles depend on a user type read from
 * the launching intent, then forwards that same intent to a sign-up screen. onCreate reads the
 * user type before setupViewPager, because that value picks the string arrays and the image list.
 * A page listener keeps the title and subtitle matched to the current slide and swaps Next and
 * Skip for the sign-up button on the last slide. Next moves forward one slide at a time.
 */
package co.valmera.app.ui.common.signup.onboarding

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity
import co.valmera.app.ui.common.signup.SignUpActivityV2
import co.valmera.app.utils.AppConstants
import databinding.ActivityNewOnboardingBinding
import onboarding.OnboardingPagerAdapter

class RevampOnBoardingActivity : BaseActivity() {

    var binding: ActivityNewOnboardingBinding? = null
    /**
     * Compared with STUDENT to choose the content and with TUTOR to choose the sign-up target.
     */
    private var userType: Int = 0
    private var pagerAdapter: OnboardingPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userType =
            intent.getIntExtra("param_type", AppConstants.UserType2.STUDENT.value)
        binding = ActivityNewOnboardingBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupViewPager()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding?.tvNext?.setOnClickListener { onNextPressed() }
        // Skip goes straight to the last slide
        binding?.tvSkip?.setOnClickListener { binding?.viewPager?.currentItem = 3 }
        binding?.btnSignUp?.setOnClickListener { navigateToSignUp() }
    }

    private fun setupViewPager() {
        // Any type other than STUDENT, including TUTOR, gets the parent text. The same test gives
        // students the list from getTutorImageIds.
        val onboardingTitles = if (userType == AppConstants.UserType2.STUDENT.value) {
            ArrayList(resources.getStringArray(R.array.onboarding_revamp_text_student).toList())
        } else {
            ArrayList(resources.getStringArray(R.array.onboarding_revamp_text_parent).toList())
        }
        val subtitles = if (userType == AppConstants.UserType2.STUDENT.value) {
            ArrayList(resources.getStringArray(R.array.onboarding_revamp_sub_text_student).toList())
        } else {
            ArrayList(resources.getStringArray(R.array.onboarding_revamp_sub_text_parent).toList())
        }
        val imageIds = if (userType == AppConstants.UserType2.STUDENT.value) {
            getTutorImageIds()
        } else {
            getParentImageIds()
        }
        // The adapter count sets the last slide. Titles and subtitles are indexed by page
        // position, so each array needs at least as many entries as there are pages, or
        // onPageSelected throws.
        pagerAdapter = OnboardingPagerAdapter(this, imageIds)
        binding?.viewPager?.adapter = pagerAdapter
        binding?.pageIndicator?.setViewPager(binding?.viewPager)
        // bindClickListeners runs after this and sets a listener on tvNext that does the same
        // thing.
        binding?.tvNext?.setOnClickListener { onNextPressed() }
        // The page listener is added after this point, so the first page's text is set here
        // directly.
        binding?.tvTitle?.text = onboardingTitles[0]
        binding?.tvSubtitle?.text = subtitles[0]
        binding?.viewPager?.setCurrentItem(0, true)
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding?.tvTitle?.text = onboardingTitles[position]
                binding?.tvSubtitle?.text = subtitles[position]
            }

            // This is called on every scroll frame, and position is the leftmost visible page.
            // With 4 pages, lastSlide is 3. While the user drags from page 2 toward page 3,
            // position stays 2, so the buttons swap only once page 3 is fully in view.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val lastSlide = pagerAdapter!!.count - 1
                if (position == lastSlide) {
                    binding?.tvNext?.visibility = View.GONE
                    binding?.tvSkip?.visibility = View.GONE
                    binding?.btnSignUp?.visibility = View.VISIBLE
                } else {
                    binding?.tvNext?.visibility = View.VISIBLE
                    binding?.tvSkip?.visibility = View.VISIBLE
                    binding?.btnSignUp?.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun onNextPressed() {
        binding?.run {
            viewPager?.run {
                val position = currentItem
                // With a count of 4, pressing Next on page 1 moves to page 2. On page 3, the view
                // stays put and the buttons swap instead.
                val lastSlide = pagerAdapter!!.count - 1
                if (position < lastSlide) {
                    setCurrentItem(position + 1, true)
                } else if (position == lastSlide) {
                    // On the last slide the navigation gives way to the sign-up button
                    tvNext?.visibility = View.GONE
                    tvSkip?.visibility = View.GONE
                    btnSignUp?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun navigateToSignUp() {
        // Reuses the launching intent so its extras, including param_type, go on to the next
        // screen; only the target class changes.
        val intent = getIntent()
        // Only TUTOR goes to AfterTutorSignupActivity; students and any other type go to
        // SignUpActivityV2.
        if (userType == AppConstants.UserType2.TUTOR.value) {
            intent.setClass(
                this@RevampOnBoardingActivity, AfterTutorSignupActivity::class.java
            )
        } else {
            intent.setClass(
                this@RevampOnBoardingActivity, SignUpActivityV2::class.java
            )
        }
        startActivity(intent)
        // Finishing removes onboarding from the back stack, so Back from sign-up does not return
        // here.
        this.finish()
    }

    companion object {
        /**
         * The order of this list is the page order in the pager. The parent list differs only in
         * its third drawable.
         */
        fun getTutorImageIds(): ArrayList<Int> {
            return ArrayList<Int>().apply {
                this.add(R.drawable.consuming)
                this.add(R.drawable.chatannouncements)
                this.add(R.drawable.store)
                this.add(R.drawable.testanalysis)

            }

        }

        fun getParentImageIds(): ArrayList<Int> {
            return ArrayList<Int>().apply {
                this.add(R.drawable.consuming)
                this.add(R.drawable.chatannouncements)
                this.add(R.drawable.parentfees)
                this.add(R.drawable.testanalysis)
            }
        }
    }

}
