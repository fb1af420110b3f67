package listeners;

import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TestExamModel;

import java.util.List;

/**
 * Quiz title screen fed full and latest quiz lists, the chosen quiz and its exams.
 */
public interface QuizTitleView extends BaseView {
    void setQuizTitles(List<QuizTitleModel> list);
    void setLatestQuiz(List<QuizTitleModel> list);
    void setCurrentQuizModel(QuizTitleModel model);
    void setQuizExams(List<TestExamModel> list);
    void insertLead(QuizTitleModel model);
}
