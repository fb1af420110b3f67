/*
 * Holds fixed references to the home screen's views and to seven nested binding objects for
 * included layouts, so other code can reach them by field instead of looking them up. The class
 * does no lookup or inflation of its own. Its one constructor copies each of its 59 arguments into
 * the field of the same name, and nothing in the class reads or changes them afterwards. Callers
 * therefore do all the work of finding each view, and the binding only keeps what it is given,
 * keeping those objects reachable for as long as the binding itself lives.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.D_2;
import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.SliderView;

import cards.InfoCardBinding;
import dialogs.DialogBinding;
import app.notifications.IncludedLayoutBinding;

/**
 * Binding for the home screen, holding about sixty views and nested bindings. It has no inflate or
 * bind method of its own, so every reference comes from whoever calls the constructor, and none
 * are checked here beyond the non-null annotations.
 */
public final class HomeBinding2 {
    /**
     * Every field is public and final, so it is set once by the constructor and can be read but
     * never replaced. Code that needs a different view in one of these slots has to build a new
     * binding. Of the 59 fields, 52 hold plain views and seven hold nested bindings.
     */
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final RecyclerView featuredList;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final CardView profileCard;

    /**
     * MaterialCardView is a subclass of CardView, so a MaterialCardView also fits any of the nine
     * CardView parameters without a compile error. This field and secondaryCard are the only ones
     * that require the Material type.
     */
    @NonNull
    public final MaterialCardView primaryCard;

    /**
     * This holds a nested binding object rather than a view. The views of that included layout are
     * reached through this object, not through fields of this class.
     */
    @NonNull
    public final IncludedLayoutBinding navBinding;

    @NonNull
    public final CardView statsCard;

    @NonNull
    public final CardView infoCard;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final CardView promoCard;

    @NonNull
    public final MaterialCardView secondaryCard;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final LinearLayout menuFooterLayout;

    @NonNull
    public final RecyclerView shortcutsList;

    @NonNull
    public final TextView shortcutsTitle;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final RecyclerView sectionList;

    @NonNull
    public final LinearLayout recentLayout;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final TextView recentTitle;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView iconImage;

    /**
     * The declared type decides what this field holds: it is an InfoCardBinding. Likewise
     * pagerBinding holds a SocialLinksBinding and gridBinding a SliderViewBinding, whatever their
     * names suggest.
     */
    @NonNull
    public final InfoCardBinding loginBinding;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final LinearLayout tileLayout;

    @NonNull
    public final LinearLayout tileFooterLayout;

    @NonNull
    public final CardView tileCard;

    @NonNull
    public final LinearLayout tileContent;

    @NonNull
    public final RecyclerView tileList;

    @NonNull
    public final HomeContentBinding.NavRail railBinding;

    @NonNull
    public final LinearLayout railLayout;

    @NonNull
    public final RecyclerView railList;

    @NonNull
    public final ImageView railIcon;

    @NonNull
    public final CardView railCard;

    @NonNull
    public final RecyclerView railItemList;

    @NonNull
    public final CardView railItemCard;

    @NonNull
    public final TextView railTitle;

    @NonNull
    public final TextView railSubtitle;

    @NonNull
    public final CardView sliderCard;

    /**
     * This is the only field typed SliderView. Like every other field it is stored exactly as
     * passed in, and nothing in this class configures it or gives it content.
     */
    @NonNull
    public final SliderView sliderView;

    @NonNull
    public final LinearLayout sliderLayout;

    @NonNull
    public final SocialLinksBinding pagerBinding;

    @NonNull
    public final CardView gridCard;

    @NonNull
    public final D_2 authBinding;

    @NonNull
    public final DialogBinding accountBinding;

    /**
     * This is one of nine RecyclerView fields. The binding sets no adapter or layout manager on
     * any of them, so whatever code fills the lists must do that itself.
     */
    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final TextView gridTitle;

    @NonNull
    public final TextView gridSubtitle;

    @NonNull
    public final TextView gridFooterText;

    @NonNull
    public final TextView gridHeaderText;

    @NonNull
    public final SliderViewBinding gridBinding;

    @NonNull
    public final TextView gridCaption;

    /**
     * The parameters follow the field order exactly, and many neighbours share a type:
     * RecyclerView, CardView, TextView and LinearLayout each appear several times. A swap between
     * two of the same type compiles and wires the wrong view, so any call site must keep this same
     * sequence.
     */
    public HomeBinding2(
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout bannerLayout,
            @NonNull RecyclerView featuredList,
            @NonNull ImageView avatarImage,
            @NonNull CardView profileCard,
            @NonNull MaterialCardView primaryCard,
            @NonNull IncludedLayoutBinding navBinding,
            @NonNull CardView statsCard,
            @NonNull CardView infoCard,
            @NonNull TextView headlineText,
            @NonNull CardView promoCard,
            @NonNull MaterialCardView secondaryCard,
            @NonNull LinearLayout listContainer,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView logoImage,
            @NonNull LinearLayout menuLayout,
            @NonNull RecyclerView menuList,
            @NonNull LinearLayout menuFooterLayout,
            @NonNull RecyclerView shortcutsList,
            @NonNull TextView shortcutsTitle,
            @NonNull LinearLayout sectionLayout,
            @NonNull RecyclerView sectionList,
            @NonNull LinearLayout recentLayout,
            @NonNull RecyclerView recentList,
            @NonNull TextView recentTitle,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView footerText,
            @NonNull ImageView badgeImage,
            @NonNull ImageView iconImage,
            @NonNull InfoCardBinding loginBinding,
            @NonNull RelativeLayout overlayLayout,
            @NonNull LinearLayout tileLayout,
            @NonNull LinearLayout tileFooterLayout,
            @NonNull CardView tileCard,
            @NonNull LinearLayout tileContent,
            @NonNull RecyclerView tileList,
            @NonNull HomeContentBinding.NavRail railBinding,
            @NonNull LinearLayout railLayout,
            @NonNull RecyclerView railList,
            @NonNull ImageView railIcon,
            @NonNull CardView railCard,
            @NonNull RecyclerView railItemList,
            @NonNull CardView railItemCard,
            @NonNull TextView railTitle,
            @NonNull TextView railSubtitle,
            @NonNull CardView sliderCard,
            @NonNull SliderView sliderView,
            @NonNull LinearLayout sliderLayout,
            @NonNull SocialLinksBinding pagerBinding,
            @NonNull CardView gridCard,
            @NonNull D_2 authBinding,
            @NonNull DialogBinding accountBinding,
            @NonNull RecyclerView gridList,
            @NonNull TextView gridTitle,
            @NonNull TextView gridSubtitle,
            @NonNull TextView gridFooterText,
            @NonNull TextView gridHeaderText,
            @NonNull SliderViewBinding gridBinding,
            @NonNull TextView gridCaption) {
        // The assignments follow the parameter order one to one, 59 lines for 59 fields. Every
        // field is a blank final, so leaving an assignment out fails compilation. Assigning a
        // field from the wrong parameter of the same type still compiles, though, and shows up
        // only at run time as the wrong view on screen.
        this.topLayout = topLayout;
        this.bannerLayout = bannerLayout;
        this.featuredList = featuredList;
        this.avatarImage = avatarImage;
        this.profileCard = profileCard;
        this.primaryCard = primaryCard;
        this.navBinding = navBinding;
        this.statsCard = statsCard;
        this.infoCard = infoCard;
        this.headlineText = headlineText;
        this.promoCard = promoCard;
        this.secondaryCard = secondaryCard;
        this.listContainer = listContainer;
        this.frameContainer = frameContainer;
        this.logoImage = logoImage;
        this.menuLayout = menuLayout;
        this.menuList = menuList;
        this.menuFooterLayout = menuFooterLayout;
        this.shortcutsList = shortcutsList;
        this.shortcutsTitle = shortcutsTitle;
        this.sectionLayout = sectionLayout;
        this.sectionList = sectionList;
        this.recentLayout = recentLayout;
        this.recentList = recentList;
        this.recentTitle = recentTitle;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        // A nested binding is stored as a whole object, just like the views around it. Swapping it
        // for another binding of the same type would silently point every view reached through it
        // at a different included layout.
        this.loginBinding = loginBinding;
        this.overlayLayout = overlayLayout;
        this.tileLayout = tileLayout;
        this.tileFooterLayout = tileFooterLayout;
        this.tileCard = tileCard;
        this.tileContent = tileContent;
        this.tileList = tileList;
        this.railBinding = railBinding;
        this.railLayout = railLayout;
        this.railList = railList;
        this.railIcon = railIcon;
        this.railCard = railCard;
        this.railItemList = railItemList;
        this.railItemCard = railItemCard;
        this.railTitle = railTitle;
        this.railSubtitle = railSubtitle;
        this.sliderCard = sliderCard;
        this.sliderView = sliderView;
        this.sliderLayout = sliderLayout;
        this.pagerBinding = pagerBinding;
        this.gridCard = gridCard;
        this.authBinding = authBinding;
        this.accountBinding = accountBinding;
        this.gridList = gridList;
        this.gridTitle = gridTitle;
        this.gridSubtitle = gridSubtitle;
        this.gridFooterText = gridFooterText;
        this.gridHeaderText = gridHeaderText;
        this.gridBinding = gridBinding;
        // gridCaption is the last of the 59 fields. A new field needs a matching entry in the same
        // position in the declarations, the parameter list and this block. Every caller of the
        // constructor must then pass an extra argument at that point.
        this.gridCaption = gridCaption;
    }
}
