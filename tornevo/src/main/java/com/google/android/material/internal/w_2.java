/*
 * Window-insets listener that copies each dispatched inset into a ScrimInsetsFrameLayout, lets the
 * layout react to the change and decides whether the layout needs to draw at all. The second
 * constructor stores a ViewGroup's overlay in a instead. Because j casts a to the layout, j only
 * works on instances built with the first constructor.
 */
package com.google.android.material.internal;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import graphicsupport.InsetValues;

import java.util.WeakHashMap;

import viewsupport.InsetsImpl;
import viewsupport.InsetsListener;
import viewsupport.LayoutState;
import viewsupport.ViewHelper;

public final class w_2 implements InsetsListener, f_2 {
    public final Object a;

    public w_2(Object obj) {
        this.a = obj;
    }

    @Override
    public LayoutState j(View view, LayoutState layoutState) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.a;
        // The Rect is allocated on the first dispatch and reused for later ones.
        if (scrimInsetsFrameLayout.insets == null) {
            scrimInsetsFrameLayout.insets = new Rect();
        }
        scrimInsetsFrameLayout.insets.set(layoutState.getInsetLeft(), layoutState.getInsetTop(),
                layoutState.getInsetRight(), layoutState.getInsetBottom());
        scrimInsetsFrameLayout.onInsetsChanged(layoutState);
        InsetsImpl impl = layoutState.impl;
        // Drawing is switched off when the system insets are zero or no foreground is set, and
        // switched back on otherwise.
        scrimInsetsFrameLayout.setWillNotDraw(
                impl.getSystemInsets().equals(InsetValues.ZERO) || scrimInsetsFrameLayout.insetForeground == null);
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return impl.consumeInsets();
    }

    public w_2(ViewGroup viewGroup) {
        this.a = viewGroup.getOverlay();
    }
}
