/*
 * Counts down in one-second ticks for two screens. Built with a quiz fragment, it copies the
 * remaining milliseconds into the quiz, asks it to redraw and finally shows its end dialog. Built
 * with a requesting fragment, it runs a fixed 90 seconds and drives a ring and mm:ss text. The
 * constructor used decides the mode, because every tick tests which field is null.
 */
package com.tornevo.core.fragment;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * The one-page quiz's countdown: each second updates the time left; at the end the quiz must be
 * submitted. For a tutor request, the 90 seconds it waits: each second the ring fills by one unit
 * and the time left is shown as mm:ss.
 */
final class CourseCountDownTimer extends CountDownTimer {
    static final int REQUEST_SECONDS = 90;

    private final QuizVerticalFragment fragment;
    private final CourseInteractiveRequestingFragment requestingFragment;
    private final int kind;

    CourseCountDownTimer(QuizVerticalFragment fragment, long millisInFuture, int kind) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
        this.requestingFragment = null;
        this.kind = kind;
    }

    CourseCountDownTimer(CourseInteractiveRequestingFragment fragment) {
        super(REQUEST_SECONDS * 1000L, 1000);
        this.fragment = null;
        this.requestingFragment = fragment;
        this.kind = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (requestingFragment != null) {
            // Rounding up keeps the display from dropping a second early; for example, 89400 ms
            // left gives (89400 + 999) / 1000 = 90.
            showRequestTime((int) ((millisUntilFinished + 999) / 1000));
            return;
        }
        fragment.timerLength = millisUntilFinished;
        fragment.updateTimer();
    }

    @Override
    public void onFinish() {
        if (requestingFragment != null) {
            showRequestTime(0);
            return;
        }
        fragment.showEndDialog();
    }

    private void showRequestTime(int secondsLeft) {
        // Progress is the seconds already gone: 30 seconds left sets progress 60 and the text
        // 00:30, and 75 left gives 15 and 01:15.
        requestingFragment.binding.progressBar.setProgress(REQUEST_SECONDS - secondsLeft);
        requestingFragment.binding.timerText.setText(String.format(Locale.ROOT, "%02d:%02d", secondsLeft / 60, secondsLeft % 60));
    }
}
