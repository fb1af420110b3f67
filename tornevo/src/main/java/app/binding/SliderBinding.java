/*
 * Holds a slider screen's views, an image SliderView in a RelativeLayout, two RecyclerViews, two
 * TextViews and an included layout binding, as passed in. The root LinearLayout is kept privately
 * and exposed only through getRoot.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

import app.notifications.IncludedLayoutBinding;

public final class SliderBinding {
    /**
     * Private and never reassigned; getRoot is the only way to reach it.
     */
    private final LinearLayout rootView;

    /**
     * itemList and secondList are both RecyclerViews, taken as arguments 3 and 6, so swapping them
     * compiles and binds the wrong list.
     */
    public final RecyclerView itemList;
    public final TextView captionText;
    
    public final IncludedLayoutBinding bannerAdapter;
    
    public final RelativeLayout sliderContainer;
    
    public final RecyclerView secondList;
    
    public final TextView titleText;
    
    public final SliderView sliderView;

    /**
     * bannerAdapter holds an included layout binding, not an adapter; two separate RecyclerViews
     * sit beside the slider.
     */
    public SliderBinding(LinearLayout rootView, IncludedLayoutBinding bannerAdapter, RecyclerView itemList, TextView titleText, RelativeLayout sliderContainer, RecyclerView secondList, SliderView sliderView, TextView captionText) {
        this.rootView = rootView;
        this.bannerAdapter = bannerAdapter;
        this.itemList = itemList;
        this.titleText = titleText;
        this.sliderContainer = sliderContainer;
        this.secondList = secondList;
        this.sliderView = sliderView;
        this.captionText = captionText;
    }

    /**
     * Returns the LinearLayout given as the first constructor argument.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
