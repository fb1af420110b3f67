package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own view look-up helper used by the binding classes: finds a view with the given id
 * among the children of a root (the root itself is not matched), like ViewBindings.findChildViewById.
 */
public final class c_2 {

    private c_2() {
    }

    /** Returns the first child view (searched per child, depth-first) with this id, or null. */
    public static View e(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
