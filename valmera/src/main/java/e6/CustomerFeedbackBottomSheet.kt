/*
 * A bottom sheet that renders a feedback model as a column of question labels, each followed by
 * one checkbox per option, and reports the ticked options grouped by question. The model comes
 * from the fragment arguments written by newInstance, or from setFeedbackModel. A model set that
 * way takes priority and redraws the sheet if its view already exists. The close icon and a user
 * cancel both go to the listener's onCloseRequested. The progress calls do nothing while there is
 * no view.
 */
package e6

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.feedback.CustomerFeedbackModel
import co.valmera.app.data.model.feedback.Option
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The feedback form: its title and questions, each with options to tick; "submit" hands each
 * answered question's options to the listener.
 */
class CustomerFeedbackBottomSheet : BottomSheetDialogFragment() {

    interface Listener {
        fun onAnswerSelected(questionId: Int, answerSet: HashSet<Option>)
        fun onGroupJoinResult(message: String?, groupId: String?, deeplinkModel: DeeplinkModel?)
        fun onCloseRequested()
    }

    companion object {
        @JvmStatic
        fun newInstance(feedbackModel: CustomerFeedbackModel) = CustomerFeedbackBottomSheet().apply {
            arguments = Bundle().apply { putParcelable("PARAM_FEEDBACK", feedbackModel) }
        }
    }

    private var listener: Listener? = null
    private var feedbackModel: CustomerFeedbackModel? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setSheetCancellable(cancellable: Boolean) {
        isCancelable = cancellable
    }

    fun setFeedbackModel(model: CustomerFeedbackModel) {
        feedbackModel = model
        view?.let { show(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_customer_feedback_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (feedbackModel == null) feedbackModel = arguments?.getParcelable("PARAM_FEEDBACK")
        view.requireViewById<View>(R.id.ivFeedbackClose).setOnClickListener { listener?.onCloseRequested() }
        view.requireViewById<View>(R.id.btnFeedbackSubmit).setOnClickListener { submit(view) }
        show(view)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs for a back press or an outside touch, not for a dismiss() made by code.
        listener?.onCloseRequested()
    }

    private fun show(root: View) {
        root.requireViewById<TextView>(R.id.tvFeedbackTitle).text = feedbackModel?.title
        val rows = root.requireViewById<LinearLayout>(R.id.llFeedbackQuestions)
        // Clearing first lets a new model replace the old rows instead of adding to them.
        rows.removeAllViews()
        for (question in feedbackModel?.questions.orEmpty()) {
            rows.addView(TextView(root.context).apply { text = question.question })
            for (option in question.options.orEmpty()) {
                rows.addView(CheckBox(root.context).apply {
                    text = option.text
                    // The question id rides in the tag so that submit can group the boxes without
                    // a separate index.
                    tag = question.id to option
                })
            }
        }
    }

    private fun submit(root: View) {
        val rows = root.requireViewById<LinearLayout>(R.id.llFeedbackQuestions)
        // A LinkedHashMap keeps the questions in the order they were shown.
        val answers = LinkedHashMap<Int, HashSet<Option>>()
        for (i in 0 until rows.childCount) {
            // The as? cast skips the question labels, which are plain TextViews.
            val row = rows.getChildAt(i) as? CheckBox ?: continue
            @Suppress("UNCHECKED_CAST")
            val answer = row.tag as Pair<Int, Option>
            val (questionId, option) = answer
            // Unticked boxes add nothing, so a question with no ticked option is never reported:
            // with option A ticked under question 1 and nothing under question 2, the only call is
            // onAnswerSelected(1, {A}).
            if (row.isChecked) answers.getOrPut(questionId) { HashSet() }.add(option)
        }
        answers.forEach { (questionId, options) -> listener?.onAnswerSelected(questionId, options) }
    }

    fun showProgress() {
        view?.findViewById<View>(R.id.pbFeedback)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        view?.findViewById<View>(R.id.pbFeedback)?.visibility = View.GONE
    }
}
