/*
 * Holds the views of an OMR result overview that the caller passes in through the public
 * constructor; it looks up nothing and inflates nothing.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding of test_omr_result_overview: an OMR test's score, rank, percentile, accuracy, answer
 * counts and time, with its solution, question-paper and top-scorer buttons.
 */
public final class TestOmrResultOverviewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView accuracy;
  @NonNull public final ProgressBar accuracyProgress;
  @NonNull public final TextView correct;
  @NonNull public final TextView incorrect;
  @NonNull public final TextView outOf;
  @NonNull public final TextView percentil;
  @NonNull public final LinearLayout percentillLayout;
  @NonNull public final Button pdfSolution2Click;
  @NonNull public final TextView rank;
  @NonNull public final LinearLayout rankLayout;
  @NonNull public final TextView score;
  @NonNull public final LinearLayout solutionLayout;
  @NonNull public final Button solutionPdf;
  @NonNull public final TextView timeTaken;
  @NonNull public final Button topScorers;
  @NonNull public final TextView totalQuestions;
  @NonNull public final TextView unattempted;

  /**
   * The eighteen parameters follow the field order. Eleven of them are TextViews, so swapping two
   * of those at a call site still compiles and silently puts values in the wrong views.
   */
  public TestOmrResultOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView accuracy,
      @NonNull ProgressBar accuracyProgress, @NonNull TextView correct, @NonNull TextView incorrect,
      @NonNull TextView outOf, @NonNull TextView percentil, @NonNull LinearLayout percentillLayout,
      @NonNull Button pdfSolution2Click, @NonNull TextView rank, @NonNull LinearLayout rankLayout,
      @NonNull TextView score, @NonNull LinearLayout solutionLayout, @NonNull Button solutionPdf,
      @NonNull TextView timeTaken, @NonNull Button topScorers, @NonNull TextView totalQuestions,
      @NonNull TextView unattempted) {
    // Only assignments follow; the binding keeps references to the caller's views and creates none
    // of its own.
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.accuracyProgress = accuracyProgress;
    this.correct = correct;
    this.incorrect = incorrect;
    this.outOf = outOf;
    this.percentil = percentil;
    this.percentillLayout = percentillLayout;
    this.pdfSolution2Click = pdfSolution2Click;
    this.rank = rank;
    this.rankLayout = rankLayout;
    this.score = score;
    this.solutionLayout = solutionLayout;
    this.solutionPdf = solutionPdf;
    this.timeTaken = timeTaken;
    this.topScorers = topScorers;
    this.totalQuestions = totalQuestions;
    this.unattempted = unattempted;
  }
}
