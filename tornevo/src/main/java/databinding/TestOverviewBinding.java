/*
 * Holds thirty views of a test result screen, the NestedScrollView root included, plus the nested
 * StatsBinding of an included block. Each is passed in by the caller already found and stored
 * unchanged. No lookup happens here, so whether each field is really non-null rests on the code
 * that builds the binding. Read each field by its declared type, not its name: mainLayout is a
 * TextView, date and btnRefresh are LinearLayouts, and exDtailsmainlayout is an ImageView.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import app.binding.StatsBinding;

/** Binding of a test's result overview (the layout TestOverViewFragment inflates and looks up by hand): scores, charts, rank, stats and solution buttons. */
public final class TestOverviewBinding {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final TextView xAttempted;

    @NonNull
    public final ImageView exDtailsmainlayout;

    @NonNull
    public final TextView headline;

    /**
     * barChart and pieChart are MPAndroidChart views. The binding only holds them, and filling
     * them with data is done by whatever code reads these fields.
     */
    @NonNull
    public final BarChart barChart;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final TextView xCorrect;

    @NonNull
    public final TextView correct;

    @NonNull
    public final TextView cutoff;

    @NonNull
    public final TextView xIncorrect;

    @NonNull
    public final TextView wrong;

    @NonNull
    public final LinearLayout vwTV;

    @NonNull
    public final TextView percentile;

    @NonNull
    public final LinearLayout date;

    @NonNull
    public final TextView rank;

    @NonNull
    public final LinearLayout marksParentLayout;

    @NonNull
    public final LinearLayout btnRefresh;

    /**
     * recyclerViewSection is stored as given; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView recyclerViewSection;

    @NonNull
    public final TextView sectionHeader;

    @NonNull
    public final LinearLayout btnIgsCopyToMessage;

    @NonNull
    public final ImageView btnScoreDepthDetails;

    @NonNull
    public final TextView mainLayout;

    /**
     * statLayout is a binding object, not a View, so its views are reached through it rather than
     * through root.
     */
    @NonNull
    public final StatsBinding statLayout;

    /**
     * sParentLayout is the only CardView here; the other containers are LinearLayouts or the
     * scroll root.
     */
    @NonNull
    public final CardView sParentLayout;

    @NonNull
    public final TextView marks;

    @NonNull
    public final TextView xUnattempted;

    @NonNull
    public final TextView unattempted;

    @NonNull
    public final Button btnSolutionVideo;

    @NonNull
    public final Button btnSolutionPdf;

    @NonNull
    public final Button btnSolutionPdf2;

    @NonNull
    public final TextView score;

    /**
     * The constructor takes 31 arguments in a fixed order, fifteen of them TextViews and five
     * LinearLayouts. Swapping two of the same type compiles and silently binds the wrong view, so
     * when editing a call site, match each argument to its field by position.
     */
    public TestOverviewBinding(@NonNull NestedScrollView root, @NonNull TextView xAttempted, @NonNull ImageView exDtailsmainlayout, @NonNull TextView headline, @NonNull BarChart barChart, @NonNull PieChart pieChart, @NonNull TextView xCorrect, @NonNull TextView correct, @NonNull TextView cutoff, @NonNull TextView xIncorrect, @NonNull TextView wrong, @NonNull LinearLayout vwTV, @NonNull TextView percentile, @NonNull LinearLayout date, @NonNull TextView rank, @NonNull LinearLayout marksParentLayout, @NonNull LinearLayout btnRefresh, @NonNull RecyclerView recyclerViewSection, @NonNull TextView sectionHeader, @NonNull LinearLayout btnIgsCopyToMessage, @NonNull ImageView btnScoreDepthDetails, @NonNull TextView mainLayout, @NonNull StatsBinding statLayout, @NonNull CardView sParentLayout, @NonNull TextView marks, @NonNull TextView xUnattempted, @NonNull TextView unattempted, @NonNull Button btnSolutionVideo, @NonNull Button btnSolutionPdf, @NonNull Button btnSolutionPdf2, @NonNull TextView score) {
        this.root = root;
        this.xAttempted = xAttempted;
        this.exDtailsmainlayout = exDtailsmainlayout;
        this.headline = headline;
        this.barChart = barChart;
        this.pieChart = pieChart;
        this.xCorrect = xCorrect;
        this.correct = correct;
        this.cutoff = cutoff;
        this.xIncorrect = xIncorrect;
        this.wrong = wrong;
        this.vwTV = vwTV;
        this.percentile = percentile;
        this.date = date;
        this.rank = rank;
        this.marksParentLayout = marksParentLayout;
        this.btnRefresh = btnRefresh;
        this.recyclerViewSection = recyclerViewSection;
        this.sectionHeader = sectionHeader;
        this.btnIgsCopyToMessage = btnIgsCopyToMessage;
        this.btnScoreDepthDetails = btnScoreDepthDetails;
        this.mainLayout = mainLayout;
        this.statLayout = statLayout;
        this.sParentLayout = sParentLayout;
        this.marks = marks;
        this.xUnattempted = xUnattempted;
        this.unattempted = unattempted;
        this.btnSolutionVideo = btnSolutionVideo;
        this.btnSolutionPdf = btnSolutionPdf;
        this.btnSolutionPdf2 = btnSolutionPdf2;
        this.score = score;
    }
}
