/*
 * Shows a graded results screen for either a sectioned test paper or a simple quiz, picked by
 * which constructor built the fragment. onCreateView loads shared preferences, then onViewCreated
 * binds views and view models, resolves the UI type and calls SetPager. For a test paper, SetPager
 * first runs PrepareTestData, which grades each question against the primary and optional
 * translated solution lists and fills per-section maps and the shared overview entity; it then
 * builds the child pages from those maps. For a quiz, ProcessSolutionResponse sorts questions into
 * three attempt lists instead. A stored boolean preference picks which solution language the
 * full-solution screen and the child result pages use.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;
import app.config.TestUiResolver;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.TestResultActivity;
import com.tornevo.core.adapter.FragmentTabAdapter;
import com.tornevo.core.model.AllTestAttempts;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.NewTestQuestionCombinedModel;
import com.tornevo.core.model.OverviewEntity;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.SectionOverviewEntity;
import com.tornevo.core.model.TestOptionModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionCombinedModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.model.TestSectionModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.TestUiTypes;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.TestResultViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestViewModel;
import com.google.android.material.tabs.TabLayout;

import listeners.AttemptSelectView;
import listeners.FullSolutionClickListener;
import listeners.TestReportView;
import logging.ErrorLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Acts as the click target for full solutions in child lists, as the report callback for the view
 * model and as the attempt picker for the updated overview page.
 */
public class ResultFragment extends CustomFragment implements FullSolutionClickListener, TestReportView, AttemptSelectView {

    /**
     * Both are set in onCreateView, so toggleSolutionLanguage and getChangeSolutionLanguage need
     * that to have run first.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    private TextView result_title;
    private TestViewModel testViewModel;
    private TestSeriesViewModel testSeriesViewModel;
    private TestResultViewModel testResultViewModel;
    private ViewPager pager;
    public static final String TAG = "ResultFragment";
    private TabLayout tabLayout;
    private ProgressBar circularProgressIndicator;
    private FrameLayout headerLayout;
    private ImageView changeLanguage;


    /**
     * Read once when the fragment is built; it decides whether the combined page becomes a tab and
     * whether the language toggle refreshes it.
     */
    private final boolean combinedInResult = AppConfig.isCombinedInResult();
    private TestUiResolver uiHelper;
    /**
     * When true, the updated overview page reports chosen attempts back through onAttemptSelected.
     */
    private final boolean enableMultiAttemptsResultInTest = AppConfig.isMultiAttemptsTestResultEnabled();




    /**
     * SetPager assigns these; on the quiz path only correct, incorrect and unattempted get values,
     * while overview and combined keep whatever they held before.
     */
    Fragment overview, correct, incorrect, unattempted, combined;

    /**
     * Created only on the test-paper path and only when the leaderboard flag is on.
     */
    Fragment topScorers = null;
    TestTitleModel testTitleModel;

    /**
     * Static, so it is shared by every instance; the quiz constructor writes it and onViewCreated
     * appends it to the title.
     */
    public static String quizName;

    /**
     * Container id handed to each QuizAttemptFragment on the quiz path.
     */
    private int fragmentHolder;

    /**
     * The quiz constructor fills this with empty lists for unattempted, correct and wrong, so the
     * lookups in ProcessSolutionResponse find a list for each of the three types.
     */
    private final LinkedHashMap<AttemptType, List<QuizQuestionsModel>> attemptResponses = new LinkedHashMap<>();
    private QuizSolutionModel solutionResponseModel;

    // Test Section Data
    private TestPaperModel testPaperModel;
    /**
     * Primary-language solutions; questions are graded against these.
     */
    private ArrayList<TestQuestionSolutionModel> solutionsList;
    /**
     * Translated solutions; when this list is empty, none of the Secondary maps below are filled.
     */
    private ArrayList<TestQuestionSolutionModel> solutionsList2;
    /**
     * One object holds the totals and per-section rows; it is reset at the start of
     * PrepareTestData and the same instance goes to the overview and leaderboard pages.
     */
    private final OverviewEntity entity = new OverviewEntity();

    /**
     * Each map below is keyed by section title in section order; if two sections share a title,
     * the later put replaces the earlier list, so only the later section's questions stay under
     * that key.
     */
    private final LinkedHashMap<String, List<TestQuestionModel>> correctAnswers = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> wrongAnswer = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> unattemptedAnswer = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> correctAnswersSecondary = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> wrongAnswerSecondary = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> unattemptedAnswerSecondary = new LinkedHashMap<>();
    /**
     * Holds every graded question of a section tagged with its attempt type; filterToList reads
     * from these two maps.
     */
    private final LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAnswers = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAnswersSecondary = new LinkedHashMap<>();
    /**
     * Maps each section title to its number of questions.
     */
    private final LinkedHashMap<String, Integer> totalQuestion = new LinkedHashMap<>();
    /**
     * These two counts are compared at the end of PrepareTestData to decide whether the language
     * toggle is shown.
     */
    private int totalQuestions = 0;
    private int totalTranslatedQuestions = 0;

    private final AppConfig configHelper = AppConfig.INSTANCE;

    private final boolean topScorersEnabled = AppConfig.isTopScorersEnabled();


    /**
     * Leaves testPaperModel and solutionResponseModel null, so SetPager takes the quiz path and
     * ProcessSolutionResponse returns at once with empty lists.
     */
    public ResultFragment() {}

    /**
     * The lists are copied into new ArrayLists, so adding to or removing from the caller's lists
     * later does not change these; the question objects inside testPaperModel are edited in place
     * during grading. A null list argument throws NullPointerException from the ArrayList copy
     * constructor.
     */
    public ResultFragment(TestPaperModel testPaperModel, List<TestQuestionSolutionModel> solutionsList, List<TestQuestionSolutionModel> solutionsList2) {
        this.testPaperModel = testPaperModel;
        this.solutionsList = new ArrayList<>(solutionsList);
        this.solutionsList2 = new ArrayList<>(solutionsList2);
    }

    /**
     * Sets the shared quizName and creates the three attempt lists in insertion order unattempted,
     * correct, wrong.
     */
    public ResultFragment(int id, String quizName, QuizSolutionModel solutionResponseModel, int fragmentHolder) {
        ResultFragment.quizName = quizName;
        this.solutionResponseModel = solutionResponseModel;
        this.attemptResponses.put(AttemptType.unattempted, new ArrayList<>());
        this.attemptResponses.put(AttemptType.correct, new ArrayList<>());
        this.attemptResponses.put(AttemptType.wrong, new ArrayList<>());
        this.fragmentHolder = fragmentHolder;
    }

    /**
     * Puts each quiz question in one list: a selected option that parses to 0 (such as "0" or
     * "00") means unattempted; a selected string equal to the answer string means correct;
     * anything else means wrong. For example, with answer "3", a selection of "3" is correct and
     * "2" is wrong. A non-numeric selection throws NumberFormatException, which ends the whole
     * loop, so questions already sorted stay and the rest are left out.
     */
    private void ProcessSolutionResponse() {
        try {
            // A null model leaves all three lists empty.
            if (solutionResponseModel == null) return;
            for (QuizQuestionsModel model : solutionResponseModel.getQuestions()) {
                if (Integer.parseInt(model.getSelectedOption()) == 0) {
                    this.attemptResponses.get(AttemptType.unattempted).add(model);
                    continue;
                }
                if (model.getAnswer().equals(model.getSelectedOption())) {
                    this.attemptResponses.get(AttemptType.correct).add(model);
                    continue;
                }
                this.attemptResponses.get(AttemptType.wrong).add(model);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * PrepareTestData has to finish before any filterToList call, because the combined maps and
     * the entity are empty until grading has run.
     */
    private void SetPager() {
        if (testPaperModel != null) {
            PrepareTestData();
            // With the updated UI, one overview page gets every filtered list, both solution lists
            // and the counts, and handles the detail views itself.
            if(AppConfig.isTestResultNewUpdatedUi()){

                boolean showSolution;
               // showSolution is true only when the selected title's show-solutions value equals
               // "1"; any exception while reading it, for example a null title, sets it to false.
               try{

                   TestTitleModel testTitleModel = testViewModel.getSelectedTestTitle();

                   showSolution =  testTitleModel.getShowSolutions() != null && testTitleModel.getShowSolutions().equals("1");
               }catch (Exception exception){
                   exception.toString();
                   ErrorLogger.logError();
                   showSolution = false;
               }
                TestOverViewUpdatedUIFragment overViewUpdatedUIFragment = new TestOverViewUpdatedUIFragment();

                // newInstance is called on a throwaway instance, and the fragment it returns
                // becomes the overview page.
                overview = overViewUpdatedUIFragment.newInstance(
                        entity,
                        filterToList(combinedAnswers, AttemptType.correct),
                        filterToList(combinedAnswersSecondary, AttemptType.correct),
                        filterToList(combinedAnswers, AttemptType.wrong),
                        filterToList(combinedAnswersSecondary, AttemptType.wrong),
                        filterToList(combinedAnswers, AttemptType.unattempted),
                        filterToList(combinedAnswersSecondary, AttemptType.unattempted),
                        solutionsList,
                        solutionsList2,
                        totalQuestions,
                        totalTranslatedQuestions,
                        testPaperModel.getId(), showSolution,
                        filterToList(combinedAnswers, AttemptType.combined) ,
                        filterToList(combinedAnswersSecondary, AttemptType.combined)
                );

                if(enableMultiAttemptsResultInTest && overview instanceof TestOverViewUpdatedUIFragment) {
                    ((TestOverViewUpdatedUIFragment)overview).setOnAttemptSelectedListener(ResultFragment.this);
                }
            } else {
                overview = new TestOverViewFragment(entity);
            }
            // The four result pages are built on the test path whatever the tab settings are;
            // toggleSolutionLanguage later calls notifyAdapter on them.
            correct = new NewTestResultFragment().newInstance(
                    filterToList(combinedAnswers, AttemptType.correct),
                    filterToList(combinedAnswersSecondary, AttemptType.correct),
                    solutionsList,
                    solutionsList2,
                    false,
                    false
            );


            incorrect = new NewTestResultFragment().newInstance(
                    filterToList(combinedAnswers, AttemptType.wrong),
                    filterToList(combinedAnswersSecondary, AttemptType.wrong),
                    solutionsList,
                    solutionsList2,
                    false,
                    false
            );

            unattempted = new NewTestResultFragment().newInstance(
                    filterToList(combinedAnswers, AttemptType.unattempted),
                    filterToList(combinedAnswersSecondary, AttemptType.unattempted),
                    solutionsList,
                    solutionsList2,
                    false,
                    false
            );
            // Passing AttemptType.combined makes filterToList return every question, unfiltered.
            combined = new NewTestResultFragment().newInstance(
                    filterToList(combinedAnswers, AttemptType.combined),
                    filterToList(combinedAnswersSecondary, AttemptType.combined),
                    solutionsList,
                    solutionsList2,
                    false,
                    false
            );

            if (topScorersEnabled) {
                topScorers = new TestTopScorersFragment(testPaperModel.getId(), entity);
            }
        }
        else {
            // Quiz path: sort the answers first, then wrap each attempt list in its own page.
            ProcessSolutionResponse();
            correct = new QuizAttemptFragment(AttemptType.correct, attemptResponses.get(AttemptType.correct), fragmentHolder);
            incorrect = new QuizAttemptFragment(AttemptType.wrong, attemptResponses.get(AttemptType.wrong), fragmentHolder);
            unattempted = new QuizAttemptFragment(AttemptType.unattempted, attemptResponses.get(AttemptType.unattempted), fragmentHolder);

        }
        // Counts the pages for the offscreen limit, starting at 1 for the overview; with solutions
        // shown, combined on and leaderboard on it becomes 1 + 3 + 1 + 1 = 6.
        int size = 1;
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        adapter.addFragment(overview, getActivity().getResources().getString(R.string.overview));
        // With the updated UI only the overview page is added here, and onViewCreated hides the
        // tab strip.
        if (!AppConfig.isTestResultNewUpdatedUi()) {
            if(!testSeriesViewModel.getHideSolution()){
                // The quiz path has no testPaperModel, so it ends up here with the tabs hidden and
                // a single overview page.
                if (testPaperModel != null && !AppUtils.isListEmpty(testPaperModel.getTestSectionModelArrayList())) {
                    tabLayout.setVisibility(View.VISIBLE);
                    // Only Resources.NotFoundException is caught, so any other exception from
                    // reading the title leaves this method.
                    try {
                        TestTitleModel testTitleModel = testViewModel.getSelectedTestTitle();
                        if (testTitleModel.getShowSolutions() != null && testTitleModel.getShowSolutions().equals("1")) {
                            adapter.addFragment(correct, getActivity().getResources().getString(R.string.correct));
                            adapter.addFragment(incorrect, getActivity().getResources().getString(R.string.incorrect));
                            adapter.addFragment(unattempted, getActivity().getResources().getString(R.string.unattempted));
                            size += 3;

                            if (combinedInResult) {
                                adapter.addFragment(combined, getActivity().getResources().getString(R.string.combined));
                                size += 1;
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // The leaderboard tab is added even when the solution tabs are not shown.
                    if (topScorersEnabled) {
                        adapter.addFragment(topScorers, getString(R.string.leaderboard));
                        size += 1;
                    }
                    // With the limit equal to the page count, every page stays alive and keeps its
                    // state while the user swipes.
                    pager.setOffscreenPageLimit(size);
                } else {
                    tabLayout.setVisibility(View.GONE);
                }
            }else {
                tabLayout.setVisibility(View.GONE);
            }
        }
        pager.setAdapter(adapter);
        // The spinner stays visible until the adapter is in place.
        circularProgressIndicator.setVisibility(View.GONE);


    }

    /**
     * Flattens all sections, in map order, into items tagged with their section title, then keeps
     * the ones whose type matches; any other filter type returns the full list. For example,
     * section A [correct q1, wrong q2] and section B [correct q3] filtered by correct gives [A/q1,
     * B/q3].
     */
    private List<NewTestQuestionCombinedModel> filterToList(LinkedHashMap<String, List<TestQuestionCombinedModel>> combined , AttemptType filterType){
        ArrayList<NewTestQuestionCombinedModel> list = new ArrayList<>();
        for (String key : combined.keySet()) {
            if (combined.get(key) != null) { // Check if the list is not null
                for (TestQuestionCombinedModel values : Objects.requireNonNull(combined.get(key))) {
                    list.add(new NewTestQuestionCombinedModel(key, values.getQuestionModel(), values.getType()));

                }
            }
        }

        if(filterType == AttemptType.correct) {
            return list.stream().filter(ResultFragment::isCorrectType).collect(Collectors.toList());
        }else if(filterType == AttemptType.unattempted) {
            return list.stream().filter(ResultFragment::isUnattemptedType).collect(Collectors.toList());
        }else if(filterType == AttemptType.wrong) {
            return list.stream().filter(ResultFragment::isWrongType).collect(Collectors.toList());
        }else {
            return list;
        }

    }

    private static boolean isCorrectType(NewTestQuestionCombinedModel item) {
        return item.getType() == AttemptType.correct;
    }
    private static boolean isUnattemptedType(NewTestQuestionCombinedModel item) {
        return item.getType() == AttemptType.unattempted;
    }

    private static boolean isWrongType(NewTestQuestionCombinedModel item) {
        return item.getType() == AttemptType.wrong;
    }

    /**
     * Returns null when the option text or image is null, or when both are empty; an option with
     * text and an empty image, or the reverse, is kept.
     */
    private TestOptionModel getOptionValue(int no, String option, String optionImage, String optionText, String optionFont) {
        if(option == null || optionImage == null) {
            return null;
        }
        if(option.equals("") && optionImage.equals("")) {
            return null;
        }
        return new TestOptionModel(no, option, optionImage, false, optionText, optionFont);
    }

    /**
     * Finds the first solution whose id matches the question and copies its text, answer, marks
     * and metadata onto the question object itself, then returns that same object. With no match
     * the question is returned untouched, and its answer and marks fields keep their earlier
     * values for grading.
     */
    private TestQuestionModel getQuestionTextFromSolutionList(TestQuestionModel questionModel, ArrayList<TestQuestionSolutionModel> solList) {
        TestQuestionSolutionModel solModel = solList.stream()
                .filter(i -> matchesQuestionId(questionModel, i))
                .findFirst().orElse(null);

        if (solModel == null) {
            return questionModel;

        }
        questionModel.setQuestion(solModel.getQuestion());
        questionModel.setAnswer(solModel.getAnswer());
        questionModel.setQuestionType(solModel.getQuestionType());
        questionModel.setImageLink1(solModel.getImageLink1());
        questionModel.setImageLink2(solModel.getImageLink2());
        questionModel.setImageLink3(solModel.getImageLink3());
        questionModel.setDifficultyLevel(solModel.getDifficultyLevel());
        questionModel.setTopic(solModel.getTopic());
        questionModel.setExam(solModel.getExam());
        questionModel.setSubject(solModel.getSubject());
        questionModel.setConcept(solModel.getConcept());
        questionModel.setReportCount(solModel.getReportCount());
        questionModel.setPositiveMarks(solModel.getPositiveMarks());
        questionModel.setNegativeMarks(solModel.getNegativeMarks());
        questionModel.setQuestionHeading(solModel.getQuestionHeading());
        questionModel.setDirective(solModel.getDirective());


        List<TestOptionModel> options = getTestOptionList(solModel);

        ArrayList<TestOptionModel> tempOptions = new ArrayList<>();

        // The question's own option list sets the order and size of the result; a solution option
        // with no matching number is dropped, and a question option with no match keeps its own
        // text and image.
        for (TestOptionModel testOption : questionModel.getTestOptionModelArrayList()) {
            TestOptionModel option = options.stream()
                    .filter(i -> matchesOptionNumber(testOption, i))
                    .findFirst().orElse(null);

            if(option != null) {
                testOption.setOption(option.getOption());
                testOption.setOptionImage(option.getOptionImage());
            }

            tempOptions.add(testOption);
        }

        questionModel.setTestOptionModelArrayList(tempOptions);

        return questionModel;
    }

    /**
     * Checks slots 1 to 10 in order and skips empty ones, so the numbers can have gaps, for
     * example 1, 2, 4.
     */
    private ArrayList<TestOptionModel> getTestOptionList(TestQuestionSolutionModel solModel) {
        ArrayList<TestOptionModel> options = new ArrayList<>();
        TestOptionModel option1 = getOptionValue(1, solModel.getOption1(), solModel.getOptionImage1(), solModel.getOption1Text(), solModel.getOption1Font());
        if(option1 != null) {
            options.add(option1);
        }
        TestOptionModel option2 = getOptionValue(2, solModel.getOption2(), solModel.getOptionImage2(), solModel.getOption2Text(), solModel.getOption2Font());
        if(option2 != null) {
            options.add(option2);
        }
        TestOptionModel option3 = getOptionValue(3, solModel.getOption3(), solModel.getOptionImage3(), solModel.getOption3Text(), solModel.getOption3Font());
        if(option3 != null) {
            options.add(option3);
        }
        TestOptionModel option4 = getOptionValue(4, solModel.getOption4(), solModel.getOptionImage4(), solModel.getOption4Text(), solModel.getOption4Font());
        if(option4 != null) {
            options.add(option4);
        }
        TestOptionModel option5 = getOptionValue(5, solModel.getOption5(), solModel.getOptionImage5(), solModel.getOption5Text(), solModel.getOption5Font());
        if(option5 != null) {
            options.add(option5);
        }
        TestOptionModel option6 = getOptionValue(6, solModel.getOption6(), solModel.getOptionImage6(), solModel.getOption6Text(), solModel.getOption6Font());
        if(option6 != null) {
            options.add(option6);
        }
        TestOptionModel option7 = getOptionValue(7, solModel.getOption7(), solModel.getOptionImage7(), solModel.getOption7Text(), solModel.getOption7Font());
        if(option7 != null) {
            options.add(option7);
        }
        TestOptionModel option8 = getOptionValue(8, solModel.getOption8(), solModel.getOptionImage8(), solModel.getOption8Text(), solModel.getOption8Font());
        if(option8 != null) {
            options.add(option8);
        }
        TestOptionModel option9 = getOptionValue(9, solModel.getOption9(), solModel.getOptionImage9(), solModel.getOption9Text(), solModel.getOption9Font());
        if(option9 != null) {
            options.add(option9);
        }
        TestOptionModel option10 = getOptionValue(10, solModel.getOption10(), solModel.getOptionImage10(), solModel.getOption10Text(), solModel.getOption10Font());
        if(option10 != null) {
            options.add(option10);
        }
        return options;
    }

    /**
     * Calls equals on the solution's id, so a solution with a null id throws NullPointerException.
     */
    private static boolean matchesSolutionId(TestQuestionModel questionModel, TestQuestionSolutionModel questionSolutionModel) {
        return questionSolutionModel.getId().equals(questionModel.getQuestionId());
    }
    /**
     * Compares the same two ids as matchesSolutionId; this one is used when copying solution text
     * onto questions.
     */
    private static boolean matchesQuestionId(TestQuestionModel questionModel, TestQuestionSolutionModel questionSolutionModel) {
        return questionSolutionModel.getId().equals(questionModel.getQuestionId());
    }

    /**
     * Pairs a question option with a solution option that has the same option number.
     */
    private static boolean matchesOptionNumber(TestOptionModel testOptionModel, TestOptionModel optionModel) {
        return optionModel.getOptionNumber() == testOptionModel.getOptionNumber();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        changeLanguage = view.findViewById(R.id.change_language);

        // ViewModelProvider(this) scopes all three view models to this fragment, so they live as
        // long as the fragment does.
        testSeriesViewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);
        testResultViewModel = new ViewModelProvider(this).get(TestResultViewModel.class);
        testViewModel = new ViewModelProvider(this).get(TestViewModel.class);

        result_title = view.findViewById(R.id.result_title);
        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tabLayout);

        headerLayout = view.findViewById(R.id.frameLayout);

        // Links the tabs to the pager before any adapter exists; tab titles come from the
        // adapter's page titles once SetPager sets it.
        tabLayout.setupWithViewPager(pager);

        circularProgressIndicator = view.findViewById(R.id.circularProgressIndicator);
        // Builds the result string, plus " : " and the quiz name when one is set; for a quiz named
        // "Algebra" it reads "<result> : Algebra".
        result_title.setText(new StringBuilder().append(getActivity().getResources().getString(R.string.result)).append(quizName == null ? "" : " : " + quizName).toString());

        testTitleModel = testViewModel.getSelectedTestTitle();
        uiHelper = new TestUiResolver();
        // The UI type must be resolved before SetPager, because grading reads uiHelper.uiType for
        // the "do not apply" and negative-mark rules.
        uiHelper.updateUiType(testTitleModel);
        SetPager();

        changeLanguage.setOnClickListener(v -> toggleSolutionLanguage(v));

        // In the updated UI the overview page fills the screen, so the header and tabs are hidden.
        if(AppConfig.isTestResultNewUpdatedUi()){
            AppConfig.isTestResultNewUpdatedUi();
            ErrorLogger.logError();
            headerLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Flips the stored language flag and asks each child result page to redraw. The flag is read
     * back through getChangeSolutionLanguage, which picks the solution list used for full
     * solutions.
     */
    private void toggleSolutionLanguage(View v) {
        ActivityUtils.showMessage(context, R.string.switched_solution_language, context, Toast.LENGTH_SHORT);

        boolean change = sharedpreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE", false);

        editor.putBoolean("CHANGE_SOLUTION_LANGUAGE", !change);
        // commit writes synchronously, so the new value is stored before the child pages are
        // refreshed.
        editor.commit();

        if(correct != null) {
            ((NewTestResultFragment)correct).notifyAdapter();
        }
        if(incorrect != null) {
            ((NewTestResultFragment)incorrect).notifyAdapter();
        }
        if(unattempted != null) {
            ((NewTestResultFragment)unattempted).notifyAdapter();
        }
        // The combined page is refreshed only when it can be shown as a tab.
        if(combined != null && combinedInResult) {
            ((NewTestResultFragment)combined).notifyAdapter();
        }
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_result, container, false);

        // Preferences are loaded here, before onViewCreated, and one editor is kept for every
        // later toggle.
        sharedpreferences = AppUtils.getPrefs(getActivity());

        editor = sharedpreferences.edit();

        return v;
    }

    /**
     * Defaults to false, which means the primary solution list is used.
     */
    public boolean getChangeSolutionLanguage() {
        return sharedpreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE", false);
    }

    @Override
    public void OnFullSolutionClick(TestQuestionModel questionModel, List<TestQuestionModel> examQuestionModelArrayList, int position) {
        // Looks up the tapped question's solution in the list for the current language; no match
        // gives null.
        ArrayList<TestQuestionSolutionModel> tempSolList = getChangeSolutionLanguage() ? solutionsList2 : solutionsList;
        TestQuestionSolutionModel question = tempSolList.stream()
                .filter(i -> matchesSolutionId(questionModel, i))
                .findFirst().orElse(null);

        // The current-language list is passed first and the other list second, so the
        // full-solution screen starts in the language the user has chosen.
        DeviceUtils.replaceFragment(getContext(), R.id.frame_container, new TestFullSolutionFragment(questionModel, question, examQuestionModelArrayList, examQuestionModelArrayList, position, getChangeSolutionLanguage() ? solutionsList2 : solutionsList, getChangeSolutionLanguage() ? solutionsList : solutionsList2), "FullSolutionFragment");
    }

    /**
     * Grades every question of every section against its solution, filling the per-section
     * correct, wrong, unattempted and combined maps and the overview entity. It must run after
     * onViewCreated has set changeLanguage, uiHelper and context, since it uses all three. The
     * counters on entity (correct, incorrect, unattempted, score) and its section list are reset
     * first, so a second call starts from zero.
     */
    public void PrepareTestData() {
        // The Secondary maps and totalQuestion are filled below by per-section puts, not cleared
        // here.
        this.totalQuestions = 0;
        this.totalTranslatedQuestions = 0;
        this.entity.totalTimeConsumed = 0;
        this.entity.correctAnswerTimeConsumed = 0;
        this.entity.wrongAnswerTimeConsumed = 0;
        this.entity.unAttemptedAnswerTimeConsumed = 0;
        this.entity.correct = 0;
        this.entity.incorrect = 0;
        this.entity.unattempted = 0;
        this.entity.score = 0;
        this.entity.sectionOverviewEntityArrayList.clear();

        // Drops everything after the decimal point without rounding, so "100.75" becomes 100; a
        // value that is not numeric throws NumberFormatException.
        String totalMarks = testPaperModel.getMarks().contains(".") ?
                testPaperModel.getMarks().substring(0, testPaperModel.getMarks().indexOf('.')) : testPaperModel.getMarks();
        this.entity.total = Integer.parseInt(totalMarks);

        // With no sections, every counter stays zero and the score becomes 0.0 below.
        if (!AppUtils.isListEmpty(testPaperModel.getTestSectionModelArrayList())) {
            for (TestSectionModel section : testPaperModel.getTestSectionModelArrayList()) {
                // Each call puts fresh empty lists under every section title, so questions from an
                // earlier run are not kept.
                correctAnswers.put(section.getSectionTitle(), new ArrayList<>());
                wrongAnswer.put(section.getSectionTitle(), new ArrayList<>());
                unattemptedAnswer.put(section.getSectionTitle(), new ArrayList<>());
                combinedAnswers.put(section.getSectionTitle(), new ArrayList<>());
                correctAnswersSecondary.put(section.getSectionTitle(), new ArrayList<>());
                wrongAnswerSecondary.put(section.getSectionTitle(), new ArrayList<>());
                unattemptedAnswerSecondary.put(section.getSectionTitle(), new ArrayList<>());
                combinedAnswersSecondary.put(section.getSectionTitle(), new ArrayList<>());
                totalQuestion.put(section.getSectionTitle(), section.getTestQuestionModelArrayList().size());

                SectionOverviewEntity sectionOverviewEntity = new SectionOverviewEntity();
                // Takes the time from the paper's section overview at the same position, because
                // the index equals the number of sections already added. That list has to follow
                // the same section order and be at least as long, or get throws
                // IndexOutOfBoundsException.
                sectionOverviewEntity.totalTimeConsumedWithSectionLackTime = testPaperModel.getSectionOverviewEntityArrayList().get(entity.sectionOverviewEntityArrayList.size()).getTotalTimeConsumed();
                sectionOverviewEntity.sectionName = section.getSectionTitle();
                sectionOverviewEntity.sectionId = section.getSectionId();
                sectionOverviewEntity.cutOffScore = section.getCutoffScore();

                totalQuestions += section.getTestQuestionModelArrayList().size(); //calculates total no. of questions
                totalTranslatedQuestions += section.getTranslationQuestionModelArrayList().size(); //calculates total no. of translated questions
                double sectionScore = 0;
                // Questions and translated questions are paired by index within the section.
                for (int i = 0; i < section.getTestQuestionModelArrayList().size(); i++) {
                    TestQuestionModel examQuestionModel = getQuestionTextFromSolutionList(section.getTestQuestionModelArrayList().get(i), solutionsList);
                    TestQuestionModel examTranslatedQuestionModel = null;
                    // The translated question stays null when there are no translations, no
                    // secondary solutions or no translation at this index; when solutionsList2 is
                    // non-empty, that null is still added to the Secondary maps below.
                    if (!section.getTranslationQuestionModelArrayList().isEmpty() && solutionsList2.size() > 0) {
                        if (section.getTranslationQuestionModelArrayList().size() > i) {
                            examTranslatedQuestionModel = getQuestionTextFromSolutionList(section.getTranslationQuestionModelArrayList().get(i), solutionsList2);
                        }
                    }
                    // A multi-answer key such as "1,3" becomes ["1","3"]; an empty answer becomes
                    // [""], whose length is 1.
                    String[] answer = examQuestionModel.getAnswer().split(",");
                    // Positive marks are cut toward zero for the section total, so "2.5" adds 2.
                    sectionOverviewEntity.total += (int) Double.parseDouble(examQuestionModel.getPositiveMarks());
                    ArrayList<Integer> currentOption = new ArrayList<>();

                    // Handles a typed-answer question: one option whose entered value is non-blank
                    // and, once trimmed, differs from the option text. That text may encode a list
                    // of accepted answers or a numeric range.
                    if (examQuestionModel.getTestOptionModelArrayList().size() == 1 && !AppUtils.isStringEmpty(examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) && !examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().trim().equals(examQuestionModel.getTestOptionModelArrayList().get(0).getOption())) {
                        boolean isOptionContains = false;
                        // "[[a/b]]" lists accepted answers split on "/", and the entered value
                        // must equal one of them exactly. For example, "[[5/five]]" with "5" is
                        // accepted, and the text becomes "Any of the following :\n\n5/five"
                        // because there are two choices.
                        if (examQuestionModel.getTestOptionModelArrayList().get(0).getOption().startsWith("[[") && examQuestionModel.getTestOptionModelArrayList().get(0).getOption().endsWith("]]")) {
                            String val = examQuestionModel.getTestOptionModelArrayList().get(0).getOption().substring(2, examQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2);
                            String split[] = val.split("/");
                            for(int j=0;j<split.length;j++) {
                                if(examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().equals(split[j])) {
                                    isOptionContains = true;
                                }
                            }
                            examQuestionModel.getTestOptionModelArrayList().get(0).setOption((split.length > 1 ? "Any of the following :\n\n" : "") + examQuestionModel.getTestOptionModelArrayList().get(0).getOption()
                                    .substring(2, examQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2));
                        }

                        // "((low,high))" accepts a numeric value in the inclusive range. For
                        // example, "((2.5,3.5))" with "3" is accepted and the text becomes "3";
                        // with "4" the text becomes "Answer should lie between :\n\n2.5,3.5". A
                        // range with no comma makes split[1] throw ArrayIndexOutOfBoundsException.
                        if (examQuestionModel.getTestOptionModelArrayList().get(0).getOption().startsWith("((") && examQuestionModel.getTestOptionModelArrayList().get(0).getOption().endsWith("))")) {

                            String value = examQuestionModel.getTestOptionModelArrayList().get(0).getOption().substring(2, examQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2);

                            String[] split = value.split(",");
                            if (AppUtils.isNumeric(examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) && Double.parseDouble(examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) >= Double.parseDouble(split[0]) && Double.parseDouble(examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) <= Double.parseDouble(split[1])) {
                                isOptionContains = true;
                            }
                            examQuestionModel.getTestOptionModelArrayList().get(0).setOption(isOptionContains ? examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal() : "Answer should lie between :\n\n" + examQuestionModel.getTestOptionModelArrayList().get(0).getOption().substring(2, examQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2));
                        }

                        // When the entry is not accepted, option 1 is deselected and the entry is
                        // added as a selected second option. The check below then sees position
                        // [2] instead of [1].
                        if (!isOptionContains) {
                            TestOptionModel model = new TestOptionModel(2, "<p>" + examQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().trim() + "</p>", "", true, examQuestionModel.getTestOptionModelArrayList().get(0).getTextviewoption().trim(), examQuestionModel.getTestOptionModelArrayList().get(0).getFontfamily().trim());
                            examQuestionModel.getTestOptionModelArrayList().get(0).setSelected(false);
                            examQuestionModel.getTestOptionModelArrayList().add(model);
                        }
                    }

                    // currentOption collects the 1-based positions of selected options, for
                    // example [1, 3] when the first and third are selected.
                    boolean isAttempted = false, isGpscSelected = false;
                    for (int j = 0; j < examQuestionModel.getTestOptionModelArrayList().size(); j++) {
                        TestOptionModel model = examQuestionModel.getTestOptionModelArrayList().get(j);
                        if (model.isSelected()) {
                            // For these two UI types, choosing the option whose text matches the
                            // "do not apply" string still records its position but leaves the
                            // question unattempted.
                            if (TestUiTypes.GPSC == uiHelper.uiType || TestUiTypes.RSSMSB == uiHelper.uiType) {
                                if (model.getOption().equalsIgnoreCase(context.getResources().getString(R.string.i_do_not_apply))) {
                                    // choosing "do not apply" counts as not attempted
                                    model.setSelected(true);
                                    currentOption.add(j + 1);
                                    isAttempted = false;
                                    isGpscSelected = true;
                                } else {
                                    currentOption.add(j + 1);
                                    isAttempted = true;
                                }
                            } else {
                                currentOption.add(j + 1);
                                isAttempted = true;
                            }
                        }
                    }

                    // Without partial marking the selection must match the key exactly: with key
                    // "1,3", [1,3] or [3,1] is right and [1] or [1,2] is wrong. An empty key entry
                    // is mapped to -1, which no position equals.
                    boolean isSelectedWrong = currentOption.size() != answer.length;
                    if (!isSelectedWrong) {
                        for (String answ : answer) {
                            if (!currentOption.contains(AppUtils.isStringEmpty(answ) ? -1 : Integer.parseInt(answ))) {
                                isSelectedWrong = true;
                            }
                        }
                    }

                    int correctOption = 0;
                    // With partial marking and at least one selection, the answer is wrong only if
                    // some pick is not in the key, and correctOption counts the picks that are.
                    // With key "1,3", [1] gives correctOption 1 and not wrong, while [1,2] is
                    // wrong; with no selection the exact-match result above is kept.
                    if ("1".equals(testViewModel.getSelectedTestTitle().getPartialMarking()) && currentOption.size() > 0) {
                        isSelectedWrong = false;

                        for (int opt : currentOption) {

                            if (Arrays.stream(answer).noneMatch(String.valueOf(opt)::equals)) {
                                isSelectedWrong = true;
                            } else {
                                correctOption++;
                            }
                        }
                    }


                    // A wrong attempted answer costs its negative marks; a wrong result with
                    // isAttempted false, meaning nothing chosen or only "do not apply", is counted
                    // as unattempted.
                    if (isSelectedWrong) {
                        if (isAttempted) {
                            sectionScore -= Double.parseDouble(examQuestionModel.getNegativeMarks());
                            entity.incorrect++;
                            sectionOverviewEntity.incorrect++;
                            entity.wrongAnswerTimeConsumed += examQuestionModel.getTimeConsumed();
                            sectionOverviewEntity.wrongAnswerTimeConsumed += examQuestionModel.getTimeConsumed();

                            wrongAnswer.get(section.getSectionTitle()).add(examQuestionModel);
                            combinedAnswers.get(section.getSectionTitle()).add(new TestQuestionCombinedModel(examQuestionModel, AttemptType.wrong));

                            if (solutionsList2.size() > 0) {
                                wrongAnswerSecondary.get(section.getSectionTitle()).add(examTranslatedQuestionModel);
                                combinedAnswersSecondary.get(section.getSectionTitle()).add(new TestQuestionCombinedModel(examTranslatedQuestionModel, AttemptType.wrong));
                            }

                        } else {
                            entity.unattempted++;
                            sectionOverviewEntity.unattempted++;
                            entity.unAttemptedAnswerTimeConsumed += examQuestionModel.getTimeConsumed();
                            sectionOverviewEntity.unAttemptedAnswerTimeConsumed += examQuestionModel.getTimeConsumed();

                            unattemptedAnswer.get(section.getSectionTitle()).add(examQuestionModel);
                            combinedAnswers.get(section.getSectionTitle()).add(new TestQuestionCombinedModel(examQuestionModel, AttemptType.unattempted));

                            if (solutionsList2.size() > 0) {
                                unattemptedAnswerSecondary.get(section.getSectionTitle()).add(examTranslatedQuestionModel);
                                combinedAnswersSecondary.get(section.getSectionTitle()).add(new TestQuestionCombinedModel(examTranslatedQuestionModel, AttemptType.unattempted));
                            }

                            // GPSC charges negative marks for a skipped question unless "do not
                            // apply" was chosen, and RSSMSB does the same only when its config
                            // flag is on; other UI types charge nothing. For example, GPSC with
                            // negative marks "0.33" and nothing chosen subtracts 0.33.
                            if (TestUiTypes.GPSC == uiHelper.uiType) {
                                sectionScore -= isGpscSelected ? 0 : Double.parseDouble(examQuestionModel.getNegativeMarks());
                            } else if (TestUiTypes.RSSMSB == uiHelper.uiType){
                                if (AppConfig.isDisqualificationCheckInUi6()) {
                                    sectionScore -= isGpscSelected ? 0 : Double.parseDouble(examQuestionModel.getNegativeMarks());
                                }
                            }
                        }

                    } else {
                        // Under partial marking, any scheme other than "1" scores in proportion:
                        // key "1,3", one right pick and positive marks 2 give 0.5 × 2 = 1.0.
                        // Scheme "1" adds one mark per right pick, so 1 of 3 adds 1, and adds the
                        // full positive marks once every key option is picked.
                        if ("1".equals(testViewModel.getSelectedTestTitle().getPartialMarking())) {
                            if (!"1".equals(testViewModel.getSelectedTestTitle().getPartialScoringScheme())) {
                                float correctPer = correctOption / (float) answer.length;
                                sectionScore += correctPer * Double.parseDouble(examQuestionModel.getPositiveMarks());
                            } else {
                                if (correctOption != answer.length) {
                                    sectionScore += correctOption;
                                } else {
                                    sectionScore += Double.parseDouble(examQuestionModel.getPositiveMarks());
                                }
                            }
                        } else {
                            sectionScore += Double.parseDouble(examQuestionModel.getPositiveMarks());
                        }
                        entity.correctAnswerTimeConsumed += examQuestionModel.getTimeConsumed();
                        ++this.entity.correct;
                        sectionOverviewEntity.correctAnswerTimeConsumed += examQuestionModel.getTimeConsumed();
                        sectionOverviewEntity.correct++;
                        correctAnswers.get(section.getSectionTitle()).add(examQuestionModel);
                        combinedAnswers.get(section.getSectionTitle()).add(new TestQuestionCombinedModel(examQuestionModel, AttemptType.correct));
                        if (solutionsList2.size() > 0) {
                            correctAnswersSecondary.get(section.getSectionTitle()).add(examTranslatedQuestionModel);
                            combinedAnswersSecondary.get(section.getSectionTitle()).add(new TestQuestionCombinedModel(examTranslatedQuestionModel, AttemptType.correct));
                        }
                    }
                    // Time is added for every question, whatever its result.
                    entity.totalTimeConsumed += examQuestionModel.getTimeConsumed();
                    sectionOverviewEntity.totalTimeConsumed += examQuestionModel.getTimeConsumed();
                    // Rewritten after each question, so after the loop it holds the section's
                    // running total.
                    sectionOverviewEntity.score = String.valueOf(sectionScore);
                }

                // An empty score adds nothing to the total and is shown as "0.00".
                if (!AppUtils.isStringEmpty(sectionOverviewEntity.score)) {
                    entity.score += Double.parseDouble(sectionOverviewEntity.score);
                }

                if (AppUtils.isStringEmpty(sectionOverviewEntity.score)) {
                    sectionOverviewEntity.score = "0.00";
                }

                // Rounds through Float.toString so the BigDecimal starts from the short decimal
                // form; 1.665 becomes "1.665", which rounds half up to 1.67.
                float score = Float.parseFloat(sectionOverviewEntity.score);
                sectionOverviewEntity.score = new BigDecimal(Float.toString(score)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                entity.sectionOverviewEntityArrayList.add(sectionOverviewEntity);
            }
        }

        // The overall score is the sum of the unrounded section scores, rounded to two places the
        // same way.
        float doubleScore = (float) entity.score;
        entity.score = new BigDecimal(Float.toString(doubleScore)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // The language toggle appears only when the translated and primary question counts are
        // equal and not zero.
        if(totalQuestions == totalTranslatedQuestions && totalQuestions > 0) {
            changeLanguage.setVisibility(View.VISIBLE);
        }else {
            changeLanguage.setVisibility(View.GONE);
        }


    }

    /**
     * These callbacks have empty bodies, so calls to them from the report or attempt flow do
     * nothing here.
     */
    public void loadAsPerAttemptNumber() {}

    @Override
    public void close() {}

    public void showDialog() {}

    public void dismissDialog() {}

    /**
     * Hands the new paper and solutions to the host; requireActivity throws IllegalStateException
     * when the fragment is detached, and the cast needs the host to be a TestResultActivity.
     */
    @Override
    public void moveToResultFragment(TestPaperModel testPaperModel, List<TestQuestionSolutionModel> solutionList, List<TestQuestionSolutionModel> solutionList2) {
        ((TestResultActivity)this.requireActivity()).moveToResultFragment(testPaperModel, solutionList, solutionList2);
    }

    @Override
    public void errorGeneratingReport() {}

    /**
     * Asks the fragment-scoped result view model to load the paper for the chosen attempt's answer
     * URL, with this fragment as the report callback.
     */
    @Override
    public void onAttemptSelected(AllTestAttempts allTestAttempts) {
        testResultViewModel.fetchTestPaperForMultiAttempts(this, allTestAttempts.getAnswerUrl());
    }
}
