/*
 * Holds the top-scorers screen's views under a ConstraintLayout root: the podium's photo, name and
 * mark slots, the user's own card, the list of the rest and the no-scorers text. Every view but
 * one arrives through the constructor already found; the user's name alone is looked up from root
 * inside it. Callers fill these fields directly, so which field shows which place follows only
 * from the argument order.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.tornevo.core.R;

/**
 * Binding of test_top_scorers: the podium of the first three (photo, name, marks), the user's own
 * card (photo, name, rank, score), the list of the others and the no-scorers text.
 */
public final class TestTopScorersBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final MaterialCardView rankCard;
  @NonNull public final CircularImageView firstPhoto;
  @NonNull public final CircularImageView secondPhoto;
  @NonNull public final CircularImageView thirdPhoto;
  @NonNull public final CircularImageView userPhoto;
  @NonNull public final LinearLayout topThreeLayout;
  @NonNull public final LinearLayout rankedListLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView firstMarkText;
  @NonNull public final TextView secondMarkText;
  @NonNull public final TextView thirdMarkText;
  @NonNull public final TextView thirdNameText;
  @NonNull public final TextView firstNameText;
  @NonNull public final TextView secondNameText;
  /**
   * A single TextView, so the empty case is shown or hidden through this one text.
   */
  @NonNull public final TextView noScorersLayout;
  @NonNull public final TextView rankText;
  @NonNull public final TextView scoreText;
  /**
   * The one field not passed in. The constructor fills it last by looking up top_scorers_user_name
   * under root, so it is null if root holds no such id.
   */
  @NonNull public final TextView userNameText;

  /**
   * Eighteen arguments, most sharing a type with their neighbours, so a misordered pair still
   * compiles. The name texts come third, first, then second, unlike the photos and marks, which
   * run first to third.
   */
  public TestTopScorersBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView rankCard,
      @NonNull CircularImageView firstPhoto, @NonNull CircularImageView secondPhoto,
      @NonNull CircularImageView thirdPhoto, @NonNull CircularImageView userPhoto,
      @NonNull LinearLayout topThreeLayout, @NonNull LinearLayout rankedListLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstMarkText,
      @NonNull TextView secondMarkText, @NonNull TextView thirdMarkText,
      @NonNull TextView thirdNameText, @NonNull TextView firstNameText,
      @NonNull TextView secondNameText, @NonNull TextView noScorersLayout,
      @NonNull TextView rankText, @NonNull TextView scoreText) {
    this.root = root;
    this.rankCard = rankCard;
    this.firstPhoto = firstPhoto;
    this.secondPhoto = secondPhoto;
    this.thirdPhoto = thirdPhoto;
    this.userPhoto = userPhoto;
    this.topThreeLayout = topThreeLayout;
    this.rankedListLayout = rankedListLayout;
    this.recyclerView = recyclerView;
    this.firstMarkText = firstMarkText;
    this.secondMarkText = secondMarkText;
    this.thirdMarkText = thirdMarkText;
    this.thirdNameText = thirdNameText;
    this.firstNameText = firstNameText;
    this.secondNameText = secondNameText;
    this.noScorersLayout = noScorersLayout;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.userNameText = root.findViewById(R.id.top_scorers_user_name);
  }
}
