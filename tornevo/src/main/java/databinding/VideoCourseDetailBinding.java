/*
 * Inflates the video_course_detail layout and resolves its child views by id into public final
 * fields, grouping the three like views into the nested LikeView. inflate inflates against the
 * parent without attaching, then attaches only if asked and a parent exists. The private
 * constructor then looks up every id, building LikeView on the same root. Screens drive the
 * player, prices, counts, lists and buttons through these fields, and getRoot gives the top
 * FrameLayout to place in a container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tornevo.core.R;

/** Binding of video_course_detail (VideoCourseDetailFragment): the demo video, the course's facts, prices, likes, discounts, instructors, FAQs and the buy buttons. */
public final class VideoCourseDetailBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final FrameLayout videoCard;
    @NonNull public final PlayerView playerView;
    @NonNull public final ImageView playOverlay;
    @NonNull public final ImageView volumeImage;
    @NonNull public final ImageView bannerImage;
    @NonNull public final LikeView likeView;
    @NonNull public final TextView priceText;
    @NonNull public final TextView mrpText;
    @NonNull public final TextView discountText;
    @NonNull public final LinearLayout dateLayout;
    @NonNull public final TextView startDateText;
    @NonNull public final TextView endDateText;
    @NonNull public final LinearLayout extraInfoLayout;
    @NonNull public final TextView videoCountText;
    @NonNull public final TextView pdfCountText;
    @NonNull public final TextView materialCountText;
    @NonNull public final TextView testCountText;
    @NonNull public final RecyclerView discountsRecycler;
    @NonNull public final LinearLayout descriptionLayout;
    @NonNull public final TextView descriptionText;
    /**
     * Both descriptionText and descriptionWebView are bound here, whichever of them the screen
     * fills.
     */
    @NonNull public final WebView descriptionWebView;
    @NonNull public final LinearLayout facultyLayout;
    @NonNull public final RecyclerView facultyRecycler;
    @NonNull public final LinearLayout faqLayout;
    @NonNull public final RecyclerView faqRecycler;
    @NonNull public final Button buyButton;
    @NonNull public final Button freeButton;
    @NonNull public final Button requestAccessButton;

    /** The like row: its icon, its count and the tappable layout. */
    public static final class LikeView {
        @NonNull public final LinearLayout likeLayout;
        @NonNull public final ImageView likeImage;
        @NonNull public final TextView likeCountText;

        /**
         * Looks up the like ids across the whole root passed in, not within a like-only subtree.
         * likeLayout, likeImage and likeCountText must therefore be unique ids in
         * video_course_detail, since findViewById returns the first match in the tree and null
         * when absent.
         */
        LikeView(View root) {
            likeLayout = root.findViewById(R.id.likeLayout);
            likeImage = root.findViewById(R.id.likeImage);
            likeCountText = root.findViewById(R.id.likeCountText);
        }
    }

    private VideoCourseDetailBinding(FrameLayout root) {
        this.root = root;
        scrollView = root.findViewById(R.id.scrollView);
        videoCard = root.findViewById(R.id.videoCard);
        playerView = root.findViewById(R.id.playerView);
        playOverlay = root.findViewById(R.id.playOverlay);
        volumeImage = root.findViewById(R.id.volumeImage);
        bannerImage = root.findViewById(R.id.bannerImage);
        likeView = new LikeView(root);
        priceText = root.findViewById(R.id.priceText);
        mrpText = root.findViewById(R.id.mrpText);
        discountText = root.findViewById(R.id.discountText);
        dateLayout = root.findViewById(R.id.dateLayout);
        startDateText = root.findViewById(R.id.startDateText);
        endDateText = root.findViewById(R.id.endDateText);
        extraInfoLayout = root.findViewById(R.id.extraInfoLayout);
        videoCountText = root.findViewById(R.id.videoCountText);
        pdfCountText = root.findViewById(R.id.pdfCountText);
        materialCountText = root.findViewById(R.id.materialCountText);
        testCountText = root.findViewById(R.id.testCountText);
        discountsRecycler = root.findViewById(R.id.discountsRecycler);
        descriptionLayout = root.findViewById(R.id.descriptionLayout);
        descriptionText = root.findViewById(R.id.descriptionText);
        descriptionWebView = root.findViewById(R.id.descriptionWebView);
        facultyLayout = root.findViewById(R.id.facultyLayout);
        facultyRecycler = root.findViewById(R.id.facultyRecycler);
        faqLayout = root.findViewById(R.id.faqLayout);
        faqRecycler = root.findViewById(R.id.faqRecycler);
        buyButton = root.findViewById(R.id.buyButton);
        freeButton = root.findViewById(R.id.freeButton);
        requestAccessButton = root.findViewById(R.id.requestAccessButton);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoCourseDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent shape the root's layout params without
        // adding it, so the view is added at most once, below.
        View root = inflater.inflate(R.layout.video_course_detail, parent, false);
        // The null check lets a caller pass attachToParent true with no parent and still get a
        // detached view instead of a NullPointerException.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast needs the layout's root element to be a FrameLayout, or ClassCastException is
        // thrown.
        return new VideoCourseDetailBinding((FrameLayout) root);
    }
}
