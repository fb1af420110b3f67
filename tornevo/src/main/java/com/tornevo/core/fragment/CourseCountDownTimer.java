package com.tornevo.core.fragment;

import android.os.CountDownTimer;

/** The one-page quiz's countdown: each second updates the time left; at the end the quiz must be submitted. */
final class CourseCountDownTimer extends CountDownTimer {
    private final QuizVerticalFragment fragment;
    private final int kind;

    CourseCountDownTimer(QuizVerticalFragment fragment, long millisInFuture, int kind) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.timerLength = millisUntilFinished;
        fragment.updateTimer();
    }

    @Override
    public void onFinish() {
        fragment.showEndDialog();
    }
}
