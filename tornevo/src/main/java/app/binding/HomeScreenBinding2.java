/*
 * Collects the home screen's widgets in one object. It holds sliders for cards, unpurchased
 * courses and testimonials, recyclers for tiles, featured courses, featured folder courses, three
 * folder filters and doubts, helpline, info, social-link and powered-by sections, and an add-doubt
 * floating button. Most sections pair a LinearLayout container with the RecyclerView or TextView
 * inside it, giving callers a handle on both the section and its content. The constructor only
 * copies references into final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cards.InfoCardBinding;
import common.DialogBinding;
import com.facebook.login.D_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smarteist.autoimageslider.SliderView;

public final class HomeScreenBinding2 {
    /**
     * unpurchasedCoursesSlider and cardSlider share the SliderViewBinding type, so only argument
     * position tells them apart.
     */
    public final SliderViewBinding unpurchasedCoursesSlider;
    public final FloatingActionButton addDoubtButton;
    public final LinearLayout folderFilterThreeLayout;
    public final RecyclerView folderFilterThreeRecycler;
    public final RecyclerView featuredFolderCoursesRecycler;
    public final SliderViewBinding cardSlider;
    public final TextView helplineText;
    public final D_2 testimonialsSlider;
    public final DialogBinding testimonialSection;
    public final TextView folderFilterOneTitle;
    public final RecyclerView featuredCoursesRecycler;
    public final LinearLayout doubtsLayout;
    public final RecyclerView folderFilterTwoRecycler;
    public final LinearLayout folderFilterTwoLayout;
    public final TextView folderFilterOneViewAll;
    public final RecyclerView tilesRecycler;
    public final LinearLayout helplineLayout;
    public final TextView folderFilterTwoTitle;
    public final SliderView imageSlider;
    public final TextView folderFilterTwoViewAll;
    /**
     * The "powered by" row (the included layout's root), stored as given without any check.
     */
    public final LinearLayout poweredByLayout;
    public final SocialLinksSectionBinding socialLinksLayout;
    public final RecyclerView folderFilterOneRecycler;
    public final LinearLayout folderFilterOneLayout;
    public final LinearLayout sliderLayout;
    public final LinearLayout featuredFolderCoursesLayout;
    public final LinearLayout featuredCoursesLayout;
    public final InfoCardBinding infoLayout;
    public final RecyclerView doubtsRecycler;

    /**
     * Parameter names often differ from the fields they fill, so follow the assignments. For
     * example, includedLayoutBinding becomes cardSlider, appHelper becomes infoLayout, and
     * navigationRail becomes poweredByLayout. Long runs of alternating LinearLayout and
     * RecyclerView parameters mean an argument list shifted by two still compiles.
     */
    public HomeScreenBinding2(NestedScrollView nestedScrollView, FloatingActionButton floatingActionButton, SliderViewBinding includedLayoutBinding, RecyclerView recyclerView, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView2, LinearLayout linearLayout3, RecyclerView recyclerView3, TextView textView, LinearLayout linearLayout4, RecyclerView recyclerView4, LinearLayout linearLayout5, RecyclerView recyclerView5, TextView textView2, LinearLayout linearLayout6, TextView textView3, InfoCardBinding appHelper, LinearLayout linearLayout7, RecyclerView recyclerView6, LinearLayout navigationRail, TextView textView4, TextView textView5, SliderView sliderView, LinearLayout linearLayout8, SocialLinksSectionBinding headerBinding, D_2 footerBinding, DialogBinding dialogBinding, RecyclerView recyclerView7, SliderViewBinding topicSubscriptionManager) {
        this.addDoubtButton = floatingActionButton;
        this.cardSlider = includedLayoutBinding;
        this.doubtsRecycler = recyclerView;
        this.doubtsLayout = linearLayout;
        this.featuredFolderCoursesLayout = linearLayout2;
        this.featuredFolderCoursesRecycler = recyclerView2;
        this.folderFilterOneLayout = linearLayout3;
        this.folderFilterOneRecycler = recyclerView3;
        this.folderFilterOneTitle = textView;
        // The folder filters come as layout and recycler pairs. Only filters one and two also get
        // a title and a view-all text; filter three has neither.
        this.folderFilterThreeLayout = linearLayout4;
        this.folderFilterThreeRecycler = recyclerView4;
        this.folderFilterTwoLayout = linearLayout5;
        this.folderFilterTwoRecycler = recyclerView5;
        this.folderFilterTwoTitle = textView2;
        this.helplineLayout = linearLayout6;
        this.helplineText = textView3;
        this.infoLayout = appHelper;
        this.featuredCoursesLayout = linearLayout7;
        this.featuredCoursesRecycler = recyclerView6;
        this.poweredByLayout = navigationRail;
        // The two view-all texts arrive late in the parameter list, after the powered-by row, not
        // beside their filter's layout and recycler.
        this.folderFilterOneViewAll = textView4;
        this.folderFilterTwoViewAll = textView5;
        this.imageSlider = sliderView;
        this.sliderLayout = linearLayout8;
        // The argument named headerBinding goes into socialLinksLayout, and the one named footerBinding
        // goes into testimonialsSlider. These two must not be swapped.
        this.socialLinksLayout = headerBinding;
        this.testimonialsSlider = footerBinding;
        this.testimonialSection = dialogBinding;
        this.tilesRecycler = recyclerView7;
        // The last parameter fills unpurchasedCoursesSlider. cardSlider has the same type, so
        // swapping the third and last arguments compiles but crosses the two sliders.
        this.unpurchasedCoursesSlider = topicSubscriptionManager;
    }
}
