/*
 * A Kotlin two-argument function that forwards a picked option to QuizVerticalFragment's static
 * onQuestionAnsweredCallback and returns that call's Unit, so Kotlin code can take it as a lambda.
 */
package com.tornevo.core.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** An option picked in the one-page quiz's list: (question id, option number) to the fragment. */
final class SurveyAnswerCallback implements Function2<String, String, Unit> {
    private final QuizVerticalFragment fragment;
    private final int kind;

    SurveyAnswerCallback(QuizVerticalFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String questionId, String selectedOption) {
        // Both strings pass through unchanged, question id first and selected option second.
        return QuizVerticalFragment.onQuestionAnsweredCallback(fragment, questionId, selectedOption);
    }
}
