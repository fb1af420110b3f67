/*
 * Builds each row in code: a vertical LinearLayout holding the question text and a check box for
 * each non-null option of the four. Ticks are read from selectedAnswers, and each change sends a
 * new list to onAnswerSelected. The map is never written here, so the caller must update it for
 * later ticks to build on earlier ones.
 */
package com.tornevo.core.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.model.Question

/**
 * The survey's questions, each with its text and its options as check boxes; ticking or unticking
 * an option hands the question id and the options now ticked to onAnswerSelected.
 */
class QuestionAnswerAdapter(
    private val questions: List<Question>,
    private val selectedAnswers: Map<Int, List<String>>,
    private val onAnswerSelected: (Int, List<String>) -> Unit
) : RecyclerView.Adapter<QuestionAnswerAdapter.QuestionHolder>() {

    class QuestionHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return QuestionHolder(layout)
    }

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        val question = questions[position]
        val layout = holder.layout
        // A recycled row still holds the previous question's views, so they are cleared before
        // rebuilding.
        layout.removeAllViews()
        layout.addView(TextView(layout.context).apply { text = question.question })
        val options = listOfNotNull(question.option_1, question.option_2, question.option_3, question.option_4)
        for (option in options) {
            val box = CheckBox(layout.context)
            box.text = option
            // The checked state is set before the listener is attached, so binding never reports
            // an answer.
            box.isChecked = selectedAnswers[question.question_id]?.contains(option) == true
            box.setOnCheckedChangeListener { _, checked ->
                val picked = (selectedAnswers[question.question_id] ?: emptyList()).toMutableList()
                if (checked) picked.add(option) else picked.remove(option)
                onAnswerSelected(question.question_id, picked)
            }
            layout.addView(box)
        }
    }

    override fun getItemCount(): Int = questions.size
}
