/*
 * Lets a quiz list hand the tapped quiz's model to its host.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.QuizTitleModel;

/** A quiz of a list was tapped. */
public interface QuizTitleClickListener {
    void quizTitleOnClick(QuizTitleModel quizTitleModel);
}
