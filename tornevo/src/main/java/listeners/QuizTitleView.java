/*
 * Quiz title screen contract. It receives quiz titles, latest quizzes and quiz exams as lists, and
 * a current quiz model. It also takes an insertLead call for one quiz.
 */
package listeners;

import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.QuizExam;

import java.util.List;

public interface QuizTitleView extends BaseView {
    void setQuizTitles(List<? extends QuizTitleModel> list);
    void setLatestQuiz(List<? extends QuizTitleModel> list);
    void setCurrentQuizModel(QuizTitleModel model);
    void setQuizExams(List<? extends QuizExam> list);
    void insertLead(QuizTitleModel model);
}
