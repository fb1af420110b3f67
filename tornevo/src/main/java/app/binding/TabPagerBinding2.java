/*
 * Holds a TabLayout, a title TextView and a ViewPager from a LinearLayout-rooted screen. It
 * carries the same three views as ConstraintTabBinding but has no title alias, and it is built
 * only through its constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding2(@NonNull final LinearLayout rootView,
      @NonNull final TabLayout tabLayout, @NonNull final TextView titleText,
      @NonNull final ViewPager viewPager) {
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
