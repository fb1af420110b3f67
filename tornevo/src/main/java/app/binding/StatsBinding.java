/*
 * Collects the child views of one stats layout into final fields, so callers can reach each view
 * without doing their own lookups. The static bind walks a fixed chain of 47 ID lookups under a
 * given root. It keeps 37 of the results and checks the other 10 only for presence, and the first
 * null ends the walk with a NullPointerException that names that ID. Only when every lookup
 * succeeds is root cast to LinearLayout and passed, with the 37 kept views, to the constructor.
 * The constructor stores each of those 38 references twice, under a numbered name and under a
 * second name, so both fields of a pair always point to one view.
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

/**
 * Holds the views of one stats layout. When built through bind, every field is non-null, because
 * bind throws before it constructs anything if a single lookup comes back null.
 */
public final class StatsBinding {

    /**
     * Set from the first constructor argument. Through bind it is the searched view itself, cast
     * to LinearLayout only after all 47 lookups pass. The constructor stores the same reference
     * again as statLayout.
     */
    public final LinearLayout rootLayout;
    /**
     * First of the five label and progress pairs that bind fetches before anything else. This
     * label is also reachable as aAcuracy, and firstProgress below is also reachable as
     * pvAvgAccuracy.
     */
    public final TextView firstLabel;
    public final ProgressView firstProgress;
    /**
     * Declared before secondLabel, matching the order in which bind fetches these two. The second
     * name this view gets from the constructor is pvAvgCorrect.
     */
    public final ProgressView secondProgress;
    public final TextView secondLabel;
    public final ProgressView thirdProgress;
    public final TextView thirdLabel;
    public final ProgressView fourthProgress;
    public final TextView fourthLabel;
    public final ProgressView fifthProgress;
    public final TextView fifthLabel;
    /**
     * Stored a second time as graph. Bind reaches this lookup only after the textView and cardView
     * presence checks pass, so a layout missing either of those fails before the graph is ever
     * looked up.
     */
    public final GraphView graphView;
    /**
     * Stored a second time as ptd.
     */
    public final TextView graphLabel;
    /**
     * A CardView, stored a second time as graphLayout. Bind fetches it after graphView and
     * graphLabel, so with several views missing, a failure on those two is reported first.
     */
    public final CardView graphCard;
    /**
     * Stored a second time as mlp.
     */
    public final TextView cardLabel;
    /**
     * The second CardView in the binding, stored a second time as rank.
     */
    public final CardView graphCardTwo;
    /**
     * Stored a second time as valuePicker. Its lookup assigns into this type directly, so a view
     * of another class under the rulerPicker ID fails on the type rather than on the null check.
     */
    public final RulerValuePicker rulerPicker;
    /**
     * Stored a second time as tvRank. In bind this is the last graph-related lookup before the
     * eight wrapper presence checks.
     */
    public final TextView pickerLabel;
    /**
     * Opens the second group of five label and progress pairs. Its labels are also reachable as
     * sAcuracy through sWrong, and its progress views as pvMyAccuracy through pvMyWrong.
     */
    public final TextView sixthLabel;
    public final ProgressView sixthProgress;
    public final ProgressView seventhProgress;
    public final TextView seventhLabel;
    public final ProgressView eighthProgress;
    public final TextView eighthLabel;
    public final ProgressView ninthProgress;
    public final TextView ninthLabel;
    public final ProgressView tenthProgress;
    public final TextView tenthLabel;
    /**
     * First of five value texts fetched in field order near the end of bind. They are also
     * reachable as bAcuracy, bCorrect, bScore, bTime and bWrong, in that order.
     */
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView fourthValue;
    public final TextView fifthValue;
    /**
     * First of the five bars, which are the last lookups in bind. They are also reachable as
     * pvBestAccuracy through pvBestWrong, in order.
     */
    public final ProgressView firstBar;
    public final ProgressView secondBar;
    public final ProgressView thirdBar;
    public final ProgressView fourthBar;
    public final ProgressView fifthBar;

    // The names the test overview reads the stats by (the average's, the user's and the topper's
    // figures, in the views' id order), the same views as the fields above.
    public final LinearLayout statLayout;
    /**
     * Same object as firstLabel, so text set through either name shows on the one view. The five
     * names starting with a map in order to firstLabel, secondLabel, thirdLabel, fourthLabel and
     * fifthLabel.
     */
    public final TextView aAcuracy;
    public final TextView aCorrect;
    public final TextView aScore;
    public final TextView aTime;
    public final TextView aWrong;
    /**
     * Same objects as firstProgress to fifthProgress, in that order. The pairing follows the
     * number in the name, not the lookup order in bind, where secondProgress is fetched before
     * secondLabel.
     */
    public final ProgressView pvAvgAccuracy;
    public final ProgressView pvAvgCorrect;
    public final ProgressView pvAvgScore;
    public final ProgressView pvAvgTime;
    public final ProgressView pvAvgWrong;
    /**
     * Same objects as sixthLabel to tenthLabel, in order: sAcuracy is sixthLabel and sWrong is
     * tenthLabel.
     */
    public final TextView sAcuracy;
    public final TextView sCorrect;
    public final TextView sScore;
    public final TextView sTime;
    public final TextView sWrong;
    /**
     * Same objects as sixthProgress to tenthProgress, in order. Setting progress through
     * pvMyScore, for example, changes the view also held in eighthProgress.
     */
    public final ProgressView pvMyAccuracy;
    public final ProgressView pvMyCorrect;
    public final ProgressView pvMyScore;
    public final ProgressView pvMyTime;
    public final ProgressView pvMyWrong;
    /**
     * Same objects as firstValue to fifthValue, in order: bAcuracy is firstValue and bWrong is
     * fifthValue.
     */
    public final TextView bAcuracy;
    public final TextView bCorrect;
    public final TextView bScore;
    public final TextView bTime;
    public final TextView bWrong;
    /**
     * Same objects as firstBar to fifthBar, in order. Since these bars are the last lookups in
     * bind, a binding built by bind has found every view named above them.
     */
    public final ProgressView pvBestAccuracy;
    public final ProgressView pvBestCorrect;
    public final ProgressView pvBestScore;
    public final ProgressView pvBestTime;
    public final ProgressView pvBestWrong;
    /**
     * Same object as graphView.
     */
    public final GraphView graph;
    /**
     * Same object as graphCard, a CardView rather than a LinearLayout.
     */
    public final CardView graphLayout;
    /**
     * Same object as graphLabel.
     */
    public final TextView ptd;
    /**
     * Same object as cardLabel.
     */
    public final TextView mlp;
    /**
     * Same object as graphCardTwo, a CardView. The TextView pickerLabel goes to tvRank instead.
     */
    public final CardView rank;
    /**
     * Same object as rulerPicker.
     */
    public final RulerValuePicker valuePicker;
    /**
     * Same object as pickerLabel, the last of the 38 second names. With these, each constructor
     * argument is held by exactly two fields.
     */
    public final TextView tvRank;

    /**
     * The arguments are positional, and many share a type (TextView, ProgressView). A swapped pair
     * still compiles and silently wires a label to the wrong field. The order here must match the
     * call at the end of bind exactly.
     */
    public StatsBinding(LinearLayout rootLayout,
            TextView firstLabel,
            ProgressView firstProgress,
            ProgressView secondProgress,
            TextView secondLabel,
            ProgressView thirdProgress,
            TextView thirdLabel,
            ProgressView fourthProgress,
            TextView fourthLabel,
            ProgressView fifthProgress,
            TextView fifthLabel,
            GraphView graphView,
            TextView graphLabel,
            CardView graphCard,
            TextView cardLabel,
            CardView graphCardTwo,
            RulerValuePicker rulerPicker,
            TextView pickerLabel,
            TextView sixthLabel,
            ProgressView sixthProgress,
            ProgressView seventhProgress,
            TextView seventhLabel,
            ProgressView eighthProgress,
            TextView eighthLabel,
            ProgressView ninthProgress,
            TextView ninthLabel,
            ProgressView tenthProgress,
            TextView tenthLabel,
            TextView firstValue,
            TextView secondValue,
            TextView thirdValue,
            TextView fourthValue,
            TextView fifthValue,
            ProgressView firstBar,
            ProgressView secondBar,
            ProgressView thirdBar,
            ProgressView fourthBar,
            ProgressView fifthBar) {
        // Only assigns. No argument is checked for null here, so a direct call may leave any field
        // null.
        this.rootLayout = rootLayout;
        // The assignments up to fifthBar mirror the parameter list one for one, each argument
        // going to the field of the same name. Only their order in the parameter list matters to
        // callers, not their order here.
        this.firstLabel = firstLabel;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.secondLabel = secondLabel;
        this.thirdProgress = thirdProgress;
        this.thirdLabel = thirdLabel;
        this.fourthProgress = fourthProgress;
        this.fourthLabel = fourthLabel;
        this.fifthProgress = fifthProgress;
        this.fifthLabel = fifthLabel;
        this.graphView = graphView;
        this.graphLabel = graphLabel;
        this.graphCard = graphCard;
        this.cardLabel = cardLabel;
        this.graphCardTwo = graphCardTwo;
        this.rulerPicker = rulerPicker;
        this.pickerLabel = pickerLabel;
        this.sixthLabel = sixthLabel;
        this.sixthProgress = sixthProgress;
        this.seventhProgress = seventhProgress;
        this.seventhLabel = seventhLabel;
        this.eighthProgress = eighthProgress;
        this.eighthLabel = eighthLabel;
        this.ninthProgress = ninthProgress;
        this.ninthLabel = ninthLabel;
        this.tenthProgress = tenthProgress;
        this.tenthLabel = tenthLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.firstBar = firstBar;
        this.secondBar = secondBar;
        this.thirdBar = thirdBar;
        this.fourthBar = fourthBar;
        this.fifthBar = fifthBar;
        // From here each of the 38 arguments is stored a second time under its other name. No view
        // is created or copied, so both fields of a pair refer to one object, and a null passed in
        // a direct call leaves both names of that pair null.
        this.statLayout = rootLayout;
        // Labels numbered first to fifth go to the names starting with a, in order. firstLabel
        // goes to aAcuracy and secondLabel to aCorrect, continuing to fifthLabel, which goes to
        // aWrong.
        this.aAcuracy = firstLabel;
        this.aCorrect = secondLabel;
        this.aScore = thirdLabel;
        this.aTime = fourthLabel;
        this.aWrong = fifthLabel;
        // The first five progress views go to the pvAvg names in numbered order, matching the
        // labels above one for one.
        this.pvAvgAccuracy = firstProgress;
        this.pvAvgCorrect = secondProgress;
        this.pvAvgScore = thirdProgress;
        this.pvAvgTime = fourthProgress;
        this.pvAvgWrong = fifthProgress;
        // The second label group, sixthLabel to tenthLabel, goes to the names starting with s, in
        // the same Accuracy, Correct, Score, Time and Wrong order as the first group.
        this.sAcuracy = sixthLabel;
        this.sCorrect = seventhLabel;
        this.sScore = eighthLabel;
        this.sTime = ninthLabel;
        this.sWrong = tenthLabel;
        // The second progress group, sixthProgress to tenthProgress, goes to the pvMy names in
        // that same order.
        this.pvMyAccuracy = sixthProgress;
        this.pvMyCorrect = seventhProgress;
        this.pvMyScore = eighthProgress;
        this.pvMyTime = ninthProgress;
        this.pvMyWrong = tenthProgress;
        // The five value texts go to the names starting with b, again in Accuracy, Correct, Score,
        // Time and Wrong order.
        this.bAcuracy = firstValue;
        this.bCorrect = secondValue;
        this.bScore = thirdValue;
        this.bTime = fourthValue;
        this.bWrong = fifthValue;
        // The five bars go to the pvBest names in the same order, so the same suffix always lines
        // up across the a, s and b names and the pvAvg, pvMy and pvBest names.
        this.pvBestAccuracy = firstBar;
        this.pvBestCorrect = secondBar;
        this.pvBestScore = thirdBar;
        this.pvBestTime = fourthBar;
        this.pvBestWrong = fifthBar;
        // The graph views and the picker close the list. graphView becomes graph, and graphCard
        // becomes graphLayout.
        this.graph = graphView;
        this.graphLayout = graphCard;
        // graphLabel becomes ptd and cardLabel becomes mlp. Both are TextViews, so swapping these
        // two lines would still compile.
        this.ptd = graphLabel;
        this.mlp = cardLabel;
        // graphCardTwo becomes rank and rulerPicker becomes valuePicker, leaving pickerLabel as
        // the last one, stored under tvRank.
        this.rank = graphCardTwo;
        this.valuePicker = rulerPicker;
        this.tvRank = pickerLabel;
    }

    /**
     * Every listed ID must resolve in root, in the order shown. The first null result stops the
     * walk and produces the exception at the end. Root itself must be a LinearLayout, because it
     * is cast only at the very end.
     */
    public static StatsBinding bind(View root) {
        // Holds the ID of the lookup last tried, so a failure names that exact view. Each step
        // updates it before its own lookup. A new step added without that update would report the
        // wrong ID.
        int id = R.id.firstLabel;
        // Each lookup sits inside the success branch of the one before, so a later lookup runs
        // only when every earlier one returned a view. For a layout missing only secondLabel, four
        // lookups run (firstLabel, firstProgress, secondProgress, secondLabel), and the exception
        // names secondLabel. If two descendants share an ID, one of them is bound and the other is
        // ignored.
        TextView firstLabel = ViewBindings.findChildViewById(root, R.id.firstLabel);
        if (firstLabel != null) {
            id = R.id.firstProgress;
            // The lookup results are generic, so each assignment casts to the declared type. A
            // view of a different class under this ID throws ClassCastException here instead of
            // the missing-view exception at the end.
            ProgressView firstProgress = ViewBindings.findChildViewById(root, R.id.firstProgress);
            if (firstProgress != null) {
                id = R.id.secondProgress;
                // Within this pair the progress view is fetched before its label, unlike the first
                // pair. When several views are missing, this order decides which one the message
                // names: only the first gap in lookup order is reported.
                ProgressView secondProgress = ViewBindings.findChildViewById(root, R.id.secondProgress);
                if (secondProgress != null) {
                    id = R.id.secondLabel;
                    TextView secondLabel = ViewBindings.findChildViewById(root, R.id.secondLabel);
                    if (secondLabel != null) {
                        // Pairs three to five keep the progress-then-label order begun with the
                        // second pair. This differs from the first pair, which fetched its label
                        // first.
                        id = R.id.thirdProgress;
                        ProgressView thirdProgress = ViewBindings.findChildViewById(root, R.id.thirdProgress);
                        if (thirdProgress != null) {
                            id = R.id.thirdLabel;
                            TextView thirdLabel = ViewBindings.findChildViewById(root, R.id.thirdLabel);
                            if (thirdLabel != null) {
                                id = R.id.fourthProgress;
                                ProgressView fourthProgress = ViewBindings.findChildViewById(root, R.id.fourthProgress);
                                if (fourthProgress != null) {
                                    id = R.id.fourthLabel;
                                    TextView fourthLabel = ViewBindings.findChildViewById(root, R.id.fourthLabel);
                                    if (fourthLabel != null) {
                                        // The fifth pair ends the first group. Ten of the 37 kept
                                        // views are now in hand, though none is stored until the
                                        // constructor runs.
                                        id = R.id.fifthProgress;
                                        ProgressView fifthProgress = ViewBindings.findChildViewById(root, R.id.fifthProgress);
                                        if (fifthProgress != null) {
                                            id = R.id.fifthLabel;
                                            TextView fifthLabel = ViewBindings.findChildViewById(root, R.id.fifthLabel);
                                            if (fifthLabel != null) {
                                                // If this lookup fails, id stays at R.id.textView,
                                                // so the message names a view that the binding never
                                                // exposes. Casting a null result is allowed, so a
                                                // missing view still reaches the null test, while a
                                                // non-TextView under this ID throws
                                                // ClassCastException.
                                                id = R.id.textView;
                                                // The result is not stored, but the view must still
                                                // be present. Removing it from the layout makes bind
                                                // throw even though no field uses it.
                                                if ((TextView) ViewBindings.findChildViewById(root, R.id.textView) != null) {
                                                    // The explicit CardView cast works the same way:
                                                    // null passes it and reaches the test, while a view
                                                    // of another class here throws ClassCastException
                                                    // before the test runs.
                                                    id = R.id.cardView;
                                                    // Like the check above, this is checked for presence
                                                    // only and is not kept.
                                                    if ((CardView) ViewBindings.findChildViewById(root, R.id.cardView) != null) {
                                                        // The graph group starts only after both presence
                                                        // checks above pass. For a layout without the
                                                        // cardView ID, the message names cardView, and
                                                        // graphView is never looked up.
                                                        id = R.id.graphView;
                                                        // The field is typed as GraphView, so the view at
                                                        // this ID must be that class or a subclass.
                                                        // Otherwise the cast throws ClassCastException
                                                        // rather than the missing-view exception.
                                                        GraphView graphView = ViewBindings.findChildViewById(root, R.id.graphView);
                                                        if (graphView != null) {
                                                            id = R.id.graphLabel;
                                                            TextView graphLabel = ViewBindings.findChildViewById(root, R.id.graphLabel);
                                                            if (graphLabel != null) {
                                                                // The first kept CardView. A failure here, with the
                                                                // views before it present, reports graphCard and
                                                                // skips every lookup that follows, including the
                                                                // whole second label group.
                                                                id = R.id.graphCard;
                                                                CardView graphCard = ViewBindings.findChildViewById(root, R.id.graphCard);
                                                                if (graphCard != null) {
                                                                    id = R.id.cardLabel;
                                                                    TextView cardLabel = ViewBindings.findChildViewById(root, R.id.cardLabel);
                                                                    if (cardLabel != null) {
                                                                        // The second kept CardView, looked up only after
                                                                        // cardLabel succeeds.
                                                                        id = R.id.graphCardTwo;
                                                                        CardView graphCardTwo = ViewBindings.findChildViewById(root, R.id.graphCardTwo);
                                                                        if (graphCardTwo != null) {
                                                                            id = R.id.rulerPicker;
                                                                            // The cast to RulerValuePicker is unchecked in the
                                                                            // same way. A different widget type under this ID
                                                                            // fails with ClassCastException, not with the
                                                                            // message below.
                                                                            RulerValuePicker rulerPicker = ViewBindings.findChildViewById(root, R.id.rulerPicker);
                                                                            if (rulerPicker != null) {
                                                                                // Last of the seven graph-related views kept in the
                                                                                // binding. Seventeen kept views have been found once
                                                                                // this lookup passes.
                                                                                id = R.id.pickerLabel;
                                                                                TextView pickerLabel = ViewBindings.findChildViewById(root, R.id.pickerLabel);
                                                                                if (pickerLabel != null) {
                                                                                    // Eight LinearLayout presence checks follow, each
                                                                                    // set up the same way. For example, if only
                                                                                    // statsLinearLayout5 is absent, four checks pass, id
                                                                                    // ends at R.id.statsLinearLayout5, and sixthLabel
                                                                                    // and everything after it are never looked up.
                                                                                    id = R.id.statsLinearLayout;
                                                                                    // These eight LinearLayout lookups are presence
                                                                                    // checks only, and none of them reaches the binding.
                                                                                    // Each one still blocks construction if absent.
                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout) != null) {
                                                                                        // Each of these steps rewrites id before its lookup
                                                                                        // and nests the next step in its success branch, the
                                                                                        // same pattern as the kept views.
                                                                                        id = R.id.statsLinearLayout2;
                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout2) != null) {
                                                                                            id = R.id.statsLinearLayout3;
                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout3) != null) {
                                                                                                id = R.id.statsLinearLayout4;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout4) != null) {
                                                                                                    id = R.id.statsLinearLayout5;
                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout5) != null) {
                                                                                                        id = R.id.statsLinearLayout6;
                                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout6) != null) {
                                                                                                            id = R.id.statsLinearLayout7;
                                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout7) != null) {
                                                                                                                id = R.id.statsLinearLayout8;
                                                                                                                // The last presence check. Passing it means all ten
                                                                                                                // discarded lookups found views of the expected
                                                                                                                // types.
                                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.statsLinearLayout8) != null) {
                                                                                                                    // The second group of label and progress pairs
                                                                                                                    // starts here and fills the fields that the
                                                                                                                    // constructor also stores under the s and pvMy
                                                                                                                    // names.
                                                                                                                    id = R.id.sixthLabel;
                                                                                                                    // The second run of label and progress pairs
                                                                                                                    // continues the same pattern. Labels and progress
                                                                                                                    // views alternate, and the ID order does not follow
                                                                                                                    // the field order.
                                                                                                                    TextView sixthLabel = ViewBindings.findChildViewById(root, R.id.sixthLabel);
                                                                                                                    // In this pair the label came first. The following
                                                                                                                    // pairs switch to progress before label, as in the
                                                                                                                    // first group.
                                                                                                                    if (sixthLabel != null) {
                                                                                                                        id = R.id.sixthProgress;
                                                                                                                        ProgressView sixthProgress = ViewBindings.findChildViewById(root, R.id.sixthProgress);
                                                                                                                        if (sixthProgress != null) {
                                                                                                                            // From here each pair is fetched progress first,
                                                                                                                            // then label, up to tenthLabel.
                                                                                                                            id = R.id.seventhProgress;
                                                                                                                            ProgressView seventhProgress = ViewBindings.findChildViewById(root, R.id.seventhProgress);
                                                                                                                            if (seventhProgress != null) {
                                                                                                                                id = R.id.seventhLabel;
                                                                                                                                TextView seventhLabel = ViewBindings.findChildViewById(root, R.id.seventhLabel);
                                                                                                                                if (seventhLabel != null) {
                                                                                                                                    id = R.id.eighthProgress;
                                                                                                                                    ProgressView eighthProgress = ViewBindings.findChildViewById(root, R.id.eighthProgress);
                                                                                                                                    if (eighthProgress != null) {
                                                                                                                                        id = R.id.eighthLabel;
                                                                                                                                        TextView eighthLabel = ViewBindings.findChildViewById(root, R.id.eighthLabel);
                                                                                                                                        if (eighthLabel != null) {
                                                                                                                                            // The ninth pair. A failure here still leaves the
                                                                                                                                            // earlier views unused, since nothing is stored
                                                                                                                                            // before the final constructor call.
                                                                                                                                            id = R.id.ninthProgress;
                                                                                                                                            ProgressView ninthProgress = ViewBindings.findChildViewById(root, R.id.ninthProgress);
                                                                                                                                            if (ninthProgress != null) {
                                                                                                                                                id = R.id.ninthLabel;
                                                                                                                                                TextView ninthLabel = ViewBindings.findChildViewById(root, R.id.ninthLabel);
                                                                                                                                                if (ninthLabel != null) {
                                                                                                                                                    id = R.id.tenthProgress;
                                                                                                                                                    ProgressView tenthProgress = ViewBindings.findChildViewById(root, R.id.tenthProgress);
                                                                                                                                                    if (tenthProgress != null) {
                                                                                                                                                        // The last label of the second group. Once it is
                                                                                                                                                        // found, 27 of the 37 kept views are in hand.
                                                                                                                                                        id = R.id.tenthLabel;
                                                                                                                                                        TextView tenthLabel = ViewBindings.findChildViewById(root, R.id.tenthLabel);
                                                                                                                                                        if (tenthLabel != null) {
                                                                                                                                                            // The value texts start here, and their fetch order
                                                                                                                                                            // matches their field order exactly, unlike the
                                                                                                                                                            // label and progress pairs.
                                                                                                                                                            id = R.id.firstValue;
                                                                                                                                                            // The five value texts are fetched in field order,
                                                                                                                                                            // one per ID.
                                                                                                                                                            TextView firstValue = ViewBindings.findChildViewById(root, R.id.firstValue);
                                                                                                                                                            if (firstValue != null) {
                                                                                                                                                                // Each value lookup depends on the one before it. A
                                                                                                                                                                // layout missing only thirdValue stops after three
                                                                                                                                                                // of these five, and the message names thirdValue.
                                                                                                                                                                id = R.id.secondValue;
                                                                                                                                                                TextView secondValue = ViewBindings.findChildViewById(root, R.id.secondValue);
                                                                                                                                                                if (secondValue != null) {
                                                                                                                                                                    id = R.id.thirdValue;
                                                                                                                                                                    TextView thirdValue = ViewBindings.findChildViewById(root, R.id.thirdValue);
                                                                                                                                                                    if (thirdValue != null) {
                                                                                                                                                                        id = R.id.fourthValue;
                                                                                                                                                                        TextView fourthValue = ViewBindings.findChildViewById(root, R.id.fourthValue);
                                                                                                                                                                        if (fourthValue != null) {
                                                                                                                                                                            // The fifth and last value text. Passing it brings
                                                                                                                                                                            // the count of kept views found to 32.
                                                                                                                                                                            id = R.id.fifthValue;
                                                                                                                                                                            TextView fifthValue = ViewBindings.findChildViewById(root, R.id.fifthValue);
                                                                                                                                                                            if (fifthValue != null) {
                                                                                                                                                                                // The final five lookups, the bars, are fetched in
                                                                                                                                                                                // field order. A failure here still throws after 42
                                                                                                                                                                                // earlier lookups have already succeeded.
                                                                                                                                                                                id = R.id.firstBar;
                                                                                                                                                                                // These five bars are the last required views. Only
                                                                                                                                                                                // after all of them are non-null is the binding
                                                                                                                                                                                // built.
                                                                                                                                                                                ProgressView firstBar = ViewBindings.findChildViewById(root, R.id.firstBar);
                                                                                                                                                                                if (firstBar != null) {
                                                                                                                                                                                    // Each bar lookup updates id before it runs, so a
                                                                                                                                                                                    // gap among the bars reports that bar and not the
                                                                                                                                                                                    // one before it.
                                                                                                                                                                                    id = R.id.secondBar;
                                                                                                                                                                                    ProgressView secondBar = ViewBindings.findChildViewById(root, R.id.secondBar);
                                                                                                                                                                                    if (secondBar != null) {
                                                                                                                                                                                        id = R.id.thirdBar;
                                                                                                                                                                                        ProgressView thirdBar = ViewBindings.findChildViewById(root, R.id.thirdBar);
                                                                                                                                                                                        if (thirdBar != null) {
                                                                                                                                                                                            id = R.id.fourthBar;
                                                                                                                                                                                            ProgressView fourthBar = ViewBindings.findChildViewById(root, R.id.fourthBar);
                                                                                                                                                                                            if (fourthBar != null) {
                                                                                                                                                                                                // The 47th and last lookup. Its success is the only
                                                                                                                                                                                                // path to the constructor call below.
                                                                                                                                                                                                id = R.id.fifthBar;
                                                                                                                                                                                                ProgressView fifthBar = ViewBindings.findChildViewById(root, R.id.fifthBar);
                                                                                                                                                                                                // All 47 lookups have returned views at this point,
                                                                                                                                                                                                // and the arguments below follow the exact parameter
                                                                                                                                                                                                // order of the constructor. Reordering any two
                                                                                                                                                                                                // TextViews or ProgressViews in this call still
                                                                                                                                                                                                // compiles but binds each view under the wrong
                                                                                                                                                                                                // names.
                                                                                                                                                                                                if (fifthBar != null) {
                                                                                                                                                                                                    // Root is cast here, after every child check. A root
                                                                                                                                                                                                    // of another type passes all lookups and then throws
                                                                                                                                                                                                    // ClassCastException at this point.
                                                                                                                                                                                                    return new StatsBinding((LinearLayout) root,
                                                                                                                                                                                                            firstLabel,
                                                                                                                                                                                                            firstProgress,
                                                                                                                                                                                                            secondProgress,
                                                                                                                                                                                                            secondLabel,
                                                                                                                                                                                                            thirdProgress,
                                                                                                                                                                                                            thirdLabel,
                                                                                                                                                                                                            fourthProgress,
                                                                                                                                                                                                            fourthLabel,
                                                                                                                                                                                                            fifthProgress,
                                                                                                                                                                                                            fifthLabel,
                                                                                                                                                                                                            graphView,
                                                                                                                                                                                                            graphLabel,
                                                                                                                                                                                                            graphCard,
                                                                                                                                                                                                            cardLabel,
                                                                                                                                                                                                            graphCardTwo,
                                                                                                                                                                                                            rulerPicker,
                                                                                                                                                                                                            pickerLabel,
                                                                                                                                                                                                            sixthLabel,
                                                                                                                                                                                                            sixthProgress,
                                                                                                                                                                                                            seventhProgress,
                                                                                                                                                                                                            seventhLabel,
                                                                                                                                                                                                            eighthProgress,
                                                                                                                                                                                                            eighthLabel,
                                                                                                                                                                                                            ninthProgress,
                                                                                                                                                                                                            ninthLabel,
                                                                                                                                                                                                            tenthProgress,
                                                                                                                                                                                                            tenthLabel,
                                                                                                                                                                                                            firstValue,
                                                                                                                                                                                                            secondValue,
                                                                                                                                                                                                            thirdValue,
                                                                                                                                                                                                            fourthValue,
                                                                                                                                                                                                            fifthValue,
                                                                                                                                                                                                            firstBar,
                                                                                                                                                                                                            secondBar,
                                                                                                                                                                                                            thirdBar,
                                                                                                                                                                                                            fourthBar,
                                                                                                                                                                                                            fifthBar);
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message carries the resource name for
        // the last ID tried. If that ID is not a known resource, getResourceName throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
