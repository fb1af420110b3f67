/*
 * Sets the quiz layout and places QuizCategory, given the intent's title, in root_quiz_layout.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.QuizCategory;

/**
 * The home's Daily Quiz tile: the quizzes by exam (QuizCategory, titled "Daily Quiz" when the
 * intent names no title); a quiz picked there opens in the same frame (root_quiz_layout).
 */
public class DailyQuizActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz);
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // already there, and replacing it would start it over.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root_quiz_layout, new QuizCategory(getIntent().getStringExtra("title")))
                    .commit();
        }
    }
}
