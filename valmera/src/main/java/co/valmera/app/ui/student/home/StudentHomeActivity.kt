/*
 * Hosts the student home screen: a ViewPager of tab fragments driven by a bottom navigation bar, a
 * sticky course card above it, and a course checkout flow started from that card or from
 * fragments. Tabs come either as JSON in the launching intent or from the view model, and
 * setupTabs builds one fragment and one menu item per tab, using each tab's index as its menu item
 * id. The view model publishes results as LiveData, which observeStudentLiveData routes to the
 * on...Result handlers. Checkout runs from coupon to gateways to cart to the payment activity, and
 * courseCard, redemptionId, paramThree, paramFive and cart carry state between those steps.
 */
package co.valmera.app.ui.student.home

import adapters.BatchPagerAdapter
import analytics.AnalyticsTracker as AnalyticsHelper
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import attendance.BatchAttendanceFragment
import batches.BatchesFragment as StoreFacultiesAdapter
import callbacks.ActivityCallback
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.ToolbarItem
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadData
import co.valmera.app.data.model.chat.DbMessage
import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamiccards.CardResponseModel
import co.valmera.app.data.model.dynamiccards.Fixed.FixedModel
import co.valmera.app.data.model.dynamiccards.revampModels.DynamicCardCommonDataModel
import co.valmera.app.data.model.dynamiccards.revampModels.DynamicCardCommonResponseModel
import co.valmera.app.data.model.dynamiccards.revampModels.RecentCourseInfoCardModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.tabs.BottomTabs
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.data.model.videostore.overview.CourseCouponApplyModel
import base.BaseFragment
import co.valmera.app.ui.base.BaseHomeActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.appSharability.data.AnalyticsEventData
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.ui.common.chatV2.FeedbackActivity
import co.valmera.app.ui.common.chatV2.options.CategoryActivity
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.gson.Gson
import databinding.ActivityStudentHomeBinding
import dialog.EditTextDialog
import viewmodel.DrawerViewModel
import events.PaymentResultEvent
import events.PlayVideoEvent
import extensions.gt
import extensions.ifNotEmpty
import extensions.isValid
import extensions.toBoolean
import extensions.toVisibility
import funnel.FunnelEvent
import lg.Logger as AppHelper
import lg.DeeplinkNavigator as DeeplinkHelper
import lg.AppLogger as LogHelper
import home.HomeFragment
import home.HomeFragmentListener
import home.StickyCardListener
import listener.EditTextDialogListener
import livedata.Event
import notices.NoticesFragment
import oldstore.OldStoreFragment
import options.OptionsFragment
import org.json.JSONObject
import payment.PaymentMethodBottomSheet
import empty.EmptyFragment
import profile.ProfileFragment
import rebus.permissionutils.PermissionEnum
import reports.ReportsFragment
import state.Resource
import s5.ResourceError
import sharing.AppSharingBottomSheet
import store.StoreFragment
import timetable.TimetableFragment
import q4.EventTracker
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Implements the listener interfaces of its tab fragments and dialogs. Those fragments call back
 * here for search, profile updates, checkout, sticky card refresh, payment method choice and FAB
 * actions.
 */
class StudentHomeActivity : BaseHomeActivity(), StoreFacultiesAdapter.Listener,
    TimetableFragment.Listener, ChatsListFragment.FragmentInteractionListener, OptionsFragment.Listener, NoticesFragment.Listener, ProfileFragment.Listener,
    ActivityCallback, StickyCardListener, HomeFragmentListener {

    /**
     * The JVM getter is renamed because a plain property getter would clash with the getBinding()
     * override further down, which returns this same object.
     */
    @get:JvmName("homeBinding") lateinit var binding: ActivityStudentHomeBinding
    /**
     * Assigned in initViewModel, the first step of onCreate after inflation. Every handler and
     * observer below goes through it.
     */
    lateinit var studentHomeViewModel: DrawerViewModel
    /**
     * True while the sticky card holds content. onPageSelected shows the card on any tab except
     * StoreFacultiesAdapter only when this is set.
     */
    private var cardVisible = false
    /**
     * Filled from a notification payload in setupBottomTabs() and passed to StoreFacultiesAdapter
     * when that tab's fragment is created.
     */
    private var batchCode: String? = null
    /**
     * Screen to open once tabs exist. It comes from the intent's PARAM_TAB_NAME or from a
     * notification type. selectTab matches it against tab screens, and StoreFacultiesAdapter also
     * receives it at creation.
     */
    private var screenName: String? = null
    /**
     * Handed to the chats tab fragment when createTabFragment builds it.
     */
    private var pendingMessage: DbMessage? = null
    /**
     * Tabs in server order, trimmed to five by setupBottomTabs(response). Menu item i and the icon
     * loaded for position i both refer to element i.
     */
    private var tabs: ArrayList<BottomTabs>? = null
    /**
     * Index of the page currently shown. onPageSelected reads the old value to restore that tab's
     * unselected icon before overwriting it, and setupPager selects this menu item.
     */
    private var selectedTab: Int = 0
    /**
     * Checkout details of the course, parsed from the JSON in a deeplink's paramFour. Cart
     * creation, the payment intent and the analytics events all read from it.
     */
    private var courseCard: RecentCourseInfoCardModel? = null
    /**
     * Set when a coupon is applied successfully. handleGateways treats a coupon code with no
     * redemption id as a failed coupon.
     */
    private var redemptionId: String? = null
    /**
     * Copied from the checkout deeplink. applyCoupon passes it to updateCoupon.
     */
    private var paramFive: String? = null
    /**
     * Copied from the checkout deeplink and passed as the first argument of createCart.
     */
    private var paramThree: String? = null
    /**
     * Deeplink that trackCourseEvent opens when checkout cannot go on. It is the card's first CTA
     * or the meta passed to onCheckoutClicked.
     */
    private var pendingDeeplink: DeeplinkModel? = null
    /**
     * Kept so onCouponResult can fetch gateways for the same checkout after the coupon succeeds.
     */
    private var checkoutDeeplink: DeeplinkModel? = null
    /**
     * Cart returned by createCart. Its complete and error URLs are used once the payment activity
     * returns.
     */
    private var cart: DataCart? = null
    /**
     * Funnel action sent with the store overview funnel event. handleIntentExtras resets it to
     * "default" when the intent carries none or an empty one.
     */
    private var lastFunnelAction : String ?= "default"

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Results go to onPaymentActivityResult.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onPaymentActivityResult(result) }
    /**
     * Added to the pager in setupPager. That method also calls it directly when the pager already
     * sits past page 0.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // The order of steps matters: the icon reset uses the old selectedTab, so it must run
        // before selectedTab is overwritten.
        @SuppressLint("RestrictedApi")
        override fun onPageSelected(position: Int) {
            if (tabs != null) {
                tabs?.let {
                    // the tab being left gets its unselected icon back
                    loadTabIcon(it[selectedTab].imageUrl, selectedTab)
                }
            }

            selectedTab = position
            // Every tab gets refreshed, not just the new one: chat search resets if blank and the
            // timetable reloads.
            refreshFragments()
            clearSearch()
            // Throws ClassCastException if a page is not a BaseFragment. The whole method depends
            // on that cast.
            val selectedFragment = pagerAdapter.getItem(position) as BaseFragment

            // Leaving for any tab that is not HomeFragment pauses playback through the app's Rx
            // bus.
            if (selectedFragment !is HomeFragment) {
                (appContext?.applicationContext as? ValmeraApplication)
                    ?.getRxBus()?.send(PlayVideoEvent(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE, null))
            }

            // Clears the badge of the tab just opened, such as the chat badge set by
            // onGlobalSocketEvent.
            updateBadge(selectedTab, false)
            // Example: if cardVisible is true, the card shows on the home tab but stays hidden on
            // the StoreFacultiesAdapter tab.
            binding.layoutStickyCard.clStickyCard.visibility =
                (cardVisible && selectedFragment !is StoreFacultiesAdapter).toVisibility()

            // The FAB can appear only on the StoreFacultiesAdapter tab. Tab types not listed here
            // leave the FAB in whatever state it already had.
            when (selectedFragment) {
                is StoreFacultiesAdapter -> {
                    // A true FAB flag from the data manager hides the FAB here and in setupTabs.
                    if (studentHomeViewModel.getDataManager().getFabFlag().toBoolean()) {
                        binding.fab.hide()
                    } else {
                        binding.fab.show()
                    }
                }

                is ChatsListFragment -> {
                    // The chat tab registers its home tab listener, then logs the chat click with
                    // screen_name "home" and the chat list open event.
                    selectedFragment.registerHomeTabListener()
                    binding.fab.hide()

                    HashMap<String, Any>().also {
                        it["screen_name"] = "home"
                        AnalyticsHelper.logEvent("chat_icon_click", it, this@StudentHomeActivity)
                    }
                    sendChatListOpenEvent()
                }

                is ReportsFragment -> {
                    binding.fab.hide()
                }

                is HomeFragment -> {
                    binding.fab.hide()
                }

                is StoreFragment -> {
                    binding.fab.hide()
                }

                is ProfileFragment -> {
                    binding.fab.hide()
                }

                is OldStoreFragment -> {
                    binding.fab.hide()
                }
            }

            // Loads data lazily, once per fragment, and only after the fragment is attached.
            // Because offscreenPageLimit keeps every page alive, the loaded flag is kept between
            // visits.
            if (!selectedFragment.isDataLoaded() && selectedFragment.isAdded) {
                selectedFragment.loadData()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    companion object

    /**
     * position is a menu index. getOrCreateBadge returns the same badge for an item id, so the
     * second call only recolours the badge that the first call toggled.
     */
    private fun updateBadge(position: Int, visible: Boolean) {
        val itemId = binding.bottomView.menu.getItem(position).itemId
        binding.bottomView.getOrCreateBadge(itemId).setVisible(visible)
        binding.bottomView.getOrCreateBadge(itemId).setBackgroundColor(Color.GREEN)
    }

    /**
     * The card is hidden only after the dismissal succeeds, in onMessageResult.
     */
    private fun handleCardCloseClick() {
        studentHomeViewModel.dismissStickyCard()
    }

    /**
     * The second CTA takes precedence and starts checkout with the first CTA's deeplink as the
     * fallback. With only a first CTA, that deeplink simply opens. With neither CTA, nothing
     * happens.
     */
    private fun onCardActionClick(cardItem: CardResponseModel) {
        val deeplink2 = cardItem.cta2?.deeplink
        val deeplink = cardItem.cta?.deeplink
        when {
            deeplink2 != null -> {
                logStickyCardEvent("course_sticky_card_buy_now_click")
                onCheckoutClicked(deeplink, deeplink2)
            }
            deeplink != null -> {
                logStickyCardEvent("course_overview_sticky_card")
                DeeplinkHelper.openDeeplink(this, deeplink, null)
            }
        }
    }

    /**
     * A tap on the card body opens only the first CTA's deeplink, logged as a course overview
     * click.
     */
    private fun onCardClick(cardItem: CardResponseModel) {
        cardItem.cta?.deeplink?.let { deeplink ->
            logStickyCardEvent("course_overview_sticky_card")
            DeeplinkHelper.openDeeplink(this, deeplink, null)
        }
    }

    /**
     * Statuses outside the three handled ones are ignored. Error only hides the progress dialog,
     * so no tabs get built.
     */
    private fun onBottomTabsResult(res: Resource<BottomTabsResponse>) {
        when (res.status) {
            ResourceStatus.LOADING -> if (!isProgressShowing()) showProgressDialog()
            ResourceStatus.SUCCESS -> setupBottomTabs(res.data)
            ResourceStatus.ERROR -> dismissProgress()
            else -> {}
        }
    }

    /**
     * showFeedback opens the feedback screen at most once, guarded by an application flag.
     */
    private fun onFeedbackState(state: Resource<*>) {
        if (state.status == ResourceStatus.SUCCESS) {
            showFeedback()
        }
    }

    /**
     * The card is hidden before showCard re-shows it. A refresh that returns no card data
     * therefore leaves it hidden, and an error hides it too.
     */
    private fun onCardResult(res: Resource<DynamicCardCommonResponseModel>) {
        when (res.status) {
            ResourceStatus.SUCCESS -> {
                binding.layoutStickyCard.clStickyCard.visibility = View.GONE
                cardVisible = false
                if (res.data?.data != null) showCard(res.data?.data)
            }

            ResourceStatus.ERROR -> {
                binding.layoutStickyCard.clStickyCard.visibility = View.GONE
                cardVisible = false
            }

            else -> {}
        }
    }

    /**
     * Success of the dismissal request hides the card and shows the server message when it is not
     * empty.
     */
    private fun onMessageResult(res: Resource<BaseResponseModel>) {
        if (res.status == ResourceStatus.SUCCESS) {
            cardVisible = false
            if (res.data?.message.ifNotEmpty()) res.data?.message?.let { showToast(it) }
            binding.layoutStickyCard.clStickyCard.visibility = View.GONE
        }
    }

    /**
     * Coupon step of checkout. A non-null errors list counts as failure: the first error message
     * is shown and trackCourseEvent falls back to the pending deeplink.
     */
    private fun onCouponResult(res: Resource<CourseCouponApplyModel>) {
        when (res.status) {
            ResourceStatus.LOADING -> if (!isProgressShowing()) showProgressDialog()
            ResourceStatus.SUCCESS -> {
                dismissProgress()
                res.data?.errors?.let { errors ->
                    if (errors[0].message.ifNotEmpty()) errors[0].message?.let { showToast(it) }
                    trackCourseEvent()
                    // Returning here skips the gateway fetch, so checkout stops on a coupon error.
                    return
                }

                // The redemption id must be set before fetching gateways, because handleGateways
                // checks it.
                redemptionId = res.data?.data?.redemptionId
                studentHomeViewModel.fetchGateways(checkoutDeeplink)
            }

            ResourceStatus.ERROR -> {
                dismissProgress()
                trackCourseEvent()
                val e = res.error
                if (e is ResourceError && e.exception != null) showToast(e.exception?.errorMessage)
            }

            else -> {}
        }
    }

    /**
     * Gateway step of checkout. On success handleGateways picks a payment method or gateway. On
     * error it falls back to the pending deeplink.
     */
    private fun onGatewaysResult(res: Resource<GatewaysPayloadData>) {
        when (res.status) {
            ResourceStatus.LOADING -> if (!isProgressShowing()) showProgressDialog()
            ResourceStatus.SUCCESS -> {
                dismissProgress()
                handleGateways(res.data)
            }

            ResourceStatus.ERROR -> {
                dismissProgress()
                trackCourseEvent()
                val e = res.error
                if (e is ResourceError && e.exception != null) showToast(e.exception?.errorMessage)
            }

            else -> {}
        }
    }

    /**
     * Only clears progress and shows any server error message. Nothing navigates from here.
     */
    private fun onPaymentResult(res: Resource<*>) {
        when (res.status) {
            ResourceStatus.SUCCESS -> dismissProgress()
            ResourceStatus.ERROR -> {
                dismissProgress()
                val e = res.error
                if (e is ResourceError && e.exception != null) showToast(e.exception?.errorMessage)
            }

            else -> {}
        }
    }

    /**
     * A null flag is treated as false.
     */
    private fun onCategoryFlag(isCategory: Boolean?) {
        if (isCategory == true) showCategoryIfNeeded()
    }

    /**
     * Cart step of checkout. On success the cart is stored before any payment path reads it, and
     * applyCoupon runs before the payment screen opens.
     */
    private fun onCartResult(res: Resource<DataCart>) {
        when (res.status) {
            ResourceStatus.LOADING -> if (!isProgressShowing()) showProgressDialog()
            ResourceStatus.SUCCESS -> {
                dismissProgress()
                cart = res.data
                applyCoupon()

                when {
                    // Two gateway codes open the cart's own deeplink with the user type. The first
                    // code and any unknown code launch the in-app payment activity.
                    cart?.gatewayCode == AppConstants.PaymentGateway.RAZORPAY.value -> startOnlinePay(cart)
                    cart?.gatewayCode == AppConstants.PaymentGateway.TAZAPAY.value -> {
                        cart?.deepLink?.let { DeeplinkHelper.openDeeplink(this, it, studentHomeViewModel.getLoggedInUser().type) }
                    }
                    cart?.gatewayCode == AppConstants.PaymentGateway.RAPIDPAY.value -> {
                        cart?.deepLink?.let { DeeplinkHelper.openDeeplink(this, it, studentHomeViewModel.getLoggedInUser().type) }
                    }
                    else -> startOnlinePay(cart)
                }
            }

            ResourceStatus.ERROR -> {
                dismissProgress()
                val e = res.error
                if (e is ResourceError && e.exception != null) {
                    // A 400 falls back to the pending deeplink; trackCourseEvent also calls
                    // applyCoupon. Any other code shows the message and calls applyCoupon
                    // directly.
                    if (e.exception?.errorCode == 400) {
                        trackCourseEvent()
                    } else {
                        showToast(e.exception?.errorMessage)
                        applyCoupon()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Acts only while the event still has content, so redelivery of the same event does nothing.
     */
    private fun onToolbarItems(event: Event<ArrayList<ToolbarItem>>) {
        if (event.hasContent()) {
            setToolbarItems(event.getContent())
        }
    }

    /**
     * Same single-content rule as the toolbar items, here opening the sharing sheet.
     */
    private fun onAppSharing(event: Event<AppSharingData>) {
        if (event.hasContent()) {
            showAppSharing(event.getContent())
        }
    }

    /**
     * Batch code check. The data string is parsed as an Int, and a non-numeric value throws
     * NumberFormatException. handleBatchCodeResult opens batch details for 0 and the home tab
     * otherwise.
     */
    private fun onBatchCodeResult(res: Resource<String>) {
        when (res.status) {
            ResourceStatus.LOADING -> if (!isProgressShowing()) showProgressDialog()
            ResourceStatus.SUCCESS -> {
                dismissProgress()
                res.data?.let { handleBatchCodeResult(it.toInt()) }
            }

            ResourceStatus.ERROR -> {
                dismissProgress()
                val error = res.error
                // The error is cast to ResourceError without a check. A 404 reopens the code
                // dialog prefilled with the returned data. Codes other than 400 and 404 show the
                // message and go to the home tab.
                if (error != null) {
                    (error as ResourceError).exception?.let { e ->
                        when (e.errorCode) {
                            400 -> showToast(e.errorMessage)
                            404 -> res.data?.let { showBatchCodeDialog(it) }
                            else -> {
                                showToast(e.errorMessage)
                                screenName = "SCREEN_HOME"
                                navigateToTab()
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The menu item id is the tab index. The tab at that index gives a name, and getPositionOf
     * maps that name to a pager position.
     */
    private fun onBottomNavItemSelected(menuItem: MenuItem): Boolean {
        binding.viewPagerHome.setCurrentItem(
            pagerAdapter.getPositionOf(tabs?.get(menuItem.itemId)?.name),
            true
        )
        // The selected icon is found by matching the menu title to a tab name. When two tabs share
        // a name, the first one wins.
        tabs?.firstOrNull { it.name == menuItem.title }?.selectedImageUrl?.let {
            loadTabIcon(it, menuItem.itemId)
        }
        // Only the store screen logs the visit, the funnel event with lastFunnelAction, and the
        // store click.
        if (tabs?.get(menuItem.itemId)?.screen == "SCREEN_STORE") {
            trackStoreVisit("visited_store")
            studentHomeViewModel.logFunnelEvent(FunnelEvent.STORE_OVERVIEW.eventId, null, null, null, lastFunnelAction)
            AnalyticsHelper.logEvent("store_icon_click", HashMap(), this)
        }
        return true
    }

    /**
     * Result of the payment activity. Both outcomes post a PaymentResultEvent and open the webview
     * screen. Other result codes do nothing.
     */
    private fun onPaymentActivityResult(result: ActivityResult) {
        val deeplinkModel = DeeplinkModel()
        deeplinkModel.screen = "COURSE_OVERVIEW_WEBVIEW"
        if (result.resultCode == RESULT_OK) {
            (appContext?.applicationContext as? ValmeraApplication)?.getRxBus()?.send(PaymentResultEvent())
            binding.layoutStickyCard.clStickyCard.visibility = View.GONE
            cardVisible = false
            val razorpayId = result.data?.getStringExtra("PARAM_RAZORPAY_ID")
            // Example: a completeUrl of "…?order=7" with payment id "p1" becomes
            // "…?order=7&gatewayPaymentId=p1".
            deeplinkModel.paramOne = "${cart?.completeUrl}&gatewayPaymentId=$razorpayId"
            DeeplinkHelper.openDeeplink(this, deeplinkModel, null)
        } else if (result.resultCode == RESULT_CANCELED) {
            (appContext?.applicationContext as? ValmeraApplication)?.getRxBus()?.send(PaymentResultEvent())
            // A cancelled payment shows the cart's error URL instead.
            deeplinkModel.paramOne = cart?.errorUrl
            DeeplinkHelper.openDeeplink(this, deeplinkModel, null)
        }
    }

    /**
     * Runs after the base handling. A chat message event, matched case-insensitively on context
     * and type, badges the chats tab unless that tab is already open.
     */
    override fun onGlobalSocketEvent(gse: GlobalSocketEvent) {
        super.onGlobalSocketEvent(gse)
        if (gse.context != null && gse.context?.equals("chat", true) == true &&
            gse.type != null && gse.type?.equals("message", true) == true
        ) {
            val chatsIndex = tabs?.let { indexOfTab("SCREEN_CHATS", it) }
            // Both the validity check and the null check must pass, and the chats tab must differ
            // from selectedTab.
            if (chatsIndex.isValid()) {
                if (chatsIndex != null && chatsIndex != selectedTab) {
                    updateBadge(chatsIndex, true)
                }
            }
        }
    }

    /**
     * Walks every page, not only the visible one, so hidden chat and timetable tabs are also
     * reset.
     */
    fun refreshFragments() {
        val size = pagerAdapter.count
        for (i in 0 until size) {
            val item = pagerAdapter.getItem(i)
            if (item is ChatsListFragment) {
                item.resetSearchIfBlank()
            } else if (item is TimetableFragment) {
                item.refreshTimetable()
            }
        }
    }

    /**
     * Sets the analytics data from the milestone id before showing the sheet. Null data shows
     * nothing.
     */
    fun showAppSharing(data: AppSharingData?) {
        data?.let { shareData ->
            shareData.analyticsEventData = AnalyticsEventData(shareData.milestoneId, null)
            AppSharingBottomSheet.newInstance(this, shareData, this).show()
        }
    }

    /**
     * Search text goes only to ProfileFragment. Other tabs ignore it.
     */
    override fun onSearchQuery(name: String) {
        val selectedFragment = pagerAdapter.getItem(binding.viewPagerHome.currentItem) as BaseFragment
        if (selectedFragment is ProfileFragment) {
            selectedFragment.onSearchQuery(name)
        }
    }

    /**
     * Re-fetches the sticky card. The result arrives in onCardResult.
     */
    override fun onRefreshRequested() {
        studentHomeViewModel.fetchStickyCard()
    }

    /**
     * Passes the FAB action to the current page when it is StoreFacultiesAdapter or
     * ChatsListFragment. Any exception is logged rather than thrown.
     */
    override fun onHomeFabAction() {
        try {
            val hashMap = HashMap<String, Any>()
            when (val item: Any =
                pagerAdapter.getItem(binding.viewPagerHome.currentItem)) {
                is StoreFacultiesAdapter -> {
                    hashMap["fromScreen"] = "BATCHES"
                    item.onFabClicked()
                }

                is ChatsListFragment -> {
                    hashMap["fromScreen"] = "CHAT"
                    item.noop()
                }
            }
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }

    /**
     * Finds the tab by list equality and shows a green badge on its menu item. setupTabs calls it
     * only once the tab's menu item exists.
     */
    fun highlightTab(tabs: BottomTabs) {
        val index: Int? = this.tabs?.indexOf(tabs)
        val bottomNavigationView: Menu = binding.bottomView.menu
        index?.let {
            val badge: BadgeDrawable = binding.bottomView.getOrCreateBadge(bottomNavigationView.getItem(it).itemId)
            badge.setVisible(true)
            badge.setBackgroundColor(Color.GREEN)
        }
    }

    /**
     * Tabs passed in the intent as JSON are built without a network call, and a missing reviewer
     * flag is stored as -1. Otherwise tabs come from fetchBottomTabs, which reaches
     * setupBottomTabs through onBottomTabsResult.
     */
    override fun onPermissionAccepted() {
        if (intent.hasExtra("PARAM_IS_HOME_TABS_RESPONSE")) {
            if (!isProgressShowing()) showProgressDialog()
            val homeTabsResponse = Gson().fromJson(
                intent.getStringExtra("PARAM_IS_HOME_TABS_RESPONSE"),
                BottomTabsResponse::class.java
            )

            studentHomeViewModel.getDataManager().updateReviewerStatus(homeTabsResponse.data?.isReviewer ?: -1)

            setupBottomTabs(homeTabsResponse)
            // A successful build from intent tabs resets the application-wide retry counter.
            if (ValmeraApplication.homeTabsRetryCount > 0) {
                ValmeraApplication.homeTabsRetryCount = 0
            }
        } else {
            studentHomeViewModel.fetchBottomTabs()
        }
    }

    /**
     * Creates the cart from courseCard, the saved redemption id and paramThree. The result arrives
     * in onCartResult.
     */
    fun openGatewayPayment(gatewayCode: String?, methodCode: String?) {
        val card = courseCard
        // The colour is sent without '#', so "#1A73E8" becomes "1A73E8".
        val primaryColor = studentHomeViewModel.getDataManager().getPrimaryColor()
        studentHomeViewModel.createCart(
            paramThree,
            gatewayCode,
            card?.courseList,
            redemptionId,
            card?.currentAmount,
            card?.couponCode,
            card?.isCouponApplied,
            card?.deliveryAddressId,
            card?.returnUrl,
            null,
            null,
            methodCode,
            primaryColor?.replace("#", "")
        )
    }

    /**
     * Called by PaymentMethodBottomSheet when the user picks a method.
     */
    override fun onPaymentMethodSelected(methodModel: GatewayMethodModel) {
        openGatewayPayment(
            methodModel.gatewayCode,
            methodModel.methodCode
        )
    }

    /**
     * Both deeplinks are kept whatever the screen. Only a PAYMENT_CHECKOUT deeplink starts
     * checkout.
     */
    override fun onCheckoutClicked(meta: DeeplinkModel?, checkoutModal: DeeplinkModel?) {
        pendingDeeplink = meta
        checkoutDeeplink = checkoutModal

        when {
            checkoutModal != null && checkoutModal.screen == "PAYMENT_CHECKOUT" -> {
                paramFive = checkoutModal.paramFive
                paramThree = checkoutModal.paramThree
                // paramFour holds the course JSON. If it parses to null, the null check sends the
                // flow straight to the gateway fetch.
                val data = Gson().fromJson(
                    checkoutModal.paramFour,
                    RecentCourseInfoCardModel::class.java
                )
                courseCard = data
                // With a coupon code, the coupon is applied first and onCouponResult then fetches
                // gateways. Without one, gateways are fetched at once.
                when (data?.couponCode.ifNotEmpty()) {
                    true -> studentHomeViewModel.applyCoupon(
                        courseCard?.couponCode,
                        courseCard?.courseStringArray
                    )

                    false -> studentHomeViewModel.fetchGateways(checkoutModal)
                }
            }
        }
    }

    override fun onHomeAction() {
        onHomeFabAction()
    }

    /**
     * Runs in onCreate. A batch request opens the code dialog, logging any failure, and a material
     * screen request opens free resources with the tab and video ids.
     */
    fun handleIntentExtras() {
        if (intent.hasExtra("OPEN_BATCH_REQUEST")) {
            try {
                showBatchCodeDialog(intent.getStringExtra("OPEN_BATCH_REQUEST"))
            } catch (e: Exception) {
                AppHelper.logException(e)
            }
        }

        val activityName = intent.getStringExtra("PARAM_ACTIVITY_NAME")
        lastFunnelAction =  intent.getStringExtra("LAST_FUNNEL_ACTION")

        // An empty or missing extra falls back to "default".
        if(lastFunnelAction.isNullOrEmpty())
            lastFunnelAction = "default"


        if (activityName?.equals("SCREEN_MATERIAL", true) == true) {
            FreeResourcesActivity.start(
                this@StudentHomeActivity,
                intent.getStringExtra("PARAM_TAB_NAME"),
                intent.getStringExtra("PARAM_VIDEO_ID")
            )
        }
    }

    /**
     * Permission checks go through the view model.
     */
    override fun checkPermissions(vararg permissions: String): Array<PermissionEnum> {
        return studentHomeViewModel.checkPermissions(*permissions)
    }

    override fun onFragmentReady() {
    }

    /**
     * Saved as a JSON array string, for example ["a","b"], under "packages" in private prefs.
     * apply() writes asynchronously.
     */
    override fun saveBlockedPackages(blockedPackages: ArrayList<String>) {
        val sharedPreferences = getSharedPreferences("blocked_packages", Context.MODE_PRIVATE)
        val packagesJson = Gson().toJson(blockedPackages)
        sharedPreferences.edit().putString("packages", packagesJson).apply()
    }

    /**
     * Returns null until setupTabs runs.
     */
    override fun getBottomTabs(): ArrayList<BottomTabs>? = tabs

    /**
     * Only the "visited_store" screen name is tracked. Any other value does nothing.
     */
    fun trackStoreVisit(screenName: String?) {
        if (screenName == "visited_store") {
            EventTracker.trackEvent(this, "visited_store", null)
        }
    }

    /**
     * Fills and shows the sticky card. A null model or a null card leaves the view as it is.
     */
    fun showCard(data: DynamicCardCommonDataModel?) {
        data ?: return
        data.card?.let { item ->
            try {
                // the checkout details of the course travel as JSON in the second CTA's deeplink
                courseCard = Gson().fromJson(
                    item.cta2?.deeplink?.paramFour,
                    RecentCourseInfoCardModel::class.java
                )

                if (courseCard?.courseName.isNullOrEmpty()) {
                    courseCard?.courseName = item.title
                }
            } catch (e: Exception) {
                // A parse failure is only printed. The card is still shown, and courseCard keeps
                // the result of the last parse that succeeded.
                e.printStackTrace()
            }

            // The flag is set before the view is shown, so onPageSelected keeps the card on later
            // tab changes.
            cardVisible = true
            with(binding.layoutStickyCard.clStickyCard) {
                visibility = View.VISIBLE
                alpha = 0.97f
            }

            // The background falls back to a light grey when the card has no bgColor.
            ImageUtils.setBackgroundColor(
                binding.layoutStickyCard.clStickyCard,
                data.bgColor,
                "#E5E5E5"
            )
            binding.layoutStickyCard.tvTitle.text = item.title
            ImageUtils.setTextColor(
                binding.layoutStickyCard.tvTitle,
                item.titleColor, ImageUtils.getColor(
                    this@StudentHomeActivity,
                    co.valmera.app.R.color.white
                )
            )

            ImageUtils.loadImage(
                binding.layoutStickyCard.ivCourse,
                item.imageUrl,
                co.valmera.app.R.drawable.course_placeholder
            )

            // The emblem is set only when one is present. Otherwise it keeps its earlier text.
            item.emblem1?.let {
                binding.layoutStickyCard.tvEmblem.text = it.text
                ImageUtils.setTextColor(
                    binding.layoutStickyCard.tvEmblem,
                    it.color, ImageUtils.getColor(
                        this@StudentHomeActivity,
                        co.valmera.app.R.color.color_3C4852
                    )
                )
            }
            // Whether the CTA is visible depends on the first CTA, but its text and colours come
            // from the second CTA.
            binding.layoutStickyCard.tvCta.visibility = (item.cta != null).toVisibility()
            item.cta2?.let {
                binding.layoutStickyCard.tvCta.text = it.text
                ImageUtils.setTextColor(
                    binding.layoutStickyCard.tvCta,
                    it.color, ImageUtils.getColor(
                        this@StudentHomeActivity,
                        co.valmera.app.R.color.white
                    )
                )
                ImageUtils.setDrawableBackground(
                    AppHelper.getDrawable(
                        co.valmera.app.R.drawable.shape_rectangle_filled_primary_r4,
                        this@StudentHomeActivity
                    ),
                    binding.layoutStickyCard.tvCta,
                    it.bgColor, ImageUtils.getColor(
                        this@StudentHomeActivity,
                        co.valmera.app.R.color.colorPrimary
                    )
                )
            }
            // The listeners are replaced on each call so they act on the latest card item.
            binding.layoutStickyCard.tvCta.setOnClickListener { onCardActionClick(item) }
            binding.layoutStickyCard.clStickyCard.setOnClickListener { onCardClick(item) }
            binding.layoutStickyCard.ivClose.setOnClickListener { handleCardCloseClick() }
        }
    }

    override fun getOrganizationDetails(): OrganizationDetails? = studentHomeViewModel.getOrgDetails()

    override fun isChatTabSelected(): Boolean {
        val selectedFragment = pagerAdapter.getItem(binding.viewPagerHome.currentItem) as BaseFragment
        return selectedFragment is ChatsListFragment
    }

    override fun getViewModel(): DrawerViewModel = studentHomeViewModel

    override fun getBinding(): ActivityStudentHomeBinding = binding

    override fun onProfileUpdated(error: Boolean) {
        val selectedFragment = pagerAdapter.getItem(binding.viewPagerHome.currentItem) as BaseFragment

        if (selectedFragment is ProfileFragment) {
            selectedFragment.onProfileUpdated(error)
        }
    }

    /**
     * Builds one pager fragment per tab, at most five menu items, icons, highlight and NEW badges,
     * then wires the pager. setupBottomTabs(response) has already trimmed the list to five.
     */
    fun setupTabs(tabs: ArrayList<BottomTabs>, subscriptionModel: FixedModel?) {
        this.tabs = tabs
        val menu: Menu = binding.bottomView.menu

        var index = 0

        for (tab in tabs) {
            // After the activity is recreated, fragments still held by the FragmentManager are
            // reused. A new fragment is created only when none is found.
            val fragment: Fragment = BatchPagerAdapter.findFragment(
                supportFragmentManager, binding.viewPagerHome.id, pagerAdapter.getPositionOf(
                    tab.name
                )
            ) ?: createTabFragment(tab, subscriptionModel, index)

            pagerAdapter.addFragment(
                fragment,
                tab.name
            )

            // the bottom bar shows at most 5 items
            if (menu.size() < 5) {
                // The item id equals index, and the whole class relies on that to map menu items
                // to tabs.
                menu.add(0, index, 0, tab.name).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // Only the first menu item gets its selected icon, because the first page is what
                // the pager shows first.
                loadTabIcon(
                    if (menu.size() == 1) {
                        tab.selectedImageUrl
                    } else {
                        tab.imageUrl
                    },
                    index
                )

                if (tab.isHighlighted.toBoolean()) {
                    highlightTab(tab)
                }
            }
            // index counts every tab, even when the menu is full.
            index++
        }

        // The NEW badges are attached once every menu item exists, as adding an item rebuilds the
        // item views; menu item i is tab i.
        val navigationBarMenuView = binding.bottomView.getChildAt(0) as? BottomNavigationMenuView
        for ((i, tab) in tabs.withIndex()) {
            // If tab is new, display the NEW badge
            if (i < menu.size() && tab.isNew == AppConstants.YesNo.YES.value) {
                val newTabView =
                    LayoutInflater.from(this).inflate(
                        R.layout.view_new_badge,
                        navigationBarMenuView,
                        false
                    )
                (navigationBarMenuView?.getChildAt(i) as? BottomNavigationItemView)?.addView(newTabView)
            }
        }

        binding.viewPagerHome.adapter = pagerAdapter
        // Keeps every page alive, so fragments keep their loaded state and refreshFragments can
        // reach them.
        binding.viewPagerHome.offscreenPageLimit = pagerAdapter.count
        binding.tabLayout.setupWithViewPager(binding.viewPagerHome)

        // Runs after the adapter is set, because setupPager reads currentItem and selects a tab.
        setupPager()

        // Page 0 fires no onPageSelected, so the FAB rule for the batches tab is applied here.
        if (this.tabs?.getOrNull(binding.viewPagerHome.currentItem)?.screen == "SCREEN_BATCHES") {
            if (studentHomeViewModel.getDataManager().getFabFlag().toBoolean()) {
                binding.fab.hide()
            } else {
                binding.fab.show()
            }
        }

        // Loads the first visible page, which onPageSelected has not loaded. Any failure is
        // logged.
        try {
            val pagerItem = pagerAdapter.getItem(binding.viewPagerHome.currentItem) as? BaseFragment
            pagerItem?.loadData()
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }

    /**
     * Maps a tab screen to its fragment. An unknown screen gets EmptyFragment. The store fragment
     * receives true when it is not the first tab.
     */
    private fun createTabFragment(
        tabs: BottomTabs,
        subscriptionModel: FixedModel?,
        index: Int
    ): Fragment {
        var fr: Fragment? = null
        when (tabs.screen) {
            "SCREEN_BATCHES" -> fr = StoreFacultiesAdapter.newInstance(batchCode, screenName)
            "SCREEN_PROFILE" -> fr =
                ProfileFragment.newInstance(studentHomeViewModel.getLoggedInUser().id, "")
            "SCREEN_TIMETABLE" -> fr =
                TimetableFragment.newInstance()
            "SCREEN_REPORTS" -> fr =
                ReportsFragment.newInstance()
            "SCREEN_STORE_OLD" -> fr =
                OldStoreFragment.newInstance("")
            "SCREEN_CHATS" -> fr = ChatsListFragment.newInstanceForMessage(pendingMessage)
            "SCREEN_STORE" -> fr = StoreFragment.newInstance(tabs.query, index != 0)
            "SCREEN_GROW" -> fr = HomeFragment.newInstance(tabs.query, subscriptionModel, false, tabs.screen)
            "SCREEN_HOME"  -> fr = HomeFragment.newInstance(tabs.query, subscriptionModel, false, tabs.screen)
        }
        return fr ?: EmptyFragment()
    }

    fun setToolbarItems(toolbarItems: ArrayList<ToolbarItem>) {

    }

    /**
     * The application flag is cleared before launching, so the feedback screen opens once.
     */
    private fun showFeedback() {
        if ((application as ValmeraApplication).showFeedbackScreen) {
            (application as ValmeraApplication).showFeedbackScreen = false
            startActivity(Intent(appContext, FeedbackActivity::class.java))
        }
    }

    private fun initViewModel() {
        studentHomeViewModel = ViewModelProvider(this, viewModelFactory)[DrawerViewModel::class.java]
        activityComponent.inject(this)
    }

    /**
     * Sets up navigation, then selects a tab. When screenName was given, the tab switch is posted
     * and a batch code from the intent is checked.
     */
    private fun setupPager() = with(binding) {
        viewPagerHome.addOnPageChangeListener(pageChangeListener)

        if (screenName != null) {
            navigateToTab()

            if (intent.hasExtra("PARAM_BATCH_CODE")) {
                intent.getStringExtra("PARAM_BATCH_CODE")?.let {
                    if (it.ifNotEmpty()) {
                        studentHomeViewModel.checkBatchCode(it)
                    }
                }
            }
        }

        // Selecting a menu item drives the pager through onBottomNavItemSelected.
        bottomView.setOnNavigationItemSelectedListener { onBottomNavItemSelected(it) }

        // The listener was added after the adapter, so a non-zero starting page is handled by
        // calling onPageSelected directly.
        if (viewPagerHome.currentItem > 0) {
            pageChangeListener.onPageSelected(viewPagerHome.currentItem)
        }
        // Setting the selected id fires the navigation listener, which moves the pager to the tab
        // at selectedTab.
        bottomView.selectedItemId = selectedTab
    }

    /**
     * The binding must exist before initUi, and the view model before any call on it. Observers
     * attach last; LiveData still delivers the latest value to an observer when it becomes active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initUi()
        studentHomeViewModel.loadHomeData()
        handleIntentExtras()
        observeStudentLiveData()
    }

    /**
     * Each lifecycle step sends the matching player action on the app's Rx bus: pause on pause and
     * destroy, resume on resume, stop on stop.
     */
    override fun onDestroy() {
        super.onDestroy()
        dispatchPlayerAction(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE)
    }

    override fun onPause() {
        super.onPause()
        dispatchPlayerAction(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE)
    }

    override fun onResume() {
        super.onResume()
        dispatchPlayerAction(AppConstants.PlayerAction.PLAYER_ACTION_RESUME)
    }

    override fun onStop() {
        super.onStop()
        dispatchPlayerAction(AppConstants.PlayerAction.PLAYER_ACTION_STOP)
    }

    /**
     * Does nothing when the application context is not the app's application class or has no bus.
     */
    private fun dispatchPlayerAction(action: AppConstants.PlayerAction) {
        (appContext?.applicationContext as? ValmeraApplication)?.getRxBus()?.send(
            PlayVideoEvent(action, null)
        )
    }

    /**
     * Opens batch details from the intent extras. The tab defaults to "OVERVIEW", and nothing
     * opens when the batch code is empty.
     */
    private fun openBatchDetails() {
        val batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
        val tabName = intent.getStringExtra("PARAM_BATCH_TAB_NAME")
            .let { if (it.isNullOrEmpty()) "OVERVIEW" else it }
        val videoId = intent.getStringExtra("PARAM_VIDEO_ID")

        if (batchCode.ifNotEmpty()) {
            DeeplinkModel().also {
                it.screen = "SCREEN_BATCH_DETAILS"
                it.paramOne = batchCode
                it.paramTwo = tabName
                it.paramThree = videoId
                DeeplinkHelper.openDeeplink(this, it, null)
            }
        }
    }

    /**
     * The sticky card is requested before its observer attaches. onCardResult still receives the
     * result once the observer is active.
     */
    private fun observeStudentLiveData() {
        studentHomeViewModel.getBottomTabsLiveData().observe(this) { onBottomTabsResult(it) }
        studentHomeViewModel.getShowCategoryLiveData().observe(this) { onCategoryFlag(it) }
        studentHomeViewModel.getToolbarItemsLiveData().observe(this) { onToolbarItems(it) }
        studentHomeViewModel.getAppSharingLiveData().observe(this) { onAppSharing(it) }
        studentHomeViewModel.getBatchCodeLiveData().observe(this) { onBatchCodeResult(it) }
        studentHomeViewModel.getFeedbackLiveData().observe(this) { onFeedbackState(it) }

        studentHomeViewModel.fetchStickyCard()

        cardVisible = false

        studentHomeViewModel.getStickyCardLiveData().observe(this) { onCardResult(it) }
        studentHomeViewModel.getStickyCardDismissLiveData().observe(this) { onMessageResult(it) }
        studentHomeViewModel.getCouponLiveData().observe(this) { onCouponResult(it) }
        studentHomeViewModel.getGatewaysLiveData().observe(this) { onGatewaysResult(it) }
        studentHomeViewModel.getPaymentStatusLiveData().observe(this) { onPaymentResult(it) }
        studentHomeViewModel.getCartLiveData().observe(this) { onCartResult(it) }
    }

    /**
     * Status 0 from the batch code check opens batch details. Any other status switches to the
     * home tab.
     */
    fun handleBatchCodeResult(status: Int) {
        when (status) {
            0 -> openBatchDetails()
            else -> {
                screenName = "SCREEN_HOME"
                navigateToTab()
            }
        }
    }

    /**
     * Captures the tab list now, but the post runs selectTab later on the UI thread, and it reads
     * screenName at that point.
     */
    fun navigateToTab() {
        val bottomTabs = tabs
        binding.viewPagerHome.post { selectTab(bottomTabs) }
    }

    /**
     * Finds the first tab whose screen matches screenName, ignoring case. Empty or null tabs are
     * logged and nothing is selected.
     */
    private fun selectTab(bottomTabs: ArrayList<BottomTabs>?) {
        if (bottomTabs.isNullOrEmpty()) {
            AppHelper.logException(Exception("Error: Can't navigate to specific tab as tabs are empty"))
            return
        }
        var index = -1
        for (i in bottomTabs.indices) {
            val tab = bottomTabs[i]
            if (tab.screen != null && tab.screen.equals(screenName, true)) {
                index = i
                break
            }
        }
        // the store may only be available as the old store tab
        if (index == -1 && screenName.equals("SCREEN_STORE", true)) {
            for (i in bottomTabs.indices) {
                val tab = bottomTabs[i]
                if (tab.screen != null && tab.screen.equals("SCREEN_STORE_OLD", true)) {
                    index = i
                }
            }
        }
        // Tabs past the fifth have no menu item, so they cannot be selected. Selecting the id
        // fires onBottomNavItemSelected.
        if (index != -1 && index < binding.bottomView.menu.size()) {
            binding.bottomView.selectedItemId = index
        }
    }

    /**
     * Shows the batch code entry dialog prefilled with batchCode. The result of joinBatch is
     * handled outside this class.
     */
    private fun showBatchCodeDialog(batchCode: String?) {
        with(
            EditTextDialog.newInstance(
                getString(R.string.enter_batch_code),
                getString(R.string.cancel),
                getString(R.string.ok),
                getString(R.string.fragment_overview_id_tv_batch_code_text),
                false,
                batchCode
            )
        ) {
            setListener(object : EditTextDialogListener {
                override fun onNegativeClick(text: String) {
                    setInputText("")
                    dismiss()
                }

                override fun onPositiveClick(text: String) {
                    // Empty input keeps the dialog open. A non-empty code is lowercased with the
                    // default locale before joining.
                    if (text.isNotEmpty()) {
                        setInputText("")
                        this@StudentHomeActivity.hideKeyboard()
                        studentHomeViewModel.joinBatch(text.lowercase(Locale.getDefault()))
                        dismiss()
                    }
                }
            })
            show(supportFragmentManager, EditTextDialog.TAG)
        }
    }

    /**
     * Fallback for a checkout that cannot go on: updates the coupon when one applies, then opens
     * the pending deeplink if any.
     */
    private fun trackCourseEvent() {
        applyCoupon()
        pendingDeeplink?.let {
            DeeplinkHelper.openDeeplink(
                this,
                it,
                null
            )
        }
    }

    /**
     * position is the menu item id. Icons load at a 48-pixel override, and a missing item is
     * ignored.
     */
    private fun loadTabIcon(url: String?, position: Int) {
        url ?: return
        Glide.with(baseContext).applyDefaultRequestOptions(RequestOptions().override(48)).asBitmap().load(
            url
        ).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.bottomView.menu.findItem(position)?.icon = resource.toDrawable(resources)
            }

            // A failed load is retried once over http, without the size override. If the retry
            // also fails, the old icon stays.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)

                // retry the icon over plain http
                val updatedUrl = url.replace(
                    "https://",
                    "http://"
                )
                Glide.with(baseContext).asBitmap().load(
                    updatedUrl
                ).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.bottomView.menu.findItem(position)?.icon = resource.toDrawable(resources)
                    }
                })
            }
        })
    }

    /**
     * Logs the sticky card event built from courseCard. Null fields become the text "null", and
     * any exception is logged.
     */
    fun logStickyCardEvent(name: String) {
        try {
            val map = HashMap<String, Any>()
            if (courseCard?.courseList?.size.gt(0))
                map["course_id"] = courseCard?.courseList?.get(0).toString()
            map["course_name"] = courseCard?.courseName.toString()
            map["course_price"] = courseCard?.currentAmount.toString()
            map["has_coupon"] = courseCard?.isCouponApplied.toBoolean().toString()

            if (courseCard?.isCouponApplied.toBoolean())
                map["coupon_code"] = courseCard?.couponCode.toString()
            map["is_installment"] = courseCard?.installmentId.toBoolean().toString()
            map["screen_name"] = "sticky_card".lowercase(Locale.ROOT)

            AnalyticsHelper.logEvent(name, map, this)
        } catch (e: Exception) {
            AppHelper.logException(e)
        }
    }

    /**
     * Reads the intent. A non-empty PARAM_TAB_NAME wins and skips the notification handling.
     * Otherwise a notification type and its JSON set batchCode and screenName.
     */
    override fun setupBottomTabs() {
        try {
            if (intent != null) {
                screenName = intent.getStringExtra("PARAM_TAB_NAME")
                if (screenName.ifNotEmpty()) {
                    return
                }
                val type = intent.getStringExtra("type")
                val paramJson = intent.getStringExtra("param_json_object")
                if (type != null && paramJson != null) {
                    when (type) {
                        AppConstants.NotificationType.BATCH_ANNOUNCEMENT.value -> {
                            // optString returns an empty string when batchCode is absent.
                            batchCode = JSONObject(paramJson).optString("batchCode")
                            screenName = "AnnouncementHistoryFragment"
                        }
                        AppConstants.NotificationType.OFFLINE_PAY.value -> openPayments()
                        AppConstants.NotificationType.BATCH_ATTENDANCE.value,
                        AppConstants.NotificationType.CLASS_FEEDBACK.value -> {
                            batchCode = JSONObject(paramJson).optString("batchCode")
                            screenName = BatchAttendanceFragment.TAG
                        }
                        AppConstants.NotificationType.TEST_MARKS.value -> {
                            batchCode = JSONObject(paramJson).optString("batchCode")
                            screenName = "BatchDetailsTestsFragment"
                        }
                        AppConstants.NotificationType.BATCH_TEST.value -> {
                            batchCode = JSONObject(paramJson).optString("batchCode")
                            screenName = "BatchDetailsTestsFragment"
                        }
                        AppConstants.NotificationType.BATCH_TIMING.value -> {
                            batchCode = JSONObject(paramJson).optString("batchCode")
                            // A timing notification clears screenName, so setupPager does not
                            // navigate to any tab.
                            screenName = null
                        }
                        AppConstants.NotificationType.RESOURCE_ADDED.value -> {
                            batchCode = JSONObject(paramJson).optString("batchCode")
                            screenName = "ResourcesFragment"
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogHelper.logError(StudentHomeActivity::class.java.simpleName, "Handle notification ERROR : ")
            e.printStackTrace()
        }
    }

    /**
     * Hides progress, then builds tabs. For example, 7 tabs become the first 5. subList is a view,
     * so it is copied into a new ArrayList.
     */
    fun setupBottomTabs(response: BottomTabsResponse?) {
        dismissProgress()
        response?.data?.tabs?.let { bottomTabs ->
            if (bottomTabs.size.gt(5)) {
                setupTabs(ArrayList(bottomTabs.subList(0, 5)), response.data?.subscription)
            } else {
                setupTabs(bottomTabs, response.data?.subscription)
            }
        }
    }

    /**
     * A coupon code with no redemption id means the coupon failed, so checkout falls back.
     * Otherwise the bottom sheet lets the user pick a method when showModal is set, and the
     * default gateway is used when it is not.
     */
    fun handleGateways(response: GatewaysPayloadData?) {
        val currentCoupon = courseCard?.couponCode
        if (currentCoupon.ifNotEmpty() && redemptionId.isNullOrEmpty()) {
            trackCourseEvent()
            return
        }

        if (response?.response?.showModal.toBoolean()) {
            PaymentMethodBottomSheet(
                this,
                response?.response?.methods
            ).show(supportFragmentManager, "PaymentMethodBottomSheet")
        } else {
            openGatewayPayment(
                response?.response?.defaultGatewayCode,
                null
            )
        }
    }

    /**
     * The application flag is cleared before launching, so the category screen opens once.
     */
    fun showCategoryIfNeeded() {
        if ((application as ValmeraApplication).showCategoryScreen) {
            (application as ValmeraApplication).showCategoryScreen = false
            startActivity(
                Intent(appContext, CategoryActivity::class.java)
                    .putExtra("IS_FROM_STUDENT", true)
            )
        }
    }

    /**
     * Sends paramFive to updateCoupon only when the course has a coupon code and paramFive is not
     * empty.
     */
    private fun applyCoupon() {
        if (courseCard?.couponCode.ifNotEmpty() && paramFive.ifNotEmpty()) {
            studentHomeViewModel.updateCoupon(paramFive)
        }
    }

    /**
     * Starts the in-app payment activity through paymentLauncher with the cart and course details.
     * The result returns to onPaymentActivityResult. The timeout is sent as text, so a null
     * timeout becomes "null".
     */
    private fun startOnlinePay(cart: DataCart?) {
        paymentLauncher.launch(
            Intent(this, CommonOnlinePayActivity::class.java)
                .putExtra("PARAM_AMOUNT", courseCard?.currentAmount)
                .putExtra("PARAM_ID", cart?.orderId)
                .putExtra("PARAM_ID_LABEL", "orderId")
                .putExtra("PARAM_IS_COUPON_APPLIED", courseCard?.isCouponApplied)
                .putExtra("PARAM_COUPON_CODE", courseCard?.couponCode)
                .putExtra("PARAM_REDEMPTION_ID", redemptionId)
                .putExtra("PARAM_COURSE_ID", courseCard?.courseList?.get(0).toString())
                .putExtra("PARAM_COURSE_NAME", courseCard?.courseName)
                .putExtra("PARAM_GATEWAY_ORDER_ID", cart?.gatewayOrderId)
                .putExtra("PARAM_GATEWAY_KEY", cart?.gatewayKey)
                .putExtra("PARAM_GATEWAY_NOTES", cart?.gatewayNotes)
                .putExtra("PARAM_PREFILL_DATA", cart?.prefillData)
                .putExtra("PARAM_GATEWAY_CONFIG", cart?.gatewayConfig)
                .putExtra(
                    "PARAM_TIMEOUT",
                    cart?.gatewayTimeout.toString()
                )
        )
    }
}
