/*
 * Shows one test's result. The fragment reads an OverviewEntity from its arguments and fills the
 * summary views: score, correct count, time, accuracy and the section list. It then asks
 * TestViewModel for the rank and the test analysis, passing itself as the RankAnalysisView. The
 * answers come back through setRank and setTestAnalysis. Those fill the rank text and the stats
 * panel: a marks distribution graph, a ruler-driven rank lookup, and labels and progress bars
 * comparing the user with the average and the topper. The host activity, view model and entity are
 * lateinit fields assigned in onViewCreated, so setUI, both callbacks and the companion helpers
 * depend on that having run first.
 */
package com.tornevo.core.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.TestOverviewBinding
import app.config.AppConfig
import com.tornevo.core.R
import com.tornevo.core.activity.CustomExoPlayerActivity
import com.tornevo.core.activity.TestResultActivity
import com.tornevo.core.adapter.SectionResultAdapter
import com.tornevo.core.model.CustomExoPlayerBundle
import com.tornevo.core.model.DataX
import com.tornevo.core.model.OverviewEntity
import com.tornevo.core.model.RankModel
import com.tornevo.core.model.RankPredictor
import com.tornevo.core.model.TestAnalysisModel
import com.tornevo.core.model.TestTitleModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.TestViewModel

import logging.ErrorLogger
import com.jjoe64.graphview.series.DataPoint as d_2
import com.jjoe64.graphview.series.LineGraphSeries as f_2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import listeners.RankAnalysisView
import com.kevalpatel2106.rulerpicker.RulerValuePicker
import com.kevalpatel2106.rulerpicker.RulerValuePicker.ValuePickerListener

class NewTestOverviewFragment : CustomFragment(), RankAnalysisView {

    private val configHelper = AppConfig.instance
    /**
     * Read once when the fragment object is built; when false, onViewCreated hides the share
     * layout.
     */
    private val showTestResultShare = AppConfig.isTestResultShareShown()

    /**
     * Assigned in onCreateView; the other lateinit fields below are assigned in onViewCreated.
     */
    lateinit var binding: TestOverviewBinding
    private lateinit var testActivity: TestResultActivity
    private lateinit var testViewModel: TestViewModel
    /**
     * Deserialized from the "entity" argument that newInstance stores.
     */
    private lateinit var entity: OverviewEntity
    private lateinit var sectionResultAdapter: SectionResultAdapter

    /**
     * Despite the parameter name, the value is split as seconds: hours by dividing by 3600,
     * minutes from the remainder divided by 60, seconds last. Only leading zero units are dropped,
     * e.g. 3725 gives "1 hr 2 min 5 sec", 65 gives "1 min 5 sec" and 3600 gives "1 hr 0 min 0
     * sec".
     */
    private fun getTimeString(mil: Long): String {
        var seconds = mil
        var hrs: Long = seconds / (60 * 60)
        seconds %= (60 * 60)
        var min: Long = seconds / 60
        seconds %= 60
        return if(hrs > 0) {
            "$hrs hr $min min $seconds sec"
        }else{
            if(min > 0) {
                "$min min $seconds sec"
            } else {
                "$seconds sec"
            }
        }
    }

    /**
     * Same seconds split as getTimeString but with one-letter units, e.g. 125 gives "2m 5s"; setUI
     * uses it for both time views.
     */
    private fun getTimeStringTrimmed(mil: Long): String {
        var seconds = mil
        var hrs: Long = seconds / (60 * 60)
        seconds %= (60 * 60)
        var min: Long = seconds / 60
        seconds %= 60
        return if(hrs > 0) {
            "${hrs}h ${min}m ${seconds}s"
        }else{
            if(min > 0) {
                "${min}m ${seconds}s"
            } else {
                "${seconds}s"
            }
        }
    }

    /**
     * Fills the stats text labels in three groups: the user's values, the average's and the
     * topper's. Times from the analysis model go through getmin, so they show as whole minutes
     * truncated down.
     */
    @SuppressLint("SetTextI18n")
    private fun setAllDataSetOnce(binding: TestOverviewBinding, entity: OverviewEntity, accuracy: Double, model: TestAnalysisModel) {
        // In the user row, the denominators for correct and incorrect are the topper's
        // totalCorrect and totalWrong rather than values taken from the entity.
        binding.stats.thirteenthLabel.text = entity.score.toString() + "/" + entity.total
        binding.stats.eleventhLabel.text = "$accuracy%"
        binding.stats.twelfthLabel.text = entity.correct.toString() + "/" + model.compare.topper.totalCorrect.toString()
        binding.stats.fifteenthLabel.text = entity.incorrect.toString() + "/" + model.compare.topper.totalWrong.toString()
        // The user's time is totalTimeConsumed divided by 60. It sits beside the topper's total
        // time in minutes.
        binding.stats.fourteenthLabel.text = (entity.totalTimeConsumed/60).toString() + "/" + getmin(model.compare.topper.totalTime).toString() + " min"

        // Score and totalScore are converted to Float before display, so they show with a decimal
        // part, e.g. "45.0/100.0".
        binding.stats.thirdLabel.text = model.compare.average.score.toFloat().toString() + "/" + model.compare.average.totalScore.toFloat()
        binding.stats.secondLabel.text = model.compare.average.accuracy
        binding.stats.fifthLabel.text = model.compare.average.correct + "/" + model.compare.average.totalCorrect
        binding.stats.sixthLabel.text = model.compare.average.wrong + "/" + model.compare.average.totalWrong
        binding.stats.fourthLabel.text = getmin(model.compare.average.timeTaken).toString() + "/" + getmin(model.compare.average.totalTime).toString() + " min"

        // The topper row mirrors the average row, using the compare.topper fields.
        binding.stats.eighthLabel.text = model.compare.topper.score.toFloat().toString() + "/" + model.compare.topper.totalScore.toFloat()
        binding.stats.pickerValueLabel.text = model.compare.topper.accuracy
        binding.stats.seventhLabel.text = model.compare.topper.correct + "/" + model.compare.topper.totalCorrect
        binding.stats.tenthLabel.text = model.compare.topper.wrong + "/" + model.compare.topper.totalWrong
        binding.stats.ninthLabel.text = getmin(model.compare.topper.timeTaken).toString() + "/" + getmin(model.compare.topper.totalTime).toString() + " min"
    }

    /**
     * Builds ans in bold followed by totQ at 10dp, e.g. "7" bold then "/20" small. The second
     * span's start comes from indexOf(totQ). Because ans is a number and totQ begins with "/",
     * that lookup finds the appended part.
     */
    private fun setStyle(ans: String, totQ: String): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        var boldSpan = StyleSpan(Typeface.BOLD)
        var start = stringBuilder.length
        stringBuilder.append(ans)
        stringBuilder.setSpan(boldSpan, start, stringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.append(totQ)
        start = stringBuilder.indexOf(totQ)
        var smallSize = AbsoluteSizeSpan(10, true)
        stringBuilder.setSpan(smallSize, start, start + totQ.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return stringBuilder;
    }

    /**
     * Runs once from onViewCreated with the entity already read. It fills every view that needs
     * only the entity, then starts the rank request.
     */
    private fun setUI() {
        // Closes the host activity's wait dialog before the views are filled.
        testActivity.dismissPleaseWaitDialog()

        var accuracy = 0.00

        if (entity.correct > 0) {
            accuracy = (entity.correct * 100.0) / (entity.correct + entity.incorrect)
        }
        accuracy = AppUtils.roundOff(accuracy)

        // Unattempted questions are included here, so this denominator can be larger than the one
        // used for accuracy.
        var totQ = entity.correct + entity.incorrect + entity.unattempted

        var builder = setStyle(entity.correct.toString(), "/$totQ")
        binding.correctCountText.text = builder

        builder = setStyle(entity.score.toString(), "/${entity.total}")
        binding.scoreText.text = builder

        binding.timeText.text = getTimeStringTrimmed(entity.totalTimeConsumed.toLong())
        binding.accuracyText.text = "$accuracy%"
        // The rank result is delivered back to this fragment through setRank.
        testViewModel.getTestRank(this, entity.score)

        // setColor tints only the "/total" tail of each fraction.
        binding.correctFractionText.text = setColor(entity.correct.toString() + "/" + totQ, "/" + totQ)
        binding.incorrectFractionText.text = setColor(entity.incorrect.toString() + "/" + totQ, "/" + totQ)

        binding.scoreValueText.text = entity.score.toString()
        binding.timeValueText.text = getTimeStringTrimmed(entity.totalTimeConsumed.toLong())
        binding.accuracyValueText.text = "$accuracy%"
        // An empty section list hides the RecyclerView; otherwise each call builds a fresh
        // vertical adapter over the entity's sections.
        if (AppUtils.isListEmpty(entity.sectionOverviewEntityArrayList)) {
            binding.sectionList.visibility = View.GONE
        } else {
            binding.sectionList.visibility = View.VISIBLE
            sectionResultAdapter = SectionResultAdapter(entity.sectionOverviewEntityArrayList)
            binding.sectionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.sectionList.adapter = sectionResultAdapter
        }

        // The click is routed through the companion, which reads this fragment's entity and view
        // model.
        binding.shareLayout.setOnClickListener { NewTestOverviewFragment.shareResult(this@NewTestOverviewFragment, it) }
    }

    /**
     * True only when showSolutionsVideo is exactly the string "1" and a solutions video URL is
     * present.
     */
    private fun showSolution(model: TestTitleModel): Boolean {
        return "1" == model.showSolutionsVideo && !AppUtils.isNullOrEmpty(model.testSolutionsVideo)
    }

    /**
     * Parses an "HH:mm:ss" duration in UTC, so Date.time is the milliseconds since midnight, which
     * equals the duration. Dividing by 1000 gives seconds, e.g. "01:02:03" gives 3723. A
     * ParseException is rethrown unchecked, so a malformed string ends the calling method.
     */
    fun getsec(mil: String?): Long {
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date? = try {
            sdf.parse(mil)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        return date!!.time / (1000)
    }

    /**
     * Same parse as getsec but divided by 60000, truncating to whole minutes, e.g. "00:45:59"
     * gives 45.
     */
    fun getmin(mil: String?): Long {
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date? = try {
            sdf.parse(mil)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        return date!!.time / (1000*60)
    }

    /**
     * Largest bucket count, starting from 0.0, so an empty list gives 0.0. It sets the graph's Y
     * maximum.
     */
    fun getMax(data:List<DataX>):Double {
        var max = 0.0
        for(i in data.indices){
            if(data[i].count.toDouble() > max) max =    data[i].count.toDouble()
        }
        return max
    }
    /**
     * Largest toMarks value, starting from 0.0. It sets the graph's X maximum.
     */
    fun getMaxXRange(data:List<DataX>):Double {
        var max = 0.0
        for(i in data.indices){
            if(data[i].toMarks.toDouble() > max) max =data[i].toMarks.toDouble()
        }
        return max
    }
    /**
     * Upper bound for the rank ruler: the largest marks value, raised to 100 when below 100 and
     * otherwise plus one. A maximum of 60 gives 100, and 250 gives 251.
     */
    fun getRankMaxvlue(data:List<RankPredictor>):Float? {
        var max = 0f
        for(i in data.indices){
            if(data[i].marks.toFloat() >max)
                max =data[i].marks.toFloat()
        }
        return if (max < 100)
            100F
        else
            max + 1
    }
    /**
     * Maps a marks value to a predicted rank. The parameter is shadowed by a Float copy of itself.
     * A value equal to the last entry's marks returns that entry's rank, and a value above it
     * returns 0.
     */
    fun getRankAccordingToValue(data:List<RankPredictor>, speed:Int) : Int {
        val speed = speed.toFloat()
        if (speed == data[data.size - 1].marks.toFloat()) return data[data.size - 1].rank
        if (speed > data[data.size - 1].marks.toFloat()) return 0
        // Otherwise the first entry whose marks are at most the value, and within one step below
        // it, wins. The step is the gap between the first two entries. With marks 0, 10, ..., 100
        // and a value of 47, the step is 10 and the entry with marks 40 is chosen. No match
        // returns 0. This path needs at least two entries.
        for (i in data.indices) {
            if(data[i].marks.toFloat() <= speed &&data[i].marks.toFloat() +  (data[1].marks.toFloat()- data[0].marks.toFloat()) > speed)   return data[i].rank
        }
        return 0
    }

    /**
     * Declared on the instance, not in the companion. It stores the entity as a Serializable under
     * "entity", the key onViewCreated reads back.
     */
    fun newInstance(entity: OverviewEntity): NewTestOverviewFragment {
        val bundle = Bundle()
        bundle.putSerializable("entity", entity)
        val fragment = NewTestOverviewFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Inflated without a parent; the stored binding is used by every later method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TestOverviewBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters here. testActivity must be set before setUI dismisses the dialog, and entity
     * must be read before setUI and the analysis callback use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        testActivity = activity as TestResultActivity
        // The provider is scoped to this fragment; selectedTestTitle is read from this view model
        // instance.
        testViewModel = ViewModelProvider(this).get(TestViewModel::class.java)
        if (!showTestResultShare){
            binding.shareLayout.visibility = View.GONE
        }
        // The value is cast to OverviewEntity, the type newInstance stores under this key.
        entity = requireArguments()["entity"] as OverviewEntity
        entity.toString()
        ErrorLogger.log()
        setUI()
        // The solution button shows only when showSolution accepts the selected test's title
        // model.
        binding.solutionLayout.visibility = if (showSolution(testViewModel.selectedTestTitle)) View.VISIBLE else View.GONE
        binding.solutionLayout.setOnClickListener { openSolutionVideo(this@NewTestOverviewFragment, it) }

        // The analysis result arrives through setTestAnalysis, which also reads entity.
        testViewModel.testAnalysisUrl(this)
    }

    /**
     * Tints the first occurrence of path inside wholeString with the error color. For "7/20" with
     * "/20", characters 1 to 4 are colored. The color is taken from testActivity, so this needs
     * onViewCreated to have run.
     */
    fun setColor(wholeString: String, path:String): SpannableString {
        val strspanbuilder = SpannableString(wholeString)
        val s=strspanbuilder.toString()
        val indexOfValue=s.indexOf(path)
        strspanbuilder.setSpan(ForegroundColorSpan(
            ContextCompat.getColor(
                testActivity, R.color.pin_code_error_color)), indexOfValue, indexOfValue + path.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return strspanbuilder;
    }

    /**
     * An empty showTotalStudents flag, or the value "1", shows "rank / total"; any other non-empty
     * value shows the rank alone.
     */
    override fun setRank(rankModel: RankModel) {
        if (!AppUtils.isNullOrEmpty(testViewModel.selectedTestTitle.showTotalStudents)) {
            if ("1" == testViewModel.selectedTestTitle.showTotalStudents) binding.rankText.text = "${rankModel.rank} / ${rankModel.total}"
            else binding.rankText.text = "${rankModel.rank}"
        } else binding.rankText.text = "${rankModel.rank} / ${rankModel.total}"

        binding.percentileText.text = rankModel.percentile
    }

    /**
     * Called with the analysis model and fills the stats panel. The graph, rank ruler and text
     * labels come first, then the comparison progress bars.
     */
    override fun setTestAnalysis(testAnalysisModel: TestAnalysisModel) {
        binding.stats.rootLayout.visibility = View.VISIBLE
        testAnalysisModel.toString()

        ErrorLogger.log()
        binding.stats.graphView.setTitle("Marks Distribution")
        binding.stats.graphView.setTitleColor(ContextCompat.getColor(testActivity, R.color.graph_title_color))
        binding.stats.graphView.setTitleTextSize(12f)

        // The graph is drawn only when exactly 10 buckets arrive. Each point uses a bucket's
        // toMarks as x and its count as y, and the data points are drawn on the line.
        if (testAnalysisModel.marksDistData.data.size == 10) {
            binding.stats.graphCard.visibility = View.VISIBLE
            binding.stats.graphLabel.visibility = View.VISIBLE

            var series = f_2(arrayOf(
                d_2(testAnalysisModel.marksDistData.data[0].toMarks.toDouble(), testAnalysisModel.marksDistData.data[0].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[1].toMarks.toDouble(), testAnalysisModel.marksDistData.data[1].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[2].toMarks.toDouble(), testAnalysisModel.marksDistData.data[2].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[3].toMarks.toDouble(), testAnalysisModel.marksDistData.data[3].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[4].toMarks.toDouble(), testAnalysisModel.marksDistData.data[4].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[5].toMarks.toDouble(), testAnalysisModel.marksDistData.data[5].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[6].toMarks.toDouble(), testAnalysisModel.marksDistData.data[6].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[7].toMarks.toDouble(), testAnalysisModel.marksDistData.data[7].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[8].toMarks.toDouble(), testAnalysisModel.marksDistData.data[8].count.toDouble()),
                d_2(testAnalysisModel.marksDistData.data[9].toMarks.toDouble(), testAnalysisModel.marksDistData.data[9].count.toDouble()),
            ))
            binding.stats.graphView.addSeries(series)
            series.setDrawDataPoints(true)
        } else {
            binding.stats.graphLabel.visibility = View.GONE
            binding.stats.graphCard.visibility = View.GONE
        }
        // The viewport is fixed from 0 to the largest toMarks on X and from 0 to the largest count
        // on Y. These bounds are set even when the graph card is hidden.
        binding.stats.graphView.viewport.setScrollable(true)
        binding.stats.graphView.viewport.setScalable(true)
        binding.stats.graphView.viewport.setXAxisBoundsManual(true)
        binding.stats.graphView.viewport.setXAxisBoundsStatus(com.jjoe64.graphview.Viewport.AxisBoundsStatus.FIX)
        binding.stats.graphView.viewport.setScalable(true)
        binding.stats.graphView.viewport.setXAxisBoundsManual(true)
        binding.stats.graphView.viewport.setXAxisBoundsStatus(com.jjoe64.graphview.Viewport.AxisBoundsStatus.FIX)
        binding.stats.graphView.viewport.setMinX(0.0)
        binding.stats.graphView.viewport.setMaxX(getMaxXRange(testAnalysisModel.marksDistData.data))
        binding.stats.graphView.viewport.setYAxisBoundsManual(true)
        binding.stats.graphView.viewport.setYAxisBoundsStatus(com.jjoe64.graphview.Viewport.AxisBoundsStatus.FIX)
        binding.stats.graphView.viewport.setMinY(0.0)
        binding.stats.graphView.viewport.setMaxY(getMax(testAnalysisModel.marksDistData.data))
        binding.stats.graphView.viewport.setScalable(true)

        // for rank

        if (testAnalysisModel.rankPredictor.size == 0) {
            binding.stats.card.visibility = View.GONE
            binding.stats.cardLabel.visibility = View.GONE
        } else {
            binding.stats.card.visibility = View.VISIBLE
            binding.stats.cardLabel.visibility = View.VISIBLE
            // The ruler spans 0 to the rounded bound from getRankMaxvlue, starts at 50, and its
            // label shows the rank predicted for 50.
            val rankMaxvlue = getRankMaxvlue(testAnalysisModel.rankPredictor)
            if (rankMaxvlue != null) {
                binding.stats.rulerPicker.setMinMaxValue(0, Math.round(rankMaxvlue))
            }
            binding.stats.rulerPicker.selectValue(50)
            binding.stats.pickerLabel.text = "Rank  " + getRankAccordingToValue(testAnalysisModel.rankPredictor, 50)
        }

        // The listener is attached in both branches. Each ruler change re-runs the rank lookup and
        // rewrites the label.
        binding.stats.rulerPicker.setValuePickerListener(object : ValuePickerListener {
            override fun onValueChange(value: Int, picker: RulerValuePicker) {
                binding.stats.pickerLabel.text = "Rank  " + getRankAccordingToValue(testAnalysisModel.rankPredictor, value)
            }
        })

        // display values from  test result overview
        var accuracy = 0.00
        // Same accuracy formula as setUI, recomputed because it is not kept in a field.
        if (entity.correct > 0) {
            accuracy = (entity.correct * 100.0) / (entity.correct + entity.incorrect)
        }
        accuracy = AppUtils.roundOff(accuracy)

        // Text labels are filled before the matching progress bars below.
        setAllDataSetOnce(binding, entity, accuracy, testAnalysisModel)

        // for comparison
        binding.stats.eighteenthProgress.progress=(entity.score / entity.total * 100).toFloat();				// Main Progress
        binding.stats.eighteenthProgress.max = 100f; 							// Maximum Progress
        binding.stats.eighteenthProgress.labelSpace = 0F; 						// Disable label

        binding.stats.sixteenthProgress.progress= accuracy.toFloat();				// Main Progress
        binding.stats.sixteenthProgress.max = 100f; 							// Maximum Progress
        binding.stats.sixteenthProgress.labelSpace = 0F; 						// Disable label

        binding.stats.seventeenthProgress.progress=entity.correct.toString().toFloat()/testAnalysisModel.compare.topper.totalCorrect.toFloat()*100;				// Main Progress
        binding.stats.seventeenthProgress.max = 100f; 							// Maximum Progress
        binding.stats.seventeenthProgress.labelSpace = 0F; 						// Disable label

        binding.stats.twentiethProgress.progress=entity.incorrect.toString().toFloat()/testAnalysisModel.compare.topper.totalWrong.toFloat()*100;				// Main Progress
        binding.stats.twentiethProgress.max = 100f; 							// Maximum Progress
        binding.stats.twentiethProgress.labelSpace = 0F; 						// Disable label

        // The user's time, treated as seconds, is compared with the topper's total time converted
        // to seconds by getsec.
        binding.stats.nineteenthProgress.progress=entity.totalTimeConsumed.toString().toFloat()/getsec(testAnalysisModel.compare.topper.totalTime)*100;				// Main Progress
        binding.stats.nineteenthProgress.max = 100f; 							// Maximum Progress
        binding.stats.nineteenthProgress.labelSpace = 0F; 						// Disable label

        // average
        binding.stats.thirdProgress.progress=testAnalysisModel.compare.average.score.toFloat()/ testAnalysisModel.compare.average.totalScore.toFloat()*100;				// Main Progress
        binding.stats.thirdProgress.max = 100f; 							// Maximum Progress
        binding.stats.thirdProgress.labelSpace = 0F; 						// Disable label

        // The accuracy string has "%" removed before toFloat, so "72.5%" becomes 72.5. Any other
        // non-numeric text throws NumberFormatException.
        binding.stats.firstProgress.progress= testAnalysisModel.compare.average.accuracy.replace("%", "").toFloat();				// Main Progress
        binding.stats.firstProgress.max = 100f; 							// Maximum Progress
        binding.stats.firstProgress.labelSpace = 0F; 						// Disable label

        binding.stats.secondProgress.progress=testAnalysisModel.compare.average.correct.toFloat() /testAnalysisModel.compare.average.totalCorrect.toFloat()*100;				// Main Progress
        binding.stats.secondProgress.max = 100f; 							// Maximum Progress
        binding.stats.secondProgress.labelSpace = 0F; 						// Disable label

        binding.stats.fifthProgress.progress=testAnalysisModel.compare.average.wrong.toFloat()/ testAnalysisModel.compare.average.totalWrong.toFloat()*100;				// Main Progress
        binding.stats.fifthProgress.max = 100f; 							// Maximum Progress
        binding.stats.fifthProgress.labelSpace = 0F; 						// Disable label

        // Both times are converted to seconds by getsec, so a fraction of a minute still counts.
        binding.stats.fourthProgress.progress=getsec(testAnalysisModel.compare.average.timeTaken).toString().toFloat()/ getsec(testAnalysisModel.compare.average.totalTime)*100;				// Main Progress
        binding.stats.fourthProgress.max = 100f; 							// Maximum Progress
        binding.stats.fourthProgress.labelSpace = 0F; 						// Disable label

        // topper
        binding.stats.eighthProgress.progress=testAnalysisModel.compare.topper.score.toFloat()/ testAnalysisModel.compare.topper.totalScore.toFloat()*100;				// Main Progress
        binding.stats.eighthProgress.max = 100f; 							// Maximum Progress
        binding.stats.eighthProgress.labelSpace = 0F; 						// Disable label

        // Parsed the same way as the average accuracy, with "%" stripped first.
        binding.stats.sixthProgress.progress= testAnalysisModel.compare.topper.accuracy.replace("%", "").toFloat();				// Main Progress
        binding.stats.sixthProgress.max = 100f; 							// Maximum Progress
        binding.stats.sixthProgress.labelSpace = 0F; 						// Disable label

        binding.stats.seventhProgress.progress=testAnalysisModel.compare.topper.correct.toFloat() /testAnalysisModel.compare.topper.totalCorrect.toFloat()*100;				// Main Progress
        binding.stats.seventhProgress.max = 100f; 							// Maximum Progress
        binding.stats.seventhProgress.labelSpace = 0F; 						// Disable label

        binding.stats.tenthProgress.progress=testAnalysisModel.compare.topper.wrong.toFloat()/ testAnalysisModel.compare.topper.totalWrong.toFloat()*100;				// Main Progress
        binding.stats.tenthProgress.max = 100f; 							// Maximum Progress
        binding.stats.tenthProgress.labelSpace = 0F; 						// Disable label

        binding.stats.ninthProgress.progress=getsec(testAnalysisModel.compare.topper.timeTaken).toString().toFloat()/ getsec(testAnalysisModel.compare.topper.totalTime)*100;				// Main Progress
        binding.stats.ninthProgress.max = 100f; 							// Maximum Progress
        binding.stats.ninthProgress.labelSpace = 0F; 						// Disable label
    }

    /**
     * Static entry points for the click listeners. They read the fragment's lateinit testActivity,
     * testViewModel and entity, so they are valid only after onViewCreated.
     */
    companion object {

        @JvmStatic
        fun shareResult(fragment: NewTestOverviewFragment, view: View) {
            shareResultBody(fragment, view)
        }

        @JvmStatic
        fun openSolutionVideo(fragment: NewTestOverviewFragment, view: View) {
            openSolutionVideoBody(fragment, view)
        }

        @JvmStatic
        private fun openSolutionVideoBody(fragment: NewTestOverviewFragment, view: View) {
            // Starts the player activity with a CustomExoPlayerBundle holding the selected test's
            // solution video and title under the "model" extra.
            val intent = Intent(fragment.testActivity, CustomExoPlayerActivity::class.java)
            val bundle = CustomExoPlayerBundle(fragment.testViewModel.selectedTestTitle.testSolutionsVideo, fragment.testViewModel.selectedTestTitle.title)
            intent.putExtra("model", bundle)
            fragment.testActivity.startActivity(intent)
        }

        @JvmStatic
        private fun shareResultBody(fragment: NewTestOverviewFragment, view: View) {
            // Builds the share message from string resources, the test title, the entity's score
            // and total, and a store listing link built from this app's package name, then passes
            // it to AppUtils.shareText.
            val test = fragment.testViewModel.selectedTestTitle.title

            val share = AppUtils.getStringRes(R.string.share_test_result_share)
            val scoreCard = AppUtils.getStringRes(R.string.share_score_card)
            val score1 = fragment.entity.score
            val total = fragment.entity.total
            val at1 = AppUtils.getStringRes(R.string.share_score_at)
            val common =
                AppUtils.getStringResFormat(R.string.share_test_result_academy, "Example Academy")
            val great = AppUtils.getStringRes(R.string.share_quiz_footer)
            val rank = AppUtils.getStringRes(R.string.share_test_result_rank)
            val shareEnd = AppUtils.getStringRes(R.string.share_test_result_end)
            val packageName = fragment.requireActivity().packageName

            val body = "$share\n\n$scoreCard $score1/$total $at1 \"$test\" $common\n\n$great $rank $shareEnd\n\nhttps://play.google.com/store/apps/details?id=$packageName"

            AppUtils.shareText(fragment.activity, body)
        }
    }

}
