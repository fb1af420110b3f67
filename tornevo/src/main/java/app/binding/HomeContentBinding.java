/*
 * Inflates home_content and finds its views by id once, in the private constructor, grouping
 * related ones into small nested holders for the card sliders, the notification slider, the main
 * tile, a banner, the testimonials' heading, the social links and the powered-by label. inflate is
 * the only entry point, and the fragment then reads the fields directly. Every lookup is
 * findViewById from the scroll view root, so a view missing from the layout leaves its field null
 * rather than failing here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;

/**
 * View binding of layout home_content (MainHomeFragment): the home's greeting, tiles, sliders,
 * course sections, testimonials and social links. The included parts are bound as views, which
 * the fragment casts to the classes it needs.
 */
public final class HomeContentBinding {
    public final NestedScrollView rootView;
    public final NestedScrollView scrollView;
    public final LinearLayout topLayout;
    public final TextView gridTitle;
    public final RecyclerView gridList;
    public final LinearLayout sliderLayout;
    public final SliderView slider;
    public final Pager toolbarBinding;
    public final Grid gridBinding;
    public final MainTiles mainTilesLayout;
    public final TextView card;
    public final TextView secondCard;
    public final LinearLayout cardLayout;
    public final FrameLayout frame;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    public final Banner bannerBinding;
    public final LinearLayout middleLayout;
    public final RecyclerView middleList;
    public final LinearLayout wideLayout;
    public final RecyclerView wideList;
    public final LinearLayout sectionLayout;
    public final TextView sectionTitle;
    public final TextView firstLabel;
    public final RecyclerView sectionList;
    public final LinearLayout extraLayout;
    public final TextView extraTitle;
    public final TextView thirdLabel;
    public final RecyclerView extraList;
    public final LinearLayout footerLayout;
    public final TextView footerTitle;
    public final TextView secondLabel;
    public final RecyclerView footerList;
    public final LinearLayout bottomLayout;
    public final RecyclerView topList;
    public final Header headerBinding;
    public final Pager loadingBinding;
    public final Social emptyBinding;
    public final NavRail navRail;

    private HomeContentBinding(NestedScrollView root) {
        rootView = root;
        // The root is itself the scroll view, so rootView and scrollView are the same object.
        scrollView = root;
        topLayout = root.findViewById(R.id.home_top_layout);
        gridTitle = root.findViewById(R.id.home_grid_title);
        gridList = root.findViewById(R.id.home_grid_list);
        sliderLayout = root.findViewById(R.id.home_slider_layout);
        slider = root.findViewById(R.id.home_slider);
        // Wraps the top card slider. Its layout becomes both loadingLayout and container in the
        // Pager, and its pager view is kept as viewPager.
        toolbarBinding = new Pager(root.findViewById(R.id.home_card_slider_layout), root.findViewById(R.id.home_card_slider));
        // Grid searches the whole root rather than a sub-layout, so if one of its ids repeats in
        // home_content, findViewById returns the first match it reaches.
        gridBinding = new Grid(root);
        // Only the tile's view is looked up here; MainTiles just keeps it.
        mainTilesLayout = new MainTiles(root.findViewById(R.id.home_main_tile));
        card = root.findViewById(R.id.home_main_card);
        secondCard = root.findViewById(R.id.home_second_card);
        cardLayout = root.findViewById(R.id.home_card_layout);
        frame = root.findViewById(R.id.home_frame);
        statusLayout = root.findViewById(R.id.home_status_layout);
        statusText = root.findViewById(R.id.home_status_text);
        // The banner's card and text are found here and handed to Banner as plain views.
        bannerBinding = new Banner(root.findViewById(R.id.home_banner_card), root.findViewById(R.id.home_banner_text));
        middleLayout = root.findViewById(R.id.home_middle_layout);
        middleList = root.findViewById(R.id.home_middle_list);
        wideLayout = root.findViewById(R.id.home_wide_layout);
        wideList = root.findViewById(R.id.home_wide_list);
        sectionLayout = root.findViewById(R.id.home_section_layout);
        sectionTitle = root.findViewById(R.id.home_section_title);
        firstLabel = root.findViewById(R.id.home_first_label);
        sectionList = root.findViewById(R.id.home_section_list);
        extraLayout = root.findViewById(R.id.home_extra_layout);
        extraTitle = root.findViewById(R.id.home_extra_title);
        thirdLabel = root.findViewById(R.id.home_third_label);
        extraList = root.findViewById(R.id.home_extra_list);
        footerLayout = root.findViewById(R.id.home_footer_layout);
        footerTitle = root.findViewById(R.id.home_footer_title);
        secondLabel = root.findViewById(R.id.home_second_label);
        footerList = root.findViewById(R.id.home_footer_list);
        bottomLayout = root.findViewById(R.id.home_bottom_layout);
        topList = root.findViewById(R.id.home_top_list);
        // Header also builds a TitleRowBinding from the testimonials row and its title, casting
        // both. A null from findViewById passes a cast, so a missing row reaches TitleRowBinding
        // as null.
        headerBinding = new Header(root);
        // The testimonials layout serves the Pager as both loadingLayout and container, with the
        // testimonials pager as viewPager. The same Pager type also holds the top card slider.
        View testimonials = root.findViewById(R.id.home_testimonials_layout);
        loadingBinding = new Pager(testimonials, root.findViewById(R.id.home_testimonials_pager));
        // emptyBinding holds the social section, both the link list and the fixed buttons, all
        // looked up from the root.
        emptyBinding = new Social(root);
        // NavRail just keeps the powered-by view.
        navRail = new NavRail(root.findViewById(R.id.home_powered_by));
    }

    public static HomeContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but attachToRoot false, so the root gets layout params for the
        // parent's type. The add, when asked for, is done below.
        View root = inflater.inflate(R.layout.home_content, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // home_content's root must be a NestedScrollView for this cast to succeed.
        return new HomeContentBinding((NestedScrollView) root);
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /** A card slider: its container and its pager (the top card slider, the testimonials). */
    public static final class Pager {
        /**
         * loadingLayout and container are set from the same argument, so both name one view.
         */
        public final View loadingLayout;
        public final View container;
        /**
         * Typed as View; the concrete pager class is fixed by the layout, not here.
         */
        public final View viewPager;

        /**
         * Package-private, so only code in app.binding builds a Pager. HomeContentBinding makes
         * two, one per slider.
         */
        Pager(View container, View viewPager) {
            this.loadingLayout = container;
            this.container = container;
            this.viewPager = viewPager;
        }
    }

    /** The marketing-notification slider above the tiles. */
    public static final class Grid {
        public final View gridLayout;
        public final LinearLayout sliderLayout;
        public final View sliderViewPager;
        public final View sliderIndicator;

        /**
         * All four views are found from the root passed in, here the whole scroll view, not from a
         * sub-layout.
         */
        Grid(View root) {
            gridLayout = root.findViewById(R.id.home_tiles_layout);
            sliderLayout = root.findViewById(R.id.home_notification_layout);
            sliderViewPager = root.findViewById(R.id.home_notification_pager);
            sliderIndicator = root.findViewById(R.id.home_notification_indicator);
        }
    }

    /** The main tile's button. */
    public static final class MainTiles {
        public final View mainTile;

        MainTiles(View mainTile) {
            this.mainTile = mainTile;
        }
    }

    /** The info banner. */
    public static final class Banner {
        public final View bannerCard;
        public final View bannerText;

        Banner(View bannerCard, View bannerText) {
            this.bannerCard = bannerCard;
            this.bannerText = bannerText;
        }
    }

    /** The "powered by" label. */
    public static final class NavRail {
        public final View navRailLayout;

        /**
         * Public, unlike the other holders' constructors, so a NavRail can be built outside this
         * package.
         */
        public NavRail(View navRailLayout) {
            this.navRailLayout = navRailLayout;
        }
    }

    /** The testimonials' heading: the old layout, the new title row, and the add button. */
    public static final class Header {
        public final View headerLayout;
        public final View contentLayout;
        /**
         * Declared as Object although it always holds a TitleRowBinding, so a caller must cast it
         * before use.
         */
        public final Object titleRow;
        public final View actionButton;

        /**
         * The row and its title are cast to LinearLayout and TextView before TitleRowBinding sees
         * them. A view of another class under either id throws ClassCastException here.
         */
        Header(View root) {
            headerLayout = root.findViewById(R.id.home_testimonials_header);
            contentLayout = root.findViewById(R.id.home_testimonials_content);
            titleRow = new TitleRowBinding((LinearLayout) root.findViewById(R.id.home_testimonials_row),
                    (TextView) root.findViewById(R.id.home_testimonials_row_title));
            actionButton = root.findViewById(R.id.home_testimonials_add);
        }
    }

    /** The social links: a list of links, or the fixed buttons. */
    public static final class Social {
        public final LinearLayout socialLayout;
        public final TextView socialTitle;
        /**
         * The list and the fixed buttons are bound whichever of them the screen uses, so either
         * path finds its views ready.
         */
        public final RecyclerView socialLinksList;
        public final LinearLayout socialIconsLayout;
        public final View facebookButton;
        public final View twitterButton;
        public final View youtubeButton;
        public final View primaryContactButton;
        public final View socialPageButton;
        public final View contactButton;
        public final View instagramButton;
        public final View linkedInButton;
        public final View pinterestButton;
        public final View socialLinksButton;

        /**
         * Every id is looked up from the root passed in, the whole scroll view, so the buttons
         * need no common parent for this binding to find them.
         */
        Social(View root) {
            socialLayout = root.findViewById(R.id.home_social_layout);
            socialTitle = root.findViewById(R.id.home_social_title);
            socialLinksList = root.findViewById(R.id.home_social_list);
            socialIconsLayout = root.findViewById(R.id.home_social_icons);
            facebookButton = root.findViewById(R.id.home_facebook);
            twitterButton = root.findViewById(R.id.home_twitter);
            youtubeButton = root.findViewById(R.id.home_youtube);
            primaryContactButton = root.findViewById(R.id.home_call);
            socialPageButton = root.findViewById(R.id.home_social_page);
            contactButton = root.findViewById(R.id.home_contact);
            instagramButton = root.findViewById(R.id.home_instagram);
            linkedInButton = root.findViewById(R.id.home_linkedin);
            pinterestButton = root.findViewById(R.id.home_pinterest);
            socialLinksButton = root.findViewById(R.id.home_social_links);
        }
    }
}
