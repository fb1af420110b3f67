package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.QuizTestSeriesFragment;
import com.tornevo.core.fragment.QuizTestTitleFragment;

import listeners.TestTitleNavView;

/**
 * The home's quiz-series tile: QuizTestSeriesFragment, headed by the intent's title. A picked
 * series' tests (QuizTestTitleFragment, of all its subjects) open in its place; back returns to
 * the series.
 */
public class QuizTestSeriesActivity extends FragmentHostActivity implements TestTitleNavView {
    @Override
    protected Fragment createFragment() {
        return new QuizTestSeriesFragment(getIntent().getStringExtra("title"));
    }

    @Override
    public void moveToTestTitleFragment(String testMode) {
        Fragment fragment = new QuizTestTitleFragment();
        fragment.setArguments(new Bundle());
        getSupportFragmentManager().beginTransaction().replace(containerId(), fragment)
                .addToBackStack(null).commit();
    }
}
