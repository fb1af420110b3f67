package listeners;

import com.tornevo.core.model.TestQuestionModel;

import java.util.List;

/**
 * Saved questions screen, with a separate call for when building the report fails.
 */
public interface SavedQuestionsView extends BaseView
{
    void getSavedQuestions(List<TestQuestionModel> list);
    void errorGeneratingReport();
    void close();
}
