/*
 * Carries the free-classes screen's views as final public fields. The constructor only stores what
 * it is given, so the caller must find every view first and pass a non-null one for each slot.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Binding of an exam's free classes (fragment_youtube_class): the single-page frame, title, tabs and pager. */
public final class FragmentYoutubeClassBinding {
    /**
     * The root is a public field with no getRoot method, so callers read root directly.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewPager;

    public FragmentYoutubeClassBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
            @NonNull TextView title, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
        this.root = root;
        this.container = container;
        this.title = title;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
