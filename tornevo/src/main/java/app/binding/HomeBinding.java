/*
 * Gathers the views of a home screen: a swipe-to-refresh container, an image slider with two
 * LinearLayout wrappers, an included layout from the notifications package, and eight list
 * sections that each pair a LinearLayout container with a RecyclerView and a TextView. Every field
 * is final and is set only by the single constructor. There is no lookup method here, so the
 * caller must find each view before building the binding. Parameters follow the field order
 * exactly, with the root first.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smarteist.autoimageslider.SliderView;

import app.notifications.IncludedLayoutBinding;

/**
 * Holds the sections of the home screen; each numbered section groups a container with its list
 * and title.
 */
public final class HomeBinding {
  /**
   * Nested binding of an included layout, typed by IncludedLayoutBinding from the notifications
   * package.
   */
  @NonNull
  public final IncludedLayoutBinding includedLayout;

  /**
   * The numbering skips list and title for sections 5, 7 and 8, which only have their container
   * here.
   */
  @NonNull
  public final LinearLayout categoriesLayout;

  /**
   * Each section's RecyclerView is handed over as is; no adapter or layout manager is set in this
   * class.
   */
  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final TextView categoriesViewAll;

  @NonNull
  public final LinearLayout studyLayout;

  @NonNull
  public final RecyclerView studyRecycler;

  @NonNull
  public final TextView studyViewAll;

  @NonNull
  public final LinearLayout liveVideosLayout;

  @NonNull
  public final RecyclerView liveVideosRecycler;

  @NonNull
  public final TextView liveVideosTitle;

  /**
   * Only sections 3 and 6 carry a subtitle besides their title.
   */
  @NonNull
  public final TextView liveVideosViewAll;

  @NonNull
  public final LinearLayout freeCoursesLayout;

  @NonNull
  public final RecyclerView freeCoursesRecycler;

  @NonNull
  public final TextView freeCoursesViewAll;

  /**
   * otherCoursesLayout is a container only, with no RecyclerView or TextView of its own in this
   * binding.
   */
  @NonNull
  public final LinearLayout otherCoursesLayout;

  @NonNull
  public final LinearLayout coursesLayout;

  @NonNull
  public final RecyclerView coursesRecycler;

  @NonNull
  public final TextView coursesViewAll;

  /**
   * Here the title is taken after viewAll, while in the live videos section liveVideosTitle comes
   * before liveVideosViewAll; all four are TextView, so swapping either pair compiles and shows
   * text in the wrong place.
   */
  @NonNull
  public final TextView coursesTitle;

  /**
   * SliderView comes from the autoimageslider library and is held apart from both slider
   * LinearLayouts.
   */
  @NonNull
  public final SliderView slider;

  /**
   * alternateSliderLayout and sliderLayout share the LinearLayout type, so their constructor
   * positions must stay in this order.
   */
  @NonNull
  public final LinearLayout alternateSliderLayout;

  @NonNull
  public final LinearLayout sliderLayout;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final RecyclerView notesRecycler;

  @NonNull
  public final TextView notesViewAll;

  @NonNull
  public final LinearLayout subscriptionsLayout;

  @NonNull
  public final RecyclerView subscriptionsRecycler;

  @NonNull
  public final TextView subscriptionsViewAll;

  /**
   * Stored like the other views; no refresh listener is attached in this class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The test series section closes the parameter list, so its three views are the last three
   * arguments.
   */
  @NonNull
  public final LinearLayout testSeriesLayout;

  @NonNull
  public final RecyclerView testSeriesRecycler;

  @NonNull
  public final TextView testSeriesViewAll;

  /**
   * The root view is a constructor argument but is not stored, so this binding gives no access to
   * it.
   */
  public HomeBinding(@NonNull final LinearLayout rootView,
      @NonNull final IncludedLayoutBinding includedLayout, @NonNull final LinearLayout categoriesLayout,
      @NonNull final RecyclerView categoriesRecycler, @NonNull final TextView categoriesViewAll,
      @NonNull final LinearLayout studyLayout, @NonNull final RecyclerView studyRecycler,
      @NonNull final TextView studyViewAll, @NonNull final LinearLayout liveVideosLayout,
      @NonNull final RecyclerView liveVideosRecycler, @NonNull final TextView liveVideosTitle,
      @NonNull final TextView liveVideosViewAll, @NonNull final LinearLayout freeCoursesLayout,
      @NonNull final RecyclerView freeCoursesRecycler, @NonNull final TextView freeCoursesViewAll,
      @NonNull final LinearLayout otherCoursesLayout, @NonNull final LinearLayout coursesLayout,
      @NonNull final RecyclerView coursesRecycler, @NonNull final TextView coursesViewAll,
      @NonNull final TextView coursesTitle, @NonNull final SliderView slider,
      @NonNull final LinearLayout alternateSliderLayout, @NonNull final LinearLayout sliderLayout,
      @NonNull final LinearLayout notesLayout, @NonNull final RecyclerView notesRecycler,
      @NonNull final TextView notesViewAll, @NonNull final LinearLayout subscriptionsLayout,
      @NonNull final RecyclerView subscriptionsRecycler, @NonNull final TextView subscriptionsViewAll,
      @NonNull final SwipeRefreshLayout swipeRefresh, @NonNull final LinearLayout testSeriesLayout,
      @NonNull final RecyclerView testSeriesRecycler, @NonNull final TextView testSeriesViewAll) {
    // Fields are final and set once, so each one keeps the view passed at construction.
    this.includedLayout = includedLayout;
    // Assignments run in field order; because most neighbours share a type, a slip in call site
    // order is not caught by the compiler, for example passing studyRecycler where
    // categoriesRecycler goes.
    this.categoriesLayout = categoriesLayout;
    this.categoriesRecycler = categoriesRecycler;
    this.categoriesViewAll = categoriesViewAll;
    this.studyLayout = studyLayout;
    this.studyRecycler = studyRecycler;
    this.studyViewAll = studyViewAll;
    this.liveVideosLayout = liveVideosLayout;
    this.liveVideosRecycler = liveVideosRecycler;
    this.liveVideosTitle = liveVideosTitle;
    this.liveVideosViewAll = liveVideosViewAll;
    this.freeCoursesLayout = freeCoursesLayout;
    this.freeCoursesRecycler = freeCoursesRecycler;
    this.freeCoursesViewAll = freeCoursesViewAll;
    this.otherCoursesLayout = otherCoursesLayout;
    this.coursesLayout = coursesLayout;
    this.coursesRecycler = coursesRecycler;
    this.coursesViewAll = coursesViewAll;
    this.coursesTitle = coursesTitle;
    this.slider = slider;
    this.alternateSliderLayout = alternateSliderLayout;
    this.sliderLayout = sliderLayout;
    this.notesLayout = notesLayout;
    this.notesRecycler = notesRecycler;
    this.notesViewAll = notesViewAll;
    this.subscriptionsLayout = subscriptionsLayout;
    this.subscriptionsRecycler = subscriptionsRecycler;
    this.subscriptionsViewAll = subscriptionsViewAll;
    this.swipeRefresh = swipeRefresh;
    this.testSeriesLayout = testSeriesLayout;
    this.testSeriesRecycler = testSeriesRecycler;
    this.testSeriesViewAll = testSeriesViewAll;
  }
}
