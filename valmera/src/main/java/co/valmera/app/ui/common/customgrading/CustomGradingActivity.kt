/*
 * Lets a user edit six grade ranges, A to F. Each grade's typed minimum is copied into the maximum
 * field of the next lower grade, and the ranges are posted through the injected presenter.
 * onCreate injects and attaches the presenter, builds two index-aligned EditText arrays and asks
 * the presenter to load grades. The presenter answers through showGrades, which fills the fields
 * and only then attaches the text watchers. A minimum of 0 ends the scale and clears and disables
 * the fields of every lower grade. The done button runs validateAndSave, which walks from F up to
 * A and sends a JSON payload only when grade A passes.
 */
package co.valmera.app.ui.common.customgrading

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView

import com.google.gson.JsonObject

import co.valmera.app.R
import co.valmera.app.data.model.gradingSetting.GradingSetting
import co.valmera.app.ui.base.BaseActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_custom_grading.*

import utils.DrawableUtils

import grading.GradingView
import grading.MvpPresenter

class CustomGradingActivity : BaseActivity(), GradingView {

    @Inject
    lateinit var presenter: MvpPresenter<GradingView>

    /**
     * Index 0 to 5 maps to grades A to F in both arrays. They stay null until setupViews runs, and
     * the range helpers return early while they are null.
     */
    var minInputs: Array<EditText>? = null
    var maxInputs: Array<EditText>? = null
    /**
     * Rebuilt empty on each save attempt, so ranges stored by an aborted attempt are dropped.
     * saveGradeRange fills it, keyed by grade letter.
     */
    private var gradeData : JsonObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_grading)
        // Injection and attach must come before setupViews, which ends by calling
        // presenter.loadGrades.
        injectAndAttach()
        setupViews()
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.custom_grading_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onDestroy() {
        // Detaches only if injection got as far as assigning the presenter.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun navigateBack() {
        onBackPressed()
    }

    private fun injectAndAttach() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupViews() {
        layout_grade_a.findViewById<TextView>(R.id.tv_grade)!!.text = getString(R.string.label_custom_gradingA)
        layout_grade_b.findViewById<TextView>(R.id.tv_grade)!!.text = getString(R.string.label_custom_gradingB)
        layout_grade_c.findViewById<TextView>(R.id.tv_grade)!!.text = getString(R.string.label_custom_gradingC)
        layout_grade_d.findViewById<TextView>(R.id.tv_grade)!!.text = getString(R.string.label_custom_gradingD)
        layout_grade_e.findViewById<TextView>(R.id.tv_grade)!!.text = getString(R.string.label_custom_gradingE)
        layout_grade_f.findViewById<TextView>(R.id.tv_grade)!!.text = getString(R.string.label_custom_gradingF)

        layout_grade_a.findViewById<TextView>(R.id.tv_max_left)!!.text = ""
        // Grade F's min field is labelled "<=" and grade A's max field has no left label.
        layout_grade_f.findViewById<TextView>(R.id.tv_min_left)!!.text = "<="

        // Grade A's max is fixed at 100 and disabled, so A's range always ends at 100.
        layout_grade_a.findViewById<EditText>(R.id.et_max)!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
        layout_grade_a.findViewById<EditText>(R.id.et_max)!!.setText("100")
        layout_grade_a.findViewById<EditText>(R.id.et_max)!!.isEnabled = false

        minInputs = arrayOf(layout_grade_a.findViewById<EditText>(R.id.et_min)!!, layout_grade_b.findViewById<EditText>(R.id.et_min)!!,
                layout_grade_c.findViewById<EditText>(R.id.et_min)!!, layout_grade_d.findViewById<EditText>(R.id.et_min)!!,
                layout_grade_e.findViewById<EditText>(R.id.et_min)!!, layout_grade_f.findViewById<EditText>(R.id.et_min)!!)

        maxInputs = arrayOf(layout_grade_a.findViewById<EditText>(R.id.et_max)!!, layout_grade_b.findViewById<EditText>(R.id.et_max)!!,
                layout_grade_c.findViewById<EditText>(R.id.et_max)!!, layout_grade_d.findViewById<EditText>(R.id.et_max)!!,
                layout_grade_e.findViewById<EditText>(R.id.et_max)!!, layout_grade_f.findViewById<EditText>(R.id.et_max)!!)

        // Clears and disables the max fields of B to F. Those maxes are filled only by
        // updateNextGrade, from the min of the grade above.
        disableMaxRange(0, 5)

        presenter.loadGrades()
    }

    override fun showGrades(grades: GradingSetting) {
        // Fields are filled from F upward. F's min is always written as 0 whatever the data holds,
        // and A's max keeps the 100 set in setupViews.
        grades.gradeF?.let {
            minInputs?.get(5)?.setText("0")
            maxInputs?.get(5)?.setText(it.max.toString())
        }
        grades.gradeE?.let {
            minInputs?.get(4)?.setText(it.min.toString())
            maxInputs?.get(4)?.setText(it.max.toString())
            clearIfMinZero(it.min, 4)
        }
        grades.gradeD?.let {
            minInputs?.get(3)?.setText(it.min.toString())
            maxInputs?.get(3)?.setText(it.max.toString())
            clearIfMinZero(it.min, 3)
        }
        grades.gradeC?.let {
            minInputs?.get(2)?.setText(it.min.toString())
            maxInputs?.get(2)?.setText(it.max.toString())
            clearIfMinZero(it.min, 2)
        }
        grades.gradeB?.let {
            minInputs?.get(1)?.setText(it.min.toString())
            maxInputs?.get(1)?.setText(it.max.toString())
            clearIfMinZero(it.min, 1)
        }
        grades.gradeA?.let {
            minInputs?.get(0)?.setText(it.min.toString())
            clearIfMinZero(it.min, 0)
        }
        // Watchers are attached only after the setText calls above, so loading data runs no
        // validation.
        setupTextWatchers()
    }

    private fun clearIfMinZero(minVal: Int?, index: Int) {
        // Example: a C min of 0 (index 2) clears and disables the mins of D, E and F.
        if(minVal == 0){
            clearAndDisableMinRange(index, 5)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupTextWatchers() {
        layout_grade_a.findViewById<EditText>(R.id.et_min)!!.addTextChangedListener(createTextWatcher(0))
        layout_grade_b.findViewById<EditText>(R.id.et_min)!!.addTextChangedListener(createTextWatcher(1))
        layout_grade_c.findViewById<EditText>(R.id.et_min)!!.addTextChangedListener(createTextWatcher(2))
        layout_grade_d.findViewById<EditText>(R.id.et_min)!!.addTextChangedListener(createTextWatcher(3))
        layout_grade_e.findViewById<EditText>(R.id.et_min)!!.addTextChangedListener(createTextWatcher(4))
        // Grade F's min may only be 0. A positive entry is rewritten to "0", which fires this
        // watcher again with 0 and falls through to the else branch.
        layout_grade_f.findViewById<EditText>(R.id.et_min)!!.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(str: CharSequence?, p1: Int, p2: Int, p3: Int) {
                when {
                    str.toString().isEmpty() -> showToast(getString(R.string.value_cant_be_empty))
                    str.toString().toInt() > 0 -> {
                        layout_grade_f.findViewById<EditText>(R.id.et_min)!!.setText("0")
                        showToast(getString(R.string.value_must_be_zero))
                    }
                    else -> Unit
                }
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
        })
        btn_done.setOnClickListener {
            validateAndSave()
        }
    }

    private fun createTextWatcher(index: Int): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(str: CharSequence, start: Int, before: Int, count: Int) {
                validateInput(str.toString(), index)
            }
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable) {}
        }
    }

    /**
     * Checks the min typed for grade index and copies it down as the max of grade index+1.
     * Watchers of this kind exist only for indexes 0 to 4, so index+1 stays inside the arrays.
     */
    private fun validateInput(inputText: String, index: Int){
        when {
            inputText.isEmpty() -> {
                showToast(getString(R.string.value_cant_be_empty))
            }
            inputText.toInt() == 0 -> {
                // The lower mins are cleared before updateNextGrade runs. With min index+1 empty,
                // the check there short-circuits and never parses the max that was just set to
                // empty.
                clearAndDisableMinRange(index, 5)
                disableMaxRange(index, 5)
                updateNextGrade("", index)
            }
            // Reached only for a nonzero number. Example: B max 80 (copied from A's min) with B
            // min 70 passes because 70 < 80, while 85 is cleared and marked with an error.
            maxInputs.textAt(index).isNotEmpty() && minInputs.textAt(index).isNotEmpty() -> {
                if (minInputs.textAt(index).toInt() < maxInputs.textAt(index).toInt()) {
                    enableMinRange(index, 5)
                    updateNextGrade(inputText, index)
                } else {
                    minInputs?.get(index)?.let {
                        it.text.clear()
                        it.setError(it.context.getString(R.string.value_cant_be_greater_than_max_value),
                                DrawableUtils.getDrawable(R.drawable.ic_error_red, this))
                    }
                }
            }
            else -> {
                // The max is still empty, so there is no upper bound to compare against yet.
                enableMinRange(index, 5)
                updateNextGrade(inputText, index)
            }
        }
    }

    /**
     * Example: typing B min 70 while C min is 75 sets C max to 70. Because 75 > 70, both mins are
     * cleared and the error goes on B's field.
     */
    private fun updateNextGrade(inputText: String, index: Int) {
        maxInputs?.get(index + 1)?.setText(inputText)
        if(minInputs.textAt(index + 1).isNotEmpty() &&
                minInputs.textAt(index + 1).toInt() > maxInputs.textAt(index + 1).toInt()){
            minInputs?.get(index)?.setError(getString(R.string.value_cant_be_greater_than_max_value),
                    DrawableUtils.getDrawable(R.drawable.ic_error_red, this))
            minInputs?.get(index)?.text?.clear()
            minInputs?.get(index + 1)?.text?.clear()
            showToastRes(R.string.value_cant_be_greater_than_max_value)
        }
    }

    private fun validateAndSave() {
        gradeData = JsonObject()
        // Ranges are checked from grade F up to grade A; storing grade A sends the payload
        for(i in 5 downTo 0) {
            // Grades disabled below a min of 0 are skipped entirely.
            if(minInputs?.get(i)?.isEnabled!!){
                // Any empty bound stops the loop, so grade A is never reached and nothing is sent.
                if(minInputs.textAt(i).isEmpty() || maxInputs.textAt(i).isEmpty()){
                    showToastRes(R.string.value_cant_be_empty)
                    break
                }
                println(i)
                val minValue = minInputs.textAt(i).toInt()
                val maxValue = maxInputs.textAt(i).toInt()
                if(minValue < maxValue){
                    if(i == 0){
                        saveGradeRange(i, minValue, maxValue)
                    } else if(minInputs.textAt(i - 1).isNotEmpty()){
                        // Continuity rule: grade i's max must equal grade i-1's min. For example,
                        // F at 0–40 needs E's min to be 40.
                        if(maxValue == minInputs.textAt(i-1).toInt()) {
                            saveGradeRange(i, minValue, maxValue)
                        } else {
                            showToast(getString(R.string.values_should_be_continuous))
                            break
                        }
                    }
                    else showToast(getString(R.string.min_value_cant_be_empty))
                } else {
                    showToast(getString(R.string.min_value_cant_be_greater_than_max))
                    break
                }
            }
        }
    }

    /**
     * Builds {"min": x, "max": y}. Only index 0 wraps the collected ranges as {"grades": {...}}
     * and passes them to presenter.saveGrades, so the request relies on A being stored last.
     */
    private fun saveGradeRange(index: Int, minValue: Int, maxValue: Int){
        val gradeRange = JsonObject()
        gradeRange.addProperty("min", minValue)
        gradeRange.addProperty("max", maxValue)
        when(index){
            0 -> {
                gradeData?.add("A", gradeRange)
                val gradePayload = JsonObject()
                gradePayload.add("grades", gradeData)
                presenter.saveGrades(gradePayload)
            }
            1 -> gradeData?.add("B", gradeRange)
            2 -> gradeData?.add("C", gradeRange)
            3 -> gradeData?.add("D", gradeRange)
            4 -> gradeData?.add("E", gradeRange)
            5 -> gradeData?.add("F", gradeRange)
        }
    }

    /**
     * Clears and disables max fields strictly after index, up to last. The field at index itself
     * is left alone.
     */
    private fun disableMaxRange(index: Int, last: Int) {
        val inputs = maxInputs ?: return
        for(i in inputs.indices) {
            val inputText = inputs[i]
            if(i in index + 1..last) {
                inputText.setText("")
                inputText.isEnabled = false
            }
        }
    }

    /**
     * Acts on the same index range for min fields. Clearing fires those fields' text watchers with
     * empty text.
     */
    private fun clearAndDisableMinRange(index: Int, last: Int) {
        val inputs = minInputs ?: return
        for (i in inputs.indices){
            val inputText = inputs[i]
            if(i in index + 1..last) {
                inputText.text?.clear()
                inputText.isEnabled = false
            }
        }
    }

    /**
     * Re-enables the mins below index and stops at the first one holding 0. It then clears and
     * disables from index+2 onward. Example: index 1 with C min "0" clears D, E and F and leaves C
     * enabled. If the zero sits further down, the call still starts at index+2, so the zero field
     * itself is cleared too.
     */
    private fun enableMinRange (index: Int, last: Int) {
        val inputs = minInputs ?: return
        for (i in inputs.indices) {
            val inputText = inputs[i]
            if (i in index + 1..last){
                if(inputText.text.toString().isNotEmpty() && inputText.text.toString().toInt() == 0) {
                    clearAndDisableMinRange(index + 1, 5)
                    break
                } else inputText.isEnabled = true
            }
        }
    }

    /**
     * Returns the field's text as a string. If the array is null, calling toString on null yields
     * "null".
     */
    private fun Array<EditText>?.textAt(i: Int) = this?.get(i)?.text.toString()
}
