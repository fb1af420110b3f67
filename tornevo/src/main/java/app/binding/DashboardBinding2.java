/*
 * Gives the dashboard screen typed access to its views. The layout is inflated, then bind looks up
 * each view by resource id under the root and passes the results by position to one constructor,
 * which fills final fields. Several sections are grouped into small nested holder classes. Some of
 * these wrap views that bind already found, and others search the whole root themselves. getRoot
 * returns the NestedScrollView that bind casts the root to, and the same object is also stored in
 * scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.IncludedLayoutBinding;
import com.tornevo.core.R;

import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.SliderView;

/**
 * Holds every view of the dashboard screen, including several nested bindings. All fields are
 * final and assigned once.
 */
public final class DashboardBinding2 {
    /**
     * Filled from dash_header, the constructor's first argument. The inflated root itself is
     * stored in rootView, not here.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Filled from dash_app_categories. It pairs with mainList, which bind fills from
     * dash_app_category_list.
     */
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

    /**
     * Wraps dash_card_slider_layout and dash_card_slider, the same two views that cardSlider
     * holds, so both fields reach one slider.
     */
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

    /**
     * tabsLayout and tabList come from dash_featured_folder_layout and dash_featured_folder_list,
     * not from tab-named ids.
     */
    @NonNull
    public final LinearLayout tabsLayout;

    @NonNull
    public final RecyclerView tabList;

    /**
     * gridLayout and gridList hold the first folder-filter pair. The second and third pairs are
     * the folderFilterTwo and folderFilterThree fields at the end.
     */
    @NonNull
    public final LinearLayout gridLayout;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final TextView headingText;

    /**
     * A Container around the single dash_testimonials_box view.
     */
    @NonNull
    public final Container bannerLayout;

    @NonNull
    public final RecyclerView bannerList;

    /**
     * A Testimonials holder that finds its own four views, so bind passes it the whole root rather
     * than one child.
     */
    @NonNull
    public final Testimonials sectionLayout;

    @NonNull
    public final RecyclerView sectionList;

    @NonNull
    public final TextView sectionTitle;


    /**
     * footerContainer and footerText are filled from dash_helpline and dash_helpline_text.
     */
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

    /**
     * An Info holder that pairs dash_info_layout with dash_info_text.
     */
    @NonNull
    public final Info timerBinding;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout sliderLayout;

    /**
     * Filled from dash_test_series_layout. The filterCard field below is dash_main_tile.
     */
    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final CardView filterCard;
    /**
     * chipLayout and chipList are filled from dash_featured_layout and dash_featured_list.
     */
    @NonNull
    public final LinearLayout chipLayout;
    @NonNull
    public final RecyclerView chipList;

    /**
     * A Container, the same nested type as bannerLayout, here wrapping the dash_powered_by view.
     */
    @NonNull
    public final Container railBinding;

    /**
     * railLayout, railList and railImage are filled from dash_quiz_layout, dash_quiz_list and
     * dash_quiz_image.
     */
    @NonNull
    public final LinearLayout railLayout;

    @NonNull
    public final RecyclerView railList;

    @NonNull
    public final ImageView railImage;

    @NonNull
    public final CardView cartCard;

    /**
     * Filled from dash_test_series_list, although it sits among the cart fields.
     */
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
    public final com.smarteist.autoimageslider.SliderView imageSlider;

    /**
     * Filled from dash_slider_box.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * A Social holder built from the whole root. It looks up its fourteen views itself.
     */
    @NonNull
    public final Social socialBinding;

    @NonNull
    public final CardView profileCard;

    /**
     * A TestimonialSlider built from dash_testimonials_layout and dash_testimonials_slider.
     */
    @NonNull
    public final TestimonialSlider loginBinding;

    @NonNull
    public final Action dialogBinding;

    /**
     * Filled from dash_tiles. The next three TextViews come from dash_helpline_number,
     * dash_quiz_see_all and dash_test_series_see_all, in that order.
     */
    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView historyTitle;


    @NonNull
    public final TextView emptyText;


    @NonNull
    public final TextView errorText;

    /**
     * A NotificationSlider that finds its four views from the root it is given.
     */
    @NonNull
    public final NotificationSlider menuBinding;

    /**
     * Filled from dash_greeting.
     */
    @NonNull
    public final TextView versionText;

    /**
     * The inflated root, cast to NestedScrollView in bind, and the value that getRoot returns.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Always the same object as rootView, because the constructor assigns its rootView argument to
     * both fields.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Built from the same two ids as carouselBinding.
     */
    @NonNull
    public final CardSlider cardSlider;

    /**
     * Filled from dash_quiz_box.
     */
    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Declared as a plain View, so the view found for dash_test_pass may be any View subclass.
     */
    @NonNull
    public final View testPassLayout;

    @NonNull
    public final TextView secondaryTile;

    @NonNull
    public final LinearLayout folderFilterTwoLayout;

    @NonNull
    public final RecyclerView folderFilterTwoRecycler;

    @NonNull
    public final LinearLayout folderFilterThreeLayout;

    @NonNull
    public final RecyclerView folderFilterThreeRecycler;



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
            @NonNull Container linearLayout11,
            @NonNull RecyclerView recyclerView1,
            @NonNull Testimonials linearLayout3,
            @NonNull RecyclerView recyclerView5,
            @NonNull TextView textView7,
            @NonNull LinearLayout activityLayout,
            @NonNull TextView textView6,
            @NonNull ImageView logoImage,
            @NonNull ImageView image1,
            @NonNull ImageView imageView9,
            @NonNull ImageView imageView8,
            @NonNull Info timerBinding,
            RelativeLayout relativeLayout4,
            LinearLayout linearLayout9,
            LinearLayout linearLayout7,
            @NonNull CardView cv1,
            LinearLayout linearLayout10111,
            @NonNull RecyclerView recyclerView12,
            Container a2,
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
            @NonNull Social headerBinding,
            CardView courseNamedNamedCardView1,
            @NonNull TestimonialSlider authBinding,
            @NonNull Action dialogBinding1,
            RecyclerView dataViewer,
            @NonNull TextView textView11,
            @NonNull TextView textView9,
            @NonNull TextView textView12,
            @NonNull NotificationSlider menuBinding1,
            @NonNull TextView textView8,
            @NonNull NestedScrollView rootView,
            @NonNull CardSlider cardSlider,
            @NonNull LinearLayout searchLayout,
            @NonNull View testPassLayout,
            @NonNull TextView secondaryTile,
            @NonNull LinearLayout folderFilterTwoLayout,
            @NonNull RecyclerView folderFilterTwoRecycler,
            @NonNull LinearLayout folderFilterThreeLayout,
            @NonNull RecyclerView folderFilterThreeRecycler) {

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
        this.imageSlider = sliderView;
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
        this.rootView = rootView;
        // Reuses the root argument, so scrollView == rootView holds for every instance this
        // constructor builds.
        this.scrollView = rootView;
        this.cardSlider = cardSlider;
        this.searchLayout = searchLayout;
        this.testPassLayout = testPassLayout;
        this.secondaryTile = secondaryTile;
        this.folderFilterTwoLayout = folderFilterTwoLayout;
        this.folderFilterTwoRecycler = folderFilterTwoRecycler;
        this.folderFilterThreeLayout = folderFilterThreeLayout;
        this.folderFilterThreeRecycler = folderFilterThreeRecycler;
    }

    /**
     * Returns the root that bind cast and stored. When inflate attached it, this is the same view
     * now held by the parent.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching. The root therefore gets no layout params from a
        // parent, and the caller places it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. With a non-null parent, LayoutInflater still
        // uses that parent to build the root's layout params, and addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.dashboard2, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null because
            // addView is called on it.
            parent.addView(root);
        }
        // Binding runs on the same root object whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static DashboardBinding2 bind(@NonNull View root) {
        // Each findViewById result goes straight into the constructor slot at the same position.
        // For example, the fifth lookup, dash_promo_card, becomes promoCard, and the 35th,
        // dash_main_tile, becomes filterCard. The generic return type is inferred from each
        // parameter, so a view of another class throws ClassCastException here. Results are not
        // checked for null, unlike the ViewBindings-based bind methods, which throw on a missing
        // id.
        return new DashboardBinding2(root.findViewById(R.id.dash_header), root.findViewById(R.id.dash_app_categories),
                root.findViewById(R.id.dash_app_category_list), root.findViewById(R.id.dash_banner_image),
                root.findViewById(R.id.dash_promo_card), root.findViewById(R.id.dash_offer_card),
                new IncludedLayoutBinding(5, root.findViewById(R.id.dash_card_slider_layout), root.findViewById(R.id.dash_card_slider)),
                root.findViewById(R.id.dash_summary_card), root.findViewById(R.id.dash_stats_card),
                root.findViewById(R.id.dash_welcome_text), root.findViewById(R.id.dash_alert_card),
                root.findViewById(R.id.dash_notice_card), root.findViewById(R.id.dash_overlay),
                root.findViewById(R.id.dash_avatar), root.findViewById(R.id.dash_featured_folder_layout),
                root.findViewById(R.id.dash_featured_folder_list), root.findViewById(R.id.dash_folder_filter_one_layout),
                root.findViewById(R.id.dash_folder_filter_one_list), root.findViewById(R.id.dash_heading),
                new Container(root.findViewById(R.id.dash_testimonials_box)), root.findViewById(R.id.dash_banner_list),
                new Testimonials(root), root.findViewById(R.id.dash_section_list), root.findViewById(R.id.dash_section_title),
                root.findViewById(R.id.dash_helpline), root.findViewById(R.id.dash_helpline_text),
                root.findViewById(R.id.dash_logo), root.findViewById(R.id.dash_share), root.findViewById(R.id.dash_call),
                root.findViewById(R.id.dash_mail),
                new Info(root.findViewById(R.id.dash_info_layout), root.findViewById(R.id.dash_info_text)),
                root.findViewById(R.id.dash_top_layout), root.findViewById(R.id.dash_slider_layout),
                root.findViewById(R.id.dash_test_series_layout), root.findViewById(R.id.dash_main_tile),
                root.findViewById(R.id.dash_featured_layout), root.findViewById(R.id.dash_featured_list),
                new Container(root.findViewById(R.id.dash_powered_by)), root.findViewById(R.id.dash_quiz_layout),
                root.findViewById(R.id.dash_quiz_list), root.findViewById(R.id.dash_quiz_image),
                root.findViewById(R.id.dash_cart_card), root.findViewById(R.id.dash_test_series_list),
                root.findViewById(R.id.dash_cart_summary), root.findViewById(R.id.dash_cart_count),
                root.findViewById(R.id.dash_cart_total), root.findViewById(R.id.dash_wallet_card),
                root.findViewById(R.id.dash_image_slider), root.findViewById(R.id.dash_slider_box), new Social(root),
                root.findViewById(R.id.dash_profile_card),
                new TestimonialSlider(root.findViewById(R.id.dash_testimonials_layout), root.findViewById(R.id.dash_testimonials_slider)),
                new Action(root.findViewById(R.id.dash_action_layout)), root.findViewById(R.id.dash_tiles),
                root.findViewById(R.id.dash_helpline_number), root.findViewById(R.id.dash_quiz_see_all),
                root.findViewById(R.id.dash_test_series_see_all),
                new NotificationSlider(root), root.findViewById(R.id.dash_greeting), (NestedScrollView) root,
                new CardSlider(root.findViewById(R.id.dash_card_slider_layout), root.findViewById(R.id.dash_card_slider)),
                root.findViewById(R.id.dash_quiz_box), root.findViewById(R.id.dash_test_pass),
                root.findViewById(R.id.dash_secondary_tile), root.findViewById(R.id.dash_folder_filter_two_layout),
                root.findViewById(R.id.dash_folder_filter_two_list), root.findViewById(R.id.dash_folder_filter_three_layout),
                root.findViewById(R.id.dash_folder_filter_three_list));
    }

    /** An included layout the home only shows or hides. */
    public static final class Container {
        /**
         * The single wrapped view. bannerLayout and railBinding each hold one Container.
         */
        public final View container;

        /**
         * Package-private, so only code in this package, such as bind, can create one.
         */
        Container(View container) {
            this.container = container;
        }
    }

    /** The info card: its layout and its text. */
    public static final class Info {
        /**
         * bind passes dash_info_layout as container and dash_info_text as content.
         */
        public final View container;
        public final TextView content;

        Info(View container, TextView content) {
            this.container = container;
            this.content = content;
        }
    }

    /** The testimonials' heading: the old layout, the new title row, and "view all". */
    public static final class Testimonials {
        public final View container;
        public final View classicLayout;
        public final TitleRowBinding content;
        public final View viewAllButton;

        /**
         * Searches the root it is given. findViewById returns the first view in the tree with each
         * id, so these ids should occur once under the dashboard root.
         */
        Testimonials(View root) {
            container = root.findViewById(R.id.dash_testimonials_header);
            classicLayout = root.findViewById(R.id.dash_testimonials_classic);
            // The explicit casts select the TitleRowBinding parameter types. A row or title of
            // another class throws ClassCastException here.
            content = new TitleRowBinding((LinearLayout) root.findViewById(R.id.dash_testimonials_row),
                    (TextView) root.findViewById(R.id.dash_testimonials_row_title));
            viewAllButton = root.findViewById(R.id.dash_testimonials_view_all);
        }
    }

    /** The testimonials' slider and its layout. */
    public static final class TestimonialSlider {
        public final View testimonialsLayout;
        /**
         * Typed as the library's CardSliderViewPager, so the view bind finds for
         * dash_testimonials_slider must be of that class.
         */
        public final com.github.islamkhsh.CardSliderViewPager testimonialsSlider;

        TestimonialSlider(View testimonialsLayout, com.github.islamkhsh.CardSliderViewPager testimonialsSlider) {
            this.testimonialsLayout = testimonialsLayout;
            this.testimonialsSlider = testimonialsSlider;
        }
    }

    /** The card slider (the slider's card form): its layout and its pager. */
    public static final class CardSlider {
        /**
         * Both fields are plain View, unlike TestimonialSlider's typed pager, so pager-specific
         * methods need a cast.
         */
        public final View sliderLayout;
        public final View sliderPager;

        CardSlider(View sliderLayout, View sliderPager) {
            this.sliderLayout = sliderLayout;
            this.sliderPager = sliderPager;
        }
    }

    /** The action row. */
    public static final class Action {
        /**
         * Holds only the dash_action_layout view.
         */
        public final View actionLayout;

        Action(View actionLayout) {
            this.actionLayout = actionLayout;
        }
    }

    /** The unpurchased courses' notification slider: its panel, layout, pager and indicator. */
    public static final class NotificationSlider {
        public final View panel;
        public final View sliderLayout;
        public final View sliderPager;
        public final View sliderIndicator;

        /**
         * bind passes the whole dashboard root, so all four lookups search the full screen.
         */
        NotificationSlider(View root) {
            panel = root.findViewById(R.id.dash_notification_panel);
            sliderLayout = root.findViewById(R.id.dash_notification_layout);
            sliderPager = root.findViewById(R.id.dash_notification_pager);
            sliderIndicator = root.findViewById(R.id.dash_notification_indicator);
        }
    }

    /** The social links: a list of links, or the fixed icons. */
    public static final class Social {
        public final View layout;
        public final View socialHeader;
        /**
         * The only field here with a specific type. The other thirteen are plain View.
         */
        public final RecyclerView socialLinksList;
        public final View iconsLayout;
        public final View facebookIcon;
        public final View linkedinIcon;
        public final View youtubeIcon;
        public final View twitterIcon;
        public final View instagramIcon;
        public final View whatsappIcon;
        public final View chatIcon;
        public final View playStoreIcon;
        public final View documentIcon;
        public final View telegramIcon;

        /**
         * Looks up all fourteen ids from the given root without checking the results, so an id
         * that is not found leaves its field null and throws nothing.
         */
        Social(View root) {
            layout = root.findViewById(R.id.dash_social_layout);
            socialHeader = root.findViewById(R.id.dash_social_header);
            socialLinksList = root.findViewById(R.id.dash_social_list);
            iconsLayout = root.findViewById(R.id.dash_social_icons);
            facebookIcon = root.findViewById(R.id.dash_facebook);
            linkedinIcon = root.findViewById(R.id.dash_linkedin);
            youtubeIcon = root.findViewById(R.id.dash_youtube);
            twitterIcon = root.findViewById(R.id.dash_twitter);
            instagramIcon = root.findViewById(R.id.dash_instagram);
            whatsappIcon = root.findViewById(R.id.dash_whatsapp);
            chatIcon = root.findViewById(R.id.dash_chat);
            playStoreIcon = root.findViewById(R.id.dash_play_store);
            documentIcon = root.findViewById(R.id.dash_document);
            telegramIcon = root.findViewById(R.id.dash_telegram);
        }
    }
}
