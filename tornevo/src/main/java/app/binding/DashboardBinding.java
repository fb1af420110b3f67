/*
 * Resolves the dashboard layout's views once, so the fragment can reach them as fields. inflate
 * builds the view tree and hands its root to the private constructor, which looks up each id under
 * that root. Related views are gathered into small nested holders that either do their own lookups
 * or take views already found. Many parts are typed only as View, so callers cast them before
 * using class-specific methods. All fields are final and are set once in the constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;

/**
 * View binding of layout dashboard (OTTFragment): the OTT home's categories, greeting, offers,
 * sliders, main tiles, contents rows, tiles, bonus / free-episodes pager, live classes, featured
 * and folder courses, testimonials, helpline, info banner and social links. The included parts
 * are bound as views, which the fragment casts to the classes it needs.
 */
public final class DashboardBinding {
    public final NestedScrollView rootView;
    public final NestedScrollView scrollView;
    public final View topLayout;
    public final RecyclerView topList;
    public final TextView gridTitle;
    public final Offers gridBinding;
    public final LinearLayout sliderLayout;
    public final SliderView slider;
    public final CardSlider cardSlider;
    public final Include includeLayout;
    public final View cardLayout;
    public final View wideLayout;
    public final View card;
    public final FrameLayout frame;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final RecyclerView gridList;
    public final View extraLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final View middleLayout;
    public final RecyclerView middleList;
    public final View wideCardLayout;
    public final RecyclerView wideList;
    public final View folderCourseLayout;
    public final TextView firstSectionTitle;
    public final TextView firstLabel;
    public final RecyclerView sectionList;
    public final TextView secondSectionTitle;
    public final TextView secondLabel;
    public final Header headerBinding;
    public final Testimonials loadingBinding;
    public final View footerLayout;
    public final TextView statusText;
    public final Banner bannerBinding;
    public final Social emptyBinding;
    public final NavRail navRail;

    /**
     * Private, so inflate is the only way in. It expects root to be the inflated dashboard tree;
     * any id missing from that tree leaves its field null, since findViewById returns null when
     * nothing matches.
     */
    private DashboardBinding(NestedScrollView root) {
        rootView = root;
        // The root is itself the scroll view, so rootView and scrollView hold the same object.
        scrollView = root;
        topLayout = root.findViewById(R.id.ottd_top_layout);
        topList = root.findViewById(R.id.ottd_top_list);
        gridTitle = root.findViewById(R.id.ottd_grid_title);
        // Offers takes the whole root and finds its four views itself, unlike CardSlider and
        // Banner, which receive views already looked up here.
        gridBinding = new Offers(root);
        sliderLayout = root.findViewById(R.id.ottd_slider_layout);
        slider = root.findViewById(R.id.ottd_slider);
        // findViewById is generic, so each result is taken as the type the CardSlider parameter
        // asks for.
        cardSlider = new CardSlider(root.findViewById(R.id.ottd_card_slider_layout), root.findViewById(R.id.ottd_card_slider));
        includeLayout = new Include(root.findViewById(R.id.ottd_include_container));
        cardLayout = root.findViewById(R.id.ottd_card_layout);
        wideLayout = root.findViewById(R.id.ottd_main_tile);
        card = root.findViewById(R.id.ottd_second_tile);
        frame = root.findViewById(R.id.ottd_frame);
        listOne = root.findViewById(R.id.ottd_list_one);
        listTwo = root.findViewById(R.id.ottd_list_two);
        listThree = root.findViewById(R.id.ottd_list_three);
        gridList = root.findViewById(R.id.ottd_grid_list);
        extraLayout = root.findViewById(R.id.ottd_extra_layout);
        tabLayout = root.findViewById(R.id.ottd_tabs);
        viewPager = root.findViewById(R.id.ottd_pager);
        middleLayout = root.findViewById(R.id.ottd_middle_layout);
        middleList = root.findViewById(R.id.ottd_middle_list);
        wideCardLayout = root.findViewById(R.id.ottd_wide_card_layout);
        wideList = root.findViewById(R.id.ottd_wide_list);
        folderCourseLayout = root.findViewById(R.id.ottd_folder_course_layout);
        firstSectionTitle = root.findViewById(R.id.ottd_first_section_title);
        firstLabel = root.findViewById(R.id.ottd_first_label);
        sectionList = root.findViewById(R.id.ottd_section_list);
        secondSectionTitle = root.findViewById(R.id.ottd_second_section_title);
        secondLabel = root.findViewById(R.id.ottd_second_label);
        // Header also builds a TitleRow from the new testimonials row it finds under root.
        headerBinding = new Header(root);
        // The field's name and its Testimonials type differ; the field holds the loading layout
        // together with the testimonial section and slider.
        loadingBinding = new Testimonials(root);
        footerLayout = root.findViewById(R.id.ottd_footer_layout);
        statusText = root.findViewById(R.id.ottd_status_text);
        // The second lookup is cast to TextView to match Banner's parameter, so ottd_banner_text
        // must be a TextView or a ClassCastException follows.
        bannerBinding = new Banner(root.findViewById(R.id.ottd_banner_card), root.findViewById(R.id.ottd_banner_text));
        // Social finds the social section's views itself: the list, its texts and the ten fixed
        // link views.
        emptyBinding = new Social(root);
        // Only the powered-by view is handed over, wrapped as a NavRail.
        navRail = new NavRail(root.findViewById(R.id.ottd_powered_by));
    }

    /**
     * Inflates the dashboard layout and binds it. When attachToParent is true, parent must be
     * non-null, because it is added to without a check.
     */
    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root itself while still using parent for layout
        // parameters; attaching here would return parent instead and break the cast below.
        View root = inflater.inflate(R.layout.dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a NestedScrollView, or this cast throws.
        return new DashboardBinding((NestedScrollView) root);
    }

    /**
     * Returns the same object as rootView and scrollView.
     */
    public NestedScrollView getRoot() {
        return rootView;
    }

    /** The offers on unpurchased courses: the grid, its slider's container, pager and indicator. */
    public static final class Offers {
        /**
         * All four are plain Views; callers cast them to the classes they need.
         */
        public final View gridContainer;
        public final View container;
        public final View viewPager;
        public final View indicator;

        /**
         * Package-private, so only code in this package builds it. Every id is searched under the
         * same root as the outer binding.
         */
        Offers(View root) {
            gridContainer = root.findViewById(R.id.ottd_offers_grid);
            container = root.findViewById(R.id.ottd_offers_layout);
            viewPager = root.findViewById(R.id.ottd_offers_pager);
            indicator = root.findViewById(R.id.ottd_offers_indicator);
        }
    }

    /** The card slider (AppConfig.isCardTypeSlider): its container and its pager. */
    public static final class CardSlider {
        public final View cardSliderLayout;
        public final View cardSliderPager;

        /**
         * Takes the container and the pager already found by DashboardBinding rather than
         * searching for them itself.
         */
        CardSlider(View cardSliderLayout, View cardSliderPager) {
            this.cardSliderLayout = cardSliderLayout;
            this.cardSliderPager = cardSliderPager;
        }
    }

    /** The included part whose container takes the forwarded click. */
    public static final class Include {
        public final View container;

        Include(View container) {
            this.container = container;
        }
    }

    /** The testimonials' heading: the old heading, the new title row and its "view all". */
    public static final class Header {
        public final View testimonialsContainer;
        public final View legacyTestimonials;
        public final TitleRow newTestimonialsHeader;
        public final View viewAllButton;

        /**
         * Finds its three views under root and wraps the new testimonials row in a TitleRow, so
         * that row is reached as newTestimonialsHeader.rowLayout.
         */
        Header(View root) {
            testimonialsContainer = root.findViewById(R.id.ottd_testimonials_header);
            legacyTestimonials = root.findViewById(R.id.ottd_legacy_testimonials);
            newTestimonialsHeader = new TitleRow(root.findViewById(R.id.ottd_new_testimonials_row));
            viewAllButton = root.findViewById(R.id.ottd_testimonials_view_all);
        }
    }

    /** A title row. */
    public static final class TitleRow {
        public final View rowLayout;

        TitleRow(View rowLayout) {
            this.rowLayout = rowLayout;
        }
    }

    /** The testimonials: the section, its slider's container and the slider. */
    public static final class Testimonials {
        /**
         * loadingLayout sits in Testimonials next to the testimonial section and slider, and
         * DashboardBinding exposes the whole group as loadingBinding.
         */
        public final View loadingLayout;
        public final View testimonialLayout;
        public final View testimonialSlider;

        Testimonials(View root) {
            loadingLayout = root.findViewById(R.id.ottd_loading_layout);
            testimonialLayout = root.findViewById(R.id.ottd_testimonial_layout);
            testimonialSlider = root.findViewById(R.id.ottd_testimonial_slider);
        }
    }

    /** The info banner. */
    public static final class Banner {
        public final View bannerCard;
        public final TextView bannerText;

        /**
         * Both views arrive already looked up; bannerText is typed, so its text can be set without
         * a cast.
         */
        Banner(View bannerCard, TextView bannerText) {
            this.bannerCard = bannerCard;
            this.bannerText = bannerText;
        }
    }

    /** The "powered by" label. */
    public static final class NavRail {
        public final View navRailContainer;

        NavRail(View navRailContainer) {
            this.navRailContainer = navRailContainer;
        }
    }

    /** The social links: the server's list, or the fixed link buttons. */
    public static final class Social {
        /**
         * emptyLayout is the social section's layout. socialEmptyText and socialList sit beside
         * it, together with the ten fixed link views.
         */
        public final View emptyLayout;
        public final View socialEmptyText;
        public final RecyclerView socialList;
        public final View socialContainer;
        /**
         * The ten link views map in order to the ids ottd_social_1 to ottd_social_10, so
         * socialLinkOne is ottd_social_1 and socialLinkTen is ottd_social_10.
         */
        public final View socialLinkOne;
        public final View socialLinkTwo;
        public final View socialLinkThree;
        public final View socialLinkFour;
        public final View socialLinkFive;
        public final View socialLinkSix;
        public final View socialLinkSeven;
        public final View socialLinkEight;
        public final View socialLinkNine;
        public final View socialLinkTen;

        /**
         * Looks up all fourteen views under root; a missing id leaves that field null.
         */
        Social(View root) {
            emptyLayout = root.findViewById(R.id.ottd_social_layout);
            socialEmptyText = root.findViewById(R.id.ottd_social_empty);
            socialList = root.findViewById(R.id.ottd_social_list);
            socialContainer = root.findViewById(R.id.ottd_social_container);
            socialLinkOne = root.findViewById(R.id.ottd_social_1);
            socialLinkTwo = root.findViewById(R.id.ottd_social_2);
            socialLinkThree = root.findViewById(R.id.ottd_social_3);
            socialLinkFour = root.findViewById(R.id.ottd_social_4);
            socialLinkFive = root.findViewById(R.id.ottd_social_5);
            socialLinkSix = root.findViewById(R.id.ottd_social_6);
            socialLinkSeven = root.findViewById(R.id.ottd_social_7);
            socialLinkEight = root.findViewById(R.id.ottd_social_8);
            socialLinkNine = root.findViewById(R.id.ottd_social_9);
            socialLinkTen = root.findViewById(R.id.ottd_social_10);
        }
    }
}
