/*
 * Collects, as final fields, the views of a video player screen: an ExoPlayer PlayerView inside a
 * RelativeLayout container with an overlay, a quality spinner and a speed spinner, action buttons,
 * text views, and nine nested bindings of included layouts. There is no inflate or bind method, so
 * a caller must look up every view and bind every include before calling the single constructor.
 * The nested binding types match those of DetailBinding, and unlike that class, this one keeps the
 * root in a public field.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.utils.quality_selection.QualitySelectionSpinner;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import com.facebook.login.D_2;
import com.google.android.material.bottomappbar.a_2;
import filter.FilterBarBinding;
import progress.ProgressStateBinding;
import include.IncludeFooterBinding;
import progress.IncludeProgressBinding;

/**
 * Holds every view of the video player screen, with several nested bindings from included layouts.
 */
public final class VideoPlayerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Two different spinner types sit side by side: this one comes from the app's quality selection
   * package, while speedSpinner is a MaterialSpinner from a separate library.
   */
  @NonNull
  public final QualitySelectionSpinner qualitySpinner;

  @NonNull
  public final TextView nameText;

  /**
   * Both includeHeader and includeFooter use the same binding type, so each stands for a separate
   * include of the same layout.
   */
  @NonNull
  public final IncludeFooterBinding includeHeader;

  /**
   * backButton, shareButton and closeButton are all ImageButton, so a mix-up between them at the
   * call site still compiles.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * infoLayout and bottomLayout are LinearLayout, as is rootView, so these three also share a type
   * at the call site.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final DetailCardBinding includeControls;

  @NonNull
  public final D_2 includeAvatar;

  /**
   * playerContainer, topBar and overlayLayout are all RelativeLayout, taken twentieth, ninth and
   * twenty-sixth by the constructor.
   */
  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final IncludeProgressBinding includeProgress;

  /**
   * ExoPlayer's UI PlayerView, where DetailBinding holds a web based player view instead.
   */
  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final MaterialSpinner speedSpinner;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * likeButton, subscribeButton and downloadButton share the Button type; the constructor takes
   * downloadButton twenty-third, likeButton twenty-eighth and subscribeButton thirty-second.
   */
  @NonNull
  public final Button likeButton;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ScrollDetailBinding includeTabs;

  /**
   * Same type as includeHeader: the constructor takes includeHeader second and includeFooter
   * seventeenth, so passing them swapped compiles and binds each field to the other include.
   */
  @NonNull
  public final IncludeFooterBinding includeFooter;

  @NonNull
  public final FilterBarBinding includeBanner;

  @NonNull
  public final ProgressStateBinding includeComments;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final a_2 includeToolbar;

  /**
   * Arguments come in a different order from the fields; callers must match this parameter order,
   * not the field order.
   */
  public VideoPlayerBinding(@NonNull final LinearLayout rootView,
      @NonNull final IncludeFooterBinding includeHeader,
      @NonNull final DetailCardBinding includeControls, @NonNull final D_2 includeAvatar,
      @NonNull final CircleImageView avatarImage, @NonNull final TextView nameText,
      @NonNull final ImageButton backButton, @NonNull final ImageButton shareButton,
      @NonNull final RelativeLayout topBar, @NonNull final LinearLayout infoLayout,
      @NonNull final ImageView thumbImage, @NonNull final TextView durationText,
      @NonNull final ImageView playIcon, @NonNull final IncludeProgressBinding includeProgress,
      @NonNull final LinearLayout bottomLayout, @NonNull final ScrollDetailBinding includeTabs,
      @NonNull final IncludeFooterBinding includeFooter, @NonNull final TextView descriptionText,
      @NonNull final FilterBarBinding includeBanner,
      @NonNull final RelativeLayout playerContainer,
      @NonNull final QualitySelectionSpinner qualitySpinner, @NonNull final ImageView fullscreenIcon,
      @NonNull final Button downloadButton, @NonNull final ImageButton closeButton,
      @NonNull final PlayerView videoPlayer, @NonNull final RelativeLayout overlayLayout,
      @NonNull final MaterialSpinner speedSpinner, @NonNull final Button likeButton,
      @NonNull final TextView viewCountText, @NonNull final ProgressStateBinding includeComments,
      @NonNull final TextView dateText, @NonNull final Button subscribeButton,
      @NonNull final a_2 includeToolbar) {
    // Each field is assigned once here, and all are final, so the binding never changes its views
    // after construction.
    this.rootView = rootView;
    // The rootView assignment just before keeps the root, so unlike DetailBinding, this binding
    // lets callers reach the screen's root view.
    this.avatarImage = avatarImage;
    this.qualitySpinner = qualitySpinner;
    this.nameText = nameText;
    this.includeHeader = includeHeader;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.thumbImage = thumbImage;
    this.topBar = topBar;
    this.infoLayout = infoLayout;
    this.includeControls = includeControls;
    this.includeAvatar = includeAvatar;
    this.playerContainer = playerContainer;
    this.durationText = durationText;
    this.playIcon = playIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.downloadButton = downloadButton;
    this.closeButton = closeButton;
    this.includeProgress = includeProgress;
    this.videoPlayer = videoPlayer;
    this.overlayLayout = overlayLayout;
    this.speedSpinner = speedSpinner;
    this.bottomLayout = bottomLayout;
    this.likeButton = likeButton;
    this.subscribeButton = subscribeButton;
    this.viewCountText = viewCountText;
    this.descriptionText = descriptionText;
    this.includeTabs = includeTabs;
    this.includeFooter = includeFooter;
    this.includeBanner = includeBanner;
    this.includeComments = includeComments;
    this.dateText = dateText;
    // All 33 constructor arguments map one to one onto the 33 fields, rootView included.
    this.includeToolbar = includeToolbar;
  }
}
