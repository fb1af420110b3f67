/*
 * Adapts one Kotlin Function1 to three observed values of QuizVerticalFragment; the kind picks
 * which static bind method receives the value, and that method's result is returned.
 */
package com.tornevo.core.fragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Hands the one-page quiz's observed values on: 0 the questions, 1 the loading state, 2 the error text. */
final class LiveDataCallback implements Function1<Object, Object> {
    private final QuizVerticalFragment fragment;
    private final int kind;

    LiveDataCallback(QuizVerticalFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return QuizVerticalFragment.bindQuizQuestionsCallback(fragment, (List) value);
            case 1:
                // Only Boolean.TRUE counts as loading, so a null value shows as not loading.
                return QuizVerticalFragment.bindProgressCallback(fragment, Boolean.TRUE.equals(value));
            default:
                return QuizVerticalFragment.bindErrorTextCallback(fragment, (String) value);
        }
    }
}
