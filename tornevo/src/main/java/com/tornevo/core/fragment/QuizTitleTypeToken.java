/*
 * Supplies QuizTitleModel as a Gson type for reading the stored quiz.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.QuizTitleModel;
import com.google.gson.reflect.TypeToken;

class QuizTitleTypeToken extends TypeToken<QuizTitleModel> {
    public QuizTitleTypeToken() {}
}
