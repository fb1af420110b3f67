/*
 * Reads the quiz saved as JSON in the app's preferences and places either the vertical or the
 * paged quiz fragment in root_quiz_layout, depending on AppConfig.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.QuizMainFragment;
import com.tornevo.core.fragment.QuizVerticalFragment;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtils;

/**
 * A course's quiz: its caller stores the quiz as CURRENT_QUIZ_MODEL and starts this screen, which
 * runs that quiz in root_quiz_layout, one question at a time or on one page as configured (as the
 * quiz list does).
 */
public class QuizActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz);
        // Gson returns null for a null string, so a missing stored quiz leaves quiz null and the
        // layout stays empty.
        QuizTitleModel quiz = new Gson().fromJson(AppUtils.getPrefs(this).getString("CURRENT_QUIZ_MODEL", null), QuizTitleModel.class);
        // On recreation the fragment manager restores the fragment, so it is only added on a fresh
        // start.
        if (bundle == null && quiz != null) {
            // Both fragments receive the same quiz, the container id they should work in, and
            // false.
            Fragment fragment = AppConfig.isQuizInVerticalForm()
                    ? QuizVerticalFragment.Companion.newInstance(quiz, R.id.root_quiz_layout, false)
                    : new QuizMainFragment(quiz, R.id.root_quiz_layout, false);
            // replace ensures only this quiz fragment sits in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.root_quiz_layout, fragment).commit();
        }
    }
}
