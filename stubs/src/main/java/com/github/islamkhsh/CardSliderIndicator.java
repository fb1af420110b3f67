package com.github.islamkhsh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for CardSlider's (com.github.islamkhsh:cardslider, not served) page indicator: a row
 * of as many dots as it is told to show.
 */
public class CardSliderIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorsToShow;

    public CardSliderIndicator(Context context) {
        this(context, null);
    }

    public CardSliderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF888888);
    }

    public void setIndicatorsToShow(int count) {
        this.indicatorsToShow = count;
        invalidate();
    }

    public int getIndicatorsToShow() {
        return indicatorsToShow;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        float x = (getWidth() - (indicatorsToShow - 1) * gap) / 2f;
        // All dots are drawn alike and no page is marked, unlike the library's indicator, which
        // highlights the current card.
        for (int i = 0; i < indicatorsToShow; i++) {
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
