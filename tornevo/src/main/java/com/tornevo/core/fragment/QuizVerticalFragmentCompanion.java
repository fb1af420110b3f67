/*
 * Creates a QuizVerticalFragment and puts its inputs in the arguments Bundle, so they survive when
 * the system recreates the fragment.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;

import com.tornevo.core.model.QuizTitleModel;

/** QuizVerticalFragment's factory: the quiz, the container it replaces itself in, and whether it came from a video. */
public final class QuizVerticalFragmentCompanion {
    public QuizVerticalFragment newInstance(QuizTitleModel quizTitleModel, int containerId, boolean fromVideo) {
        QuizVerticalFragment fragment = new QuizVerticalFragment();
        Bundle args = new Bundle();
        // putSerializable takes a Serializable, so this compiles only while QuizTitleModel
        // implements it.
        args.putSerializable("arg_title", quizTitleModel);
        args.putInt("arg_container", containerId);
        // The fromVideo flag is stored under the key arg_editable, so any code that reads that key
        // receives fromVideo.
        args.putBoolean("arg_editable", fromVideo);
        fragment.setArguments(args);
        return fragment;
    }
}
