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
  @NonNull
  public final IncludedLayoutBinding includeHeader;

  /**
   * The numbering skips list and title for sections 5, 7 and 8, which only have their container
   * here.
   */
  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final TextView title1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final RecyclerView list2;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final RecyclerView list3;

  @NonNull
  public final TextView title3;

  /**
   * Only sections 3 and 6 carry a subtitle besides their title.
   */
  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final RecyclerView list4;

  @NonNull
  public final TextView title4;

  @NonNull
  public final LinearLayout section5;

  @NonNull
  public final LinearLayout section6;

  @NonNull
  public final RecyclerView list6;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView subtitle6;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final LinearLayout section7;

  @NonNull
  public final LinearLayout section8;

  @NonNull
  public final LinearLayout section9;

  @NonNull
  public final RecyclerView list9;

  @NonNull
  public final TextView title9;

  @NonNull
  public final LinearLayout section10;

  @NonNull
  public final RecyclerView list10;

  @NonNull
  public final TextView title10;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout section11;

  @NonNull
  public final RecyclerView list11;

  @NonNull
  public final TextView title11;

  /**
   * The root view is a constructor argument but is not stored, so this binding gives no access to
   * it.
   */
  public HomeBinding(@NonNull final LinearLayout rootView,
      @NonNull final IncludedLayoutBinding includeHeader, @NonNull final LinearLayout section1,
      @NonNull final RecyclerView list1, @NonNull final TextView title1,
      @NonNull final LinearLayout section2, @NonNull final RecyclerView list2,
      @NonNull final TextView title2, @NonNull final LinearLayout section3,
      @NonNull final RecyclerView list3, @NonNull final TextView title3,
      @NonNull final TextView subtitle3, @NonNull final LinearLayout section4,
      @NonNull final RecyclerView list4, @NonNull final TextView title4,
      @NonNull final LinearLayout section5, @NonNull final LinearLayout section6,
      @NonNull final RecyclerView list6, @NonNull final TextView title6,
      @NonNull final TextView subtitle6, @NonNull final SliderView imageSlider,
      @NonNull final LinearLayout section7, @NonNull final LinearLayout section8,
      @NonNull final LinearLayout section9, @NonNull final RecyclerView list9,
      @NonNull final TextView title9, @NonNull final LinearLayout section10,
      @NonNull final RecyclerView list10, @NonNull final TextView title10,
      @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final LinearLayout section11,
      @NonNull final RecyclerView list11, @NonNull final TextView title11) {
    // Fields are final and set once, so each one keeps the view passed at construction.
    this.includeHeader = includeHeader;
    this.section1 = section1;
    this.list1 = list1;
    this.title1 = title1;
    this.section2 = section2;
    this.list2 = list2;
    this.title2 = title2;
    this.section3 = section3;
    this.list3 = list3;
    this.title3 = title3;
    this.subtitle3 = subtitle3;
    this.section4 = section4;
    this.list4 = list4;
    this.title4 = title4;
    this.section5 = section5;
    this.section6 = section6;
    this.list6 = list6;
    this.title6 = title6;
    this.subtitle6 = subtitle6;
    this.imageSlider = imageSlider;
    this.section7 = section7;
    this.section8 = section8;
    this.section9 = section9;
    this.list9 = list9;
    this.title9 = title9;
    this.section10 = section10;
    this.list10 = list10;
    this.title10 = title10;
    this.refreshLayout = refreshLayout;
    this.section11 = section11;
    this.list11 = list11;
    this.title11 = title11;
  }
}
