/*
 * Holds two final references, the FrameLayout received as swipePager and the ProgressStateBinding
 * received as pagerContent, exposed as frameLayout and contentHolder.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import progress.ProgressStateBinding;

public final class HomeClickListener3 {

    public final ProgressStateBinding contentHolder;
    public final FrameLayout frameLayout;


    public HomeClickListener3(
            LinearLayout linearLayout,
            FrameLayout swipePager,
            ProgressStateBinding pagerContent) {
        this.frameLayout = swipePager;
        this.contentHolder = pagerContent;
    }

}
