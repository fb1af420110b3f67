/*
 * Collects a card view, a frame container, an image slider, two linear layouts and an included
 * header binding into immutable fields assigned by one constructor.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.SliderView;

import app.notifications.IncludedLayoutBinding;

public final class SliderCardBinding {
    public final MaterialCardView cardView;

    public final FrameLayout frameContainer;

    public final LinearLayout footerLayout;

    public final LinearLayout contentLayout;

    public final SliderView sliderView;

    /**
     * headerBinding is itself a binding object, so its views are reached through it rather than
     * directly through this class.
     */
    public final IncludedLayoutBinding headerBinding;

    /**
     * The first LinearLayout is contentLayout; the last LinearLayout argument becomes the footerLayout
     * field.
     */
    public SliderCardBinding(LinearLayout linearLayout, IncludedLayoutBinding includedLayoutBinding, MaterialCardView materialCardView, FrameLayout frameLayout, SliderView sliderView, LinearLayout linearLayout2) {
        // All six arguments are stored, the first one included. Because the fields are final, none
        // of these views can be replaced after construction.
        this.contentLayout = linearLayout;
        this.headerBinding = includedLayoutBinding;
        this.cardView = materialCardView;
        this.frameContainer = frameLayout;
        this.sliderView = sliderView;
        this.footerLayout = linearLayout2;
    }
}
