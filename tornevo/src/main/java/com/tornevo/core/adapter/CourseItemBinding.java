/*
 * bind wraps an already inflated row by casting it to LinearLayout, so a root of any other view
 * type throws ClassCastException.
 */
package com.tornevo.core.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding of the included course item row; the code looks up no view inside it, so it holds the
 * root.
 */
public final class CourseItemBinding {
  @NonNull
  public final LinearLayout rootView;

  public CourseItemBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CourseItemBinding bind(@NonNull final View rootView) {
    return new CourseItemBinding((LinearLayout) rootView);
  }
}
