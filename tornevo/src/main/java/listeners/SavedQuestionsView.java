/*
 * Saved questions screen contract. It receives saved solutions, an error signal for report
 * generation, and a close request.
 */
package listeners;

import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.List;

public interface SavedQuestionsView extends BaseView
{
    void getSavedQuestions(List<TestQuestionSolutionModel> list);
    void errorGeneratingReport();
    void close();
}
