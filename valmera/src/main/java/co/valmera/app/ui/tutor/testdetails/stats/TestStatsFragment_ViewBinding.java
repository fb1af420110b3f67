/*
 * Looks up each required view of the test stats layout under the given root, stores it in the
 * fragment's fields, and wires four of those views to the fragment's handlers through debouncing
 * click listeners. The handlers cover edit marks, the leaderboard, and the marks and names sorts.
 * All lookups happen in the constructor, so a missing id or a view of the wrong type fails at bind
 * time, with the field's name in the message. The four clicked views are also kept in this binding
 * so that unbind can detach their listeners. unbind then nulls every fragment field and clears the
 * target, and it may run only once.
 */
package co.valmera.app.ui.tutor.testdetails.stats;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.github.mikephil.charting.charts.PieChart;

/** Binds the stats screen's views and its four click handlers (written in the form of the tree's generated bindings). */
public class TestStatsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public TestStatsFragment target;
    /**
     * The four clicked views are held here, apart from the fragment's fields. This lets unbind
     * still reach them to remove their listeners after the fragment's own references are nulled.
     */
    public View ll_studentsView;
    public View ll_scoreView;
    public View b_edit_marksView;
    public View b_show_leaderBoardView;

    public TestStatsFragment_ViewBinding(final TestStatsFragment target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is absent from the root or the view is of another
        // type. The quoted text names the field in that error.
        target.rl_online_data = Utils.findRequiredViewAsType(source, R.id.rl_online_data, "field 'rl_online_data'", RelativeLayout.class);
        target.ll_offline_label = Utils.findRequiredViewAsType(source, R.id.ll_offline_label, "field 'll_offline_label'", LinearLayout.class);
        target.ll_practice_label = Utils.findRequiredViewAsType(source, R.id.ll_practice_label, "field 'll_practice_label'", LinearLayout.class);
        target.ll_online_label = Utils.findRequiredViewAsType(source, R.id.ll_online_label, "field 'll_online_label'", LinearLayout.class);
        target.common_layout_footer = Utils.findRequiredViewAsType(source, R.id.common_layout_footer, "field 'common_layout_footer'", View.class);
        target.tv_test_name = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tv_test_name'", TextView.class);
        target.tv_test_time = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tv_test_time'", TextView.class);
        target.tv_test_date = Utils.findRequiredViewAsType(source, R.id.tv_test_date, "field 'tv_test_date'", TextView.class);
        target.tv_assignee_name = Utils.findRequiredViewAsType(source, R.id.tv_assignee_name, "field 'tv_assignee_name'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
        target.ll_avg_grade = Utils.findRequiredViewAsType(source, R.id.ll_avg_grade, "field 'll_avg_grade'", LinearLayout.class);
        // This uses findRequiredView and then castView, rather than one typed lookup, because the
        // same untyped view is also stored for later listener removal and is given the click
        // handler.
        view = Utils.findRequiredView(source, R.id.b_edit_marks, "field 'b_edit_marks' and method 'onEditMarksClicked'");
        target.b_edit_marks = Utils.castView(view, R.id.b_edit_marks, "field 'b_edit_marks'", Button.class);
        b_edit_marksView = view;
        // DebouncingOnClickListener ignores repeat clicks that land before the main thread runs
        // again, so a quick double tap calls onEditMarksClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the constructor's final target parameter rather than
                // reading this.target. It therefore does not depend on the binding's own field,
                // which unbind clears.
                target.onEditMarksClicked();
            }
        });
        target.tv_appeared_students = Utils.findRequiredViewAsType(source, R.id.tv_appeared_students, "field 'tv_appeared_students'", TextView.class);
        target.tv_total_students = Utils.findRequiredViewAsType(source, R.id.tv_total_students, "field 'tv_total_students'", TextView.class);
        target.tv_avg_marks = Utils.findRequiredViewAsType(source, R.id.tv_avg_marks, "field 'tv_avg_marks'", TextView.class);
        target.tv_avg_grade = Utils.findRequiredViewAsType(source, R.id.tv_avg_grade, "field 'tv_avg_grade'", TextView.class);
        view = Utils.findRequiredView(source, R.id.b_show_leaderBoard, "field 'b_show_leaderBoard' and method 'onViewLeaderClicked'");
        target.b_show_leaderBoard = Utils.castView(view, R.id.b_show_leaderBoard, "field 'b_show_leaderBoard'", Button.class);
        b_show_leaderBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewLeaderClicked();
            }
        });
        target.tv_avg_time_taken = Utils.findRequiredViewAsType(source, R.id.tv_avg_time_taken, "field 'tv_avg_time_taken'", TextView.class);
        target.tv_mins = Utils.findRequiredViewAsType(source, R.id.tv_mins, "field 'tv_mins'", TextView.class);
        // ll_score and ll_students are bound as plain Views, so any clickable container works.
        // Clicking ll_score runs onMarksSortClicked, and ll_students below runs
        // onNamesSortClicked.
        view = Utils.findRequiredView(source, R.id.ll_score, "field 'll_score' and method 'onMarksSortClicked'");
        target.ll_score = Utils.castView(view, R.id.ll_score, "field 'll_score'", View.class);
        ll_scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMarksSortClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_students, "field 'll_students' and method 'onNamesSortClicked'");
        target.ll_students = Utils.castView(view, R.id.ll_students, "field 'll_students'", View.class);
        ll_studentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNamesSortClicked();
            }
        });
        target.tv_total_marks = Utils.findRequiredViewAsType(source, R.id.tv_total_marks, "field 'tv_total_marks'", TextView.class);
        target.tv_avg_time_taken_label = Utils.findRequiredViewAsType(source, R.id.tv_avg_time_taken_label, "field 'tv_avg_time_taken_label'", TextView.class);
        target.ll_stats = Utils.findRequiredViewAsType(source, R.id.ll_stats, "field 'll_stats'", LinearLayout.class);
        // The chart is the charting library's PieChart view, looked up and type-checked like the
        // other views.
        target.chart_batch_test_stats = Utils.findRequiredViewAsType(source, R.id.chart_batch_test_stats, "field 'chart_batch_test_stats'", PieChart.class);
        target.tv_no_stats = Utils.findRequiredViewAsType(source, R.id.tv_no_stats, "field 'tv_no_stats'", TextView.class);
        target.cv_pie_chart = Utils.findRequiredViewAsType(source, R.id.cv_pie_chart, "field 'cv_pie_chart'", CardView.class);
        target.rv_students_marks = Utils.findRequiredViewAsType(source, R.id.rv_students_marks, "field 'rv_students_marks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TestStatsFragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own hold on the fragment first, then works through the local copy.
        this.target = null;

        // Each view reference in the fragment is nulled so the fragment stops holding the view
        // tree once unbound.
        target.rl_online_data = null;
        target.ll_offline_label = null;
        target.ll_practice_label = null;
        target.ll_online_label = null;
        target.common_layout_footer = null;
        target.tv_test_name = null;
        target.tv_test_time = null;
        target.tv_test_date = null;
        target.tv_assignee_name = null;
        target.llHeader = null;
        target.ll_avg_grade = null;
        target.b_edit_marks = null;
        target.tv_appeared_students = null;
        target.tv_total_students = null;
        target.tv_avg_marks = null;
        target.tv_avg_grade = null;
        target.b_show_leaderBoard = null;
        target.tv_avg_time_taken = null;
        target.tv_mins = null;
        target.ll_score = null;
        target.ll_students = null;
        target.tv_total_marks = null;
        target.tv_avg_time_taken_label = null;
        target.ll_stats = null;
        target.chart_batch_test_stats = null;
        target.tv_no_stats = null;
        target.cv_pie_chart = null;
        target.rv_students_marks = null;

        // Clearing the listeners removes the anonymous listeners that hold the fragment. Those
        // listeners would otherwise keep the fragment reachable from the views.
        ll_studentsView.setOnClickListener(null);
        ll_studentsView = null;
        ll_scoreView.setOnClickListener(null);
        ll_scoreView = null;
        b_edit_marksView.setOnClickListener(null);
        b_edit_marksView = null;
        b_show_leaderBoardView.setOnClickListener(null);
        b_show_leaderBoardView = null;
    }
}
