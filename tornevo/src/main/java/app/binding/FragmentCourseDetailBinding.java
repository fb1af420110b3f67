/*
 * Holds the views of the course detail screen: price, dates and description, the faculty, FAQ and
 * discount lists, the video player and the purchase buttons. The constructor only stores the
 * thirty-two values it is given and does not look up or check any of them. One of them,
 * likeLayout, is a nested binding rather than a view. Every field is final and is set once.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds the views of the course detail screen (layout 2131558899); FolderNewCourseDetailFragment
 * looks them up itself and builds this holder.
 */
public final class FragmentCourseDetailBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button buyNowButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final ImageView courseImage;

  /**
   * Each list has its own LinearLayout field beside it: facultyLayout goes with facultyRecycler,
   * and faqLayout goes with faqRecycler.
   */
  @NonNull
  public final LinearLayout facultyLayout;

  @NonNull
  public final RecyclerView facultyRecycler;

  @NonNull
  public final LinearLayout faqLayout;

  @NonNull
  public final RecyclerView faqRecycler;

  @NonNull
  public final Button freeButton;

  /**
   * The only ConstraintLayout here. thumbnailImage and playIcon are kept as separate ImageView
   * fields.
   */
  @NonNull
  public final ConstraintLayout thumbnailLayout;

  @NonNull
  public final Button installmentButton;

  /**
   * An ImageTextLayoutBinding rather than a view, for the included like section.
   */
  @NonNull
  public final ImageTextLayoutBinding likeLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView mrpText;

  @NonNull
  public final RecyclerView featuredDiscountsRecycler;

  @NonNull
  public final LinearLayout paymentFormLayout;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RelativeLayout videoFrame;

  /**
   * An ExoPlayer PlayerView, separate from youtubeLayout further down.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * dateLayout is kept alongside startDateText and endDateText, and validityLayout alongside
   * validityText.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView courseNameText;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final LinearLayout validityLayout;

  @NonNull
  public final Button openCourseButton;

  @NonNull
  public final Button demoPdfButton;

  @NonNull
  public final RelativeLayout youtubeLayout;

  /**
   * Arguments are positional, and many share a type: five Buttons and eight TextViews. Swapping
   * two of the same type still compiles. For example, passing freeButton second and buyNowButton
   * thirteenth would bind each name to the other button with no error.
   */
  public FragmentCourseDetailBinding(@NonNull RelativeLayout rootLayout, @NonNull Button buyNowButton,
      @NonNull TextView descriptionText, @NonNull TextView priceText,
      @NonNull WebView descriptionWebView, @NonNull TextView discountText,
      @NonNull TextView endDateText, @NonNull ImageView courseImage,
      @NonNull LinearLayout facultyLayout, @NonNull RecyclerView facultyRecycler,
      @NonNull LinearLayout faqLayout, @NonNull RecyclerView faqRecycler,
      @NonNull Button freeButton, @NonNull ConstraintLayout thumbnailLayout,
      @NonNull Button installmentButton, @NonNull ImageTextLayoutBinding likeLayout,
      @NonNull ImageView playIcon, @NonNull TextView mrpText,
      @NonNull RecyclerView featuredDiscountsRecycler, @NonNull LinearLayout paymentFormLayout,
      @NonNull ImageButton imageButton, @NonNull RelativeLayout videoFrame,
      @NonNull PlayerView playerView, @NonNull LinearLayout dateLayout,
      @NonNull TextView startDateText, @NonNull ImageView thumbnailImage,
      @NonNull TextView courseNameText, @NonNull TextView validityText,
      @NonNull LinearLayout validityLayout, @NonNull Button openCourseButton,
      @NonNull Button demoPdfButton, @NonNull RelativeLayout youtubeLayout) {
    // Each argument goes to the field of the same name, in declaration order, with no null checks
    // despite the @NonNull marks.
    this.rootLayout = rootLayout;
    this.buyNowButton = buyNowButton;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.descriptionWebView = descriptionWebView;
    this.discountText = discountText;
    this.endDateText = endDateText;
    this.courseImage = courseImage;
    this.facultyLayout = facultyLayout;
    this.facultyRecycler = facultyRecycler;
    this.faqLayout = faqLayout;
    this.faqRecycler = faqRecycler;
    this.freeButton = freeButton;
    this.thumbnailLayout = thumbnailLayout;
    this.installmentButton = installmentButton;
    this.likeLayout = likeLayout;
    this.playIcon = playIcon;
    this.mrpText = mrpText;
    this.featuredDiscountsRecycler = featuredDiscountsRecycler;
    this.paymentFormLayout = paymentFormLayout;
    this.imageButton = imageButton;
    this.videoFrame = videoFrame;
    this.playerView = playerView;
    this.dateLayout = dateLayout;
    this.startDateText = startDateText;
    this.thumbnailImage = thumbnailImage;
    this.courseNameText = courseNameText;
    this.validityText = validityText;
    this.validityLayout = validityLayout;
    this.openCourseButton = openCourseButton;
    this.demoPdfButton = demoPdfButton;
    this.youtubeLayout = youtubeLayout;
  }
}
