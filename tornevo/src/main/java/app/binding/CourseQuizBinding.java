/*
 * Gives a course quiz screen typed access to its quiz list and its included empty state, with the
 * root reachable only through getRoot; all views arrive through the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

/** A course's quizzes (layout fragment_course_quiz): the list and an included empty state. */
public final class CourseQuizBinding {
  /**
   * Private unlike the other fields, so getRoot is the sole way to reach the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyStateBinding emptyState;

  public CourseQuizBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final EmptyStateBinding emptyState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
