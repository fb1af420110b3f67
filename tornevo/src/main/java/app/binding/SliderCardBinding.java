package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.SliderView;

import app.notifications.IncludedLayoutBinding;

/**
 * Holds a slider inside a card plus an included layout binding under a LinearLayout root.
 */
public final class SliderCardBinding {
    public final MaterialCardView cardView;

    public final FrameLayout frameLayout;

    public final LinearLayout linearLayout;

    public final LinearLayout root;

    public final SliderView sliderView;

    public final IncludedLayoutBinding includedLayout;

    /**
     * The first LinearLayout is root; the last LinearLayout argument becomes the linearLayout
     * field.
     */
    public SliderCardBinding(LinearLayout linearLayout, IncludedLayoutBinding includedLayoutBinding, MaterialCardView materialCardView, FrameLayout frameLayout, SliderView sliderView, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.includedLayout = includedLayoutBinding;
        this.cardView = materialCardView;
        this.frameLayout = frameLayout;
        this.sliderView = sliderView;
        this.linearLayout = linearLayout2;
    }
}
