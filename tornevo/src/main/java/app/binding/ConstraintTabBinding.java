/*
 * Holds final references to a tab strip, a title TextView and a ViewPager from a ConstraintLayout
 * screen; it has no inflate or bind method, so it is built through the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ConstraintTabBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  /** titleText under the name ZoneFragment reads. */
  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  public ConstraintTabBinding(@NonNull final TextView titleText,
      @NonNull final ConstraintLayout rootView, @NonNull final ViewPager viewPager,
      @NonNull final TabLayout tabLayout) {
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    // title and titleText refer to the same TextView, so a change made through either one shows on
    // that single view.
    this.title = titleText;
    this.viewPager = viewPager;
  }
}
