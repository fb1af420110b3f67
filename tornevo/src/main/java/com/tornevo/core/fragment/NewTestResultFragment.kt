/*
 * Shows a finished test's question attempts with their solutions in a paged list, optionally in a
 * second language, with jump-to-question search and per-section filter chips. newInstance fills
 * the attempt and solution lists before the fragment is shown; onViewCreated builds the adapter,
 * shows the first 10 items and asks the view models for saved questions and, if enabled, sections.
 * addData and loadNextPage then append pages of 10 behind a null placeholder row, and setView
 * builds chips whose clicks run filterBySection. filterBySection rebuilds attempts from the
 * originalAttempts copies, so paging and search always work on the filtered list.
 */
package com.tornevo.core.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.R
import com.tornevo.core.adapter.NewTestResultAdapter
import com.tornevo.core.model.NewTestQuestionCombinedModel
import com.tornevo.core.model.TestQuestionModel
import com.tornevo.core.model.TestQuestionSolutionModel
import com.tornevo.core.model.TestSectionServerModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.viewmodel.TestResultViewModel
import com.tornevo.core.viewmodel.TestSectionViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.config.AppConfig
import databinding.NewTestResultBinding
import listeners.BookmarkView
import listeners.FullSolutionClickListener
import listeners.ResultCallback
import listeners.SavedQuestionsView
import listeners.SectionSelectionView
import logging.ErrorLogger

class NewTestResultFragment : CustomFragment(), FullSolutionClickListener, BookmarkView, ResultCallback,
    SavedQuestionsView, SectionSelectionView  {
    /**
     * Assigned in onCreateView; every later use relies on that having run first.
     */
    private lateinit var binding: NewTestResultBinding
    private lateinit var testResultViewModel: TestResultViewModel
    /**
     * The list being paged into the adapter, not always the full test: filterBySection replaces
     * it, so the addData end check and the search bound follow the active filter.
     */
    private var attempts: List<NewTestQuestionCombinedModel> = ArrayList()
    private var secondaryAttempts: List<NewTestQuestionCombinedModel> = ArrayList()
    /**
     * Solutions matched to attempts by question id; the secondary list holds the other language.
     */
    private var solutions: ArrayList<TestQuestionSolutionModel> = ArrayList()
    private var secondarySolutions: ArrayList<TestQuestionSolutionModel> = ArrayList()
    private lateinit var adapter : NewTestResultAdapter
    /**
     * True from the moment the placeholder row is inserted until loadNextPage removes it, so a
     * second addData call cannot add another placeholder or page.
     */
    var isLoading = false
    private var displaySearchInUi = false
    private var limitFilterResults = false
    /**
     * Local copy of the last non-empty saved-question list delivered by getSavedQuestions.
     */
    private val questions = ArrayList<TestQuestionSolutionModel>()
    private val configHelper = AppConfig.INSTANCE

    private lateinit var testSectionViewModel: TestSectionViewModel
    /**
     * Evaluated once when the fragment is constructed; only the exact string "1" enables it, and
     * an unloaded configuration counts as disabled.
     */
    private val isSectionWiseResultEnabled: Boolean =
        AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(AppConfig.loadConfiguration().test.IS_SECTION_WISE_RESULT_ENABLED) && ("1" == AppConfig.loadConfiguration().test.IS_SECTION_WISE_RESULT_ENABLED)
    /**
     * Ids of every section chip built by the latest setView call, with "" standing for a section
     * without an id.
     */
    private val selectedSectionIds = ArrayList<String>()
    /**
     * Unfiltered copies captured in onViewCreated, and only when section-wise results are enabled;
     * filterBySection always starts from these rather than from attempts.
     */
    private var originalAttempts: List<NewTestQuestionCombinedModel> = emptyList()
    private var originalSecondaryAttempts: List<NewTestQuestionCombinedModel> = emptyList()
    /**
     * Cap on a filtered list, applied only when limitFilterResults is set.
     */
    private val FILTER_LIMIT = 10
    /**
     * Nothing happens while a page is pending or once the adapter holds as many rows as attempts.
     * Otherwise a null row is appended as a loading indicator and the real page arrives one second
     * later on the main thread.
     */
    fun addData() {
        if(!isLoading && adapter.items.size != attempts.size) {
            adapter.items.add(null)
            adapter.notifyItemInserted(adapter.items.size - 1)
            isLoading = true
            Handler(Looper.getMainLooper()).postDelayed({
                loadNextPage()
            }, 1000)
        }
    }

    // Removes the loading placeholder and appends the next page of up to 10 questions.
    private fun loadNextPage() {

        // The placeholder is removed first so that adapter.items.size is again the count of real
        // rows and can serve as the next page's start offset.
        try {
            adapter.items.removeAt(adapter.items.size - 1)
            // After the removal the size equals the index the placeholder had, which is what
            // notifyItemRemoved needs.
            adapter.notifyItemRemoved(adapter.items.size)
            isLoading = false

            // Example with 25 attempts in both languages: at offset 10 both exceed 20, so rows 10
            // to 19 are added. At offset 20 neither exceeds 30 and the secondary list is
            // non-empty, so the last branch adds rows 20 to 24 from both lists.
            if (attempts.size > (adapter.items.size + 10) && secondaryAttempts.size > (adapter.items.size + 10)){
                adapter.addItems(attempts.subList(adapter.items.size, adapter.items.size + 10), secondaryAttempts.subList(adapter.items.size, adapter.items.size + 10))
            } else if (attempts.size > (adapter.items.size + 10)){
                // The primary list has more than a full page left but the secondary one does not,
                // so the secondary side gets no rows for this page.
                adapter.addItems(attempts.subList(adapter.items.size, adapter.items.size + 10), ArrayList())
            } else if (!AppUtils.isListEmpty(secondaryAttempts)){
                // This is the last page: the rest of both lists is shown from the current offset.
                // If secondaryAttempts is shorter than that offset, its page is empty.
                adapter.addItems(attempts.subList(adapter.items.size, attempts.size), secondaryAttempts.subList(minOf(adapter.items.size, secondaryAttempts.size), secondaryAttempts.size))
            } else {
                // Last page with no secondary list: the primary remainder is added on its own.
                adapter.addItems(attempts.subList(adapter.items.size, attempts.size), ArrayList())
            }
        } catch (e: Exception) {
            // Any exception here, for example an out-of-range subList, is only logged, and the
            // page is not added.
            ErrorLogger.logError()
        }
    }

    /**
     * Entries that are null or lack a questionModel are dropped, so the result can be shorter than
     * the input and indices need not line up with it.
     */
    private fun convertQuestion(list: List<NewTestQuestionCombinedModel?>): List<TestQuestionModel> {
        val arrayList = ArrayList<TestQuestionModel>()
        for (testQuestionCombinedModel in list) {
            val questionModel = testQuestionCombinedModel?.questionModel
            if (questionModel != null) {
                arrayList.add(questionModel)
            }
        }
        return arrayList
    }

    /**
     * Read from sharedPreferences on every access; when true, the secondary lists count as the
     * current language.
     */
    val changeSolutionLanguage: Boolean
        get() = sharedPreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE", false)

    fun refresh() {
    }

    /**
     * A null sectionId means all sections. Otherwise the question ids of that section are
     * collected from the current-language solutions and attempts are kept by
     * questionModel.questionId. Example: solutions q1 in section A and q2 in section B with
     * attempts q1 and q2 give [q1] for A.
     */
    private fun filterBySection(sectionId: String?) {
        val allSolutions = if (changeSolutionLanguage) secondarySolutions else solutions
        val visibleQuestionIds = if (sectionId == null) {
            emptySet()
        } else {
            allSolutions
                .filter { it.sectionId == sectionId }
                .map { it.id }
                .toSet()
        }
        // Filtering always starts from the original copies, so switching between chips never
        // narrows an already filtered list.
        val filteredAttempts = if (sectionId == null) {
            originalAttempts
        } else {
            originalAttempts.filter { it.questionModel?.questionId in visibleQuestionIds }
        }
        // The same id set filters the secondary attempts, so both languages keep the same
        // questions.
        var filteredSecondaryAttempts = if (sectionId == null) {
            originalSecondaryAttempts
        } else {
            originalSecondaryAttempts.filter { it.questionModel?.questionId in visibleQuestionIds }
        }

        // With limitFilterResults set, 14 matches become the first 10; without it, all 14 remain.
        val paginatedAttempts =
            if (limitFilterResults && filteredAttempts.size > FILTER_LIMIT) {
                filteredAttempts.take(FILTER_LIMIT)
            } else {
                filteredAttempts
            }

        val paginatedSecondaryAttempts =
            if (limitFilterResults && filteredSecondaryAttempts.size > FILTER_LIMIT) {
                filteredSecondaryAttempts.take(FILTER_LIMIT)
            } else {
                filteredSecondaryAttempts
            }

        // The adapter lists and the paging source are replaced together; addData compares
        // adapter.items.size with attempts.size, so the two must stay in step.
        adapter.items = paginatedAttempts as MutableList<NewTestQuestionCombinedModel?>
        adapter.secondaryItems = paginatedSecondaryAttempts.toMutableList()
        attempts = paginatedAttempts
        secondaryAttempts = paginatedSecondaryAttempts
        adapter.notifyDataSetChanged()

        paginatedAttempts.size
        filteredAttempts.size
        ErrorLogger.log()
    }

    /**
     * Builds a new fragment and copies the arguments into its fields; the receiver itself is left
     * unchanged. The solution lists are cast to ArrayList, so callers must pass ArrayList
     * instances.
     */
    fun newInstance(
        attempts: List<NewTestQuestionCombinedModel>,
        secondaryAttempts: List<NewTestQuestionCombinedModel>,
        solutions: List<TestQuestionSolutionModel>,
        secondarySolutions: List<TestQuestionSolutionModel>,
        displaySearchInUi: Boolean,
        limitFilterResults: Boolean = false
    ): NewTestResultFragment {
        val fragment = NewTestResultFragment()

        fragment.attempts = attempts
        fragment.secondaryAttempts = secondaryAttempts
        fragment.solutions = solutions as ArrayList<TestQuestionSolutionModel>
        fragment.secondarySolutions = secondarySolutions as ArrayList<TestQuestionSolutionModel>
        fragment.displaySearchInUi = displaySearchInUi
        fragment.limitFilterResults = limitFilterResults
        return fragment
    }

    /**
     * Used as the confirmed action when a question is about to be bookmarked.
     */
    private fun toggleBookmark(questionId: String, courseId: String, testId: String) {
        testResultViewModel.toggleSaveQuestion(questionId, courseId, testId, this)
    }

    /**
     * If the row is already loaded it scrolls there and restores the list UI. If more questions
     * exist it requests a page and retries after 300 ms; retries made while the one-second page
     * load is pending do nothing in addData and just poll again. Example: position 25 with 10 rows
     * loaded keeps retrying until three pages have arrived.
     */
    private fun scrollToQuestionPosition(position: Int, totalQuestions: Int) {
        if (adapter.items.size > position) {
            binding.recyclerView.scrollToPosition(position)
            binding.progressBar.setVisibility(View.GONE)
            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.recyclerView.setEnabled(true)
        } else if(adapter.items.size < totalQuestions) {
            // Load another page and retry once it has been added.
            addData()
            Handler(Looper.getMainLooper()).postDelayed({
                scrollToQuestionPosition(position, totalQuestions)
            }, 300)
        } else {
            // Reached only when every question is loaded and the position still exceeds the row
            // count; the list UI is then restored anyway.
            Toast.makeText(requireContext(), "Question ${position + 1} not loaded yet !", Toast.LENGTH_SHORT).show()
            binding.progressBar.setVisibility(View.GONE)
            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.recyclerView.setEnabled(true)
        }
    }

    /**
     * Returns true only for the IME search action, which is consumed; that action reuses the
     * search icon's click handler, so both paths run onSearchClick.
     */
    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (AppUtils.isStringEmpty(binding.searchEditText.text.toString())) {
                Toast.makeText(requireContext(), "Please enter question number", Toast.LENGTH_SHORT).show()
            } else {
                binding.searchImageView.callOnClick()
            }
            return true
        }
        return false
    }

    /**
     * Matches on solution.id equal to questionId; a null question throws here, so callers must
     * pass a non-null one.
     */
    private fun isSolutionForQuestion(
        currentAttempt: TestQuestionModel?,
        solution : TestQuestionSolutionModel
    ): Boolean {
        return solution.id == currentAttempt!!.questionId
    }

    /**
     * The input is a 1-based question number: "12" becomes position 11 and must be below
     * attempts.size, which is the filtered count when a section is selected. Non-numeric input
     * shows a toast, and empty input is ignored.
     */
    private fun onSearchClick(v: View) {
        val searchQueryString = binding.searchEditText.text.toString()
        if (searchQueryString.isNotEmpty()) {
            val searchQueryNumber = searchQueryString.toIntOrNull()
            if (searchQueryNumber != null) {
                val position = searchQueryNumber.toInt() - 1
                val totalQuestions = attempts.size

                if (position in 0 until totalQuestions) {
                    // The list is hidden and disabled until scrollToQuestionPosition finishes, so
                    // it is not scrolled while pages are still being added.
                    binding.progressBar.setVisibility(View.VISIBLE)
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.recyclerView.setEnabled(false)
                    scrollToQuestionPosition(position, totalQuestions)
                } else {
                    Toast.makeText(context, "Question number doesn't exist !", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "Invalid question number !", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onSectionChipGroupChecked(
        chipAll: Chip,
        group: ChipGroup,
        checkedId: Int
    ) {
        // NO_ID means no chip in the group is checked; "All Sections" is checked again so that
        // some filter is always shown.
        if (checkedId == View.NO_ID) {
            chipAll.setChecked(true)
            filterBySection(null)
        }
    }

    private fun onAllSectionsClick(chipAll: Chip, v: View) {
        if (chipAll.isChecked()) {
            filterBySection(null)
        }
    }

    /**
     * Selecting a section unchecks "All Sections" and filters by that section. Unchecking the same
     * section falls back to "All Sections" with the full list.
     */
    private fun onSectionChipClick(
        chipAll: Chip,
        chip: Chip,
        sectionId: String?,
        v: View
    ) {
        chipAll.setChecked(false)
        if (chip.isChecked()) {
            filterBySection(sectionId)
        } else {
            chipAll.setChecked(true)
            filterBySection(null)
        }
    }

    /**
     * Passes the current-language question and solution lists first and the other language second,
     * swapping both pairs when changeSolutionLanguage is set. The questions come from attempts,
     * which may be filtered, and pass through convertQuestion.
     */
    override fun OnFullSolutionClick(
        testQuestion: TestQuestionModel?,
        questionList: List<TestQuestionModel?>?,
        position: Int
    ) {
        val selectedSolutions = if (changeSolutionLanguage) secondarySolutions else solutions
        val solution = selectedSolutions.firstOrNull { isSolutionForQuestion(testQuestion, it) }
        DeviceUtils.loadFragment(getContext(), R.id.content_frame, TestFullSolutionFragment(
            testQuestion, solution,
            convertQuestion(if (changeSolutionLanguage) secondaryAttempts else attempts),
            convertQuestion(if (changeSolutionLanguage) attempts else secondaryAttempts),
            position,
            if (changeSolutionLanguage) secondarySolutions else solutions,
            if (changeSolutionLanguage) solutions else secondarySolutions
        ), "FullSolutionFragment")
    }

    override fun close() {
        ErrorLogger.log()
    }

    fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * The please-wait dialog is dismissed before close runs.
     */
    override fun errorGeneratingReport() {
        dismissDialog()
        close()
    }

    /**
     * An empty or null result leaves the earlier saved ids in place. Otherwise the adapter's
     * savedQuestionIds set is rebuilt, skipping null ids, and every row is redrawn to show
     * bookmark state.
     */
    override fun getSavedQuestions(questionSolutionModel: List<TestQuestionSolutionModel>) {
        if(!AppUtils.isListEmpty(questionSolutionModel)) {
            questions.clear()
            questions.addAll(questionSolutionModel)
            adapter.savedQuestionIds.clear()
            adapter.savedQuestionIds.addAll(questionSolutionModel.mapNotNull { it.id })
            adapter.notifyDataSetChanged()
        }
    }

    override fun isSectionSelected(sectionItem: TestSectionServerModel?): Boolean {
        return testSectionViewModel.isSectionSelected(sectionItem)
    }

    override fun showMaximumSelectionMessage(isShown: Boolean) {

    }
    override fun swapSelectedTestSectionModel(updatedModel: TestSectionServerModel?) {

    }

    override fun activateNextButton(flag: Boolean) {

    }

    fun notifyAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(id: String) {

    }
    /**
     * Adding a bookmark goes through a confirmation prompt first, while removing one toggles at
     * once; both paths end in toggleSaveQuestion with this fragment as the callback.
     */
    override fun onBookmarkClick(
        id: String,
        testSeriesId: String,
        testId: String,
        isBookmarked: Boolean
    ) {
        if (!isBookmarked) {
            ErrorLogger.log()
            DeviceUtils.confirmAction(context) { toggleBookmark(id, testSeriesId, testId) }
        } else {
            ErrorLogger.log()
            testResultViewModel.toggleSaveQuestion(id, testSeriesId, testId, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and each required view is looked up so that a missing id
        // fails immediately with its resource name rather than later with a null view.
        val linearLayout =
            inflater.inflate(R.layout.fragment_test_result, null, false) as LinearLayout
        val searchImageView = linearLayout.findViewById<ImageView?>(R.id.searchImageView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    linearLayout.resources.getResourceName(
                        R.id.searchImageView
                    )
                )
            )
        val searchLayout = linearLayout.findViewById<ChipGroup?>(R.id.sectionChipGroup)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    linearLayout.resources.getResourceName(
                        R.id.sectionChipGroup
                    )
                )
            )
        val searchLinearLayout =
            linearLayout.findViewById<MaterialCardView?>(R.id.cardSearchBar) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    linearLayout.resources.getResourceName(
                        R.id.cardSearchBar
                    )
                )
            )
        val searchEditText = linearLayout.findViewById<EditText?>(R.id.searchEditText)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    linearLayout.resources.getResourceName(
                        R.id.searchEditText
                    )
                )
            )
        val progressBar = linearLayout.findViewById<ProgressBar?>(R.id.progressBar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    linearLayout.resources.getResourceName(
                        R.id.progressBar
                    )
                )
            )
        val recyclerView = linearLayout.findViewById<RecyclerView?>(R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    linearLayout.resources.getResourceName(
                        R.id.recycler_view
                    )
                )
            )
        // The arguments are passed by position and must follow the order of the
        // NewTestResultBinding constructor.
        binding = NewTestResultBinding(
            linearLayout, searchImageView,
            searchLayout, searchLinearLayout, searchEditText, progressBar,
            recyclerView
        )
        return linearLayout
    }

    override fun onFailure(message: String?) {
        ErrorLogger.log()
    }

    override fun onSuccess(message: String?, markList: Int, status: Boolean) {
        ErrorLogger.logInfo()
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view models are scoped to this fragment, so they are created again for each new
        // instance.
        testResultViewModel = ViewModelProvider(this).get(TestResultViewModel::class.java)
        testSectionViewModel = ViewModelProvider(this).get(TestSectionViewModel::class.java)
        // The adapter's solution list is chosen from the language preference once, at this point.
        adapter = NewTestResultAdapter(this, this, this, if (changeSolutionLanguage) secondarySolutions else solutions)
        // The section list is requested and the unfiltered copies are captured only when
        // section-wise results are enabled; without this, originalAttempts stays empty.
        if (isSectionWiseResultEnabled) {
            testSectionViewModel.fetchTestSectionList(this)
            originalAttempts = attempts.toList()
            originalSecondaryAttempts = secondaryAttempts.toList()
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        binding.recyclerView.setAdapter(adapter)
        adapter.items.clear()
        adapter.secondaryItems?.clear()
        // First page: the first 10 attempts, with 10 secondary ones only if both lists exceed 10.
        // With 8 attempts the whole list is shown at once, and addData then stops because the row
        // count equals attempts.size.
        if (attempts.size > 10 && secondaryAttempts.size > 10) {
            adapter.addItems(attempts.subList(0, 10), secondaryAttempts.subList(0, 10))
        } else if (attempts.size > 10) {
            adapter.addItems(attempts.subList(0, 10), ArrayList())
        } else {
            adapter.items = attempts as MutableList<NewTestQuestionCombinedModel?>
            adapter.secondaryItems = secondaryAttempts.toMutableList()
            adapter.notifyDataSetChanged()
        }
        // The listener receives this fragment and a fixed value of 19.
        binding.recyclerView.addOnScrollListener(androidx.recyclerview.widget.PagingScrollListener(this, 19))
        binding.progressBar.setVisibility(View.GONE)
        // The search bar appears only when the caller asked for it and the loaded configuration
        // flag is exactly "1".
        if (displaySearchInUi && AppConfig.isConfigurationUpdated() && !AppUtils.isStringEmpty(
                AppConfig.loadConfiguration().test.ENABLE_QUES_SEARCH_IN_TEST_RESULT
            ) && "1" == AppConfig.loadConfiguration().test.ENABLE_QUES_SEARCH_IN_TEST_RESULT)
            binding.searchCardView.setVisibility(View.VISIBLE)
        binding.searchImageView.setOnClickListener { onSearchClick(it) }
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
        // The saved questions are requested after the adapter exists, because getSavedQuestions
        // writes into it.
        testResultViewModel.getSavedQuestions(this)
    }

    /**
     * Rebuilds the chip row from scratch on each call: "All Sections" is checked and tagged null,
     * and each non-null section gets a chip titled "Section" when it has no title and tagged with
     * its id, or "" when the id is null.
     */
    override fun setView(sectionList: List<TestSectionServerModel>?) {
        sectionList.toString()
        ErrorLogger.log()

        selectedSectionIds.clear()
        binding.sectionChipGroup.removeAllViews()

        val ctx = binding.sectionChipGroup.context

        val chipAll = Chip(ctx)
        chipAll.setText("All Sections")
        chipAll.setCheckable(true)
        chipAll.setChecked(true)
        chipAll.setTag(null)
        binding.sectionChipGroup.addView(chipAll)

        chipAll.setOnClickListener { onAllSectionsClick(chipAll, it) }

        sectionList?.forEach { item ->
            if (item == null) {
                return@forEach
            }
            val title = item.sectionTitle ?: "Section"
            val sectionId = item.sectionId ?: ""

            val chip = Chip(ctx)
            chip.setText(title)
            chip.setCheckable(true)
            chip.setTag(sectionId)

            binding.sectionChipGroup.addView(chip)

            // The id list is cleared at the start of every call, so it holds exactly the chips
            // built by this call.
            selectedSectionIds.add(sectionId)

            chip.setOnClickListener { onSectionChipClick(chipAll, chip, sectionId, it) }
        }

        // Registered after all chips are added, so the chips created above do not trigger it;
        // later check changes do.
        binding.sectionChipGroup.setOnCheckedChangeListener { group, checkedId ->
            onSectionChipGroupChecked(chipAll, group, checkedId)
        }

        selectedSectionIds.toString()
        ErrorLogger.log()
    }
}
