/*
 * Shows the detail screen for one course: a looping demo video, banner, content counts, dates,
 * price and offer, like button, FAQ and faculty lists, featured discounts, and the purchase flow.
 * onViewCreated sets up view models, adapters and click listeners, then asks CourseViewModel for
 * the selected course with this fragment as callback. The course arrives in setView, which fills
 * the screen and starts the FAQ, faculty and discount requests whose results come back through
 * setFAQs, setFaculty and setFeaturedDiscounts. A purchase runs from the buy button or a discount,
 * through an optional pricing-plan dialog, to proceedToPayment, which opens one of several
 * selection dialogs before showBottomPaymentDialog. The choices are passed on through the
 * isStudyMaterialSelected, isBookSelected and upSellSelectedItems fields and through
 * sharedPreferences keys. Mute and pause choices for the video are also kept in sharedPreferences,
 * so they outlast the fragment.
 */
package com.tornevo.core.fragment

import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.tornevo.core.R
import com.tornevo.core.activity.BookOrderDetailActivity
import com.tornevo.core.activity.CourseExploreActivity
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.adapter.CourseSubjectAdapter
import com.tornevo.core.adapter.CourseUpSellAdapter
import com.tornevo.core.adapter.FacultyAdapter
import com.tornevo.core.adapter.FaqAdapter
import com.tornevo.core.adapter.PricingPlansAdapter
import com.tornevo.core.adapter.UpSellListener
import com.tornevo.core.adapter.YoutubeDataListener
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CoursePricingPlansModel
import com.tornevo.core.model.CourseUpSellModel
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FAQDataModel
import com.tornevo.core.model.FacultyDataModel
import com.tornevo.core.model.FeaturedDiscountDataModel
import com.tornevo.core.model.PurchaseNotificationModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.ExpandableTextHelper
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FAQViewModel
import com.tornevo.core.viewmodel.FacultyViewModel
import com.tornevo.core.viewmodel.PaymentViewModel
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.gson.Gson
import buffer.BufferPolicyBuilder
import compat.ContextColors
import app.binding.InflatedCardBinding
import app.binding.PaymentsBinding
import databinding.PriceKickerDialogBinding
import databinding.VideoCourseDetailBinding
import dialogs.AppBottomSheetDialog
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import listeners.BillingView
import listeners.CloseableView
import listeners.CouponView
import listeners.FacultyView
import listeners.FaqView
import listeners.FeaturedDiscountView
import listeners.LikeDislikeView
import listeners.OtpCourseView
import logging.DebugLog
import media.VideoBufferAllocator
import player.VideoPlayer
import player.VideoPlayerBuilder
import selection.TrackSelectionSetup
import network.NoNetworkLayoutBinding
import widget.DialogStudyMaterialBinding

/**
 * Acts as the callback target for view models, adapters, billing and the payment handler; the
 * overrides below are the entry points those callers use, so their names are fixed by the
 * interfaces.
 */
class VideoCourseDetailFragment : CustomFragment, OtpCourseView, CouponView, FaqView, FacultyView, YoutubeDataListener, UpSellListener, CloseableView, FeaturedDiscountView, BillingView,
    LikeDislikeView {

    /**
     * Inflated in onCreateView; any access before that throws, because the property is lateinit.
     */
    private lateinit var binding: VideoCourseDetailBinding
    /**
     * A new binding is inflated on each showBottomPaymentDialog call. showDialog and
     * showCouponMessage write into the latest one, so they expect a payment dialog to have been
     * opened first.
     */
    private lateinit var paymentsBinding: PaymentsBinding

    private lateinit var facultyViewModel: FacultyViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var faqViewModel: FAQViewModel

    private lateinit var facultyAdapter: FacultyAdapter

    /**
     * Points to this same fragment. It is set in onViewCreated and used as the
     * ViewModelStoreOwner, the callback target for view model requests and the Glide lifecycle
     * owner.
     */
    private lateinit var videoCourseDetailFragment: VideoCourseDetailFragment
    private lateinit var activity: CustomAppCompatActivity
    /**
     * Stays null until initHomeVideo builds a player, and is null again after releasePlayer; every
     * use either checks for null or asserts non-null.
     */
    private var player: VideoPlayer? = null
    /**
     * Captured right after the player is built, so unmuting can restore it; muting sets the volume
     * to 0 and would otherwise lose the level.
     */
    private var playerOriginalVolume = 0f
    private var selectedAppCategory: AppCategoryDataModel? = null
    private val configHelper = AppConfig.instance

    /**
     * This and the three flags below are read once, when the fragment instance is constructed; a
     * later change in AppConfig does not reach an existing fragment.
     */
    private val buyNowText= AppConfig.getBuyNowText()
    private val startEndLayout= AppConfig.isStartEndLayoutEnabled()
    private val showCourseFaq= AppConfig.isCourseFaqShown()
    private val showCourseInstructor= AppConfig.isCourseInstructorShown()

    /**
     * Set only by setView. Methods that use courseModel!! throw if they run before the course has
     * been delivered.
     */
    private var courseModel: CourseModel? = null
    /**
     * Kept at 0 or 1 and passed to DialogPaymentModel. It is set by the e-book popup, or to 1 when
     * the study material is compulsory.
     */
    private var isStudyMaterialSelected = 0
    /**
     * Kept at 0 or 1 and passed to DialogPaymentModel. It is set by the book popup, or to 1 when
     * the book is compulsory.
     */
    private var isBookSelected = 0
    private lateinit var upSellDialog: AppBottomSheetDialog
    private lateinit var upSellBinding: InflatedCardBinding
    /**
     * Maps an upsell item id to its discountPrice string. It is cleared each time the upsell
     * dialog opens, edited by updatePrice, saved as JSON and handed to the payment model.
     */
    private lateinit var upSellSelectedItems: MutableMap<String, String>
    /**
     * Assigned a new dialog on each showPricingPlansDialog call; selectedPlan dismisses it before
     * moving on to payment.
     */
    private lateinit var pricingPlansDialog: AppBottomSheetDialog
    private lateinit var faqAdapter: FaqAdapter

    /**
     * Built once in onViewCreated with this fragment as the BillingView, so playBillingMessage and
     * playBillingPaymentStatus get its results; each PaymentHandler receives it.
     */
    private lateinit var playBillingHelper: PlayBillingManager

    constructor() : super()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VideoCourseDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: view models and adapters must exist before any listener or callback can
     * fire, and the course request is made last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoCourseDetailFragment = this
        activity = requireActivity() as CustomAppCompatActivity
        // The provider is scoped to the fragment, so these view models belong to this fragment and
        // are not shared with the activity.
        courseViewModel = ViewModelProvider(videoCourseDetailFragment).get(CourseViewModel::class.java)
        faqViewModel = ViewModelProvider(videoCourseDetailFragment).get(FAQViewModel::class.java)
        facultyViewModel = ViewModelProvider(videoCourseDetailFragment).get(FacultyViewModel::class.java)
        paymentViewModel = ViewModelProvider(videoCourseDetailFragment).get(PaymentViewModel::class.java)
        upSellSelectedItems = ArrayMap()

        // A missing arguments bundle, a missing key or a value of another type all throw, and the
        // empty catch then leaves selectedAppCategory null.
        try { selectedAppCategory = requireArguments().getSerializable("appCategoryModel") as AppCategoryDataModel}
        catch (e: Exception) {}

        binding.dateLayout.visibility = if (this.startEndLayout) View.VISIBLE else View.GONE
        // Extra info always starts hidden; nothing in this class makes it visible again.
        binding.extraInfoLayout.visibility = GONE

        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)

        initAdapters()

        // Tapping the overlay starts playback and hides the overlay. It relies on initHomeVideo
        // having built a player already.
        binding.playOverlay.setOnClickListener {
            player!!.playWhenReady = true
            it.visibility = GONE
        }
        // The toggle reads the stored mute flag, not the player volume. When there is no player,
        // setMute does nothing, so the tap changes neither the icon nor the saved flag.
        binding.volumeImage.setOnClickListener {
            if(this.cachedMuteData) {
                setMute(false)
            } else {
                setMute(true)
            }
        }

        // Runs on every scroll. The video plays only while the player view is on screen and the
        // user has not paused it; for example, once the view scrolls off screen, or after a pause
        // tap, it pauses.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            if (AppUtils.isViewVisible(binding.playerView) && !homeVideoIsPaused()) playPlayer() else pausePlayer()
        }

        // Replaces ExoPlayer's own pause and play handlers so the user's choice is saved under
        // IS_VIDEO_PAUSED; the scroll listener then keeps a paused video paused.
        binding.playerView.findViewById<ImageButton>(com.google.android.exoplayer2.ui.R.id.exo_pause)!!
            .setOnClickListener {
                pausePlayer()
                sharedPreferences.edit().putBoolean("IS_VIDEO_PAUSED", true).apply()
            }

        binding.playerView.findViewById<ImageButton>(com.google.android.exoplayer2.ui.R.id.exo_play)!!.setOnClickListener {
            playPlayer()
            sharedPreferences.edit().putBoolean("IS_VIDEO_PAUSED", false).apply()
        }

        // The result comes back asynchronously through setView.
        courseViewModel.getSelectedCourse(videoCourseDetailFragment)
    }

    /**
     * Checks run in a fixed order and the first match wins. Subscriptions come first, then
     * upsells, then compulsory e-book, then e-book choice, then book, then direct payment; a
     * course with both subscriptions and upsells shows only the subscriptions dialog.
     */
    private fun proceedToPayment(pricingId: String){
        // Saved before any dialog opens, because showBottomPaymentDialog reads the plan id back
        // from this key.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", pricingId).apply()
        if (!AppUtils.isEmptyList(courseModel!!.subscriptions)) {
            // The picked subscription is saved as JSON before the payment dialog opens, so the
            // payment flow can read it from preferences.
            showSubscriptionsDialog(courseModel) { subscriptionModel ->
                subcriptionsDialog.dismiss()
                sharedPreferences.edit().putString("COURSE_SELECTED_SUBSCRIPTION_MODEL", Gson().toJson(subscriptionModel)).apply()
                showBottomPaymentDialog()
            }
        }
        else if (!AppUtils.isEmptyList(courseModel!!.upSellModelList)) showUpSellSelectionDialog(courseModel!!)
        else if (AppUtils.is_e_Book(courseModel) && courseModel!!.studyMaterialCompulsory != null && courseModel!!.studyMaterialCompulsory == "1") {
            isStudyMaterialSelected = 1
            showBottomPaymentDialog()
        }
        else if (AppUtils.is_e_Book(courseModel)) showEBookSelectionPopup(courseModel!!)
        else if (AppUtils.is_book(courseModel)) {
            // Stores the course in the view model before leaving, for use by the book flow.
            courseViewModel.setSelectedCourse(this.courseModel)
            // A compulsory book goes straight to BookOrderDetailActivity with the flag set;
            // otherwise the user chooses in the book popup.
            if (courseModel!!.bookCompulsory != null && courseModel!!.bookCompulsory == "1") {
                isBookSelected = 1
                val bundle = Bundle()
                bundle.putSerializable("courseModel", this.courseModel)
                bundle.putString("frompaid", "1")
                val intent = Intent(requireContext(), BookOrderDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else showNormalBookSelectionPopup(courseModel!!)
        }
        else showBottomPaymentDialog()
    }

    /**
     * An empty url hides the whole video card. Otherwise the previous player is released and a new
     * one is built on each call, so repeated calls from setView and onResume keep only one player.
     */
    private fun initHomeVideo(url: String?) {
        try {
            if (AppUtils.isEmptyString(url)) { binding.videoCard.visibility = GONE }
            else {
                binding.videoCard.visibility = VISIBLE
                binding.playerView.visibility = VISIBLE
                DebugLog.log()
                // Releasing first frees the old player's resources before the field is
                // overwritten.
                if (player != null) player!!.release()
                val trackSelector = TrackSelectionSetup(context).createSelector()
                val bufferBuilder = BufferPolicyBuilder(1)
                bufferBuilder.setAllocator(VideoBufferAllocator())
                bufferBuilder.setBufferDurations(60000, 120000)
                bufferBuilder.configureTargetBuffer()
                bufferBuilder.configurePriority()
                val bufferPolicy = bufferBuilder.build()
                val playerBuilder = VideoPlayerBuilder(context)
                playerBuilder.setTrackSelector(trackSelector)
                playerBuilder.setBufferPolicy(bufferPolicy)
                player = playerBuilder.build()
                // The player is attached to the view before the media is set and prepared.
                binding.playerView.player = player
                val mediaSource = AppUtils.buildMediaSource(context, Uri.parse(url))
                player!!.setMediaSource(mediaSource, false)
                player!!.prepare()
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                // Autoplay is off, so nothing plays until the overlay tap or the scroll listener
                // calls playPlayer.
                player!!.playWhenReady = false
                // repeat the whole video
                player!!.repeatMode = Player.REPEAT_MODE_ALL
                // Must run before setMute, which may set the volume to 0.
                playerOriginalVolume = player!!.volume
                // Reapplies the saved mute choice to the new player and sets the matching icon.
                setMute(cachedMuteData)
            }
        } catch (e: Exception) {
            // Any failure while building or preparing hides the video card, so the screen still
            // shows the rest of the course.
            binding.videoCard.visibility = GONE
            e.toString()
            DebugLog.log()
        }
    }

    private fun pausePlayer(){
        if (player != null) player!!.playWhenReady = false
    }

    /**
     * Removes an "EMI - " prefix and parses what is left; a value that does not parse gives 0.0.
     * For example, "EMI - 499" gives 499.0 and "abc" gives 0.0.
     */
    private fun priceValue(value: String): Double {
        return value.replace("EMI - ", "").toDoubleOrNull() ?: 0.0
    }

    private fun playPlayer(){
        if (player != null) player!!.playWhenReady = true
    }

    /**
     * An empty thumbnail hides the banner; otherwise the image is loaded through AppUtils.
     */
    private fun setBanner() {
        if (AppUtils.isEmptyString(courseModel!!.courseThumbnail)) { binding.bannerImage.visibility = GONE }
        else AppUtils.loadImage(context, binding.bannerImage, courseModel!!.courseThumbnail)
    }

    /**
     * Read from preferences on every access, defaulting to false, so the mute state is shared
     * across fragment instances.
     */
    private val cachedMuteData: Boolean
        get() = sharedPreferences.getBoolean("VIDEO_MUTE", false)

    /**
     * Does nothing without a player, so neither the icon nor the saved flag changes in that case.
     * With a player, the new choice is saved after the volume and icon are updated.
     */
    private fun setMute(isMuted: Boolean) {
        if (player != null) {
            if(isMuted) {
                Glide.with(videoCourseDetailFragment).load(R.drawable.ic_volume_off).into(binding.volumeImage)
                player!!.volume = 0f
            } else{
                Glide.with(videoCourseDetailFragment).load(R.drawable.ic_volume_on).into(binding.volumeImage)
                player!!.volume = playerOriginalVolume
            }
            sharedPreferences.edit().putBoolean("VIDEO_MUTE", isMuted).apply()
        }
    }

    /**
     * Defaults to false, so the video is treated as not paused until the user taps pause.
     */
    private fun homeVideoIsPaused(): Boolean {
        return sharedPreferences.getBoolean("IS_VIDEO_PAUSED", false)
    }

    /**
     * Clearing the field after release makes the null checks elsewhere treat the player as gone.
     */
    private fun releasePlayer() {
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the fragment is paused; onResume rebuilds the player when one
        // existed.
        if (player != null) player!!.stop()
    }

    /**
     * The video is rebuilt only if a player already exists, since onPause stops it; after
     * onDestroyView the player is null and the view is hidden until initHomeVideo shows it again.
     */
    override fun onResume() {
        super.onResume()
        if (player != null && courseModel != null) {
            initHomeVideo(courseModel!!.courseDemoVideo)
        } else {
            binding.playerView.visibility = GONE
        }
    }

    override fun onStop() {
        super.onStop()
        if (player != null) player!!.stop()
    }

    /**
     * The player view is destroyed with the view, so the player is released here and the field set
     * to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    /**
     * Builds a new horizontal adapter on each call; a null or empty list hides the discounts row.
     */
    override fun setFeaturedDiscounts(list: MutableList<FeaturedDiscountDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            binding.discountsRecycler.visibility = VISIBLE
            val r = CourseSubjectAdapter(this, list!!)
            val linearLayout = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.discountsRecycler.layoutManager = linearLayout
            binding.discountsRecycler.adapter = r
        }
        else binding.discountsRecycler.visibility = GONE
    }

    /**
     * Called after a like succeeds. The button turns filled and disabled before the null check, so
     * the UI updates even without a course; the count then goes up locally, for example "12"
     * becomes "13".
     */
    override fun setLikeDislike(data: String) {
        binding.likeView.likeImage.setImageResource(R.drawable.ic_thumb_filled)
        binding.likeView.likeImage.setColorFilter(ContextColors.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
        binding.likeView.likeCountText.setTextColor(ContextColors.getColor(context, R.color.primary))
        binding.likeView.likeLayout.isEnabled = false
        binding.likeView.likeLayout.isClickable = false
        if (this.courseModel == null) return
        courseModel!!.likesCount = courseModel!!.likesCount?.let { it.toLong() + 1L }.toString()
        AppUtils.setLikeCountText(binding.likeView.likeCountText, this.courseModel)
        Toast.makeText(context, "Course Liked", Toast.LENGTH_SHORT).show()
        checkOldCounts(this.courseModel!!)
    }

    /**
     * Applies the same +1 to the course held by CourseViewModel when it has the same id, then
     * saves that course as JSON under SELECTED_COURSE so readers of that key see the new count.
     */
    private fun checkOldCounts(model: CourseModel) {
        val courseModel = courseViewModel.selectedCourseModel
        if (courseModel.id == model.id) {
            courseModel.likesCount = (courseModel.likesCount.toLong() + 1L).toString()
            sharedPreferences.edit().putString("SELECTED_COURSE", Gson().toJson(courseModel)).apply()
        }
    }

    /**
     * Fills the whole screen from the delivered course and starts the follow-up requests; it also
     * wires the click listeners that need the course.
     */
    override fun setView(courseModel: CourseModel) {
        this.courseModel = courseModel
        initHomeVideo(courseModel.courseDemoVideo)
        setBanner()
        // Demo leads are posted only for courses whose isPaid is "0".
        if (courseModel.isPaid == "0") dashboardViewModel.postDemoLeads(courseModel.id,"1", "1")
        // FAQ and faculty are requested only when the config flags allow it; otherwise their
        // layouts keep the visibility set in the layout file.
        if (showCourseFaq) faqViewModel.getFAQs(courseModel.id, false, videoCourseDetailFragment, false)
        if (showCourseInstructor) facultyViewModel.getFaculties(courseModel.id, false, videoCourseDetailFragment, false)
        binding.videoCountText.text = courseModel.videoCount
        binding.pdfCountText.text = courseModel.pdfCount
        binding.materialCountText.text = courseModel.pdfCount
        binding.testCountText.text = courseModel.testCount
        // An empty date gives an empty string instead of a "Starts on" or "Ends on" label.
        binding.startDateText.text = if(!AppUtils.isEmptyString(courseModel.startDate)) "Starts on " + AppUtils.formatDate(courseModel.startDate) else ""
        binding.endDateText.text = if(!AppUtils.isEmptyString(courseModel.endDate)) "Ends on " + AppUtils.formatDate(courseModel.endDate) else ""
        // The offer block shows only when both prices parse as positive numbers and mrp is
        // strictly greater than price, e.g. mrp "999", price "499"; a value that does not parse
        // hides the block.
        if (!(AppUtils.isEmptyString(courseModel.mrp) || courseModel.price.isEmpty() || (priceValue(courseModel.mrp) <= priceValue(courseModel.price)) || priceValue(courseModel.mrp) <= 0 || priceValue(courseModel.price) <= 0 || courseModel.mrp == courseModel.price)
        ) {
            binding.mrpText.visibility = VISIBLE
            binding.discountText.visibility = VISIBLE
            // The strikethrough span covers the whole mrp string, from index 0 to its length.
            val sp = StrikethroughSpan()
            binding.mrpText.setText(courseModel.mrp, TextView.BufferType.SPANNABLE)
            val tv: Spannable = SpannableString.valueOf(binding.mrpText.text)
            tv.setSpan(sp, 0, courseModel.mrp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The discount label is built by AppUtils from the raw mrp and price strings.
            binding.discountText.text = AppUtils.getDiscountText(courseModel.mrp, courseModel.price)
        } else {
            binding.mrpText.visibility = GONE
            binding.discountText.visibility = GONE
        }
        // Three button states depend on the price string. "-10" together with isPaid "0" shows
        // only the free button; "-15" shows only request access; any other price shows the price
        // text and the buy button.
        if ("-10" == courseModel.price && "0" == courseModel.isPaid) {
            binding.freeButton.visibility = VISIBLE
            binding.buyButton.visibility = GONE
            binding.priceText.visibility = GONE
            binding.requestAccessButton.visibility = GONE
        } else if ("-15" == courseModel.price) {
            binding.freeButton.visibility = GONE
            binding.buyButton.visibility = GONE
            binding.priceText.visibility = GONE
            binding.requestAccessButton.visibility = VISIBLE
            // An accessRequested value of "1" shows a disabled "requested" state, so the same
            // request cannot be sent again.
            if ("1" == courseModel.accessRequested) {
                binding.requestAccessButton.text = AppUtils.getString(R.string.requested)
                binding.requestAccessButton.background = requireActivity().resources.getDrawable(R.drawable.requested)
                binding.requestAccessButton.isEnabled = false
            } else {
                binding.requestAccessButton.text = AppUtils.getString(R.string.request_access)
                binding.requestAccessButton.background = requireActivity().resources.getDrawable(R.drawable.ic_baseline_material)
                binding.requestAccessButton.isEnabled = true
                // The button is disabled and relabelled before the request is sent, so repeated
                // taps send only one request.
                binding.requestAccessButton.setOnClickListener {
                    binding.requestAccessButton.text = AppUtils.getString(R.string.requested)
                    val drawable = requireActivity().resources.getDrawable(R.drawable.request_access_disabled_bg)
                    binding.requestAccessButton.background = drawable
                    binding.requestAccessButton.isEnabled = false
                    courseViewModel.itemAccessRequests(videoCourseDetailFragment, courseModel)
                }
            }
        } else {
            binding.freeButton.visibility = GONE
            binding.priceText.visibility = VISIBLE
            binding.buyButton.visibility = VISIBLE
            binding.requestAccessButton.visibility = GONE
        }

        if(AppUtils.isEmptyString(courseModel.courseDescription)) binding.descriptionLayout.visibility = GONE
        else {
            binding.descriptionLayout.visibility = VISIBLE
            ExpandableTextHelper.setExpandableText(courseModel.courseDescription, binding.descriptionText, 500, binding.descriptionWebView)
        }

        // Sets the like button's state from the user's existing likes and wires its click.
        handleLikeButton(binding.likeView.likeImage, binding.likeView.likeCountText, courseModel, binding.likeView.likeLayout)

        binding.priceText.text = AppUtils.formatPrice(courseModel.price)
        binding.buyButton.text = buyNowText
        binding.buyButton.isEnabled = true
        // Disabled payment shows a toast. A course with no pricing plans goes straight to
        // proceedToPayment with "-1" as the plan id; otherwise the plans dialog opens and its
        // choice comes back through selectedPlan.
        binding.buyButton.setOnClickListener {
            if(AppUtils.isPaymentDisabled(courseModel)) Toast.makeText(context, "Payment is disabled for this Course", Toast.LENGTH_SHORT).show()
            else {
                if(AppUtils.isEmptyList(courseModel.pricingPlans)) proceedToPayment("-1")
                else showPricingPlansDialog()
            }
        }

        // Shows the purchase notification first and then starts the free purchase; completion
        // comes back through addedFreePurchase.
        binding.freeButton.setOnClickListener {
            val type = PurchaseType.Course
            AppUtils.showPurchaseNotification(
                context,
                PurchaseNotificationModel(
                    courseModel.courseName,
                    courseModel.id,
                    courseModel.courseThumbnail,
                    courseModel.price,
                    courseModel.priceWithoutGst,
                    courseModel.mrp,
                    courseModel.test_series_id,
                    type,
                    courseModel.enableInternationPricing,
                    courseModel.folderWiseCourse,
                    courseModel.currency
                )
            )
            initiateFreePurchase(courseModel, courseModel.id, type.key.toString())
        }
        // The row stays hidden until setFeaturedDiscounts receives a non-empty list.
        binding.discountsRecycler.visibility = GONE
        dashboardViewModel.getFeaturedDiscountsByCourseId(this, courseModel.id, false)
    }

    /**
     * Shows the like state only when likes are enabled in config, and expects
     * dashboardViewModel.userLikedCourses to be non-null. A course the user has already liked gets
     * a filled, disabled button.
     */
    private fun handleLikeButton(
        heartImage: ImageView,
        countText: TextView,
        model: CourseModel,
        layout: LinearLayout
    ) {

        if(AppConfig.isItemLikeEnabled()){
            layout.setVisibility(VISIBLE)
            AppUtils.setLikeCountText(binding.likeView.likeCountText, model)
            val existingLike =
                dashboardViewModel.userLikedCourses!!.firstOrNull { like ->
                    like.itemId == model.id
                }

            if (existingLike != null) {
                heartImage.setImageResource(R.drawable.ic_thumb_filled)
                layout.isEnabled = false
                layout.isClickable = false
                heartImage.setColorFilter(ContextColors.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
                countText.setTextColor(ContextColors.getColor(context, R.color.primary))
            } else {
                heartImage.setImageResource(R.drawable.ic_thumb)
            }
        }
        // The listener is set even when the layout is disabled. A disabled view does not deliver
        // clicks, so an already liked course cannot be liked twice; the server reply comes back
        // through setLikeDislike.
        layout.setOnClickListener{
          dashboardViewModel.getUpdateLikeCount(this, model.id, "1")
        }
    }


    /**
     * Lets the user buy the course with or without the physical book. "Without" sets
     * isBookSelected to 0 and opens payment; "with" sets it to 1 and hands over to
     * BookOrderDetailActivity instead of the payment dialog.
     */
    fun showNormalBookSelectionPopup(courseModel: CourseModel) {
        val bind: DialogStudyMaterialBinding = DialogStudyMaterialBinding.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(requireContext(), R.style.MyBottomSheetDialogTheme)
        dialog.setContentView(bind.root as RelativeLayout)
        dialog.setCanceledOnTouchOutside(true)
        val title: String = courseModel.bookModel.title
        (bind.titleText as TextView).text = title
        val price: String = courseModel.bookModel.price
        (bind.priceText as TextView).text = price
        (bind.discountPriceText as TextView).visibility = GONE
        val noteText = bind.noteText as TextView
        // The note view is hidden; the book price text is shown in the description view instead.
        noteText.visibility = GONE
        (bind.descriptionText as TextView).text = AppUtils.getBookPriceText(context, courseModel)
        noteText.text = AppUtils.getBookPriceText(context, courseModel)
        Glide.with(this).load(courseModel.bookModel.image)
            .placeholder(resources.getDrawable(R.drawable.placeholder, requireActivity().theme))
            .error(resources.getDrawable(R.drawable.placeholder, requireActivity().theme)).into(bind.image as ImageView)
        (bind.withoutItemButton as LinearLayout).setOnClickListener {
            isBookSelected = 0
            dialog.dismiss()
            showBottomPaymentDialog()
        }
        (bind.withItemButton as LinearLayout).setOnClickListener {
            isBookSelected = 1
            dialog.dismiss()
            dismissPleaseWaitDialog()
            val bundle = Bundle()
            bundle.putSerializable("courseModel", courseModel)
            bundle.putString("frompaid", "1")
            val intent = Intent(requireContext(), BookOrderDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Lets the user add the study material or not; both buttons close the popup and open payment,
     * with isStudyMaterialSelected set to 1 or 0.
     */
    fun showEBookSelectionPopup(courseModel: CourseModel) {
        val bind: DialogStudyMaterialBinding = DialogStudyMaterialBinding.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(requireContext(), R.style.MyBottomSheetDialogTheme)
        dialog.setContentView(bind.root as RelativeLayout)
        dialog.setCanceledOnTouchOutside(true)
        val title: String = courseModel.studyMaterial.title
        (bind.titleText as TextView).text = title
        val price: String = courseModel.studyMaterial.price
        val priceText = bind.priceText as TextView
        priceText.text = price
        // The list price is struck through with a paint flag, so the discount price shown next to
        // it reads as the offer.
        priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val discountPrice: String = courseModel.studyMaterial.discountPrice
        (bind.discountPriceText as TextView).text = discountPrice
        Glide.with(this).load(courseModel.studyMaterial.image)
            .placeholder(resources.getDrawable(R.drawable.placeholder, requireActivity().theme))
            .error(resources.getDrawable(R.drawable.placeholder, requireActivity().theme)).into(bind.image as ImageView)
        (bind.withoutItemButton as LinearLayout).setOnClickListener {
            dialog.dismiss()
            isStudyMaterialSelected = 0
            showBottomPaymentDialog()
        }
        (bind.withItemButton as LinearLayout).setOnClickListener {
            dialog.dismiss()
            isStudyMaterialSelected = 1
            showBottomPaymentDialog()
        }
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * The kicker amount is priceKicker percent of the course price, rounded by AppUtils.roundOff.
     * For example, price "1000" with priceKicker "10" gives 10 / 100 × 1000 = 100, and the total
     * shows 1100.0. Both values must parse as numbers.
     */
    private fun showPriceKickerDialog() {
        val kickerBinding = PriceKickerDialogBinding.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(requireContext(), R.style.MyBottomSheetDialogTheme)
        dialog.setContentView(kickerBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        val price = courseModel!!.price.toDouble()
        val kickerPrice = AppUtils.roundOff(courseModel!!.priceKicker.toDouble() / 100.0 * price).toString()
        kickerBinding.priceText.text = "₹ " + courseModel!!.price.toDouble()
        kickerBinding.kickerPriceText.text = "₹ " + kickerPrice
        kickerBinding.totalPriceText.text = "₹ " + (kickerPrice.toDouble() + courseModel!!.price.toDouble())
        kickerBinding.closeButton.setOnClickListener { dialog.dismiss() }
        kickerBinding.proceedButton.setOnClickListener {
            showBottomPaymentDialog()
            dialog.dismiss()
        }
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Writes into the latest paymentsBinding to show its progress view in place of its content.
     */
    override fun showDialog() {
        showPleaseWaitDialog()
         paymentsBinding.progressLayout.visibility = VISIBLE
         paymentsBinding.contentLayout.visibility = GONE
    }

    override fun hideOTPDialog() {}

    override fun dismissDialog() {
         dismissPleaseWaitDialog()
    }

    override fun openOTPDialog() {}

    /**
     * New FAQs are appended to the adapter's existing items rather than replacing them.
     */
    override fun setFAQs(faqModels: MutableList<FAQDataModel>) {
        if(AppUtils.isEmptyList(faqModels)) binding.faqLayout.visibility = GONE
        else {
            binding.faqLayout.visibility = VISIBLE
            faqAdapter.items.addAll(faqModels)
        }
    }

    /**
     * Faculty entries are handed to the adapter through setFaculties; an empty or null list hides
     * the section.
     */
    override fun setFaculty(facultyModels: MutableList<FacultyDataModel>) {
        if(AppUtils.isEmptyList(facultyModels)) binding.facultyLayout.visibility = GONE
        else {
            binding.facultyLayout.visibility = VISIBLE
            facultyAdapter.setFaculties(facultyModels)
        }
    }

    /**
     * Called by PricingPlansAdapter. The chosen plan is saved as JSON, then the flow continues
     * with the plan id, which proceedToPayment also saves.
     */
    override fun selectedPlan(
        courseModel: CourseModel,
        pricePlanModel: CoursePricingPlansModel
    ) {
        if (pricingPlansDialog.isShowing) pricingPlansDialog.dismiss()
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", Gson().toJson(pricePlanModel)).apply()
        proceedToPayment(pricePlanModel.id)
    }

    /**
     * Faculty scrolls horizontally and FAQs vertically. The adapters are created here so
     * setFaculty and setFAQs have something to fill when their results arrive.
     */
    private fun initAdapters(){
        facultyAdapter = FacultyAdapter()
        binding.facultyRecycler.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        binding.facultyRecycler.adapter = facultyAdapter

        faqAdapter = FaqAdapter()
        binding.faqRecycler.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        binding.faqRecycler.adapter = faqAdapter
    }

    /**
     * Expects the host activity to be a CourseExploreActivity; after a free purchase the user is
     * sent to its My Zone screen.
     */
    override fun addedFreePurchase() {
        super.addedFreePurchase()
        (this.activity as CourseExploreActivity).goToMyZone()
    }

    /**
     * Closes the wait dialog, then shows the coupon result inside the current payment dialog's
     * binding.
     */
    override fun showCouponMessage(coupon: DiscountModel?, discountModel: DiscountRequestModel?) {
        dismissDialog()
        setDiscountView(paymentsBinding, coupon, discountModel)
    }

    /**
     * A new dialog and adapter are built on each call; the dialog is kept in pricingPlansDialog so
     * selectedPlan can dismiss it.
     */
    fun showPricingPlansDialog() {
        val adapter = PricingPlansAdapter(courseModel!!, this)
        this.pricingPlansDialog = AppBottomSheetDialog(context, R.style.MyBottomSheetDialogTheme)
        val binding = NoNetworkLayoutBinding.inflate(layoutInflater)
        pricingPlansDialog.setContentView(binding.root as LinearLayout)
        val linearLayoutManager = LinearLayoutManager(activity)
        (binding.recyclerView as RecyclerView).layoutManager = linearLayoutManager
        (binding.recyclerView as RecyclerView).adapter = adapter
        (binding.closeButton as ImageView).setOnClickListener { pricingPlansDialog.dismiss() }
        if (!pricingPlansDialog.isShowing) pricingPlansDialog.show()
    }

    private fun showUpSellSelectionDialog(courseModel: CourseModel){
        // Clearing the selection makes each opening start from the base price with nothing
        // selected.
        upSellSelectedItems.clear()
        this.upSellBinding = InflatedCardBinding.inflate(layoutInflater)
        val upSellAdapter = CourseUpSellAdapter(this, courseModel, ArrayMap())
        this.upSellDialog = AppBottomSheetDialog(context, R.style.MyBottomSheetDialogTheme)
        this.upSellDialog.setContentView(this.upSellBinding.rootLayout)
        this.upSellDialog.setCanceledOnTouchOutside(true)
        val linearLayoutManager = LinearLayoutManager(context)
        this.upSellBinding.recyclerView.layoutManager = linearLayoutManager
        this.upSellBinding.recyclerView.adapter = upSellAdapter
        upSellAdapter.listDiffer.submitItems(courseModel.upSellModelList, null)
        // The starting total is the base price; updatePrice rewrites this title as items are
        // ticked or unticked.
        val text = "Total Price : ₹ ${courseModel.price}"
        this.upSellBinding.titleText.text = text

        // The current selection is saved as JSON before payment opens; the same map is also passed
        // to DialogPaymentModel.
        this.upSellBinding.actionButton.setOnClickListener {
            if (this.upSellDialog.isShowing) this.upSellDialog.dismiss()
            sharedPreferences.edit().putString("COURSE_UPSELL_ITEMS", Gson().toJson(upSellSelectedItems)).apply()
            showBottomPaymentDialog()
        }
        if (!this.upSellDialog.isShowing) this.upSellDialog.show()
    }

    /**
     * Called by the upsell adapter on each tick. It rebuilds the total from the base price plus
     * the discountPrice of every selected item; for example, base "1000" with items "200" and
     * "150" gives 1350. Each value must be an integer string, because toInt is used.
     */
    override fun updatePrice(
        model: CourseUpSellModel,
        checked: Boolean,
        courseModel: CourseModel
    ) {
        if(checked) upSellSelectedItems[model.id] = model.discountPrice
        else upSellSelectedItems.remove(model.id)
        var dynamicPrice = courseModel.price.toInt()
        for (discounts in upSellSelectedItems.values) dynamicPrice = dynamicPrice.plus(discounts.toInt())
        val text = "Total Price : ₹ $dynamicPrice"
        upSellBinding.titleText.text = text
    }

    /**
     * Opens MainActivity when the payment flow asks to close.
     */
    override fun close() {
        val intent = Intent(this.activity, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Follows the same route as the buy button, but first saves the chosen discount as JSON under
     * SELECTED_DISCOUNT_MODEL for the payment flow.
     */
    override fun discountOnClick(discountDataModel: FeaturedDiscountDataModel) {
        if (AppUtils.isPaymentDisabled(courseModel)) Toast.makeText(context, "Payment is disabled for this Course", Toast.LENGTH_SHORT).show()
        else{
            sharedPreferences.edit().putString("SELECTED_DISCOUNT_MODEL", Gson().toJson(discountDataModel)).apply()
            if (AppUtils.isEmptyList(courseModel!!.pricingPlans)) proceedToPayment("-1")
            else showPricingPlansDialog()
        }
    }

    override fun playBillingMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun playBillingPaymentStatus(isSuccessful: Boolean, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes a snapshot of the course and the current selections into DialogPaymentModel. The price
     * loses any "EMI - " prefix, and the plan id is read back from preferences, defaulting to "".
     * The book price and book kicker become "" when there is no book or the value is empty.
     */
    fun showBottomPaymentDialog() {
        val dialogPaymentModel = DialogPaymentModel(
            this.courseModel!!.id,
            PurchaseType.Course,
            this.courseModel!!.courseName,
            this.courseModel!!.courseThumbnail,
            this.courseModel!!.price.replace("EMI - ", ""),
            this.courseModel!!.priceWithoutGst,
            this.courseModel!!.mrp,
            this.courseModel!!.priceKicker,
            this.isStudyMaterialSelected,
            this.isBookSelected,
            this.courseModel!!.test_series_id,
            this.upSellSelectedItems,
            "",
            null,
            false,
            null,
            null,
            sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
            this.courseModel!!.uhsPrice,
            0,
            this.courseModel!!.testPassCompulsory,
            this.courseModel!!.disableDiscountCode,
            if (this.courseModel!!.bookModel == null || AppUtils.isEmptyString(this.courseModel!!.bookModel.price)) "" else this.courseModel!!.bookModel.price,
            if (this.courseModel!!.bookModel != null && !AppUtils.isEmptyString(this.courseModel!!.bookModel.priceKicker)) this.courseModel!!.bookModel.priceKicker else "",
            this.courseModel!!.enableInternationPricing,
            this.courseModel!!.currency,
            this.courseModel!!.folderWiseCourse
        )

        // A fresh binding is inflated on each call and kept, so coupon and progress updates go to
        // the dialog that is open.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        PaymentHandler(context, playBillingHelper)
            .showPaymentDialog(paymentsBinding, dialogPaymentModel, customPaymentViewModel, this, this, null)
    }

    fun getLikeCoursesList(){

    }
}
