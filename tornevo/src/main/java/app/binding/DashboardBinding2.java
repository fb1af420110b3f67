package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TopicSubscriptionManager;
import app.notifications.IncludedLayoutBinding;
import app.dialog.DialogBinding;
import app.misc.AppHelper;

import com.facebook.login.D_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigationrail.a_2;
import com.smarteist.autoimageslider.SliderView;

/**
 * Holds every view of the dashboard screen, including several nested bindings. All fields are
 * final and assigned once.
 */
public final class DashboardBinding2 {
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RecyclerView mainList;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final MaterialCardView promoCard;

    @NonNull
    public final MaterialCardView offerCard;

    @NonNull
    public final IncludedLayoutBinding carouselBinding;

    @NonNull
    public final CardView summaryCard;
    @NonNull
    public final CardView statsCard;
    @NonNull
    public final TextView welcomeText;

    @NonNull
    public final MaterialCardView alertCard;

    @NonNull
    public final MaterialCardView noticeCard;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout tabsLayout;

    @NonNull
    public final RecyclerView tabList;

    @NonNull
    public final LinearLayout gridLayout;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final RecyclerView bannerList;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final RecyclerView sectionList;

    @NonNull
    public final TextView sectionTitle;


    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView callImage;

    @NonNull
    public final ImageView mailImage;

    @NonNull
    public final AppHelper timerBinding;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout sliderLayout;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final CardView filterCard;
    @NonNull
    public final LinearLayout chipLayout;
    @NonNull
    public final RecyclerView chipList;

    @NonNull
    public final a_2 railBinding;

    @NonNull
    public final LinearLayout railLayout;

    @NonNull
    public final RecyclerView railList;

    @NonNull
    public final ImageView railImage;

    @NonNull
    public final CardView cartCard;

    @NonNull
    public final RecyclerView cartList;

    @NonNull
    public final CardView cartSummaryCard;

    @NonNull
    public final TextView cartCount;

    @NonNull
    public final TextView cartTotal;

    @NonNull
    public final CardView walletCard;

    /**
     * Fully qualified slider type from the imported library, identical to the imported SliderView.
     */
    @NonNull
    public final com.smarteist.autoimageslider.SliderView sliderView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final HeaderBinding socialBinding;

    @NonNull
    public final CardView profileCard;

    @NonNull
    public final D_2 loginBinding;

    @NonNull
    public final DialogBinding dialogBinding;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView historyTitle;


    @NonNull
    public final TextView emptyText;


    @NonNull
    public final TextView errorText;

    @NonNull
    public final TopicSubscriptionManager menuBinding;

    @NonNull
    public final TextView versionText;



    /**
     * Arguments map to fields strictly by position. Many share the types LinearLayout,
     * RecyclerView, CardView or TextView, so reordering still compiles but wires the wrong views.
     */
    public DashboardBinding2(@NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout6,
            @NonNull RecyclerView view,
            @NonNull ImageView imageView,
            @NonNull MaterialCardView courseNamedNamedCardView,
            @NonNull MaterialCardView courseNamedNamedCardView2,
            @NonNull IncludedLayoutBinding inner,
            @NonNull CardView courseNamedNamedyCardview,
            @NonNull CardView liveClassesNamedyCardview2,
            @NonNull TextView textView,
            @NonNull MaterialCardView alertCard,
            @NonNull MaterialCardView miniGrayCard,
            @NonNull FrameLayout frameLayout3,
            @NonNull ImageView imageView7,
            @NonNull LinearLayout linearLayout4,
            @NonNull RecyclerView recyclerView2,
            @NonNull LinearLayout linearLayout10,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView4,
            @NonNull LinearLayout linearLayout11,
            @NonNull RecyclerView recyclerView1,
            @NonNull LinearLayout linearLayout3,
            @NonNull RecyclerView recyclerView5,
            @NonNull TextView textView7,
            @NonNull LinearLayout activityLayout,
            @NonNull TextView textView6,
            @NonNull ImageView logoImage,
            @NonNull ImageView image1,
            @NonNull ImageView imageView9,
            @NonNull ImageView imageView8,
            @NonNull AppHelper timerBinding,
            RelativeLayout relativeLayout4,
            LinearLayout linearLayout9,
            LinearLayout linearLayout7,
            @NonNull CardView cv1,
            LinearLayout linearLayout10111,
            @NonNull RecyclerView recyclerView12,
            a_2 a2,
            LinearLayout linearLayout2101,
            @NonNull RecyclerView recyclerView3,
            ImageView imageView10,
            CardView courseNamedNamedCardView4,
            @NonNull RecyclerView courseRecyclerView,
            CardView courseNamedNamedCardView3,
            TextView textView02,
            @NonNull TextView textView16,
            CardView courseNamedNamedCardView5,
            com.smarteist.autoimageslider.SliderView sliderView,
            @NonNull LinearLayout linearLayout1,
            @NonNull HeaderBinding headerBinding,
            CardView courseNamedNamedCardView1,
            @NonNull D_2 authBinding,
            @NonNull DialogBinding dialogBinding1,
            RecyclerView dataViewer,
            @NonNull TextView textView11,
            @NonNull TextView textView9,
            @NonNull TextView textView12,
            @NonNull TopicSubscriptionManager menuBinding1,
            @NonNull TextView textView8) {

        // The root LinearLayout is stored as headerLayout rather than dropped.
        this.headerLayout = linearLayout;
        this.footerLayout = linearLayout6;
        this.mainList = view;
        this.bannerImage = imageView;
        // The argument names do not match the field names. For example, courseNamedNamedCardView
        // becomes promoCard, and miniGrayCard becomes noticeCard.
        this.promoCard = courseNamedNamedCardView;
        this.offerCard = courseNamedNamedCardView2;
        this.carouselBinding = inner;
        this.summaryCard = courseNamedNamedyCardview;
        this.statsCard = liveClassesNamedyCardview2;
        this.welcomeText = textView;
        this.alertCard = alertCard;
        this.noticeCard = miniGrayCard;
        this.overlayFrame = frameLayout3;
        this.avatarImage = imageView7;
        this.tabsLayout = linearLayout4;
        this.tabList = recyclerView2;
        this.gridLayout = linearLayout10;
        this.gridList = recyclerView;
        this.headingText = textView4;
        this.bannerLayout = linearLayout11;
        this.bannerList = recyclerView1;
        this.sectionLayout = linearLayout3;
        this.sectionList = recyclerView5;
        this.sectionTitle = textView7;
        this.footerContainer = activityLayout;
        this.footerText = textView6;
        this.logoImage = logoImage;
        this.shareImage = image1;
        this.callImage = imageView9;
        this.mailImage = imageView8;
        this.timerBinding = timerBinding;
        this.topLayout = relativeLayout4;
        this.sliderLayout = linearLayout9;
        this.filterLayout = linearLayout7;
        this.filterCard = cv1;
        this.chipLayout = linearLayout10111;
        this.chipList = recyclerView12;
        // railBinding has the imported a_2 type from the navigation-rail package.
        this.railBinding = a2;
        this.railLayout = linearLayout2101;
        this.railList = recyclerView3;
        this.railImage = imageView10;
        // The CardView arguments are not in numeric order: CardView4 becomes cartCard, CardView3
        // becomes cartSummaryCard, CardView5 becomes walletCard and CardView1 becomes profileCard.
        this.cartCard = courseNamedNamedCardView4;
        this.cartList = courseRecyclerView;
        this.cartSummaryCard = courseNamedNamedCardView3;
        this.cartCount = textView02;
        this.cartTotal = textView16;
        this.walletCard = courseNamedNamedCardView5;
        this.sliderView = sliderView;
        this.bottomLayout = linearLayout1;
        // This field reuses HeaderBinding from this package as a nested binding.
        this.socialBinding = headerBinding;
        this.profileCard = courseNamedNamedCardView1;
        this.loginBinding = authBinding;
        this.dialogBinding = dialogBinding1;
        // dataViewer may be null because its parameter lacks @NonNull.
        this.historyList = dataViewer;
        this.historyTitle = textView11;
        this.emptyText = textView9;
        this.errorText = textView12;
        this.menuBinding = menuBinding1;
        this.versionText = textView8;
    }


}
