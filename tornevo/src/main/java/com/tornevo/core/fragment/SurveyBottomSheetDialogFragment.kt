/*
 * Shows a survey as a full-height bottom sheet that can't be cancelled, lets the user answer its
 * questions in a list, and writes the answers to the database. onCreate reads the survey and video
 * id from the arguments, onCreateView checks the layout and builds the binding, and onViewCreated
 * wires the adapter and the two buttons. Answers collect in selectedAnswers through the adapter's
 * callback. The submit button goes on only once that map has as many entries as the survey has
 * questions, and then calls submitSurvey through SurveySheetHolder.current, which onViewCreated
 * sets and onDestroyView clears.
 */
package com.tornevo.core.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerItemBinding
import com.tornevo.core.R
import com.tornevo.core.adapter.QuestionAnswerAdapter
import com.tornevo.core.model.Survey
import com.tornevo.core.utils.LoginManager
import com.tornevo.core.viewmodel.FirebaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.download.CountIncrementHandler
import surveys.SurveySheetHolder

class SurveyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object

    /**
     * Keyed by question id, each entry holds the option texts chosen for that question and is
     * replaced whole on each change, so the map's size is the number of answered questions.
     */
    private val selectedAnswers = mutableMapOf<Int, List<String>>()
    private lateinit var survey: Survey
    /**
     * Called at the end of submitSurvey with the answer map, whether or not a user id was found.
     */
    var onSubmitListener: ((Map<Int, List<String>>) -> Unit)? = null
    private lateinit var adapter: QuestionAnswerAdapter
    private lateinit var videoId: String
    var relatedSurveyButton: Button? = null
    private var _binding: RecyclerItemBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * span and the !! throws.
     */
    private val binding get() = _binding!!

    lateinit var firebaseViewModel: FirebaseViewModel

    private var loginManager: LoginManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside don't close the sheet, so the close image and submit are
        // the only ways out.
        isCancelable = false
        loginManager = LoginManager(requireContext())
        firebaseViewModel = ViewModelProvider(this)[FirebaseViewModel::class.java]
        // A missing "survey" argument makes this cast throw, because null can't be cast to the
        // non-null Survey.
        survey = arguments?.getSerializable("survey") as Survey
        // If the argument is absent, toString on the null result gives the text "null" rather than
        // failing.
        videoId = arguments?.getString("videoId").toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_survey_bottom_sheet, container, false)
        // Id of the next required view, reported if it is missing from the layout
        var missingId = R.id.survey_bottom_sheet_relative_layout_1
        // Each required view is looked up in turn, and missingId is moved on before each lookup so
        // that the exception names the first view that is absent.
        if ((ViewBindings.findChildViewById(view, R.id.survey_bottom_sheet_relative_layout_1) as RelativeLayout?) != null) {
            missingId = R.id.image_view
            val imageView = (ViewBindings.findChildViewById(view, R.id.image_view) as ImageView?)
            if (imageView != null) {
                missingId = R.id.survey_bottom_sheet_button
                val button = (ViewBindings.findChildViewById(view, R.id.survey_bottom_sheet_button) as Button?)
                if (button != null) {
                    missingId = R.id.survey_bottom_sheet_relative_layout_2
                    if ((ViewBindings.findChildViewById(view, R.id.survey_bottom_sheet_relative_layout_2) as RelativeLayout?) != null) {
                        missingId = R.id.survey_bottom_sheet_recycler_view
                        val recyclerView = (ViewBindings.findChildViewById(view, R.id.survey_bottom_sheet_recycler_view) as RecyclerView?)
                        if (recyclerView != null) {
                            missingId = R.id.survey_bottom_sheet_text_view_1
                            if ((ViewBindings.findChildViewById(view, R.id.survey_bottom_sheet_text_view_1) as TextView?) != null) {
                                missingId = R.id.survey_bottom_sheet_text_view_2
                                if ((ViewBindings.findChildViewById(view, R.id.survey_bottom_sheet_text_view_2) as TextView?) != null) {
                                    // Only the image, the button and the recycler view go into the
                                    // binding, while the other views are only checked for
                                    // presence.
                                    _binding = RecyclerItemBinding(view as LinearLayout, imageView, button, recyclerView)
                                    return binding.rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Clearing the holder here keeps the submit path from reaching this instance once its view
        // is gone.
        SurveySheetHolder.current = null
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Stretching the sheet's container to match the parent and then expanding it opens the
        // sheet over the full height.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Throws if the dialog is not a BottomSheetDialog or has no sheet container.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = true
        behavior.skipCollapsed = false
    }

    override fun getTheme(): Int {
        return R.style.survey_bottom_sheet_theme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here so that the submit button's call through the holder reaches this
        // fragment.
        SurveySheetHolder.current = this
        // The adapter gets the same map that its callback updates, so it can show earlier choices.
        adapter = QuestionAnswerAdapter(
            questions = survey.questions.values.toList(),
            selectedAnswers = selectedAnswers,
            onAnswerSelected = { qId, answers ->
                selectedAnswers[qId] = answers
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.button.setOnClickListener {
            // This counts answered questions, not correct ones. With 3 questions and answers only
            // for ids 1 and 2, the size is 2, which is below 3, so the toast shows and submitting
            // stops.
            if (selectedAnswers.size < survey.questions.size) {
                Toast.makeText(requireContext(), "Please answer all questions.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            SurveySheetHolder.current?.submitSurvey()
            relatedSurveyButton?.post { relatedSurveyButton?.visibility = View.GONE }
        }

        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    fun submitSurvey() {
        // With no user id nothing is written, but the listener, the thanks toast and dismiss below
        // still run.
        val userId = loginManager?.getUserId()
        if (userId != null) {
            val context: Context = requireContext()
            val surveyId = survey.survey_id.toString()
            val videoIdStr = videoId
            val answers = selectedAnswers
            val questionList = survey.questions.values.toList()

            // Every write below goes under survey_response/<surveyId>/<videoId>.
            val surveyRef = firebaseViewModel.getSurveyDbRef()
                .child("survey_response")
                .child(surveyId)
                .child(videoIdStr)

            for ((questionId, selectedAnswers) in answers) {
                val questionIdStr = questionId.toString()

                // Answers whose id matches no question in the survey are skipped.
                val question = questionList.find { it.question_id == questionId } ?: continue
                val options = listOf(
                    question.option_1,
                    question.option_2,
                    question.option_3,
                    question.option_4
                )

                val userResponseRef = surveyRef.child("user_response").child(questionIdStr)
                userResponseRef.child("question_id").setValue(questionId)

                selectedAnswers.forEach { answer ->
                    val index = options.indexOf(answer)
                    if (index != -1) {
                        // Under user_response, records which user picked each option.
                        userResponseRef.child("option_${index + 1}").child(userId).setValue(true)
                    }
                }

                // Runs once per answered question, however many options were picked.
                userResponseRef.child("total_count").runTransaction(CountIncrementHandler())

                val responseRef = surveyRef.child("response").child(questionIdStr)
                responseRef.child("question_id").setValue(questionId)
                selectedAnswers.forEach { answer ->
                    val index = options.indexOf(answer)
                    if (index != -1) {
                        // Under response, each picked option's counter is updated in a transaction
                        // with CountIncrementHandler, while user_response holds who picked it.
                        responseRef.child("option_${index + 1}").runTransaction(CountIncrementHandler())
                    }
                }

                // The response total is updated once per answered question, just like the
                // user_response total.
                responseRef.child("total_count").runTransaction(CountIncrementHandler())
            }

            // Marks this user as having answered this survey for this video.
            surveyRef.child("user").child(userId).setValue(true)
            Toast.makeText(context, "Survey submitted successfully!", Toast.LENGTH_SHORT).show()
        }

        // Runs as soon as the writes have been started, not after they finish, because setValue
        // and runTransaction complete asynchronously.
        onSubmitListener?.invoke(selectedAnswers)
        Toast.makeText(requireContext(), "Thanks for your valuable feedback", Toast.LENGTH_SHORT).show()
        dismiss()
    }
}
