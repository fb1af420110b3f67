/*
 * Holds views of activity_posts_section that its caller has already found, including nested
 * bindings for two included layouts (EmptyStateBinding and ToolbarBinding); no inflation or lookup
 * happens here. The root is private and read only through getRoot. Every other field is public and
 * final, so the set of views stays fixed for the binding's life.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import emptystate.EmptyStateBinding;
import toolbar.ToolbarBinding;

/**
 * Binding of activity_posts_section: the post card and its image, the comment list with its empty
 * state, the comment being replied to, the input and send button, the title and the toolbar.
 */
public final class PostsSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentsRecycler;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final RoundedImageView postImage;

  @NonNull
  public final CardView postCard;

  /**
   * A nested binding object rather than a View; the included empty-state layout is reached through
   * it.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  public PostsSectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView commentsRecycler,
      @NonNull EditText commentInput, @NonNull RoundedImageView postImage,
      @NonNull CardView postCard, @NonNull EmptyStateBinding emptyState,
      @NonNull TextView replyText, @NonNull LinearLayout replyLayout, @NonNull Button sendButton,
      @NonNull TextView titleText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.commentsRecycler = commentsRecycler;
    this.commentInput = commentInput;
    this.postImage = postImage;
    this.postCard = postCard;
    this.emptyState = emptyState;
    this.replyText = replyText;
    this.replyLayout = replyLayout;
    this.sendButton = sendButton;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
