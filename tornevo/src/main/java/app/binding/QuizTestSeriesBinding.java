/*
 * Stores views of fragment_quiz_test_series that its caller has found, with the included empty
 * state as a nested binding. All fields, the root included, are public and final, and no lookup
 * happens here.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import emptystate.EmptyStateBinding;

/** Binding of fragment_quiz_test_series: the quiz series list, its refresh, empty state and no-connection bar. */
public final class QuizTestSeriesBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final LinearLayout noConnection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments are stored as given. The root is a RelativeLayout and the SwipeRefreshLayout is a
   * separate view, so the refresh gesture does not wrap the root itself.
   */
  public QuizTestSeriesBinding(@NonNull RelativeLayout rootView, @NonNull EmptyStateBinding emptyState,
      @NonNull LinearLayout noConnection, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.noConnection = noConnection;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleView = titleView;
  }
}
