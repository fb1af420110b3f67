/*
 * Groups the views of fragment_product_nav that its caller has found: the product RecyclerView,
 * the SliderView and its container, an ImageView, and two nested bindings for included layouts.
 * Nothing is looked up here, and all fields are public and final.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.D_2;
import com.smarteist.autoimageslider.SliderView;

import app.notifications.IncludedLayoutBinding;

/** View binding of fragment_product_nav (ProductNavFragment's product list under the slider). */
public final class ProductNavBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    /**
     * A binding object of an included layout, not a View.
     */
    public final IncludedLayoutBinding cardSliderBinding;
    public final ImageView imageRight;
    public final SliderView sliderView;
    public final LinearLayout sliderContainer;
    public final D_2 footerBinding;

    public ProductNavBinding(LinearLayout root, RecyclerView recyclerView, IncludedLayoutBinding cardSliderBinding, ImageView imageRight, SliderView sliderView, LinearLayout sliderContainer, D_2 footerBinding) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.cardSliderBinding = cardSliderBinding;
        this.imageRight = imageRight;
        this.sliderView = sliderView;
        this.sliderContainer = sliderContainer;
        this.footerBinding = footerBinding;
    }
}
