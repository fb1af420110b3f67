/*
 * Keeps the profile screen's views as public final fields, filled once by the constructor from
 * references the caller already holds. Nothing is looked up or inflated here, so the caller must
 * resolve each view, including the nested banner and section bindings, before constructing.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.IncludedLayoutBinding;

import com.smarteist.autoimageslider.SliderView;

/**
 * Profile screen binding. It holds three separate RecyclerViews (recyclerView, gridView, listView)
 * that are easy to confuse by position.
 */
public final class ProfileScreenBinding {
    /**
     * Holds an included layout's own binding object rather than a single view.
     */
    public final IncludedLayoutBinding banner;
    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;
    public final Button actionButton;
    public final RelativeLayout overlayLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView gridView;
    public final SliderView sliderView;
    public final binding.SocialSectionBinding section;
    public final com.facebook.login.D_2 loginButtons;
    public final RecyclerView listView;
    public final TextView titleText;

    /**
     * The root layout is not stored. Keep the argument order, because the three RecyclerView
     * parameters share one type.
     */
    public ProfileScreenBinding(LinearLayout layout, IncludedLayoutBinding banner, LinearLayout headerLayout,
            RecyclerView recyclerView, Button actionButton, RelativeLayout overlayLayout,
            LinearLayout footerLayout, RecyclerView gridView, SliderView sliderView,
            binding.SocialSectionBinding section, com.facebook.login.D_2 loginButtons, RecyclerView listView,
            TextView titleText) {
        // Each field is copied straight from its parameter with no null check, so a null argument
        // stays null.
        this.banner = banner;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.overlayLayout = overlayLayout;
        this.footerLayout = footerLayout;
        // gridView comes from the eighth argument, after footerLayout, not the one beside
        // recyclerView.
        this.gridView = gridView;
        this.sliderView = sliderView;
        this.section = section;
        this.loginButtons = loginButtons;
        // listView comes from the twelfth argument, after loginButtons.
        this.listView = listView;
        this.titleText = titleText;
    }
}
