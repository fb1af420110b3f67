/*
 * Shows a survey fetched by id from the launching intent, lets the user answer it, and submits the
 * answers through KycViewModel. The fetch result fills several maps keyed by question id: chosen
 * option ids, text answers, the chosen option index of single-select questions, and the sets of
 * required and answered required questions. Those maps go to the list adapter, and they are
 * updated through onAnswerChanged, which also turns the submit button on or off. Both network
 * calls report through LiveData observers, which show progress, show toasts and decide whether the
 * screen closes.
 */
package co.valmera.app.ui.student.onboardingKyc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.kycSurvey.SurveyResponseData
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.AppConstants
import d9.ViewUtils
import e5.ActivityStudentKycBinding
import qb.KycViewModel
import qb.SurveyAnswerListener
import qb.SurveyQuestionAdapter
import s5.Resource
import s5.ResourceError

class StudentKycActivity : BaseActivity(), SurveyAnswerListener {

    companion object {
        private const val PARAM_SURVEY_ID = "PARAM_SURVEY_ID"
        private const val PARAM_SCREEN_BLOCKED = "PARAM_SCREEN_BLOCKED"
    }

    /**
     * Created in initViewModelAndBinding with appMessenger as the factory, after component
     * injection has run.
     */
    lateinit var viewModel: KycViewModel
    lateinit var binding: ActivityStudentKycBinding
    var surveyAdapter: SurveyQuestionAdapter? = null
    private var surveyResponse: SurveyResponseData? = null
    /**
     * Maps a question id to the ids of its chosen options, and is sent unchanged on submit.
     */
    private val selectedAnswers: HashMap<String, HashSet<String>> = hashMapOf()
    private val textAnswers: HashMap<String, String> = hashMapOf()
    /**
     * Holds an entry only for single-select questions, mapping the question id to the position of
     * its chosen option in that question's option list.
     */
    private val selectedOptionIndexes: HashMap<String, Int> = hashMapOf()
    private val requiredQuestionIds: HashSet<String> = hashSetOf()
    /**
     * Required questions that currently have a non-empty answer; submit is enabled when this set
     * contains every id in requiredQuestionIds.
     */
    private val answeredRequiredIds: HashSet<String> = hashSetOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModelAndBinding()
        setContentView(binding.root)
        // The layout stays hidden until a successful fetch reaches bindSurveyViews, which makes it
        // visible.
        binding.root.visibility = View.GONE
        observeViewModel()

        // The survey id comes from the intent extra; the same extra is read again on every submit.
        viewModel.fetchSurvey(intent.getStringExtra(PARAM_SURVEY_ID))
    }

    private fun initViewModelAndBinding() {
        getComponent().inject(this)
        viewModel = ViewModelProvider(this, appMessenger).get(KycViewModel::class.java)
        binding = ActivityStudentKycBinding.inflate(layoutInflater)
    }

    private fun observeViewModel() {
        viewModel.surveyResult.observe(this) { resource ->
            observeSurveyResult(resource)
        }

        viewModel.submitResult.observe(this) { result ->
            observeSubmitResult(result)
        }
    }

    private fun observeSurveyResult(resource: Resource<SurveyResponseData>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                hideProgress()
                surveyResponse = resource.data
                buildAnswerMaps()
                bindSurveyViews()
            }

            // Any failed fetch closes the screen; a message is shown only when the error is a
            // ResourceError that carries one.
            ResourceStatus.ERROR -> {
                hideProgress()
                (resource.error as? ResourceError)?.retrofitException?.errorMessage?.let { showToast(it) }
                finish()
            }

            // Other statuses are ignored.
            ResourceStatus.LOADING -> showProgress()

            else -> {}
        }
    }

    /**
     * The screen closes after success; after an error it closes unless the error carries a 400
     * code, and it also closes when there is no retrofit exception at all.
     */
    private fun observeSubmitResult(resource: Resource<BaseResponseModel>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                hideProgress()
                resource.data?.message?.let { showToast(it) }
                finish()
            }

            ResourceStatus.ERROR -> {
                hideProgress()
                val resourceError = (resource.error as? ResourceError)
                resourceError?.retrofitException?.errorMessage?.let { showToast(it) }

                // A 400 response keeps the screen open so the answers can be corrected
                resourceError?.retrofitException?.run {
                    if (errorCode != 400) {
                        finish()
                    }
                } ?: finish()

            }

            ResourceStatus.LOADING -> showProgress()

            else -> {}
        }
    }

    /**
     * Rebuilds the answer state from the options the server already marks as selected. For
     * example, a required single-select question "q1" whose second option "b" is selected gives
     * selectedAnswers[q1] = {b}, selectedOptionIndexes[q1] = 1, and puts q1 in both required sets.
     * Questions without an id add nothing to any map.
     */
    private fun buildAnswerMaps() {
        val response = surveyResponse ?: return

        response.questions.forEach { question ->
            val selectedIds = hashSetOf<String>()

            if (question.isRequired) {
                question.id?.let { requiredQuestionIds.add(it) }
            }

            question.options.forEachIndexed { optionIndex, option ->
                if (option.isSelected) {
                    option.id?.let { selectedIds.add(it) }
                    if (question.type == AppConstants.QuestionType.SINGLE_SELECT.value) {
                        question.id?.let { selectedOptionIndexes[it] = optionIndex }
                    }
                }
            }

            question.id?.let { selectedAnswers[it] = selectedIds }
            if (question.isRequired && selectedIds.isNotEmpty()) {
                question.id?.let { answeredRequiredIds.add(it) }
            }
        }
    }

    /**
     * Runs only after buildAnswerMaps, so the adapter receives maps that are already filled.
     */
    private fun bindSurveyViews() {
        binding.root.visibility = View.VISIBLE
        binding.titleText.text = surveyResponse?.headerInfo?.title

        surveyResponse?.headerInfo?.instruction.let {
            if (it.isNullOrEmpty()) {
                binding.instructionText.visibility = View.GONE
            } else {
                binding.instructionText.text = it
            }
        }

        // Only the exact string "true" blocks the screen; a missing extra leaves it unblocked and
        // keeps the back button visible.
        val isScreenBlocked = intent.getStringExtra(PARAM_SCREEN_BLOCKED).equals("true")
        binding.backButton.visibility = ViewUtils.toVisibility(!isScreenBlocked)
        surveyAdapter = surveyResponse?.questions?.let { questions ->
            SurveyQuestionAdapter(
                context = this@StudentKycActivity,
                questions = questions,
                answerListener = this@StudentKycActivity,
                selectedAnswers = selectedAnswers,
                selectedOptionIndexes = selectedOptionIndexes
            )
        }

        binding.recyclerView.adapter = surveyAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    /**
     * A text answer takes precedence; the selected ids are stored only when no text is given. For
     * example, with required ids {q1, q2} and q1 answered, clearing q1 removes it and keeps submit
     * disabled, while answering q2 afterwards adds it back and enables submit once q1 is also
     * answered.
     */
    override fun onAnswerChanged(questionId: String, selectedIds: HashSet<String>?, textAnswer: String?) {
        if (textAnswer != null) textAnswers[questionId] = textAnswer
        else if (selectedIds != null) selectedAnswers[questionId] = selectedIds

        if (!ViewUtils.isNotNullOrEmpty(textAnswer) && selectedIds.isNullOrEmpty())
            answeredRequiredIds.remove(questionId)
        else
            answeredRequiredIds.add(questionId)

        binding.submitButton.isEnabled = answeredRequiredIds.containsAll(requiredQuestionIds)
    }

    private fun onSubmitClicked(view: View) {
        viewModel.submitSurvey(
            selectedAnswers,
            textAnswers,
            intent.getStringExtra(PARAM_SURVEY_ID)
        )
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * On a blocked screen, back does not close the activity but submits the current answers; the
     * screen then closes or stays open through observeSubmitResult.
     */
    override fun onBackPressed() {
        val isScreenBlocked = intent.getStringExtra(PARAM_SCREEN_BLOCKED)
        if (!isScreenBlocked.equals("true"))
            finish()
        else
            viewModel.submitSurvey(
                selectedAnswers,
                textAnswers,
                intent.getStringExtra(PARAM_SURVEY_ID)
            )
    }

}
