package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.jjoe64.graphview.GraphView;
import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.skydoves.progressview.ProgressView;

import com.tornevo.core.R;

/** The stats under the new test overview (test_overview_stats): the marks spread, the rank predictor and the comparison with the average and the topper. */
public final class TestOverviewStatsBinding {
    public final LinearLayout rootLayout;
    public final TextView graphLabel;
    public final CardView graphCard;
    public final GraphView graphView;
    public final TextView cardLabel;
    public final CardView card;
    public final RulerValuePicker rulerPicker;
    public final TextView pickerLabel;
    public final TextView pickerValueLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final TextView tenthLabel;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;
    public final TextView thirteenthLabel;
    public final TextView fourteenthLabel;
    public final TextView fifteenthLabel;
    public final ProgressView firstProgress;
    public final ProgressView secondProgress;
    public final ProgressView thirdProgress;
    public final ProgressView fourthProgress;
    public final ProgressView fifthProgress;
    public final ProgressView sixthProgress;
    public final ProgressView seventhProgress;
    public final ProgressView eighthProgress;
    public final ProgressView ninthProgress;
    public final ProgressView tenthProgress;
    public final ProgressView sixteenthProgress;
    public final ProgressView seventeenthProgress;
    public final ProgressView eighteenthProgress;
    public final ProgressView nineteenthProgress;
    public final ProgressView twentiethProgress;

    private TestOverviewStatsBinding(LinearLayout rootLayout, TextView graphLabel, CardView graphCard, GraphView graphView, TextView cardLabel, CardView card, RulerValuePicker rulerPicker, TextView pickerLabel, TextView pickerValueLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel, TextView thirteenthLabel, TextView fourteenthLabel, TextView fifteenthLabel, ProgressView firstProgress, ProgressView secondProgress, ProgressView thirdProgress, ProgressView fourthProgress, ProgressView fifthProgress, ProgressView sixthProgress, ProgressView seventhProgress, ProgressView eighthProgress, ProgressView ninthProgress, ProgressView tenthProgress, ProgressView sixteenthProgress, ProgressView seventeenthProgress, ProgressView eighteenthProgress, ProgressView nineteenthProgress, ProgressView twentiethProgress) {
        this.rootLayout = rootLayout;
        this.graphLabel = graphLabel;
        this.graphCard = graphCard;
        this.graphView = graphView;
        this.cardLabel = cardLabel;
        this.card = card;
        this.rulerPicker = rulerPicker;
        this.pickerLabel = pickerLabel;
        this.pickerValueLabel = pickerValueLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
        this.fifteenthLabel = fifteenthLabel;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
        this.fourthProgress = fourthProgress;
        this.fifthProgress = fifthProgress;
        this.sixthProgress = sixthProgress;
        this.seventhProgress = seventhProgress;
        this.eighthProgress = eighthProgress;
        this.ninthProgress = ninthProgress;
        this.tenthProgress = tenthProgress;
        this.sixteenthProgress = sixteenthProgress;
        this.seventeenthProgress = seventeenthProgress;
        this.eighteenthProgress = eighteenthProgress;
        this.nineteenthProgress = nineteenthProgress;
        this.twentiethProgress = twentiethProgress;
    }

    public static TestOverviewStatsBinding bind(View rootView) {
        TextView graphLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_graph_label, rootView);
        if (graphLabel == null) {
            throw missing(rootView, R.id.test_overview_graph_label);
        }
        CardView graphCard = (CardView) com.bumptech.glide.c_2.e(R.id.test_overview_graph_card, rootView);
        if (graphCard == null) {
            throw missing(rootView, R.id.test_overview_graph_card);
        }
        GraphView graphView = (GraphView) com.bumptech.glide.c_2.e(R.id.test_overview_graph_view, rootView);
        if (graphView == null) {
            throw missing(rootView, R.id.test_overview_graph_view);
        }
        TextView cardLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_card_label, rootView);
        if (cardLabel == null) {
            throw missing(rootView, R.id.test_overview_card_label);
        }
        CardView card = (CardView) com.bumptech.glide.c_2.e(R.id.test_overview_card, rootView);
        if (card == null) {
            throw missing(rootView, R.id.test_overview_card);
        }
        RulerValuePicker rulerPicker = (RulerValuePicker) com.bumptech.glide.c_2.e(R.id.test_overview_ruler_picker, rootView);
        if (rulerPicker == null) {
            throw missing(rootView, R.id.test_overview_ruler_picker);
        }
        TextView pickerLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_picker_label, rootView);
        if (pickerLabel == null) {
            throw missing(rootView, R.id.test_overview_picker_label);
        }
        TextView pickerValueLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_picker_value_label, rootView);
        if (pickerValueLabel == null) {
            throw missing(rootView, R.id.test_overview_picker_value_label);
        }
        TextView secondLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_second_label, rootView);
        if (secondLabel == null) {
            throw missing(rootView, R.id.test_overview_second_label);
        }
        TextView thirdLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_third_label, rootView);
        if (thirdLabel == null) {
            throw missing(rootView, R.id.test_overview_third_label);
        }
        TextView fourthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_fourth_label, rootView);
        if (fourthLabel == null) {
            throw missing(rootView, R.id.test_overview_fourth_label);
        }
        TextView fifthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_fifth_label, rootView);
        if (fifthLabel == null) {
            throw missing(rootView, R.id.test_overview_fifth_label);
        }
        TextView sixthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_sixth_label, rootView);
        if (sixthLabel == null) {
            throw missing(rootView, R.id.test_overview_sixth_label);
        }
        TextView seventhLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_seventh_label, rootView);
        if (seventhLabel == null) {
            throw missing(rootView, R.id.test_overview_seventh_label);
        }
        TextView eighthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_eighth_label, rootView);
        if (eighthLabel == null) {
            throw missing(rootView, R.id.test_overview_eighth_label);
        }
        TextView ninthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_ninth_label, rootView);
        if (ninthLabel == null) {
            throw missing(rootView, R.id.test_overview_ninth_label);
        }
        TextView tenthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_tenth_label, rootView);
        if (tenthLabel == null) {
            throw missing(rootView, R.id.test_overview_tenth_label);
        }
        TextView eleventhLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_eleventh_label, rootView);
        if (eleventhLabel == null) {
            throw missing(rootView, R.id.test_overview_eleventh_label);
        }
        TextView twelfthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_twelfth_label, rootView);
        if (twelfthLabel == null) {
            throw missing(rootView, R.id.test_overview_twelfth_label);
        }
        TextView thirteenthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_thirteenth_label, rootView);
        if (thirteenthLabel == null) {
            throw missing(rootView, R.id.test_overview_thirteenth_label);
        }
        TextView fourteenthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_fourteenth_label, rootView);
        if (fourteenthLabel == null) {
            throw missing(rootView, R.id.test_overview_fourteenth_label);
        }
        TextView fifteenthLabel = (TextView) com.bumptech.glide.c_2.e(R.id.test_overview_fifteenth_label, rootView);
        if (fifteenthLabel == null) {
            throw missing(rootView, R.id.test_overview_fifteenth_label);
        }
        ProgressView firstProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_first_progress, rootView);
        if (firstProgress == null) {
            throw missing(rootView, R.id.test_overview_first_progress);
        }
        ProgressView secondProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_second_progress, rootView);
        if (secondProgress == null) {
            throw missing(rootView, R.id.test_overview_second_progress);
        }
        ProgressView thirdProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_third_progress, rootView);
        if (thirdProgress == null) {
            throw missing(rootView, R.id.test_overview_third_progress);
        }
        ProgressView fourthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_fourth_progress, rootView);
        if (fourthProgress == null) {
            throw missing(rootView, R.id.test_overview_fourth_progress);
        }
        ProgressView fifthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_fifth_progress, rootView);
        if (fifthProgress == null) {
            throw missing(rootView, R.id.test_overview_fifth_progress);
        }
        ProgressView sixthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_sixth_progress, rootView);
        if (sixthProgress == null) {
            throw missing(rootView, R.id.test_overview_sixth_progress);
        }
        ProgressView seventhProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_seventh_progress, rootView);
        if (seventhProgress == null) {
            throw missing(rootView, R.id.test_overview_seventh_progress);
        }
        ProgressView eighthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_eighth_progress, rootView);
        if (eighthProgress == null) {
            throw missing(rootView, R.id.test_overview_eighth_progress);
        }
        ProgressView ninthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_ninth_progress, rootView);
        if (ninthProgress == null) {
            throw missing(rootView, R.id.test_overview_ninth_progress);
        }
        ProgressView tenthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_tenth_progress, rootView);
        if (tenthProgress == null) {
            throw missing(rootView, R.id.test_overview_tenth_progress);
        }
        ProgressView sixteenthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_sixteenth_progress, rootView);
        if (sixteenthProgress == null) {
            throw missing(rootView, R.id.test_overview_sixteenth_progress);
        }
        ProgressView seventeenthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_seventeenth_progress, rootView);
        if (seventeenthProgress == null) {
            throw missing(rootView, R.id.test_overview_seventeenth_progress);
        }
        ProgressView eighteenthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_eighteenth_progress, rootView);
        if (eighteenthProgress == null) {
            throw missing(rootView, R.id.test_overview_eighteenth_progress);
        }
        ProgressView nineteenthProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_nineteenth_progress, rootView);
        if (nineteenthProgress == null) {
            throw missing(rootView, R.id.test_overview_nineteenth_progress);
        }
        ProgressView twentiethProgress = (ProgressView) com.bumptech.glide.c_2.e(R.id.test_overview_twentieth_progress, rootView);
        if (twentiethProgress == null) {
            throw missing(rootView, R.id.test_overview_twentieth_progress);
        }
        return new TestOverviewStatsBinding((LinearLayout) rootView, graphLabel, graphCard, graphView, cardLabel, card, rulerPicker, pickerLabel, pickerValueLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel, ninthLabel, tenthLabel, eleventhLabel, twelfthLabel, thirteenthLabel, fourteenthLabel, fifteenthLabel, firstProgress, secondProgress, thirdProgress, fourthProgress, fifthProgress, sixthProgress, seventhProgress, eighthProgress, ninthProgress, tenthProgress, sixteenthProgress, seventeenthProgress, eighteenthProgress, nineteenthProgress, twentiethProgress);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
