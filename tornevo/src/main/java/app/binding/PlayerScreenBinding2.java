/*
 * Groups the views of a video player screen: a PlayerView, a WebView, three lists, their
 * containers, text labels, buttons and two nested bindings. The constructor takes thirty-three
 * arguments and assigns each to exactly one field, with no lookup, casting or null check. Unlike a
 * binding that drops its root, this one keeps the root RelativeLayout as rootLayout.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import progress.ProgressStateBinding;

public final class PlayerScreenBinding2 {
    public final ConstraintLayout constraintRoot;
    
    /**
     * The first constructor argument, kept as a field rather than dropped.
     */
    public final RelativeLayout rootLayout;
    
    /**
     * backButton, playButton, retryButton, shareButton and favoriteButton are all Buttons, passed
     * as arguments 2, 15, 30, 31 and 32; a swap among them still compiles and wires the wrong
     * view.
     */
    public final Button backButton;
    
    public final Button shareButton;
    
    public final Button favoriteButton;
    
    /**
     * Only the view is stored; no player is attached to it here.
     */
    public final PlayerView playerView;
    
    public final Button playButton;
    
    public final ImageView posterImage;
    
    public final TextView titleText;
    
    public final RelativeLayout overlayLayout;
    
    public final WebView webView;
    
    /**
     * rootLayout, overlayLayout and errorLayout are all RelativeLayouts (arguments 1, 23 and 33),
     * so their order in the call must be kept by hand.
     */
    public final RelativeLayout errorLayout;
    
    public final ImageView logoImage;
    
    public final Button retryButton;
    
    public final LinearLayout bottomContainer;
    
    public final LinearLayout controlsContainer;
    
    /**
     * elapsedText, durationText and remainingText are arguments 27, 25 and 28; all are TextViews,
     * so a mix-up shows the wrong time without any compile error.
     */
    public final TextView elapsedText;
    
    public final TextView durationText;
    
    /**
     * The only ImageButton, so it cannot be confused with the Button fields at compile time.
     */
    public final ImageButton fullscreenButton;
    
    public final TextView remainingText;
    
    public final LinearLayout commentsContainer;
    
    public final LinearLayout relatedContainer;
    
    /**
     * The three RecyclerViews arrive as arguments 11 (relatedList), 9 (commentsList) and 20
     * (footerList), each after its own container or text.
     */
    public final RecyclerView relatedList;
    
    public final RecyclerView commentsList;
    
    public final TextView descriptionText;
    
    public final LinearLayout footerContainer;
    
    public final TextView footerText;
    
    public final RecyclerView footerList;
    
    public final TextView subtitleText;
    
    public final ProgressStateBinding progressState;
    
    public final FrameLayout adContainer;
    
    public final ImageView thumbnailImage;
    
    /**
     * A nested ImageTextLayoutBinding from the same package; its views are reached through it, not
     * held here.
     */
    public final ImageTextLayoutBinding toolbarBinding;

    /**
     * Holds the screen's views as passed in; nothing is looked up or checked here, so a null
     * argument stays null in the matching field.
     */
    public PlayerScreenBinding2(
            RelativeLayout rootLayout,
            Button backButton,
            TextView titleText,
            WebView webView,
            TextView subtitleText,
            TextView descriptionText,
            ImageView thumbnailImage,
            LinearLayout commentsContainer,
            RecyclerView commentsList,
            LinearLayout relatedContainer,
            RecyclerView relatedList,
            FrameLayout adContainer,
            ImageView posterImage,
            ConstraintLayout constraintRoot,
            Button playButton,
            ImageTextLayoutBinding toolbarBinding,
            ImageView logoImage,
            LinearLayout footerContainer,
            TextView footerText,
            RecyclerView footerList,
            LinearLayout controlsContainer,
            ImageButton fullscreenButton,
            RelativeLayout overlayLayout,
            PlayerView playerView,
            TextView durationText,
            LinearLayout bottomContainer,
            TextView elapsedText,
            TextView remainingText,
            ProgressStateBinding progressState,
            Button retryButton,
            Button shareButton,
            Button favoriteButton,
            RelativeLayout errorLayout) {
        // Parameter order differs from field declaration order; callers must pass arguments by
        // this signature, not by field order.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.webView = webView;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.thumbnailImage = thumbnailImage;
        this.commentsContainer = commentsContainer;
        this.commentsList = commentsList;
        this.relatedContainer = relatedContainer;
        this.relatedList = relatedList;
        this.adContainer = adContainer;
        this.posterImage = posterImage;
        // The constraint root is stored as a field alongside rootLayout; the two are separate
        // views with no link enforced here.
        this.constraintRoot = constraintRoot;
        this.playButton = playButton;
        this.toolbarBinding = toolbarBinding;
        this.logoImage = logoImage;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.footerList = footerList;
        this.controlsContainer = controlsContainer;
        this.fullscreenButton = fullscreenButton;
        this.overlayLayout = overlayLayout;
        this.playerView = playerView;
        this.durationText = durationText;
        this.bottomContainer = bottomContainer;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        // progressState is a nested binding object, not a view, so callers reach its own views
        // through it.
        this.progressState = progressState;
        this.retryButton = retryButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.errorLayout = errorLayout;
    }
}
