/*
 * Holds a nested banner binding, a frame, a relative layout, a recycler view, a slider view and a
 * title text. All of them are assigned once in the constructor, and no view is looked up or
 * inflated here.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

import app.notifications.IncludedLayoutBinding;

public final class SliderHeaderBinding {
    /**
     * A binding for an included layout, so the banner's own views are reached through this object,
     * not directly.
     */
    public final IncludedLayoutBinding bannerSlider;
    public final FrameLayout frameView;
    /**
     * A RelativeLayout distinct from the LinearLayout root passed to the constructor, which is not
     * kept.
     */
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SliderView sliderView;
    public final TextView titleView;

    /**
     * rootView is accepted but not stored; bannerSlider is a nested binding for an included
     * layout.
     */
    public SliderHeaderBinding(LinearLayout rootView, IncludedLayoutBinding bannerSlider,
                               FrameLayout frameView, RelativeLayout rootLayout,
                               RecyclerView recyclerView, SliderView sliderView,
                               TextView titleView) {
        this.bannerSlider = bannerSlider;
        this.frameView = frameView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.sliderView = sliderView;
        this.titleView = titleView;
    }
}
