/*
 * Wraps a GestureDetector whose fling callback decides the swipe direction, and feeds it every
 * touch while returning false, so the view's own scrolling and clicks continue.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The live classes list's touches: a sideways fling moves to the next section (leftwards) or the
 * previous one (rightwards); other touches go on to the list.
 */
public final class LiveClassTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public LiveClassTouchListener(LiveClassesFragment fragment, Activity activity) {
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when its horizontal travel exceeds its vertical travel, e.g.
                // 300 sideways against 40 down; a null start event is ignored.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A finger moving left, e.g. from x 400 to x 100, calls callSwipeLeft; any other
                // horizontal fling calls callSwipeRight.
                if (e2.getX() < e1.getX()) {
                    LiveClassesFragment.callSwipeLeft(fragment);
                } else {
                    LiveClassesFragment.callSwipeRight(fragment);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
