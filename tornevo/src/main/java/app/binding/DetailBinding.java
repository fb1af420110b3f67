/*
 * Collects, as final fields, the views of a detail screen whose player is a WebViewPlayerView,
 * plus nine bindings of included layouts. The class has no inflate or bind method, so a caller
 * must find every view and bind every include first, then pass them all to the single constructor.
 * Most nested binding types here also appear in VideoPlayerBinding, which holds an ExoPlayer
 * PlayerView and two spinners where this class has the web player and a progress bar.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.view.WebViewPlayerView;
import com.facebook.login.D_2;
import com.google.android.material.bottomappbar.a_2;

import de.hdodenhof.circleimageview.CircleImageView;

import filter.FilterBarBinding;
import progress.ProgressStateBinding;
import include.IncludeFooterBinding;
import progress.IncludeProgressBinding;

/**
 * Holds the views of a detail screen built around a web based player view, with several nested
 * bindings.
 */
public final class DetailBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * The player here is a web based view from the app's core package, not the ExoPlayer PlayerView
   * used by VideoPlayerBinding.
   */
  @NonNull
  public final WebViewPlayerView webPlayer;

  @NonNull
  public final TextView nameText;

  /**
   * includeHeader and includeFooter share one binding type, so each is a separate include of the
   * same layout.
   */
  @NonNull
  public final IncludeFooterBinding includeHeader;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Nested binding of an included layout; DetailCardBinding is in this package, and
   * VideoPlayerBinding uses it for includeControls as well.
   */
  @NonNull
  public final DetailCardBinding includeControls;

  @NonNull
  public final D_2 includeAvatar;

  /**
   * playerContainer and overlay are both RelativeLayout, so the compiler cannot catch them
   * swapped; the constructor takes playerContainer before overlay.
   */
  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final TextView descriptionText;

  /**
   * Held as a plain ProgressBar, separate from the includeProgress binding further down.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollDetailBinding includeTabs;

  /**
   * Same type as includeHeader: the constructor takes includeHeader second and includeFooter
   * twelfth, so passing them swapped still compiles and binds each field to the other include.
   */
  @NonNull
  public final IncludeFooterBinding includeFooter;

  @NonNull
  public final FilterBarBinding includeBanner;

  /**
   * ProgressStateBinding is the same type that PlayerBinding and FrameProfileBinding use for their
   * header include.
   */
  @NonNull
  public final ProgressStateBinding includeComments;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final IncludeProgressBinding includeProgress;

  @NonNull
  public final a_2 includeToolbar;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button subscribeButton;

  /**
   * Parameter order differs from the field order; callers must follow the parameter list, and the
   * root is not stored.
   */
  public DetailBinding(@NonNull final LinearLayout rootView,
      @NonNull final IncludeFooterBinding includeHeader,
      @NonNull final DetailCardBinding includeControls, @NonNull final D_2 includeAvatar,
      @NonNull final CircleImageView avatarImage, @NonNull final TextView nameText,
      @NonNull final ImageButton backButton, @NonNull final ImageButton shareButton,
      @NonNull final ImageView thumbImage, @NonNull final IncludeProgressBinding includeProgress,
      @NonNull final ScrollDetailBinding includeTabs,
      @NonNull final IncludeFooterBinding includeFooter,
      @NonNull final FilterBarBinding includeBanner,
      @NonNull final RelativeLayout playerContainer, @NonNull final ProgressBar progressBar,
      @NonNull final ImageView playIcon, @NonNull final RelativeLayout overlay,
      @NonNull final Button downloadButton, @NonNull final TextView descriptionText,
      @NonNull final ProgressStateBinding includeComments, @NonNull final TextView dateText,
      @NonNull final Button subscribeButton, @NonNull final a_2 includeToolbar,
      @NonNull final WebViewPlayerView webPlayer) {
    // Every field is final and assigned exactly once here.
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.webPlayer = webPlayer;
    this.nameText = nameText;
    this.includeHeader = includeHeader;
    this.shareButton = shareButton;
    this.thumbImage = thumbImage;
    this.includeControls = includeControls;
    this.includeAvatar = includeAvatar;
    this.playerContainer = playerContainer;
    this.descriptionText = descriptionText;
    this.progressBar = progressBar;
    this.includeTabs = includeTabs;
    this.includeFooter = includeFooter;
    this.includeBanner = includeBanner;
    this.includeComments = includeComments;
    this.dateText = dateText;
    this.playIcon = playIcon;
    this.overlay = overlay;
    this.includeProgress = includeProgress;
    this.includeToolbar = includeToolbar;
    this.downloadButton = downloadButton;
    this.subscribeButton = subscribeButton;
  }
}
