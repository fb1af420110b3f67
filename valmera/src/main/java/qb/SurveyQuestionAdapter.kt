/*
 * Binds each question to a row whose content depends on its type: a RadioGroup, a column of
 * CheckBoxes, or the row's EditText. Saved choices are restored from the two maps the caller owns.
 * Every change goes to the listener under the question's id, or "" when the question has none.
 * Rows are recycled, so each bind clears the option views and swaps the text watcher before
 * filling the row again.
 */
package qb

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.kycSurvey.SurveyQuestionModel
import co.valmera.app.utils.AppConstants

/**
 * The survey's questions: single-select as radio buttons, multi-select as check boxes, the rest
 * as a text field. Choices go into the shared maps and to the listener.
 */
class SurveyQuestionAdapter(
    private val context: Context,
    private val questions: ArrayList<SurveyQuestionModel>,
    private val answerListener: SurveyAnswerListener,
    private val selectedAnswers: HashMap<String, HashSet<String>>,
    private val selectedOptionIndexes: HashMap<String, Int>
) : RecyclerView.Adapter<SurveyQuestionAdapter.QuestionViewHolder>() {

    class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.requireViewById(R.id.tv_question)
        val options: LinearLayout = view.requireViewById(R.id.ll_options)
        val answer: EditText = view.requireViewById(R.id.et_answer)
        var answerWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_survey_question, parent, false))

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        val id = question.id ?: ""
        holder.question.text = if (question.isRequired) "${question.name} *" else question.name
        // A recycled row still holds the previous question's option views, and clearing them first
        // keeps them from stacking.
        holder.options.removeAllViews()
        when (question.type) {
            AppConstants.QuestionType.SINGLE_SELECT.value -> {
                holder.answer.visibility = View.GONE
                val group = RadioGroup(context)
                question.options.forEachIndexed { index, option ->
                    val button = RadioButton(context).apply {
                        text = option.text
                        // RadioGroup keeps its buttons mutually exclusive by view id, so each
                        // button gets a fresh unique one.
                        this.id = View.generateViewId()
                    }
                    group.addView(button)
                    // The saved index is restored before the listener is attached, so the restore
                    // itself reports no answer.
                    if (selectedOptionIndexes[id] == index) button.isChecked = true
                    // Only the newly checked button reports, and the button the group unchecks is
                    // ignored.
                    button.setOnCheckedChangeListener { _, checked ->
                        if (checked) {
                            selectedOptionIndexes[id] = index
                            answerListener.onAnswerChanged(id, hashSetOf(option.id ?: ""), null)
                        }
                    }
                }
                holder.options.addView(group)
            }
            AppConstants.QuestionType.MULTI_SELECT.value -> {
                holder.answer.visibility = View.GONE
                question.options.forEach { option ->
                    val box = CheckBox(context).apply { text = option.text }
                    // Restored before the listener is set, so rebinding reports nothing.
                    box.isChecked = selectedAnswers[id]?.contains(option.id) == true
                    box.setOnCheckedChangeListener { _, checked ->
                        val chosen = HashSet(selectedAnswers[id] ?: hashSetOf())
                        if (checked) chosen.add(option.id ?: "") else chosen.remove(option.id)
                        answerListener.onAnswerChanged(id, chosen, null)
                    }
                    holder.options.addView(box)
                }
            }
            else -> {
                holder.answer.visibility = View.VISIBLE
                holder.answer.hint = question.placeholder
                // The previous bind's watcher is removed first, or setText below would report this
                // question's text under the old question's id.
                holder.answerWatcher?.let { holder.answer.removeTextChangedListener(it) }
                // The saved text is set before the new watcher is added, so filling it in reports
                // nothing.
                holder.answer.setText(question.answerText)
                holder.answerWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Each edit sends the whole current text, and an emptied field sends "".
                        answerListener.onAnswerChanged(id, null, s?.toString() ?: "")
                    }
                }
                holder.answer.addTextChangedListener(holder.answerWatcher)
            }
        }
    }
}
