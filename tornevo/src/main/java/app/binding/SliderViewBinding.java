/*
 * Binds an already inflated slider include by looking up its indicator and then its pager. The
 * first one missing is named in a NullPointerException; otherwise the root is cast to LinearLayout
 * and wrapped with both.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.tornevo.core.R;

/**
 * The card slider with its indicator that the homes include (TopicSubscriptionManager's
 * bindSlider in the first commit, which stays out; its callers ask for bindSliderView and read
 * container, pager and indicator).
 */
public final class SliderViewBinding {
    public final LinearLayout container;

    public final CardSliderIndicator indicator;

    public final CardSliderViewPager pager;

    private SliderViewBinding(LinearLayout container, CardSliderIndicator indicator, CardSliderViewPager pager) {
        this.container = container;
        this.indicator = indicator;
        this.pager = pager;
    }

    public static SliderViewBinding bindSliderView(View view) {
        // missingId always holds the id currently being looked up, so the message below names
        // whichever lookup failed first.
        int missingId = R.id.topic_subscription_manager_indicator;
        CardSliderIndicator indicator = ViewBindings.findChildViewById(view, R.id.topic_subscription_manager_indicator);
        if (indicator != null) {
            // Advanced before the pager lookup, so that when the indicator was found but the pager
            // is not, the error names the pager.
            missingId = R.id.topic_subscription_manager_pager;
            CardSliderViewPager pager = ViewBindings.findChildViewById(view, R.id.topic_subscription_manager_pager);
            if (pager != null) {
                return new SliderViewBinding((LinearLayout) view, indicator, pager);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
