/*
 * Shows one category of a finished test's or quiz's results (correct, incorrect, unattempted or
 * combined) as a single page in a ViewPager, or a no-data view. The constructor used picks the
 * path: a test paper with its primary and secondary solution lists, or a quiz solution model.
 * onViewCreated binds the views and resolves the UI type, then calls SetPager. SetPager either
 * grades the test paper through PrepareTestData or sorts the quiz answers through
 * ProcessSolutionResponse, builds the child fragments, and adds only the one chosen by
 * selectedTab. A shared-preference flag selects the solution language; the toggle button flips it
 * and asks the visible child to refresh, and full-solution clicks read it to pick a solution list.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConfig;
import app.config.TestUiResolver;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.FragmentTabAdapter;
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
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import listeners.FullSolutionClickListener;

public class ResultFullScreenFragment extends CustomFragment implements FullSolutionClickListener{
    public static final String TAG = "ResultFragment";
    /**
     * Static, so it is shared by every instance: the quiz constructor sets it, onViewCreated reads
     * it for the title, and a later test-paper instance still shows the last quiz name it was
     * given.
     */
    public static String quizName;
    /**
     * Used by the quiz path only; the quiz constructor inserts the unattempted, correct and wrong
     * keys, and ProcessSolutionResponse fills their lists.
     */
    private final LinkedHashMap<AttemptType, List<QuizQuestionsModel>> attemptResponses = new LinkedHashMap<>();
    private TestViewModel testViewModel;
    private ViewPager pager;
    private TabLayout tabLayout;
    private ImageView changeLanguage;
    private QuizSolutionModel solutionResponseModel;
    private ProgressBar circularProgressIndicator;
    private TextView result_title;
    private TestPaperModel testPaperModel;
    private FrameLayout headerLayout;
    private LinearLayout noDataFound;
    /**
     * Overview totals filled by PrepareTestData; SetPager passes this same object to
     * TestTopScorersFragment right after the totals are computed.
     */
    private final OverviewEntity entity = new OverviewEntity();
    /**
     * Per-section question lists keyed by section title; the Secondary maps below hold the
     * translated counterpart questions and are filled only when solutionsList2 is non-empty.
     */
    private final LinkedHashMap<String, List<TestQuestionModel>> correctAnswers = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> wrongAnswer = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> unattemptedAnswer = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> correctAnswersSecondary = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> wrongAnswerSecondary = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionModel>> unattemptedAnswerSecondary = new LinkedHashMap<>();
    /**
     * Every graded question of a section, tagged with its AttemptType; filterToList flattens these
     * maps to feed the result pages and isTabEmpty.
     */
    private final LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAnswers = new LinkedHashMap<>();
    private final LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAnswersSecondary = new LinkedHashMap<>();
    private final LinkedHashMap<String, Integer> totalQuestion = new LinkedHashMap<>();
    private final AppConfig configHelper = AppConfig.instance;
    private final boolean topScorersEnabled = AppConfig.isTopScorersEnabled();
    private final boolean combinedInResult = AppConfig.isCombinedInResult();
    private final boolean getTestResultCombinedQuestions = AppConfig.isTestResultCombinedQuestions();
    /**
     * Primary and secondary solution lists for the test-paper path; getChangeSolutionLanguage
     * decides which one counts as active when a full solution is opened.
     */
    private ArrayList<TestQuestionSolutionModel> solutionsList, solutionsList2;
    Fragment correct, incorrect, unattempted, combined, overview;
    /**
     * 0 shows the no-data view, 1 to 4 pick the correct, incorrect, unattempted or combined page,
     * and any other value takes the default branch in SetPager.
     */
    int selectedTab = 0;
    Fragment topScorers = null;
    private int totalQuestions = 0, totalTranslatedQuestions = 0, fragmentHolder;
    private TestUiResolver uiHelper;
    private TestSeriesViewModel testSeriesViewModel;
    TestTitleModel testTitleModel;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    /**
     * Both models stay null and selectedTab stays 0, so SetPager takes the quiz branch with
     * nothing to sort and ends on the no-data view.
     */
    public ResultFullScreenFragment() {
    }
    /**
     * The two lists are copied into new ArrayLists, so both must be non-null; the solution objects
     * inside are not copied and are shared with the caller.
     */
    public ResultFullScreenFragment(Integer openTab, TestPaperModel testPaperModel,List<TestQuestionSolutionModel> solutionsList, List<TestQuestionSolutionModel> solutionsList2) {
        this.testPaperModel = testPaperModel;
        this.selectedTab = openTab;
        this.solutionsList = new ArrayList<>(solutionsList);
        this.solutionsList2 = new ArrayList<>(solutionsList2);
    }
    /**
     * The three lists are created up front so ProcessSolutionResponse can add to them without null
     * checks; no list is created for AttemptType.combined.
     */
    public ResultFullScreenFragment(int openTab, String quizName, QuizSolutionModel responseModel, int fragmentHolder) {
        ResultFullScreenFragment.quizName = quizName;
        this.selectedTab = openTab;
        this.solutionResponseModel = responseModel;
        attemptResponses.put(AttemptType.unattempted, new ArrayList<>());
        attemptResponses.put(AttemptType.correct, new ArrayList<>());
        attemptResponses.put(AttemptType.wrong, new ArrayList<>());
        this.fragmentHolder = fragmentHolder;
    }

    /**
     * Sorts quiz questions by comparing strings: selected option "0" means unattempted, a
     * selection equal to the answer means correct, and anything else means wrong. With answer "3",
     * a selection of "3" is correct and "2" is wrong. The lists are appended to and never cleared.
     * Because the catch sits outside the loop, a non-numeric selection stops sorting at that
     * question, and the questions before it stay sorted.
     */
    private void ProcessSolutionResponse() {
        try {
            if (solutionResponseModel != null) {
                for (QuizQuestionsModel questionsModel : solutionResponseModel.getQuestions()) {
                    if (Integer.parseInt(questionsModel.getSelectedOption()) == 0) {
                        attemptResponses.get(AttemptType.unattempted).add(questionsModel);
                    } else if (questionsModel.getAnswer().equals(questionsModel.getSelectedOption())) {
                        attemptResponses.get(AttemptType.correct).add(questionsModel);
                    } else {
                        attemptResponses.get(AttemptType.wrong).add(questionsModel);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after onViewCreated has bound the views and set uiHelper, because PrepareTestData
     * and the tab switch touch headerLayout, noDataFound, tabLayout, pager and uiHelper.
     */
    private void SetPager() {
        if (testPaperModel != null) {
            // Fills combinedAnswers and combinedAnswersSecondary, which the filterToList calls
            // below read, so it has to come first.
            PrepareTestData();
                // Each page gets the primary and secondary questions of one attempt type, plus
                // both solution lists.
                correct = new NewTestResultFragment().newInstance(filterToList(combinedAnswers, AttemptType.correct), filterToList(combinedAnswersSecondary, AttemptType.correct), solutionsList, solutionsList2, true, false);
                incorrect = new NewTestResultFragment().newInstance(filterToList(combinedAnswers, AttemptType.wrong), filterToList(combinedAnswersSecondary, AttemptType.wrong), solutionsList, solutionsList2, true, false);
                unattempted = new NewTestResultFragment().newInstance(filterToList(combinedAnswers, AttemptType.unattempted), filterToList(combinedAnswersSecondary, AttemptType.unattempted), solutionsList, solutionsList2, true, false);
            combined = new NewTestResultFragment().newInstance(filterToList(combinedAnswers, AttemptType.combined), filterToList(combinedAnswersSecondary, AttemptType.combined), solutionsList, solutionsList2, true, false);
            if (topScorersEnabled) {
                topScorers = new TestTopScorersFragment(testPaperModel.getId(), entity);
            }
        } else {
            // Quiz path: answers are sorted into attemptResponses first, so each
            // QuizAttemptFragment receives a filled list.
            ProcessSolutionResponse();
            correct = new QuizAttemptFragment(AttemptType.correct, attemptResponses.get(AttemptType.correct), fragmentHolder);
            incorrect = new QuizAttemptFragment(AttemptType.wrong, attemptResponses.get(AttemptType.wrong), fragmentHolder);
            unattempted = new QuizAttemptFragment(AttemptType.unattempted, attemptResponses.get(AttemptType.unattempted), fragmentHolder);
            combined = new QuizAttemptFragment(AttemptType.combined, attemptResponses.get(AttemptType.combined), fragmentHolder);
        }


        // A requested tab whose list is empty falls back to tab 0, which shows the no-data view.
        // The quiz path has no combined list, so its tab 4 always falls back to 0.
        switch (selectedTab) {
            case 1:
                if (isTabEmpty(AttemptType.correct))
                    selectedTab = 0;
                break;
            case 2:
                if (isTabEmpty(AttemptType.wrong))
                    selectedTab = 0;
                break;
            case 3:
                if (isTabEmpty(AttemptType.unattempted))
                    selectedTab = 0;
                break;
            case 4:
                if (isTabEmpty(AttemptType.combined))
                    selectedTab = 0;
                break;
        }


        // The tab strip is hidden and at most one fragment is added, so the pager shows a single
        // page for the chosen category.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        tabLayout.setVisibility(View.GONE);
        switch (selectedTab) {
            // With no fragment added the pager stays empty; the header is hidden and the no-data
            // view shown instead.
            case 0:
                headerLayout.setVisibility(View.GONE);
                noDataFound.setVisibility(View.VISIBLE);
                break;
            case 1:
                adapter.addFragment(correct,getActivity().getResources().getString(R.string.correct));
                break;
            case 2:
                adapter.addFragment(incorrect, getActivity().getResources().getString(R.string.incorrect));
                break;
            case 3:
                adapter.addFragment(unattempted, getActivity().getResources().getString(R.string.unattempted));
                break;
            case 4:
                adapter.addFragment(combined, getActivity().getResources().getString(R.string.combined));
                break;
            // Reached for values outside 0 to 4, such as 5 or -1; the
            // isTestResultCombinedQuestions flag chooses between the combined page and the correct
            // page.
            default:
                if (getTestResultCombinedQuestions) {
                    adapter.addFragment(combined, getActivity().getResources().getString(R.string.combined));
                } else {
                    adapter.addFragment(correct,getActivity().getResources().getString(R.string.correct));
                }
                break;

        }
        // Setting the adapter attaches the child page; only after that is the progress indicator
        // hidden.
        pager.setAdapter(adapter);
        circularProgressIndicator.setVisibility(View.GONE);
    }

    /**
     * The test-paper path reads the graded sections, the quiz path its answers of that kind.
     */
    private boolean isTabEmpty(AttemptType type) {
        // The test-paper path filters combinedAnswers afresh on each call, so it relies on
        // PrepareTestData having run first.
        return testPaperModel != null ? filterToList(combinedAnswers, type).size() == 0 : AppUtils.isListEmpty(attemptResponses.get(type));
    }

    /**
     * Flattens the section map in insertion order, wrapping each question with its section title,
     * then keeps one attempt type. Sections A [correct q1, wrong q2] and B [wrong q3] give [A:q2,
     * B:q3] for wrong; combined, or any type without a filter, returns all three.
     */
    private List<NewTestQuestionCombinedModel> filterToList(LinkedHashMap<String, List<TestQuestionCombinedModel>> map, AttemptType type) {
        List<NewTestQuestionCombinedModel> allList = new ArrayList<>();
        for (String section : map.keySet()) {
                if (map.get(section) != null) {
                for (TestQuestionCombinedModel question : Objects.requireNonNull(map.get(section))) {
                    allList.add(new NewTestQuestionCombinedModel(section, question.getQuestionModel(), question.getType()));
                }
            }
        }

        if (type == AttemptType.correct) {
            return allList.stream().filter(ResultFullScreenFragment::isCorrectType).collect(Collectors.toList());
        } else if (type == AttemptType.unattempted) {
            return allList.stream().filter(ResultFullScreenFragment::isUnattemptedType).collect(Collectors.toList());
        } else if (type == AttemptType.wrong) {
            return allList.stream().filter(ResultFullScreenFragment::isWrongType).collect(Collectors.toList());
        }
        return allList;
    }




    /**
     * Static predicates used as method references by the streams in filterToList.
     */
    private static boolean isUnattemptedType(NewTestQuestionCombinedModel testQuestionCombinedModel) {
        return testQuestionCombinedModel.getType() == AttemptType.unattempted;
    }

    private static boolean isCorrectType(NewTestQuestionCombinedModel testQuestionCombinedModel) {
        return testQuestionCombinedModel.getType() == AttemptType.correct;
    }

    private static boolean isWrongType(NewTestQuestionCombinedModel testQuestionCombinedModel) {
        return testQuestionCombinedModel.getType() == AttemptType.wrong;
    }


    /**
     * Rebuilds the per-section answer maps and the overview totals from testPaperModel. The
     * counters, times, overview totals and section entries are reset here. The map entries are
     * replaced per section title, so two sections with the same title share one entry.
     */
    public void PrepareTestData() {
        // The counters are reset because the fields live as long as the fragment and
        // PrepareTestData can run again when the view is recreated.
        totalQuestions= 0;
        totalTranslatedQuestions= 0;
        entity.correct = 0;
        entity.incorrect = 0;
        entity.unattempted = 0;
        entity.score = 0;
        entity.sectionOverviewEntityArrayList.clear();
        entity.totalTimeConsumed = 0;
        entity.correctAnswerTimeConsumed = 0;
        entity.wrongAnswerTimeConsumed = 0;
        entity.unAttemptedAnswerTimeConsumed = 0;
        // Fractional marks are cut off before parsing, not rounded: "150.75" becomes "150", so
        // entity.total is 150.
        String marks = testPaperModel.getMarks();
        if (marks.contains("."))
            marks = marks.substring(0, marks.indexOf('.'));
        entity.total = Integer.parseInt(marks);
        // With no sections, every total stays zero and totalQuestions stays 0, which hides the
        // header at the end.
        if (!AppUtils.isEmptyList(testPaperModel.getTestSectionModelArrayList())) {
            for (TestSectionModel sectionModel : testPaperModel.getTestSectionModelArrayList()) {
                // Each of the eight maps gets an empty list for this section before grading, so
                // the get calls in the question loop below never return null for it.
                correctAnswers.put(sectionModel.getSectionTitle(), new ArrayList<>());
                wrongAnswer.put(sectionModel.getSectionTitle(), new ArrayList<>());
                unattemptedAnswer.put(sectionModel.getSectionTitle(), new ArrayList<>());
                combinedAnswers.put(sectionModel.getSectionTitle(), new ArrayList<>());
                correctAnswersSecondary.put(sectionModel.getSectionTitle(), new ArrayList<>());
                wrongAnswerSecondary.put(sectionModel.getSectionTitle(), new ArrayList<>());
                unattemptedAnswerSecondary.put(sectionModel.getSectionTitle(), new ArrayList<>());
                combinedAnswersSecondary.put(sectionModel.getSectionTitle(), new ArrayList<>());
                totalQuestion.put(sectionModel.getSectionTitle(), sectionModel.getTestQuestionModelArrayList().size());
                SectionOverviewEntity sectionOverviewEntity = new SectionOverviewEntity();
                sectionOverviewEntity.sectionName = sectionModel.getSectionTitle();
                sectionOverviewEntity.sectionId = sectionModel.getSectionId();
                sectionOverviewEntity.cutOffScore = sectionModel.getCutoffScore();
                // Primary and translated counts are summed across sections; they decide the
                // header's visibility after the loop.
                this.totalQuestions += (sectionModel.getTestQuestionModelArrayList().size());
                this.totalTranslatedQuestions += (sectionModel.getTranslationQuestionModelArrayList().size());
                double score = 0;
                // score is the running score for this section only; each question adds to it or
                // subtracts from it, and it is rounded after every question.
                for (int i = 0; i < sectionModel.getTestQuestionModelArrayList().size(); i++) {
                    TestQuestionModel testQuestionModel = sectionModel.getTestQuestionModelArrayList().get(i);
                    // Overwrites the question in place with the matching solution's text, answer,
                    // marks and option texts, so rightOptions and the marks read below come from
                    // the solution whenever one is found.
                    testQuestionModel = getQuestionTextFromSolutionList(testQuestionModel, solutionsList);
                    TestQuestionModel trnQuestion = null;
                    // A translated question is looked up only by the same index and only when both
                    // translated sources exist; otherwise trnQuestion stays null, and that null is
                    // what the secondary lists receive.
                    if (!sectionModel.getTranslationQuestionModelArrayList().isEmpty() && solutionsList2.size() > 0 && sectionModel.getTranslationQuestionModelArrayList().size() > i) {
                        trnQuestion = getQuestionTextFromSolutionList(sectionModel.getTranslationQuestionModelArrayList().get(i), solutionsList2);
                    }
                    // Answers are 1-based option positions separated by commas: "1,3" gives
                    // rightOptions ["1", "3"].
                    String[] rightOptions = testQuestionModel.getAnswer().split(",");
                    // Positive marks are cast to int when added to the section total, so "2.5"
                    // adds 2.
                    sectionOverviewEntity.total = sectionOverviewEntity.total + (int) Double.parseDouble(testQuestionModel.getPositiveMarks());
                    ArrayList<Integer> optionsSelected = new ArrayList<>();
                    // A single option with a typed value is a fill-in answer
                    if (testQuestionModel.getTestOptionModelArrayList().size() == 1 && !AppUtils.isNullOrEmpty(testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) && !testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().trim().equals(testQuestionModel.getTestOptionModelArrayList().get(0).getOption())) {
                        // Becomes true only when the typed value matches an accepted list or range
                        // below; if it stays false, the typed value is graded as a separate, wrong
                        // option.
                        boolean veryfyUsingAnyFollowingValues = false;
                        // "[[a/b/c]]" lists the accepted values
                        if (testQuestionModel.getTestOptionModelArrayList().get(0).getOption().startsWith("[[") && testQuestionModel.getTestOptionModelArrayList().get(0).getOption().endsWith("]]")) {
                            // "[[5/five]]" splits into ["5", "five"]. The typed value must equal
                            // one of them exactly, with case kept and no trimming, so "five"
                            // matches and " five" does not.
                            String[] options = testQuestionModel.getTestOptionModelArrayList().get(0).getOption().substring(2, testQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2).split("/");
                            for (int index = 0; index < options.length; index++) {
                                if (testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().equals(options[index])) {
                                    veryfyUsingAnyFollowingValues = true;
                                }
                            }
                            // The option text is rewritten to the inner list; the "Any of the
                            // following" prefix is added only when more than one value is
                            // accepted, so "[[5]]" simply becomes "5".
                            testQuestionModel.getTestOptionModelArrayList().get(0).setOption((options.length > 1 ? "Any of the following :\n\n" : "") + testQuestionModel.getTestOptionModelArrayList().get(0).getOption().substring(2, testQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2));
                        }
                        // "((min,max))" gives the accepted numeric range
                        if (testQuestionModel.getTestOptionModelArrayList().get(0).getOption().startsWith("((") && testQuestionModel.getTestOptionModelArrayList().get(0).getOption().endsWith("))")) {
                            // Bounds are inclusive and compared as doubles. With "((2.5,3.5))", a
                            // typed "3" is accepted and "4" is not; a value that is not numeric
                            // fails before any parsing.
                            String[] range = testQuestionModel.getTestOptionModelArrayList().get(0).getOption().substring(2, testQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2).split(",");
                            if (AppUtils.isNumeric(testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) && Double.parseDouble(testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) >= Double.parseDouble(range[0]) && Double.parseDouble(testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) <= Double.parseDouble(range[1])) {
                                veryfyUsingAnyFollowingValues = true;
                            }
                            // An accepted value replaces the option text; a rejected one leaves
                            // "Answer should lie between" followed by the bounds, such as
                            // "2.5,3.5".
                            testQuestionModel.getTestOptionModelArrayList().get(0).setOption(veryfyUsingAnyFollowingValues ? testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal() : "Answer should lie between :\n\n" + testQuestionModel.getTestOptionModelArrayList().get(0).getOption().substring(2, testQuestionModel.getTestOptionModelArrayList().get(0).getOption().length() - 2));
                        }
                        // A rejected fill-in, or one whose option uses neither bracket form, has
                        // its stored option deselected and a second option added with the typed
                        // value, marked selected. With answer "1", the selection becomes {2}, so
                        // the question is graded wrong.
                        if (!veryfyUsingAnyFollowingValues) {
                            TestOptionModel optionModel = new TestOptionModel(2, "<p>" + testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().trim() + "</p>", "", true, testQuestionModel.getTestOptionModelArrayList().get(0).getTextviewoption().trim(), testQuestionModel.getTestOptionModelArrayList().get(0).getFontfamily().trim());
                            testQuestionModel.getTestOptionModelArrayList().get(0).setSelected(false);
                            testQuestionModel.getTestOptionModelArrayList().add(optionModel);
                        }
                    }
                    // attempted turns true for any ordinary selected option; unattempted records
                    // that the special opt-out option was chosen under the GPSC or RSSMSB UI
                    // types.
                    boolean attempted = false;
                    boolean unattempted = false;
                    for (int optionIndex = 0; optionIndex < testQuestionModel.getTestOptionModelArrayList().size(); optionIndex++) {
                        TestOptionModel answer = testQuestionModel.getTestOptionModelArrayList().get(optionIndex);
                        if (answer.isSelected()) {
                            // Under those two UI types, selecting the option whose text equals the
                            // i_do_not_apply string still adds its number to optionsSelected, but
                            // continue skips setting attempted for it; another selected option
                            // later in the loop sets attempted again.
                            if ((TestUiTypes.GPSC == uiHelper.uiType) || (TestUiTypes.RSSMSB == uiHelper.uiType)) {
                                if (answer.getOption().equalsIgnoreCase(context.getResources().getString(R.string.i_do_not_apply))) {
                                    unattempted = true;
                                    answer.setSelected(true);
                                    optionsSelected.add(optionIndex + 1);
                                    attempted = false;
                                    continue;
                                }
                            }
                            attempted = true;
                            optionsSelected.add(optionIndex + 1);
                        }
                    }

                    boolean isRight = false;

                    // Exact matching needs the same count and every right option present, in any
                    // order. With rightOptions ["1", "3"], the selection [3, 1] is right and [1]
                    // is not.
                    if (optionsSelected.size() == rightOptions.length) {
                        isRight = true;
                        for (String rightOption : rightOptions) {
                            // An empty right option maps to -1, which never matches a selection
                            // because option numbers start at 1.
                            if (!optionsSelected.contains(!AppUtils.isNullOrEmpty(rightOption) ? Integer.parseInt(rightOption) : -1))
                                isRight = false;
                        }
                    }

                    // Partial marking replaces the exact-match result whenever something is
                    // selected: the answer counts as right only if every selected option is a
                    // right option. With right ["1", "3"], [1] is right with one correct attempt,
                    // while [1, 2] is not.
                    int numberOfCorrectAttempts = 0;
                    if (("1".equals(testViewModel.getSelectedTestTitle().getPartialMarking())) && optionsSelected.size() > 0) {
                        isRight = true;
                        for (int correctAttempts : optionsSelected){
                            // Matching is by string, so only right options written as plain digits
                            // such as "3" match; " 3" does not.
                            if(Arrays.stream(rightOptions).noneMatch(String.valueOf(correctAttempts)::equals)){
                                isRight = false;
                            } else {
                                numberOfCorrectAttempts++;
                            }
                        }

                    }

                    // A question that is not right is wrong only if an ordinary option was
                    // selected; otherwise it counts as unattempted, which also covers choosing
                    // only the opt-out option.
                    if (!isRight) {
                        if (attempted) {
                            // Negative marks are subtracted once per wrong question and parsed
                            // from the possibly solution-updated value.
                            score = score - Double.parseDouble(testQuestionModel.getNegativeMarks());
                            entity.incorrect++;
                            sectionOverviewEntity.incorrect++;
                            entity.wrongAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                            sectionOverviewEntity.wrongAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                            wrongAnswer.get(sectionModel.getSectionTitle()).add(testQuestionModel);
                            combinedAnswers.get(sectionModel.getSectionTitle()).add(new TestQuestionCombinedModel(testQuestionModel, AttemptType.wrong));
                            if (solutionsList2.size() > 0) {
                                wrongAnswerSecondary.get(sectionModel.getSectionTitle()).add(trnQuestion);
                                combinedAnswersSecondary.get(sectionModel.getSectionTitle()).add(new TestQuestionCombinedModel(trnQuestion, AttemptType.wrong));
                            }
                        } else {
                            entity.unattempted++;
                            sectionOverviewEntity.unattempted++;
                            entity.unAttemptedAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                            sectionOverviewEntity.unAttemptedAnswerTimeConsumed += testQuestionModel.getTimeConsumed();

                            unattemptedAnswer.get(sectionModel.getSectionTitle()).add(testQuestionModel);
                            combinedAnswers.get(sectionModel.getSectionTitle()).add(new TestQuestionCombinedModel(testQuestionModel, AttemptType.unattempted));
                            if (solutionsList2.size() > 0) {
                                unattemptedAnswerSecondary.get(sectionModel.getSectionTitle()).add(trnQuestion);
                                combinedAnswersSecondary.get(sectionModel.getSectionTitle()).add(new TestQuestionCombinedModel(trnQuestion, AttemptType.unattempted));
                            }
                            // Under GPSC, choosing the opt-out option costs the negative marks
                            // even though the question is counted unattempted; under RSSMSB it
                            // costs nothing.
                            if ((TestUiTypes.GPSC == uiHelper.uiType) && unattempted) {
                                score = score - Double.parseDouble(testQuestionModel.getNegativeMarks());
                            }
                        }
                    } else {

                        // Under partial marking, a question that is partly right is still counted
                        // as correct; only its score is reduced.
                        if(("1".equals(testViewModel.getSelectedTestTitle().getPartialMarking()))){
                            // Scheme "1" gives full marks only when every right option is chosen,
                            // and otherwise one mark per correct choice, whatever the positive
                            // marks are. With right ["1", "2", "3"], [1, 2] and positive marks 4,
                            // it adds 2.
                            if("1".equals(testViewModel.getSelectedTestTitle().getPartialScoringScheme())) {
                                if (numberOfCorrectAttempts == rightOptions.length) {
                                    score = score + Double.parseDouble(testQuestionModel.getPositiveMarks());
                                } else {
                                    score = score + numberOfCorrectAttempts;
                                }
                            } else {
                                // Any other scheme scales by the share found: 2 of 3 correct with
                                // positive marks 4 adds about 2.67, computed from a float ratio
                                // and then rounded at the end of the question.
                                float percentage = (float) numberOfCorrectAttempts / (float) rightOptions.length;
                                score = score + (percentage * Double.parseDouble(testQuestionModel.getPositiveMarks()));
                            }

                        } else {
                            score = score + Double.parseDouble(testQuestionModel.getPositiveMarks());
                        }

                        entity.correctAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                        entity.correct++;
                        sectionOverviewEntity.correctAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                        sectionOverviewEntity.correct++;
                        correctAnswers.get(sectionModel.getSectionTitle()).add(testQuestionModel);
                        combinedAnswers.get(sectionModel.getSectionTitle()).add(new TestQuestionCombinedModel(testQuestionModel, AttemptType.correct));
                        if (solutionsList2.size() > 0) {
                            correctAnswersSecondary.get(sectionModel.getSectionTitle()).add(trnQuestion);
                            combinedAnswersSecondary.get(sectionModel.getSectionTitle()).add(new TestQuestionCombinedModel(trnQuestion, AttemptType.correct));
                        }
                    }
                    // Rounding after every question means section totals are sums of
                    // already-rounded steps.
                    score = AppUtils.roundOff(score);
                    entity.totalTimeConsumed += testQuestionModel.getTimeConsumed();
                    sectionOverviewEntity.totalTimeConsumed += testQuestionModel.getTimeConsumed();
                    // Overwritten for each question, so after the loop it holds the section's
                    // final rounded score.
                    sectionOverviewEntity.score = String.valueOf(score);
                }
                // A section whose loop never ran keeps the entity's initial score, which is added
                // only when it is non-empty.
                if (!AppUtils.isNullOrEmpty(sectionOverviewEntity.score))
                    entity.score += Double.parseDouble(sectionOverviewEntity.score);
                entity.score = AppUtils.roundOff(entity.score);
                entity.sectionOverviewEntityArrayList.add(sectionOverviewEntity);
            }
        }
        // The header stays visible only when every question has a translated counterpart and there
        // is at least one: 50 against 50 shows it, while 50 against 0 or 0 against 0 hides it.
        // This overrides the VISIBLE set in onViewCreated.
        if(totalQuestions == totalTranslatedQuestions && totalQuestions > 0) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Copies fields from the first solution whose id equals the question id onto the same question
     * object and returns it; with no match the question is returned unchanged. Options are matched
     * by option number, so an option missing from the solution keeps its old text and image, and
     * the list order is kept.
     */
    private TestQuestionModel getQuestionTextFromSolutionList(TestQuestionModel value, ArrayList<TestQuestionSolutionModel> solutionsList2) {
        TestQuestionSolutionModel solValue = solutionsList2.stream().filter(solution -> solution.getId().equals(value.getQuestionId())).findFirst().orElse(null);
        if(solValue == null) {
            return value;
        } else {
            value.setQuestion(solValue.getQuestion());
            value.setAnswer(solValue.getAnswer());
            value.setQuestionType(solValue.getQuestionType());
            value.setImageLink1(solValue.getImageLink1());
            value.setImageLink2(solValue.getImageLink2());
            value.setImageLink3(solValue.getImageLink3());
            value.setDifficultyLevel(solValue.getDifficultyLevel());
            value.setTopic(solValue.getTopic());
            value.setExam(solValue.getExam());
            value.setSubject(solValue.getSubject());
            value.setConcept(solValue.getConcept());
            value.setReportCount(solValue.getReportCount());
            value.setPositiveMarks(solValue.getPositiveMarks());
            value.setNegativeMarks(solValue.getNegativeMarks());
            value.setQuestionHeading(solValue.getQuestionHeading());
            value.setDirective(solValue.getDirective());
            ArrayList<TestOptionModel> testOptionModels = getTestOptionList(solValue);
            ArrayList<TestOptionModel> transformedListOptions = new ArrayList<>();
            // The options are rebuilt into a new list, which replaces the question's option list
            // after the loop.
            for(TestOptionModel model: value.getTestOptionModelArrayList()) {
                TestOptionModel valueAns = testOptionModels.stream().filter(option -> option.getOptionNumber() == model.getOptionNumber()).findFirst().orElse(null);
                if(valueAns != null) {
                    model.setOption(valueAns.getOption());
                    model.setOptionImage(valueAns.getOptionImage());
                }
                transformedListOptions.add(model);
            }

            value.setTestOptionModelArrayList(transformedListOptions);
        }
        return value;
    }

    /**
     * Options 1 to 10 keep their fixed numbers even when blanks are skipped: if only options 1, 2
     * and 4 are filled, the list holds numbers 1, 2 and 4. This matters because
     * getQuestionTextFromSolutionList matches by number, not by position.
     */
    private ArrayList<TestOptionModel> getTestOptionList(TestQuestionSolutionModel solValue) {
        ArrayList<TestOptionModel> testOptionModels = new ArrayList<>();
        TestOptionModel option1 = getOptionValue(1, solValue.getOption1(), solValue.getOptionImage1(), solValue.getOption1Text(),solValue.getOption1Font());
        if (option1 != null) {
            testOptionModels.add(option1);
        }

        TestOptionModel option2 = getOptionValue(2, solValue.getOption2(), solValue.getOptionImage2(), solValue.getOption2Text(),solValue.getOption2Font());
        if (option2 != null) {
            testOptionModels.add(option2);
        }


        TestOptionModel option3 = getOptionValue(3, solValue.getOption3(), solValue.getOptionImage3(), solValue.getOption3Text(),solValue.getOption3Font());
        if (option3 != null) {
            testOptionModels.add(option3);
        }


        TestOptionModel option4 = getOptionValue(4, solValue.getOption4(), solValue.getOptionImage4(), solValue.getOption4Text(),solValue.getOption4Font());
        if (option4 != null) {
            testOptionModels.add(option4);
        }


        TestOptionModel option5 = getOptionValue(5, solValue.getOption5(), solValue.getOptionImage5(), solValue.getOption5Text(),solValue.getOption5Font());
        if (option5 != null) {
            testOptionModels.add(option5);
        }


        TestOptionModel option6 = getOptionValue(6, solValue.getOption6(), solValue.getOptionImage6(), solValue.getOption6Text(),solValue.getOption6Font());
        if (option6 != null) {
            testOptionModels.add(option6);
        }

        TestOptionModel option7 = getOptionValue(7, solValue.getOption7(), solValue.getOptionImage7(), solValue.getOption7Text(),solValue.getOption7Font());
        if (option7 != null) {
            testOptionModels.add(option7);
        }

        TestOptionModel option8 = getOptionValue(8, solValue.getOption8(), solValue.getOptionImage8(), solValue.getOption8Text(),solValue.getOption8Font());
        if (option8 != null) {
            testOptionModels.add(option8);
        }

        TestOptionModel option9 = getOptionValue(9, solValue.getOption9(), solValue.getOptionImage9(), solValue.getOption9Text(),solValue.getOption9Font());
        if (option9 != null) {
            testOptionModels.add(option9);
        }

        TestOptionModel option10 = getOptionValue(10, solValue.getOption10(), solValue.getOptionImage10(), solValue.getOption10Text(),solValue.getOption10Font());
        if (option10 != null) {
            testOptionModels.add(option10);
        }
        return testOptionModels;
    }

    /**
     * Returns null when either the text or the image is null, or when both are empty; one empty
     * and one filled still gives an unselected option.
     */
    private TestOptionModel getOptionValue(int optionNumber, String option, String optionImage, String optionText, String optionFont) {
        if(option == null || optionImage == null || (option.equals("") && optionImage.equals(""))) return null;
        return new TestOptionModel(optionNumber, option, optionImage, false, optionText, optionFont);
    }



    /**
     * The preferences and their editor are obtained here and later used by
     * getChangeSolutionLanguage and onLanguageToggle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_result, container, false);
        sharedpreferences = AppUtils.getAppSharedPreferences(getActivity());
        editor=sharedpreferences.edit();
        return view;
    }

    /**
     * The order matters: views are bound and uiHelper resolved from the selected test title before
     * SetPager, because PrepareTestData reads uiHelper.uiType and sets the header's visibility.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeLanguage=view.findViewById(R.id.changeLanguage);
        testSeriesViewModel=new ViewModelProvider(this).get(TestSeriesViewModel.class);
        testViewModel = new ViewModelProvider(this).get(TestViewModel.class);
        result_title = view.findViewById(R.id.result_title);
        pager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        headerLayout = view.findViewById(R.id.headerLayout);
        noDataFound = view.findViewById(R.id.noData);
        tabLayout.setupWithViewPager(pager);
        circularProgressIndicator = view.findViewById(R.id.circularProgress);
        // " : " and quizName are appended only when a quiz name has been set on the class.
        result_title.setText(getActivity().getResources().getString(R.string.result) + ((quizName == null) ? "" : (" : " + quizName)));
        testTitleModel = testViewModel.getSelectedTestTitle();
        uiHelper = new TestUiResolver();
        uiHelper.updateUiType(testViewModel.getSelectedTestTitle());
        // Shown by default; PrepareTestData or the no-data case in SetPager may hide it again.
        headerLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
        SetPager();
        changeLanguage.setOnClickListener(this::onLanguageToggle);
    }

    /**
     * Defaults to false, which selects solutionsList as the active language until the toggle is
     * used.
     */
    public boolean getChangeSolutionLanguage() {
        return sharedpreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE",false);
    }

    /**
     * The preference picks the active solution list, and the matching solution is found by
     * question id, or null if none matches. TestFullSolutionFragment receives the active list
     * first and the other list second, and receives listIteratable twice.
     */
    @Override
    public void OnFullSolutionClick(TestQuestionModel value, List<TestQuestionModel> listIteratable, int position) {
        ArrayList<TestQuestionSolutionModel> activeSolutions = getChangeSolutionLanguage() ? solutionsList2 : solutionsList;
        TestQuestionSolutionModel solValue = activeSolutions.stream().filter(solution -> solution.getId().equals(value.getQuestionId())).findFirst().orElse(null);
        DeviceUtils.showFragment(getContext(), R.id.frameLayout3, new TestFullSolutionFragment(value, solValue, listIteratable, listIteratable, position, getChangeSolutionLanguage() ? solutionsList2 : solutionsList, getChangeSolutionLanguage() ? solutionsList : solutionsList2), "FullSolutionFragment");
    }



    /**
     * Flips the language flag, with commit writing it synchronously so the next read sees it, then
     * refreshes only the page SetPager added. The selectedTab mapping here must stay the same as
     * SetPager's, and tab 0 refreshes nothing.
     */
    private void onLanguageToggle(View v){
                                    ActivityUtils.showToast(context, R.string.switched_solution_language,context,0);
                                    boolean isChangeLanguage = sharedpreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE",false);
                                    editor.putBoolean("CHANGE_SOLUTION_LANGUAGE",isChangeLanguage ? false : true );
                                    editor.commit();
                                    // The default branch repeats SetPager's flag check so that it
                                    // refreshes the same page that was added.
                                    switch (selectedTab) {
                                        case 1:
                                            if (correct != null)
                                            ((NewTestResultFragment) correct).notifyAdapter();
                                            break;
                                        case 2:
                                            if(incorrect != null)
                                            ((NewTestResultFragment) incorrect).notifyAdapter();
                                            break;
                                        case 3:
                                            if (unattempted != null)
                                            ((NewTestResultFragment) unattempted).notifyAdapter();
                                            break;
                                        case 4:
                                            if (combined != null)
                                            ((NewTestResultFragment) combined).notifyAdapter();
                                            break;
                                        default:
                                            if (getTestResultCombinedQuestions) {
                                                if (combined != null)
                                                    ((NewTestResultFragment) combined).notifyAdapter();
                                            } else {
                                                if (correct != null)
                                                    ((NewTestResultFragment) correct).notifyAdapter();
                                            }
                                            break;

                                    }

    }
}
