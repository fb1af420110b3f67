/*
 * Inflates scroll_slider with no parent and collects its frame, image slider, card slider parts
 * and list through plain id lookups. The root NestedScrollView also serves as the scroll view, and
 * the two card slider views are grouped in the nested Content holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.R;

/**
 * View binding of layout scroll_slider (StudyPassFragment): a slider, or a card slider, above the
 * list, in a scroll view.
 */
public final class ScrollSliderBinding {
    public final NestedScrollView rootView;
    /**
     * Same object as rootView; the constructor sets both from its one argument.
     */
    public final NestedScrollView scrollView;
    public final FrameLayout frame;
    public final SliderView slider;
    public final Content contentBinding;
    public final RecyclerView itemList;

    private ScrollSliderBinding(NestedScrollView root) {
        rootView = root;
        scrollView = root;
        // These are findViewById lookups with no null check, so any of these fields stays null
        // when its id is absent.
        frame = root.findViewById(R.id.study_pass_frame);
        slider = root.findViewById(R.id.study_pass_slider);
        contentBinding = new Content(root.findViewById(R.id.study_pass_slider_container), root.findViewById(R.id.study_pass_card_slider));
        itemList = root.findViewById(R.id.study_pass_list);
    }

    public static ScrollSliderBinding inflate(LayoutInflater inflater) {
        return new ScrollSliderBinding((NestedScrollView) inflater.inflate(R.layout.scroll_slider, null, false));
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /** The card slider: its container and its pager. */
    public static final class Content {
        /**
         * Both are held as plain View, so callers must cast them to reach type-specific methods.
         */
        public final View sliderContainer;
        public final View cardSlider;

        Content(View sliderContainer, View cardSlider) {
            this.sliderContainer = sliderContainer;
            this.cardSlider = cardSlider;
        }
    }
}
