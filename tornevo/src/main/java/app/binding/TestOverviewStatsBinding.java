/*
 * Binds the stats include under the test overview: thirty-seven required children. These are a
 * graph with its label and card, a second card with a ruler value picker and its two labels,
 * fourteen numbered labels and fifteen progress views. bind looks up each id in a fixed order and
 * stops at the first one absent, throwing the error built by missing. Only when all are found does
 * it cast the root and pass everything to the private constructor. TestOverviewBinding shares
 * missing and calls bind for its stats include after its own lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.jjoe64.graphview.GraphView;
import com.kevalpatel2106.rulerpicker.RulerValuePicker;
import com.skydoves.progressview.ProgressView;

import com.tornevo.core.R;

/** The stats under the new test overview (test_overview_stats): the marks spread, the rank predictor and the comparison with the average and the topper. */
public final class TestOverviewStatsBinding {
    /**
     * The view passed to bind, cast to LinearLayout. Unlike TestOverviewBinding, this binding
     * exposes its root as a public field and has no getRoot.
     */
    public final LinearLayout rootLayout;
    public final TextView graphLabel;
    public final CardView graphCard;
    /**
     * The graph group: bind checks graphLabel, graphCard and graphView first, in that order, so a
     * layout missing several of them reports the earliest in that order.
     */
    public final GraphView graphView;
    public final TextView cardLabel;
    public final CardView card;
    /**
     * The picker group: rulerPicker, pickerLabel and pickerValueLabel come after cardLabel and
     * card in the lookup order.
     */
    public final RulerValuePicker rulerPicker;
    public final TextView pickerLabel;
    public final TextView pickerValueLabel;
    /**
     * The numbered labels run from secondLabel to fifteenthLabel: fourteen TextViews, each bound
     * to the id that carries the same ordinal in its name.
     */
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
    /**
     * Fifteen ProgressView fields, firstProgress to tenthProgress and then sixteenthProgress to
     * twentiethProgress, each bound to the id whose name carries the same ordinal.
     */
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

    /**
     * Thirty-seven parameters in field order. Eighteen are TextViews and fifteen are
     * ProgressViews, so the call in bind must list them in exactly this order; a swap still
     * compiles and silently wires the wrong view.
     */
    private TestOverviewStatsBinding(LinearLayout rootLayout, TextView graphLabel, CardView graphCard, GraphView graphView, TextView cardLabel, CardView card, RulerValuePicker rulerPicker, TextView pickerLabel, TextView pickerValueLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel, TextView thirteenthLabel, TextView fourteenthLabel, TextView fifteenthLabel, ProgressView firstProgress, ProgressView secondProgress, ProgressView thirdProgress, ProgressView fourthProgress, ProgressView fifthProgress, ProgressView sixthProgress, ProgressView seventhProgress, ProgressView eighthProgress, ProgressView ninthProgress, ProgressView tenthProgress, ProgressView sixteenthProgress, ProgressView seventeenthProgress, ProgressView eighteenthProgress, ProgressView nineteenthProgress, ProgressView twentiethProgress) {
        // Plain assignments only; the binding holds the caller's views and does no lookups of its
        // own.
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

    /**
     * Each step reads one id with ViewBindings.findChildViewById, which searches the descendants
     * of rootView, and throws at once when the view is absent, so later ids are never looked up.
     * The order of the steps therefore decides which id gets reported when a layout is missing
     * several views.
     */
    public static TestOverviewStatsBinding bind(View rootView) {
        TextView graphLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_graph_label);
        if (graphLabel == null) {
            throw missing(rootView, R.id.test_overview_graph_label);
        }
        CardView graphCard = ViewBindings.findChildViewById(rootView, R.id.test_overview_graph_card);
        if (graphCard == null) {
            throw missing(rootView, R.id.test_overview_graph_card);
        }
        // findChildViewById casts its result to the declared type without a check, so a view with
        // this id that is not a GraphView throws a ClassCastException at this assignment rather
        // than being treated as missing.
        GraphView graphView = ViewBindings.findChildViewById(rootView, R.id.test_overview_graph_view);
        if (graphView == null) {
            throw missing(rootView, R.id.test_overview_graph_view);
        }
        TextView cardLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_card_label);
        if (cardLabel == null) {
            throw missing(rootView, R.id.test_overview_card_label);
        }
        // card is a second CardView, separate from graphCard; each is looked up by its own id, so
        // bind cannot mix up the two.
        CardView card = ViewBindings.findChildViewById(rootView, R.id.test_overview_card);
        if (card == null) {
            throw missing(rootView, R.id.test_overview_card);
        }
        // The picker group is checked after both cards, so a layout missing both a card and the
        // picker reports the card.
        RulerValuePicker rulerPicker = ViewBindings.findChildViewById(rootView, R.id.test_overview_ruler_picker);
        if (rulerPicker == null) {
            throw missing(rootView, R.id.test_overview_ruler_picker);
        }
        TextView pickerLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_picker_label);
        if (pickerLabel == null) {
            throw missing(rootView, R.id.test_overview_picker_label);
        }
        // This binding sets no link between rulerPicker and pickerValueLabel; it only finds both.
        TextView pickerValueLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_picker_value_label);
        if (pickerValueLabel == null) {
            throw missing(rootView, R.id.test_overview_picker_value_label);
        }
        // The numbered labels are checked in ordinal order, from second to fifteenth.
        TextView secondLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_second_label);
        if (secondLabel == null) {
            throw missing(rootView, R.id.test_overview_second_label);
        }
        TextView thirdLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_third_label);
        if (thirdLabel == null) {
            throw missing(rootView, R.id.test_overview_third_label);
        }
        TextView fourthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_fourth_label);
        if (fourthLabel == null) {
            throw missing(rootView, R.id.test_overview_fourth_label);
        }
        TextView fifthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_fifth_label);
        if (fifthLabel == null) {
            throw missing(rootView, R.id.test_overview_fifth_label);
        }
        TextView sixthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_sixth_label);
        if (sixthLabel == null) {
            throw missing(rootView, R.id.test_overview_sixth_label);
        }
        TextView seventhLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_seventh_label);
        if (seventhLabel == null) {
            throw missing(rootView, R.id.test_overview_seventh_label);
        }
        TextView eighthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_eighth_label);
        if (eighthLabel == null) {
            throw missing(rootView, R.id.test_overview_eighth_label);
        }
        TextView ninthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_ninth_label);
        if (ninthLabel == null) {
            throw missing(rootView, R.id.test_overview_ninth_label);
        }
        TextView tenthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_tenth_label);
        if (tenthLabel == null) {
            throw missing(rootView, R.id.test_overview_tenth_label);
        }
        TextView eleventhLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_eleventh_label);
        if (eleventhLabel == null) {
            throw missing(rootView, R.id.test_overview_eleventh_label);
        }
        TextView twelfthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_twelfth_label);
        if (twelfthLabel == null) {
            throw missing(rootView, R.id.test_overview_twelfth_label);
        }
        TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_thirteenth_label);
        if (thirteenthLabel == null) {
            throw missing(rootView, R.id.test_overview_thirteenth_label);
        }
        TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_fourteenth_label);
        if (fourteenthLabel == null) {
            throw missing(rootView, R.id.test_overview_fourteenth_label);
        }
        TextView fifteenthLabel = ViewBindings.findChildViewById(rootView, R.id.test_overview_fifteenth_label);
        if (fifteenthLabel == null) {
            throw missing(rootView, R.id.test_overview_fifteenth_label);
        }
        // Progress views are checked after every label, so any missing label is reported before
        // any missing progress view.
        ProgressView firstProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_first_progress);
        if (firstProgress == null) {
            throw missing(rootView, R.id.test_overview_first_progress);
        }
        ProgressView secondProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_second_progress);
        if (secondProgress == null) {
            throw missing(rootView, R.id.test_overview_second_progress);
        }
        ProgressView thirdProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_third_progress);
        if (thirdProgress == null) {
            throw missing(rootView, R.id.test_overview_third_progress);
        }
        ProgressView fourthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_fourth_progress);
        if (fourthProgress == null) {
            throw missing(rootView, R.id.test_overview_fourth_progress);
        }
        ProgressView fifthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_fifth_progress);
        if (fifthProgress == null) {
            throw missing(rootView, R.id.test_overview_fifth_progress);
        }
        ProgressView sixthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_sixth_progress);
        if (sixthProgress == null) {
            throw missing(rootView, R.id.test_overview_sixth_progress);
        }
        ProgressView seventhProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_seventh_progress);
        if (seventhProgress == null) {
            throw missing(rootView, R.id.test_overview_seventh_progress);
        }
        ProgressView eighthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_eighth_progress);
        if (eighthProgress == null) {
            throw missing(rootView, R.id.test_overview_eighth_progress);
        }
        ProgressView ninthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_ninth_progress);
        if (ninthProgress == null) {
            throw missing(rootView, R.id.test_overview_ninth_progress);
        }
        // The next lookup after tenthProgress is sixteenthProgress. Each id follows its field's
        // name, so a new progress view needs a field, a lookup here and a constructor parameter,
        // all in matching positions.
        ProgressView tenthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_tenth_progress);
        if (tenthProgress == null) {
            throw missing(rootView, R.id.test_overview_tenth_progress);
        }
        ProgressView sixteenthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_sixteenth_progress);
        if (sixteenthProgress == null) {
            throw missing(rootView, R.id.test_overview_sixteenth_progress);
        }
        ProgressView seventeenthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_seventeenth_progress);
        if (seventeenthProgress == null) {
            throw missing(rootView, R.id.test_overview_seventeenth_progress);
        }
        ProgressView eighteenthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_eighteenth_progress);
        if (eighteenthProgress == null) {
            throw missing(rootView, R.id.test_overview_eighteenth_progress);
        }
        ProgressView nineteenthProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_nineteenth_progress);
        if (nineteenthProgress == null) {
            throw missing(rootView, R.id.test_overview_nineteenth_progress);
        }
        ProgressView twentiethProgress = ViewBindings.findChildViewById(rootView, R.id.test_overview_twentieth_progress);
        if (twentiethProgress == null) {
            throw missing(rootView, R.id.test_overview_twentieth_progress);
        }
        // Reached only after all thirty-seven lookups have succeeded. The LinearLayout cast is the
        // first argument evaluated, and it throws a ClassCastException if the root is of another
        // type.
        return new TestOverviewStatsBinding((LinearLayout) rootView, graphLabel, graphCard, graphView, cardLabel, card, rulerPicker, pickerLabel, pickerValueLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel, ninthLabel, tenthLabel, eleventhLabel, twelfthLabel, thirteenthLabel, fourteenthLabel, fifteenthLabel, firstProgress, secondProgress, thirdProgress, fourthProgress, fifthProgress, sixthProgress, seventhProgress, eighthProgress, ninthProgress, tenthProgress, sixteenthProgress, seventeenthProgress, eighteenthProgress, nineteenthProgress, twentiethProgress);
    }

    /**
     * Builds the NullPointerException for an absent required id but does not throw it. The message
     * is "Missing required view with ID: " followed by the name from getResourceName, which has
     * the form package:type/entry. Returning the exception lets every caller write throw
     * missing(...), so the compiler knows the branch ends. Package access lets TestOverviewBinding
     * build the same message.
     */
    static NullPointerException missing(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException for an id that has no resource, and
        // in that case that exception replaces the intended one.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
