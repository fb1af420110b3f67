/*
 * Shows the result screen after a quiz and lets the user move on from it. onCreate reads the quiz,
 * question count and answers grouped by attempt type from the arguments, and from them fixes the
 * total and the score. onViewCreated builds the dialogs, draws the result in setUI, then asks
 * QuizMainViewModel for the rank and for popups. The view model answers through the QuizRankView
 * callbacks: loading, setRank, setPopups and setQuizTopScorers. Which parts of the result show is
 * set by five quiz flags read from AppConfig when the fragment object is made, so they do not
 * change while it lives.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.binding.QuizPopupBinding;
import app.binding.FragmentQuizOverviewBinding;
import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.YoutubePlayer2Activity;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.PopUpModel;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TilesModel;
import com.tornevo.core.model.TopScorerItem;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.QuizMainViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import listeners.QuizRankView;
import logging.ErrorLogger;

public class QuizOverviewFragment extends CustomFragment implements QuizRankView {
    public static final String TAG = "QuizOverviewFragment";
    private String title;
    private QuizTitleModel quizTitleModel;
    private HashMap<AttemptType, List<QuizQuestionsModel>> attemptResponses;
    private Activity activity;
    private FragmentQuizOverviewBinding binding;
    private QuizPopupBinding popUpBinding;
    private Dialog popUpDialog;
    private ProgressDialog progressDialog;
    private QuizOverviewFragment quizOverviewFragment;
    private Random random;
    private QuizMainViewModel mainViewModel;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Each flag is on only when the configuration has been updated and the matching value is "1".
     * The solutions flag is the exception: it defaults to on while the configuration is not
     * updated.
     */
    private boolean quizRankEnabled = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getQuiz().getQUIZ_RANK_ENABLED());
    private boolean quizPositiveNegativeMarks = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getQuiz().getQUIZ_POSITIVE_NEGATIVE_MARKS());
    private boolean quizShowAccuracy = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getQuiz().getQUIZ_SHOW_ACCURACY());
    private boolean quizTopScorer = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getQuiz().getQUIZ_TOP_SCORER());
    private boolean quizSolutionsEnabled = !AppConfig.isConfigurationUpdated() || "1".equals(AppConfig.loadConfiguration().getQuiz().getQUIZ_SOLUTIONS_ENABLED());
    private int total;
    private int mScore;
    private int quizId;
    private int totalQuestion;
    private int fragmentContainer;
    private boolean fromVideo;
    public QuizOverviewFragment() {}

    /**
     * The values are kept in the arguments, so the system's re-creation restores them. onCreate
     * needs attemptResponses to hold a correct list when marks mode is off, because its size
     * becomes the score. The quiz id and, in marks mode, the marks must parse as integers or
     * onCreate throws.
     */
    public QuizOverviewFragment(@NonNull QuizTitleModel quizTitleModel, int totalQuestion, boolean fromVideo,
                                int fragmentContainer, HashMap<AttemptType, List<QuizQuestionsModel>> attemptResponses) {
        Bundle args = new Bundle();
        args.putSerializable("quizTitleModel", quizTitleModel);
        args.putInt("totalQuestion", totalQuestion);
        args.putBoolean("fromVideo", fromVideo);
        args.putInt("fragmentContainer", fragmentContainer);
        args.putSerializable("attemptResponses", attemptResponses);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        QuizTitleModel quizTitleModel = (QuizTitleModel) args.getSerializable("quizTitleModel");
        int totalQuestion = args.getInt("totalQuestion");
        boolean fromVideo = args.getBoolean("fromVideo");
        int fragmentContainer = args.getInt("fragmentContainer");
        HashMap<AttemptType, List<QuizQuestionsModel>> attemptResponses = (HashMap<AttemptType, List<QuizQuestionsModel>>) args.getSerializable("attemptResponses");
        this.quizTitleModel = quizTitleModel;
        this.attemptResponses = attemptResponses;
        // In marks mode the quiz's own marks are the maximum, so marks "40" gives 40. Otherwise
        // each question counts one, so 10 questions gives 10.
        this.total = quizPositiveNegativeMarks ? Integer.parseInt(quizTitleModel.getMarks()): totalQuestion;
        // Without marks mode the score is the count of correct answers: 7 correct answers give 7
        // out of the question total. A missing correct list throws here.
        this.mScore = quizPositiveNegativeMarks ? getMarksScored() : attemptResponses.get(AttemptType.correct).size();
        this.title = quizTitleModel.getExam();
        this.fromVideo = fromVideo;
        this.quizId = Integer.parseInt(quizTitleModel.getId());
        this.fragmentContainer = fragmentContainer;
        this.totalQuestion = totalQuestion;
    }

    /**
     * Adds the correct score of each correct answer and subtracts the same field for each wrong
     * answer. A null or empty list adds nothing. With two correct answers scoring 4 and one wrong
     * answer carrying 4, the result is 4 + 4 - 4 = 4. The result can go below zero, and a value
     * that is not an integer throws.
     */
    private int getMarksScored(){
        int mScore = 0;
        if(!AppUtils.isNullOrEmpty(attemptResponses.get(AttemptType.correct))) {
            for (QuizQuestionsModel model : attemptResponses.get(AttemptType.correct)) {
                mScore += Integer.parseInt(model.getCorrectScore());
            }
        }
        if(!AppUtils.isNullOrEmpty(attemptResponses.get(AttemptType.wrong))) {
            for (QuizQuestionsModel model : attemptResponses.get(AttemptType.wrong)) {
                mScore -= Integer.parseInt(model.getCorrectScore());
            }
        }
        return mScore;
    }

    /**
     * Must run before any view model callback arrives, because loading and setPopups use
     * progressDialog and popUpBinding without creating them. The popup is built once here, and
     * every later setPopups call reuses it.
     */
    private void initDialogs() {
        progressDialog = new ProgressDialog(context);
        popUpDialog = new Dialog(context);
        popUpBinding = QuizPopupBinding.inflate(getLayoutInflater());
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(popUpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popUpDialog.setContentView(popUpBinding.getRoot());
    }

    /**
     * When opened from a video, the whole hosting activity closes. Otherwise the fragment leaves
     * the back stack, which returns to the screen under it.
     */
    public void attemptQuiz() {
        if(fromVideo){
            getActivity().finish();
        }
        else {
            try {
                ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
            }
            catch (NullPointerException e) {
                // Reached when context is null and the activity's manager cannot be called, so the
                // parent manager pops instead.
                getParentFragmentManager().popBackStack();
            }
        }
    }

    /**
     * In MainActivity the main frame is replaced by a home fragment picked from the stored
     * TILES_CONFIG JSON. A missing config, or one whose active value is not 1, selects
     * HomeFragment, and anything else selects NewHomeFragment. Any other host activity is simply
     * finished.
     */
    public void backToHome() {
        if (activity instanceof MainActivity) {
            TilesModel model = new Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG",null), TilesModel.class);
            if (model == null || model.isActive() != 1) {
                DeviceUtils.replaceFragment(context, R.id.main_frame, new HomeFragment(), "HomeFragment");
            } else {
                DeviceUtils.replaceFragment(context, R.id.main_frame, new NewHomeFragment(), "NewHomeFragment");
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Parses the quiz stored under CURRENT_QUIZ_MODEL. When the key is absent Gson gets null and
     * returns null.
     */
    public QuizTitleModel getQuiz() {
        Type type = new QuizTitleTypeToken().getType();
        return new Gson().fromJson(sharedPreferences.getString("CURRENT_QUIZ_MODEL", null), type);
    }

    public void hidePopUpDialog() {
        // The null check matters because the lifecycle methods below can run before initDialogs
        // has created the popup.
        if (popUpDialog != null && popUpDialog.isShowing()) popUpDialog.dismiss();
    }

    @Override
    public void loading(boolean isLoading) {
        if (isLoading) {
            progressDialog.setMessage("Calculating Rank...");
            progressDialog.show();
        } else {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here, since the fragment manager adds it to the container
        // itself.
        binding = FragmentQuizOverviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePopUpDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        hidePopUpDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hidePopUpDialog();
    }

    public void onTestSeriesClick() {
        // In a host other than MainActivity, this finishes the current activity first, and the
        // test series activity still starts.
        backToHome();
        startActivity(new Intent(context, TestSeriesActivity.class));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        quizOverviewFragment = this;
        random = new Random();
        mainViewModel = new ViewModelProvider(this).get(QuizMainViewModel.class);

        initDialogs();

        binding.homeButton.setOnClickListener(v -> backToHome());
        binding.attemptAgainButton.setOnClickListener(v -> attemptQuiz());
        binding.testSeriesButton.setOnClickListener(v -> onTestSeriesClick());
        setUI();
        // This fragment is passed as the callback, so the answer comes back through loading and
        // setRank.
        mainViewModel.getQuizRank(quizId, loginManager.getUserId(), mScore, total, this);
        mainViewModel.getPopups(this);
    }

    @Override
    public void setPopups(ArrayList<PopUpModel> data) {
        if (!AppUtils.isNullOrEmpty(data)) {
            PopUpModel model = data.get(random.nextInt(data.size()));
            if (!model.getTitle().isEmpty() && !model.getImageLink().isEmpty()) {
                popUpBinding.popupTitle.setText(model.getTitle());
                // Without a context the image is not loaded, but the dialog is still shown with
                // its title.
                if(context != null)
                    Glide.with(context)
                            .load(model.getImageLink())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(popUpBinding.popupImage);
                popUpDialog.show();
            }
            popUpBinding.closeButton.setOnClickListener(v -> popUpDialog.dismiss());
            popUpBinding.actionButton.setOnClickListener(v -> {
                popUpDialog.dismiss();
                Intent intent;
                // The type flag picks the destination screen; a flag outside 1 to 4 opens nothing,
                // and a non-integer flag throws on the tap.
                switch (Integer.parseInt(model.getTypeFlag())) {
                    case 1: // COURSE
                        intent = new Intent(activity, SliderCourseActivity.class);
                        intent.putExtra("type", model.getTypeFlag());
                        intent.putExtra("id", model.getId());
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("is_notification", false);
                        startActivity(intent);
                        break;
                    case 2: // TEST SERIES
                        intent = new Intent(activity, SliderTestSeriesActivity.class);
                        intent.putExtra("type", model.getTypeFlag());
                        intent.putExtra("id", model.getId());
                        intent.putExtra("is_notification", false);
                        startActivity(intent);
                        break;
                    case 3: // YOUTUBE - VIDEO
                        intent = new Intent(activity, YoutubePlayer2Activity.class);
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("is_notification", false);
                        intent.putExtra("is_slider", true);
                        startActivity(intent);
                        break;
                    // Opens the course list without passing any of the popup's values.
                    case 4:
                        startActivity(new Intent(activity, CourseActivity.class));
                }
            });
        }
    }

    @Override
    public void setQuizTopScorers(List<TopScorerItem> data) {
        data.toString();
        ErrorLogger.log();
        DeviceUtils.addFragment(context, fragmentContainer, new QuizTopScorerFragment(quizTitleModel, data), "QuizTopScorerFragment");
    }

    @Override
    public void setRank(int rank, int totalScores) {
        binding.rankText.setText(String.format("%d/%d", rank, totalScores));
    }

    public void setUI() {
        // Integer division sets the threshold, so a total of 9 gives 4: a score of 4 or less,
        // including a negative score, gets the low image, colour and message, and 5 or more gets
        // the high set.
        int halfScore = total / 2;
        if (mScore <= halfScore) {
            binding.resultImage.setImageResource(R.drawable.quiz_result_low);
            binding.scoreText.setTextColor(ContextCompat.getColor(context, R.color.score_low_color));
            binding.messageText.setText(context.getResources().getString(R.string.quiz_low_score_message));
        } else {
            binding.resultImage.setImageResource(R.drawable.quiz_result_high);
            binding.scoreText.setTextColor(ContextCompat.getColor(context, R.color.score_high_color));
            binding.messageText.setText(context.getResources().getString(R.string.quiz_high_score_message));
        }

        // SCORE
        binding.scoreText.setText(mScore + "/" + total);

        // ACCURACY
        if (quizShowAccuracy) {
            binding.accuracyLayout.setVisibility(View.VISIBLE);
            // Accuracy counts correct answers, not marks, against the question count, using
            // integer division: 7 correct out of 9 gives 700 / 9 = 77%. A question count of zero
            // throws ArithmeticException.
            binding.accuracyText.setText((attemptResponses.get(AttemptType.correct).size() * 100) / totalQuestion + "%");
        } else {
            binding.accuracyLayout.setVisibility(View.GONE);
        }

        // TOP SCORERS
        if (quizTopScorer) {
            binding.topScorersButton.setVisibility(View.VISIBLE);
            // The result arrives in setQuizTopScorers, which opens the top scorers screen.
            binding.topScorersButton.setOnClickListener(v -> {
                progressDialog.setMessage("Loading Top Scorers ...");
                progressDialog.show();
                mainViewModel.fetchQuizTopScorers(quizOverviewFragment, this.quizId);
            });
        } else {
            binding.topScorersButton.setVisibility(View.GONE);
        }

        // SOLUTIONS
        binding.solutionsButton.setVisibility(quizSolutionsEnabled ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden, so showing the button later needs no
        // extra setup.
        binding.solutionsButton.setOnClickListener(v -> viewSolutions());
        binding.shareButton.setOnClickListener(v -> {
            // Before Android 10, sharing happens only once the storage permission is granted.
            // Otherwise the permission is requested with code 9 and the user must tap again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The message is built from string resources with the score, total and quiz title
                // filled in.
                String shareText = activity.getResources().getString(R.string.share_test_result_share) + "\n"
                        + activity.getResources().getString(R.string.share_score_card) + " " + mScore + "/" + total + " "
                        + activity.getResources().getString(R.string.share_score_at) + " \"" + title + "\" "
                        + activity.getResources().getString(R.string.share_quiz_on, "Summit Learning") + "\n"
                        + activity.getResources().getString(R.string.share_quiz_footer);
                AppUtils.shareText(activity, shareText);
            } else {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        9
                );
            }
        });
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // result layout are consumed and do not reach views beneath it.
        binding.resultLayout.setOnClickListener(null);

        // The rank views only become visible here; their text arrives later through setRank.
        if (quizRankEnabled) {
            binding.rankLabel.setVisibility(View.VISIBLE);
            binding.rankText.setVisibility(View.VISIBLE);
            ErrorLogger.log();
        } else {
            binding.rankLabel.setVisibility(View.GONE);
            binding.rankText.setVisibility(View.GONE);
        }
    }

    public void viewSolutions() {
        // The questions come from the quiz data stored under CURRENT_QUIZ_DATA, not from the
        // answers passed in. If that parses to null or an empty list, a toast is shown, and the
        // solutions screen is still added with that list.
        String data = sharedPreferences.getString("CURRENT_QUIZ_DATA","");
        Type type = new QuizSolutionsTypeToken().getType();
        List questions = new Gson().fromJson(data, type);
        if (questions == null || questions.isEmpty())
            Toast.makeText(context, "No solutions available right now", Toast.LENGTH_SHORT).show();
        DeviceUtils.addFragment(context, fragmentContainer, new QuizSolutionsFragment(questions), "QuizSolutionsFragment");

    }
}
