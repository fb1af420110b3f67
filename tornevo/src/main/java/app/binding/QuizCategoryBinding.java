/*
 * Stores views of fragment_quiz_category passed in by its caller, with the included empty state as
 * a nested binding; getRoot is the only access to the private root. It uses the older androidx
 * ViewPager rather than ViewPager2, which a TabLayout connects to through setupWithViewPager.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import emptystate.EmptyStateBinding;

/**
 * The quiz exams' tabs (layout fragment_quiz_category): a title, the tab bar and pager, and an
 * included empty state.
 */
public final class QuizCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EmptyStateBinding includeList;

  /**
   * Stores the six references as given, without checks.
   */
  public QuizCategoryBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout contentLayout, @NonNull final TextView titleText,
      @NonNull final ViewPager viewPager, @NonNull final TabLayout tabLayout,
      @NonNull final EmptyStateBinding includeList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.includeList = includeList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
