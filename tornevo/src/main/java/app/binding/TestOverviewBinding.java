package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import androidx.core.widget.NestedScrollView;

import com.tornevo.core.R;

/** The new test overview (test_overview): the score, time, accuracy, rank and percentile, the sections, and the stats below. */
public final class TestOverviewBinding {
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
    public final TestOverviewStatsBinding stats;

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

    public static TestOverviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.test_overview, null, false));
    }

    public static TestOverviewBinding bind(View rootView) {
        TextView correctCountText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_correct_count_text, rootView);
        if (correctCountText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_correct_count_text);
        }
        TextView scoreText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_score_text, rootView);
        if (scoreText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_score_text);
        }
        TextView timeText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_time_text, rootView);
        if (timeText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_time_text);
        }
        TextView accuracyText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_accuracy_text, rootView);
        if (accuracyText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_accuracy_text);
        }
        TextView rankText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_rank_text, rootView);
        if (rankText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_rank_text);
        }
        TextView percentileText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_percentile_text, rootView);
        if (percentileText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_percentile_text);
        }
        TextView correctFractionText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_correct_fraction_text, rootView);
        if (correctFractionText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_correct_fraction_text);
        }
        TextView incorrectFractionText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_incorrect_fraction_text, rootView);
        if (incorrectFractionText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_incorrect_fraction_text);
        }
        TextView scoreValueText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_score_value_text, rootView);
        if (scoreValueText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_score_value_text);
        }
        TextView timeValueText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_time_value_text, rootView);
        if (timeValueText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_time_value_text);
        }
        TextView accuracyValueText = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_accuracy_value_text, rootView);
        if (accuracyValueText == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_accuracy_value_text);
        }
        RecyclerView sectionList = (RecyclerView) com.bumptech.glide.c_2.e(R.id.test_overview_section_list, rootView);
        if (sectionList == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_section_list);
        }
        LinearLayout shareLayout = (LinearLayout) com.bumptech.glide.c_2.e(R.id.test_overview_share_layout, rootView);
        if (shareLayout == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_share_layout);
        }
        LinearLayout solutionLayout = (LinearLayout) com.bumptech.glide.c_2.e(R.id.test_overview_solution_layout, rootView);
        if (solutionLayout == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_solution_layout);
        }
        View statsView = com.bumptech.glide.c_2.e(R.id.test_overview_stats, rootView);
        if (statsView == null) {
            throw TestOverviewStatsBinding.missing(rootView, R.id.test_overview_stats);
        }
        return new TestOverviewBinding((NestedScrollView) rootView, correctCountText, scoreText, timeText, accuracyText, rankText, percentileText, correctFractionText, incorrectFractionText, scoreValueText, timeValueText, accuracyValueText, sectionList, shareLayout, solutionLayout, TestOverviewStatsBinding.bind(statsView));
    }
}
