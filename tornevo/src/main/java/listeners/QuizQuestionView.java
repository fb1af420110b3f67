/*
 * Quiz question screen contract. It receives all questions, the result of a saved response, the
 * current question with its position, and a position to highlight.
 */
package listeners;

import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;

import java.util.List;

public interface QuizQuestionView extends BaseView {
    void setQuizQuestions(List<? extends QuizQuestionsModel> list);
    void responseSaved(QuizSolutionModel model);
    void setCurrentQuestion(QuizQuestionsModel model, int position);
    void highlight(int position);
}
