/*
 * Holds the views of the video course home under a NestedScrollView root, handed in already found.
 * The constructor does no lookup, so whoever builds it must pass the matching views. It exposes a
 * banner image, a course list, a video card with a player and mute controls, an image slider, a
 * greeting and an included card-slider binding.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.IncludedLayoutBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.smarteist.autoimageslider.SliderView;

/** Binding for fragment_video_course_home, the video course home. */
public final class FragmentVideoCourseHomeBinding {
    /**
     * Returned by getRoot. It is also passed separately as scrollView, so the two fields may point
     * at one view.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final IncludedLayoutBinding cardSliderInclude;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final RecyclerView coursesRecycler;
    @NonNull
    public final CardView videoCard;
    @NonNull
    public final ImageView unmuteOverlay;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final SliderView sliderView;
    @NonNull
    public final ImageView muteButton;
    @NonNull
    public final TextView greetingText;

    public FragmentVideoCourseHomeBinding(@NonNull NestedScrollView rootView, @NonNull IncludedLayoutBinding cardSliderInclude,
            @NonNull ImageView bannerImage, @NonNull RecyclerView coursesRecycler, @NonNull CardView videoCard,
            @NonNull ImageView unmuteOverlay, @NonNull NestedScrollView scrollView, @NonNull PlayerView playerView,
            @NonNull SliderView sliderView, @NonNull ImageView muteButton, @NonNull TextView greetingText) {
        this.rootView = rootView;
        this.cardSliderInclude = cardSliderInclude;
        this.bannerImage = bannerImage;
        this.coursesRecycler = coursesRecycler;
        this.videoCard = videoCard;
        this.unmuteOverlay = unmuteOverlay;
        this.scrollView = scrollView;
        this.playerView = playerView;
        this.sliderView = sliderView;
        this.muteButton = muteButton;
        this.greetingText = greetingText;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
