// Stands in for CircleProgress's DonutProgress (com.github.lzyzsd:circleprogress): the only served release,
// 1.1.0, has int progress and no centre text, while the app calls setProgress(float) and setText(String).
// A ring that shows progress out of max, with a text in its centre.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private float progress;
  private int max = 100;
  private String text = "";

  public DonutProgress(Context context) {
    this(context, null);
  }

  public DonutProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The library's donut_ layout attributes are not read; colours, stroke width and text size are
    // fixed here.
    float density = getResources().getDisplayMetrics().density;
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(4 * density);
    textPaint.setColor(Color.DKGRAY);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(14 * density);
  }

  public float getProgress() {
    return progress;
  }

  public void setProgress(float progress) {
    this.progress = progress;
    invalidate();
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    if (max > 0) {
      this.max = max;
      invalidate();
    }
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text == null ? "" : text;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = ringPaint.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    ringPaint.setColor(Color.LTGRAY);
    canvas.drawArc(bounds, 0, 360, false, ringPaint);
    ringPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    canvas.drawArc(bounds, -90, 360f * Math.min(progress, max) / max, false, ringPaint);
    float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
    canvas.drawText(text, getWidth() / 2f, y, textPaint);
  }
}
