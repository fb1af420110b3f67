/*
 * Holds the views of a video page as final fields: a PlayerView and its container, a WebView, a
 * thumbnail, many title, count and metadata TextViews, two RecyclerViews, a close button, several
 * LinearLayout sections and one nested ImageTextLayoutBinding. The only constructor stores
 * references the caller supplies and does no lookups, so the code that builds it decides which
 * view lands in which field. Because every field is final, each reference stays fixed while the
 * binding lives, and holding the binding keeps all those views reachable.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPageBinding {
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout commentsLayout;

    /**
     * commentsList and relatedList are both RecyclerView, so the compiler cannot catch one being
     * passed in the other's place.
     */
    @NonNull
    public final RecyclerView commentsList;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final TextView sharesText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final LinearLayout metaLayout;

    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * The one field that is a binding rather than a view; the views inside it are reached through
     * it, not through fields of this class.
     */
    @NonNull
    public final ImageTextLayoutBinding toolbarBinding;

    @NonNull
    public final TextView reportText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final LinearLayout playlistTabGroup;

    @NonNull
    public final ImageButton closeButton;

    /**
     * videoContainer and bottomContainer share the RelativeLayout type, so the constructor cannot
     * catch them being swapped either.
     */
    @NonNull
    public final RelativeLayout videoContainer;

    /**
     * An ExoPlayer UI view; this class only holds the reference, and nothing here attaches a
     * player to it or releases one.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final LinearLayout descriptionLayout;

    @NonNull
    public final TextView viewsText;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView relatedText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView seriesText;

    @NonNull
    public final LinearLayout seriesLayout;

    @NonNull
    public final LinearLayout extrasLayout;

    @NonNull
    public final RelativeLayout bottomContainer;

    public VideoPageBinding(
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayout actionsLayout,
            @NonNull TextView categoryText,
            @NonNull WebView webView,
            @NonNull TextView descriptionText,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout commentsLayout,
            @NonNull RecyclerView commentsList,
            @NonNull TextView likesText,
            @NonNull TextView sharesText,
            @NonNull TextView ratingText,
            @NonNull TextView dateText,
            @NonNull TextView authorText,
            @NonNull LinearLayout metaLayout,
            @NonNull ConstraintLayout mainLayout,
            @NonNull ImageTextLayoutBinding toolbarBinding,
            @NonNull TextView reportText,
            @NonNull TextView errorText,
            @NonNull RecyclerView relatedList,
            @NonNull LinearLayout playlistTabGroup,
            @NonNull ImageButton closeButton,
            @NonNull RelativeLayout videoContainer,
            @NonNull PlayerView playerView,
            @NonNull TextView durationText,
            @NonNull LinearLayout shareLayout,
            @NonNull LinearLayout saveLayout,
            @NonNull LinearLayout descriptionLayout,
            @NonNull TextView viewsText,
            @NonNull LinearLayout tagsLayout,
            @NonNull LinearLayout loadingLayout,
            @NonNull TextView relatedText,
            @NonNull ImageView thumbnailImage,
            @NonNull TextView seriesText,
            @NonNull LinearLayout seriesLayout,
            @NonNull LinearLayout extrasLayout,
            @NonNull RelativeLayout bottomContainer) {
        // Assignments follow the parameter order one for one, which makes a missing or doubled
        // line easy to spot against the list above.
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.categoryText = categoryText;
        this.webView = webView;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.commentsLayout = commentsLayout;
        this.commentsList = commentsList;
        this.likesText = likesText;
        this.sharesText = sharesText;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.metaLayout = metaLayout;
        this.mainLayout = mainLayout;
        this.toolbarBinding = toolbarBinding;
        this.reportText = reportText;
        this.errorText = errorText;
        this.relatedList = relatedList;
        this.playlistTabGroup = playlistTabGroup;
        this.closeButton = closeButton;
        this.videoContainer = videoContainer;
        this.playerView = playerView;
        this.durationText = durationText;
        this.shareLayout = shareLayout;
        this.saveLayout = saveLayout;
        this.descriptionLayout = descriptionLayout;
        this.viewsText = viewsText;
        this.tagsLayout = tagsLayout;
        this.loadingLayout = loadingLayout;
        this.relatedText = relatedText;
        this.thumbnailImage = thumbnailImage;
        this.seriesText = seriesText;
        this.seriesLayout = seriesLayout;
        this.extrasLayout = extrasLayout;
        this.bottomContainer = bottomContainer;
    }
}
