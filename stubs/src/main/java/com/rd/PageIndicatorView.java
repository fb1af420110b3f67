// Stands in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served): a row of dots, one per page
// of the ViewPager it is given, the current page's dot filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ViewPager viewPager;
  private int selection;

  private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      selection = position;
      invalidate();
    }
  };

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setViewPager(ViewPager pager) {
    if (viewPager != null) {
      viewPager.removeOnPageChangeListener(pageListener);
    }
    viewPager = pager;
    if (pager != null) {
      pager.addOnPageChangeListener(pageListener);
      selection = pager.getCurrentItem();
    }
    invalidate();
  }

  private int count() {
    PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
    return adapter == null ? 0 : adapter.getCount();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Dot size, spacing and colours are fixed here and the page change is not animated, unlike the
    // library, which reads these from its attributes and animates the switch.
    int dot = Math.round(12 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(Math.max(count(), 1) * dot * 2, widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    int count = count();
    if (count == 0) return;
    float step = 12 * getResources().getDisplayMetrics().density * 2;
    float radius = step / 6;
    float start = (getWidth() - step * (count - 1)) / 2f;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? Color.rgb(0x1E, 0x88, 0xE5) : Color.LTGRAY);
      canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
    }
  }
}
