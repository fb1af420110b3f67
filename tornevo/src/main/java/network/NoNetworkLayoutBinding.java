/*
 * Wraps a LinearLayout root and finds three optional children once; the root and the list are each
 * exposed under several names that all point to the same object.
 */
package network;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.R;

/**
 * Binding of the "no network" layout; the code looks up no view inside it, so it holds the root,
 * which the callers name root, rootLayout or noNetworkLayout.
 */
public final class NoNetworkLayoutBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout noNetworkLayout;

  /** The message shown (ClassNotesFragment sets it). */
  public final TextView messageText;

  /** The list a sheet built on this layout shows (the course's pricing plans). */
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /** Closes that sheet; hidden in the layout. */
  public final android.widget.ImageView closeButton;

  /** The names the folder courses' plan sheet gives the root and the list. */
  public final LinearLayout rootView;

  public final androidx.recyclerview.widget.RecyclerView plansRecyclerView;

  /**
   * findViewById answers null for ids the layout lacks, so messageText, recyclerView and
   * closeButton may be null, and plansRecyclerView is then null too because it copies
   * recyclerView.
   */
  public NoNetworkLayoutBinding(@NonNull final LinearLayout root) {
    this.root = root;
    this.messageText = root.findViewById(R.id.messageText);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.closeButton = root.findViewById(R.id.closeButton);
    this.rootLayout = root;
    this.noNetworkLayout = root;
    this.rootView = root;
    this.plansRecyclerView = recyclerView;
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's XML layout parameters unapplied until it is
    // added somewhere.
    return bind(inflater.inflate(R.layout.no_network_layout, null, false));
  }

  @NonNull
  public static NoNetworkLayoutBinding bind(@NonNull final View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new NoNetworkLayoutBinding((LinearLayout) rootView);
  }
}
