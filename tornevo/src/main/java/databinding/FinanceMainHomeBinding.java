/*
 * Wraps the finance home's inflated root and looks up every section's views once, at bind time,
 * into final fields. Related views are grouped into small nested holders. Each holder searches the
 * whole root by id rather than its own container, so every id must resolve under root. The
 * testimonials and powered-by parts are D_2 objects built in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;
import com.facebook.login.D_2;

/** Binding of the finance home (fragment_finance_main_home). */
public final class FinanceMainHomeBinding {
    /** The card slider include: its container and pager. */
    public static final class CardSliderBinding {
        public final View container;
        public final CardSliderViewPager pager;

        /**
         * root here is the whole home layout passed from the outer constructor. findViewById takes
         * the first view with a given id in a depth-first walk, so a repeated id picks whichever
         * view comes first.
         */
        CardSliderBinding(View root) {
            this.container = root.findViewById(R.id.finance_card_slider);
            this.pager = root.findViewById(R.id.finance_card_slider_pager);
        }
    }

    /** The unpurchased courses' cards: the container, its pager and the pager's indicator. */
    public static final class UnpurchasedBinding {
        public final View container;
        public final CardSliderViewPager pager;
        public final CardSliderIndicator indicator;

        /**
         * The pager and indicator are only looked up; nothing here connects the indicator to the
         * pager.
         */
        UnpurchasedBinding(View root) {
            this.container = root.findViewById(R.id.finance_unpurchased);
            this.pager = root.findViewById(R.id.finance_unpurchased_pager);
            this.indicator = root.findViewById(R.id.finance_unpurchased_indicator);
        }
    }

    /** The social links: the configured links' list, its empty state, and the fixed buttons. */
    public static final class SocialBinding {
        public final View container;
        public final RecyclerView recycler;
        public final View empty;
        public final ImageView facebook;
        public final ImageView instagram;
        public final ImageView youtube;
        public final ImageView shareButton;
        public final ImageView linkedin;
        public final ImageView telegram;
        public final ImageView website;
        public final ImageView email;
        public final ImageView twitter;
        public final ImageView whatsapp;

        /**
         * A button id missing from the layout leaves that field null without error, so a layout
         * that drops one of these buttons needs callers that check for null.
         */
        SocialBinding(View root) {
            this.container = root.findViewById(R.id.finance_social);
            this.recycler = root.findViewById(R.id.finance_social_recycler);
            this.empty = root.findViewById(R.id.finance_social_buttons);
            this.facebook = root.findViewById(R.id.finance_social_facebook);
            this.instagram = root.findViewById(R.id.finance_social_instagram);
            this.youtube = root.findViewById(R.id.finance_social_youtube);
            this.shareButton = root.findViewById(R.id.finance_social_share);
            this.linkedin = root.findViewById(R.id.finance_social_linkedin);
            this.telegram = root.findViewById(R.id.finance_social_telegram);
            this.website = root.findViewById(R.id.finance_social_website);
            this.email = root.findViewById(R.id.finance_social_email);
            this.twitter = root.findViewById(R.id.finance_social_twitter);
            this.whatsapp = root.findViewById(R.id.finance_social_whatsapp);
        }
    }

    /** The info card: its card and text. */
    public static final class InfoCardBinding {
        public final View cardView;
        public final TextView text;

        InfoCardBinding(View root) {
            this.cardView = root.findViewById(R.id.finance_info_card);
            this.text = root.findViewById(R.id.finance_info_text);
        }
    }

    /** The testimonial button: its container and button. */
    public static final class TestimonialButtonBinding {
        public final View container;
        public final View button;

        TestimonialButtonBinding(View root) {
            this.container = root.findViewById(R.id.finance_testimonial_button_section);
            this.button = root.findViewById(R.id.finance_testimonial_button);
        }
    }

    /**
     * The view given to bind, cast to LinearLayout; every other field is found beneath it.
     */
    public final LinearLayout root;
    public final NestedScrollView scrollView;
    public final TextView nameText;
    public final View searchButton;
    public final View languageButton;
    public final View moreButton;
    public final View mainTileButton;
    public final View sliderContainer;
    public final SliderView sliderView;
    public final CardSliderBinding cardSlider;
    public final UnpurchasedBinding unpurchased;
    public final RecyclerView tilesRecycler;
    public final RecyclerView indexesRecycler;
    /**
     * Each market or news list is a pair of fields: the section view, then its RecyclerView. They
     * are found by separate ids following the finance_..._section and finance_..._recycler
     * pattern, so renaming one id still leaves its partner found.
     */
    public final View sensexSection;
    public final RecyclerView sensexRecycler;
    public final View commoditiesSection;
    public final RecyclerView commoditiesRecycler;
    public final View currenciesSection;
    public final RecyclerView currenciesRecycler;
    public final View featuredStocksSection;
    public final RecyclerView featuredStocksRecycler;
    public final View topGainersSection;
    public final RecyclerView topGainersRecycler;
    public final View topLoosersSection;
    public final RecyclerView topLoosersRecycler;
    public final View trendingNewsSection;
    public final RecyclerView trendingNewsRecycler;
    public final View folderSection;
    public final RecyclerView folderCoursesRecycler;
    public final View featuredCoursesSection;
    public final RecyclerView featuredCoursesRecycler;
    public final SocialBinding social;
    public final InfoCardBinding infoCard;
    public final TestimonialButtonBinding testimonialButtonSection;
    /**
     * Both are D_2, but testimonialsSection comes from D_2.m given a found view, while poweredBy
     * is constructed from the root's context.
     */
    public final D_2 testimonialsSection;
    public final D_2 poweredBy;

    /**
     * Private, so bind is the only entry point. The lookups have no effect on each other, so their
     * order matters only for poweredBy.
     */
    private FinanceMainHomeBinding(LinearLayout root) {
        this.root = root;
        this.scrollView = root.findViewById(R.id.finance_scroll_view);
        this.nameText = root.findViewById(R.id.finance_name_text);
        this.searchButton = root.findViewById(R.id.finance_search_button);
        this.languageButton = root.findViewById(R.id.finance_language_button);
        this.moreButton = root.findViewById(R.id.finance_more_button);
        this.mainTileButton = root.findViewById(R.id.finance_main_tile_button);
        this.sliderContainer = root.findViewById(R.id.finance_slider_container);
        this.sliderView = root.findViewById(R.id.finance_slider_view);
        // The holders are built from the same root as the plain fields, each doing its own lookups
        // inside its constructor.
        this.cardSlider = new CardSliderBinding(root);
        this.unpurchased = new UnpurchasedBinding(root);
        this.tilesRecycler = root.findViewById(R.id.finance_tiles_recycler);
        this.indexesRecycler = root.findViewById(R.id.finance_indexes_recycler);
        this.sensexSection = root.findViewById(R.id.finance_sensex_section);
        this.sensexRecycler = root.findViewById(R.id.finance_sensex_recycler);
        this.commoditiesSection = root.findViewById(R.id.finance_commodities_section);
        this.commoditiesRecycler = root.findViewById(R.id.finance_commodities_recycler);
        this.currenciesSection = root.findViewById(R.id.finance_currencies_section);
        this.currenciesRecycler = root.findViewById(R.id.finance_currencies_recycler);
        this.featuredStocksSection = root.findViewById(R.id.finance_featured_stocks_section);
        this.featuredStocksRecycler = root.findViewById(R.id.finance_featured_stocks_recycler);
        this.topGainersSection = root.findViewById(R.id.finance_top_gainers_section);
        this.topGainersRecycler = root.findViewById(R.id.finance_top_gainers_recycler);
        this.topLoosersSection = root.findViewById(R.id.finance_top_loosers_section);
        this.topLoosersRecycler = root.findViewById(R.id.finance_top_loosers_recycler);
        this.trendingNewsSection = root.findViewById(R.id.finance_trending_news_section);
        this.trendingNewsRecycler = root.findViewById(R.id.finance_trending_news_recycler);
        this.folderSection = root.findViewById(R.id.finance_folder_section);
        this.folderCoursesRecycler = root.findViewById(R.id.finance_folder_courses_recycler);
        this.featuredCoursesSection = root.findViewById(R.id.finance_featured_courses_section);
        this.featuredCoursesRecycler = root.findViewById(R.id.finance_featured_courses_recycler);
        this.social = new SocialBinding(root);
        this.infoCard = new InfoCardBinding(root);
        this.testimonialButtonSection = new TestimonialButtonBinding(root);
        // D_2.m receives the found view, which is null if finance_testimonials_section is absent.
        this.testimonialsSection = D_2.m(root.findViewById(R.id.finance_testimonials_section));
        this.poweredBy = new D_2(root.getContext(), 0);
        // poweredBy must exist before its b is set, so these two steps must stay in this order.
        this.poweredBy.b = root.findViewById(R.id.finance_powered_by);
    }

    public static FinanceMainHomeBinding bind(View view) {
        // Does not inflate: the view must already hold the finance home layout and be a
        // LinearLayout, or the cast throws ClassCastException.
        return new FinanceMainHomeBinding((LinearLayout) view);
    }
}
