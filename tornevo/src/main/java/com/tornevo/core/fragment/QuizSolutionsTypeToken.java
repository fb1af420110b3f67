/*
 * Keeps the generic List<QuizQuestionsModel> type at runtime so Gson can parse a JSON question
 * array.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.QuizQuestionsModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class QuizSolutionsTypeToken extends TypeToken<List<QuizQuestionsModel>> {
    public QuizSolutionsTypeToken() {}
}
