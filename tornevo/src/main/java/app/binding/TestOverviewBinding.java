/*
 * Inflates or binds test_overview by looking up fifteen required children in a fixed order; the
 * last one is the stats include, which it binds through TestOverviewStatsBinding. After each
 * lookup, a check throws the error built by TestOverviewStatsBinding.missing, so binding stops at
 * the first absent id and names it. The finished binding keeps the root behind getRoot and exposes
 * the rest as fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/** The new test overview (test_overview): the score, time, accuracy, rank and percentile, the sections, and the stats below. */
public final class TestOverviewBinding {
    /**
     * This is the same view that was passed to bind, cast to NestedScrollView, and it is read only
     * through getRoot.
     */
    private final NestedScrollView rootView;
    public final TextView correctCountText;
    public final TextView scoreText;
    public final TextView timeText;
    public final TextView accuracyText;
    public final TextView rankText;
    public final TextView percentileText;
    public final TextView correctFractionText;
    public final TextView incorrectFractionText;
    public final TextView scoreValueText;
    public final TextView timeValueText;
    public final TextView accuracyValueText;
    public final RecyclerView sectionList;
    public final LinearLayout shareLayout;
    public final LinearLayout solutionLayout;
    /**
     * A nested binding, created from the stats include after every other child of this layout has
     * been found.
     */
    public final TestOverviewStatsBinding stats;

    /**
     * Parameters follow the field order. Eleven are TextViews, so the call in bind must list them
     * in exactly this order, or values land in the wrong views without a compile error.
     */
    private TestOverviewBinding(NestedScrollView rootView, TextView correctCountText, TextView scoreText, TextView timeText, TextView accuracyText, TextView rankText, TextView percentileText, TextView correctFractionText, TextView incorrectFractionText, TextView scoreValueText, TextView timeValueText, TextView accuracyValueText, RecyclerView sectionList, LinearLayout shareLayout, LinearLayout solutionLayout, TestOverviewStatsBinding stats) {
        this.rootView = rootView;
        this.correctCountText = correctCountText;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.accuracyText = accuracyText;
        this.rankText = rankText;
        this.percentileText = percentileText;
        this.correctFractionText = correctFractionText;
        this.incorrectFractionText = incorrectFractionText;
        this.scoreValueText = scoreValueText;
        this.timeValueText = timeValueText;
        this.accuracyValueText = accuracyValueText;
        this.sectionList = sectionList;
        this.shareLayout = shareLayout;
        this.solutionLayout = solutionLayout;
        this.stats = stats;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters until the caller adds it;
     * every lookup is then delegated to bind.
     */
    public static TestOverviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.test_overview, null, false));
    }

    /**
     * Looks up each id among the descendants of rootView with ViewBindings.findChildViewById. When
     * one is absent, it throws a NullPointerException whose message is "Missing required view with
     * ID: " followed by the id's full resource name.
     */
    public static TestOverviewBinding bind(View rootView) {
        TextView correctCountText = ViewBindings.findChildViewById(rootView, R.id.test_overview_correct_count_text);
        if (correctCountText == null) {
            // Reuses the stats binding's package-private helper, so both bindings build the same
            // message. missing returns the exception and the caller throws it, which lets the
            // compiler see that the branch ends here.
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_correct_count_text);
        }
        TextView scoreText = ViewBindings.findChildViewById(rootView, R.id.test_overview_score_text);
        if (scoreText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_score_text);
        }
        TextView timeText = ViewBindings.findChildViewById(rootView, R.id.test_overview_time_text);
        if (timeText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_time_text);
        }
        TextView accuracyText = ViewBindings.findChildViewById(rootView, R.id.test_overview_accuracy_text);
        if (accuracyText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_accuracy_text);
        }
        TextView rankText = ViewBindings.findChildViewById(rootView, R.id.test_overview_rank_text);
        if (rankText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_rank_text);
        }
        TextView percentileText = ViewBindings.findChildViewById(rootView, R.id.test_overview_percentile_text);
        if (percentileText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_percentile_text);
        }
        TextView correctFractionText = ViewBindings.findChildViewById(rootView, R.id.test_overview_correct_fraction_text);
        if (correctFractionText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_correct_fraction_text);
        }
        TextView incorrectFractionText = ViewBindings.findChildViewById(rootView, R.id.test_overview_incorrect_fraction_text);
        if (incorrectFractionText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_incorrect_fraction_text);
        }
        TextView scoreValueText = ViewBindings.findChildViewById(rootView, R.id.test_overview_score_value_text);
        if (scoreValueText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_score_value_text);
        }
        TextView timeValueText = ViewBindings.findChildViewById(rootView, R.id.test_overview_time_value_text);
        if (timeValueText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_time_value_text);
        }
        TextView accuracyValueText = ViewBindings.findChildViewById(rootView, R.id.test_overview_accuracy_value_text);
        if (accuracyValueText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_accuracy_value_text);
        }
        // findChildViewById casts its result to the declared type without a check, so a view with
        // this id that is not a RecyclerView throws a ClassCastException here rather than counting
        // as missing.
        RecyclerView sectionList = ViewBindings.findChildViewById(rootView, R.id.test_overview_section_list);
        if (sectionList == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_section_list);
        }
        LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, R.id.test_overview_share_layout);
        if (shareLayout == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_share_layout);
        }
        LinearLayout solutionLayout = ViewBindings.findChildViewById(rootView, R.id.test_overview_solution_layout);
        if (solutionLayout == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_solution_layout);
        }
        // The stats include is found as a plain View; its own children are checked only later,
        // inside TestOverviewStatsBinding.bind.
        View statsView = ViewBindings.findChildViewById(rootView, R.id.test_overview_stats);
        if (statsView == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_stats);
        }
        // Arguments are evaluated left to right, so the NestedScrollView cast runs before
        // TestOverviewStatsBinding.bind. A root of another type throws a ClassCastException before
        // any stats child is checked, and a missing stats child throws from inside bind, naming
        // that child.
        return new TestOverviewBinding((NestedScrollView) rootView, correctCountText, scoreText, timeText, accuracyText, rankText, percentileText, correctFractionText, incorrectFractionText, scoreValueText, timeValueText, accuracyValueText, sectionList, shareLayout, solutionLayout, TestOverviewStatsBinding.bind(statsView));
    }
}
