/*
 * Holds the views of a slider screen: root layout, an included header binding, a list, a relative
 * container, a footer row, an image slider and a title text. Every field is final and assigned
 * once from the matching constructor argument.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

import app.notifications.IncludedLayoutBinding;

public final class SliderBinding2 {
    public final LinearLayout rootLayout;

    /**
     * This is an included layout's own binding object, not a view.
     */
    public final IncludedLayoutBinding header;

    public final RecyclerView recyclerView;

    public final RelativeLayout container;

    public final LinearLayout footer;

    public final SliderView slider;

    public final TextView titleView;

    public SliderBinding2(LinearLayout rootLayout, IncludedLayoutBinding header,
        RecyclerView recyclerView, RelativeLayout container,
        LinearLayout footer, SliderView slider, TextView titleView) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.container = container;
        this.footer = footer;
        this.slider = slider;
        this.titleView = titleView;
    }
}
