package com.tornevo.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.HeaderBinding
import app.binding.HomeBinding2
import app.dialog.DialogBinding
import app.layout.IncludedLayoutBinding
import app.misc.AppHelper
import app.api.TopicSubscriptionManager
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderClickListener
import com.bumptech.glide.c_2
import com.google.android.material.card.MaterialCardView
import com.smarteist.autoimageslider.SliderView
import listeners.CategoryDialogView
import listeners.SliderView3
import listeners.FeaturedFolderView
import listeners.CouponView
import listeners.CounsellingView
import listeners.FeedView
import listeners.FeaturedCoursesView
import listeners.CourseView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.FolderCoursesView
import listeners.TestPassSubscriptionView
import listeners.LiveVideosView
import listeners.TestTitleNavView
import listeners.BillingView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.QuizTitleView

/**
 * The fragment implements every listener and view interface itself, so it can be handed to each of
 * them as the callback target.
 */
class NewUIHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener,
    LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener,
    UserCategoryView, FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView,
    FolderClickListener, TestTitleNavView, BillingView, TestSeriesSelectView, TestSeriesSubjectView,
    QuizTitleView, QuizTitleClickListener {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeBinding2

    // Inflates the home layout, looks up each child view by its id and builds the binding;
    // a missing child view throws a NullPointerException naming its resource.
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // With a null parent and attachToRoot false, the inflated tree stays detached. Layout
        // params on the XML root are not resolved against any container, and the caller attaches
        // the returned view.
        val view =  inflater.inflate(2131558995, null, false)
        val rootView = view
        // Lookups run in order and stop at the first missing id. The exception message uses
        // getResourceName, which itself throws Resources.NotFoundException if the id is not a
        // known resource. `as T?` lets only null through to the elvis throw; a view of the wrong
        // type throws ClassCastException instead.
        val linearLayout = c_2.e(2131361922, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131361922)))
        val recyclerView = c_2.e(2131361923, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131361923)))
        // This result is not kept, but the view must still exist in the layout or inflation fails
        // here. Removing the view from the XML means removing this check too.
        c_2.e(2131361925, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131361925)))
        val imageView2 = c_2.e(2131362078, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362078)))
        val cardView2 = c_2.e(2131362130, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362130)))
        val materialCardView = c_2.e(2131362131, rootView) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362131)))
        // Kept as a plain View with no cast, because the included layout's root type is left for
        // IncludedLayoutBinding.bind to handle.
        val coupon_layout: View = c_2.e(2131362152, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362152)))
        // Binds the included coupon layout as its own sub-binding. The HomeBinding2 constructor
        // receives this binding, not the raw view.
        val bind = IncludedLayoutBinding.bind(coupon_layout)
        val homeFooter = c_2.e(2131362229, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362229)))
        val homeHeader = c_2.e(2131362230, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362230)))
        val hrButton = c_2.e(2131362299, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362299)))
        val ivSubscribe = c_2.e(2131362412, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362412)))
        val tvSubscribe = c_2.e(2131362413, rootView) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362413)))
        // This check is unassigned like the others; it only enforces that the view is present.
        c_2.e(2131362436, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362436)))
        val llChats = c_2.e(2131362578, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362578)))
        c_2.e(2131362593, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362593)))
        c_2.e(2131362594, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362594)))
        c_2.e(2131362595, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362595)))
        val loader = c_2.e(2131362728, rootView) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362728)))
        val loadingShimmer2 = c_2.e(2131362745, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362745)))
        val mainDetailsCL = c_2.e(2131362779, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362779)))
        val myCoursesRecycler = c_2.e(2131362780, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362780)))
        c_2.e(2131362781, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362781)))
        val tg_layout = c_2.e(2131362788, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362788)))
        val subsCLRecycler2 = c_2.e(2131362789, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362789)))
        val productSectionTitle = c_2.e(2131362790, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362790)))
        val ppll_layout = c_2.e(2131362791, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362791)))
        val stpRecyclerView2 = c_2.e(2131362792, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362792)))
        c_2.e(2131362793, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362793)))
        val recyclerview4 = c_2.e(2131362794, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362794)))
        val recyclerView2 = c_2.e(2131362795, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362795)))
        val testseriesTitle = c_2.e(2131362796, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362796)))
        val tiv_layout = c_2.e(2131362932, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362932)))
        val textView4 = c_2.e(2131362933, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362933)))
        val tiv_icon = c_2.e(2131362971, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362971)))
        val ivWhatsapp = c_2.e(2131362974, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131362974)))
        // Passed uncast to AppHelper.bindCardView, which builds the sub-binding stored in the
        // card-view slot of HomeBinding2.
        val cvTG: View = c_2.e(2131363017, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363017)))
        val bindCardView = AppHelper.bindCardView(cvTG)
        val topbarTG = c_2.e(2131363114, rootView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363114)))
        val tvWelcome = c_2.e(2131363203, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363203)))
        val tvSeeAllLive = c_2.e(2131363208, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363208)))
        c_2.e(2131363217, rootView) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363217)))
        val upcoming_sliding = c_2.e(2131363247, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363247)))
        val updateAppCL = c_2.e(2131363523, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363523)))
        val updateAppRV = c_2.e(2131363524, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363524)))
        c_2.e(2131363525, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363525)))
        // Looked up as a plain View, then cast on the next line. The null check and the type check
        // are separate, so a missing view throws NullPointerException and a non-LinearLayout
        // throws ClassCastException.
        val bottomSheetBG: View = c_2.e(2131363746, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363746)))
        // The unchecked cast requires this view to be a LinearLayout in the layout XML.
        val manageDataBind = com.google.android.material.navigationrail.a_2(bottomSheetBG as LinearLayout, 8)
        val upeTopup = c_2.e(2131363776, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363776)))
        c_2.e(2131363857, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363857)))
        c_2.e(2131363858, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363858)))
        c_2.e(2131363859, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363859)))
        val weekRV = c_2.e(2131363867, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363867)))
        val imageView3 = c_2.e(2131363871, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363871)))
        val cardView3 = c_2.e(2131363893, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363893)))
        c_2.e(2131363952, rootView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131363952)))
        val recyclerView3 = c_2.e(2131364042, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364042)))
        c_2.e(2131364063, rootView) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364063)))
        c_2.e(2131364070, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364070)))
        val year_selection_container = c_2.e(2131364098, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364098)))
        val yearsRecyclerView2 = c_2.e(2131364137, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364137)))
        c_2.e(2131364138, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364138)))
        val aisNewsTV2 = c_2.e(2131364139, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364139)))
        c_2.e(2131364142, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364142)))
        val menuCV = c_2.e(2131364188, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364188)))
        val sliderView = c_2.e(2131364222, rootView) as SliderView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364222)))
        val sliderViewContainer = c_2.e(2131364223, rootView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364223)))
        // The header include is bound through HeaderBinding, so its inner views are resolved
        // relative to this view, not rootView.
        val toolbar4: View = c_2.e(2131364236, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364236)))
        val bind3 = HeaderBinding.bind(toolbar4)
        val tvSubscription = c_2.e(2131364511, rootView) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364511)))
        // The footer include is bound by the call on the next line; its result goes into the
        // footer slot of the binding.
        val includeFooter: View = c_2.e(2131364582, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364582)))
        val bind1 = com.facebook.login.D_2.m(includeFooter)
        // The category selector include is bound through DialogBinding, and that binding is what
        // HomeBinding2 holds.
        val includeCategorySelector: View = c_2.e(2131364583, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364583)))
        val bind2 = DialogBinding.bind(includeCategorySelector)
        val tilMenuRV = c_2.e(2131364650, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364650)))
        c_2.e(2131364665, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364665)))
        c_2.e(2131364670, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364670)))
        c_2.e(2131364672, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364672)))
        val batchTextView = c_2.e(2131364764, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364764)))
        val tvTopCategory = c_2.e(2131364805, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364805)))
        val tvProfile = c_2.e(2131364806, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364806)))
        val textView5 = c_2.e(2131364809, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364809)))
        // Bound through TopicSubscriptionManager.bindSliderView, so the slider card's children are
        // resolved within this include.
        val cvSlider: View = c_2.e(2131364849, rootView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131364849)))
        val bindSliderView = TopicSubscriptionManager.bindSliderView(cvSlider)
        val donutProgress = c_2.e(2131365015, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131365015)))
        // Arguments are positional, so their order must match the HomeBinding2 constructor
        // exactly; swapping two views of the same type compiles but wires the wrong view. The root
        // cast requires the layout's top element to be a LinearLayout. Views checked above but not
        // passed here are not reachable through the binding.
        binding = HomeBinding2(
            rootView as LinearLayout,
            linearLayout,
            recyclerView,
            imageView2,
            cardView2,
            materialCardView,
            bind,
            homeFooter,
            homeHeader,
            hrButton,
            ivSubscribe,
            tvSubscribe,
            llChats,
            loader,
            loadingShimmer2,
            mainDetailsCL,
            myCoursesRecycler,
            tg_layout,
            subsCLRecycler2,
            productSectionTitle,
            ppll_layout,
            stpRecyclerView2,
            recyclerview4,
            recyclerView2,
            testseriesTitle,
            tiv_layout,
            textView4,
            tiv_icon,
            ivWhatsapp,
            bindCardView,
            topbarTG,
            tvWelcome,
            tvSeeAllLive,
            upcoming_sliding,
            updateAppCL,
            updateAppRV,
            manageDataBind,
            upeTopup,
            weekRV,
            imageView3,
            cardView3,
            recyclerView3,
            year_selection_container,
            yearsRecyclerView2,
            aisNewsTV2,
            menuCV,
            sliderView,
            sliderViewContainer,
            bind3,
            tvSubscription,
            bind1,
            bind2,
            tilMenuRV,
            batchTextView,
            tvTopCategory,
            tvProfile,
            textView5,
            bindSliderView,
            donutProgress
        )
        // The returned view is the root passed first to HomeBinding2, the same object as the
        // inflated view. The binding is assigned before returning, so code running after
        // onCreateView can read it.
        return binding.topLayout
    }
}
