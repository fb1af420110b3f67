/*
 * Click callback for a question's full solution that also passes the whole question list and the
 * clicked position.
 */
package listeners;

import com.tornevo.core.model.TestQuestionModel;

import java.util.List;

public interface FullSolutionClickListener {
    void OnFullSolutionClick(TestQuestionModel modal, List<TestQuestionModel> allQuestions, int position);
}
