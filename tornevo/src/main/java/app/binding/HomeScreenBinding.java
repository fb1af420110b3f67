/*
 * Gathers the views of a scrolling home screen into final fields: a tab bar with its pager, a
 * slider, a list, several images and four nested binding objects. The constructor copies each
 * argument into its field and performs no lookups, so whoever builds it must have found every view
 * first.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.notifications.IncludedLayoutBinding;

import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;

import cards.InfoCardBinding;
import dialogs.DialogBinding;

public final class HomeScreenBinding {
    public final IncludedLayoutBinding banner;
    /**
     * tabLayout and viewPager are stored separately, and nothing here connects the tabs to the
     * pages; the code that uses them must do that.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final FrameLayout frameLayout;
    public final ImageView coverImage;
    public final InfoCardBinding infoCard;
    public final SliderView sliderView;
    public final LinearLayout sectionLayout;
    public final HeaderBinding section;
    public final com.facebook.login.D_2 loginButtons;
    public final DialogBinding footer;
    public final RecyclerView listView;
    public final ImageView iconImage;
    public final TextView titleText;

    /**
     * Arguments follow the field order, with the NestedScrollView root first. coverImage and
     * iconImage share the ImageView type, so only their positions decide which field gets which
     * view.
     */
    public HomeScreenBinding(NestedScrollView view, IncludedLayoutBinding banner, TabLayout tabLayout,
            ViewPager2 viewPager, FrameLayout frameLayout, ImageView coverImage,
            InfoCardBinding infoCard, SliderView sliderView,
            LinearLayout sectionLayout, HeaderBinding section, com.facebook.login.D_2 loginButtons,
            DialogBinding footer, RecyclerView listView, ImageView iconImage,
            TextView titleText) {
        this.banner = banner;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.frameLayout = frameLayout;
        this.coverImage = coverImage;
        this.infoCard = infoCard;
        this.sliderView = sliderView;
        this.sectionLayout = sectionLayout;
        this.section = section;
        this.loginButtons = loginButtons;
        this.footer = footer;
        this.listView = listView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
