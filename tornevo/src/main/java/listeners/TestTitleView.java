/*
 * Test title screen contract. The set, select and max-attempt dialog calls each carry a test title
 * and a fromLatest flag. It also takes a quiz title model and a fetching state.
 */
package listeners;

import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TestTitleModel;

public interface TestTitleView extends BaseView {
    void setTestTitleModel(TestTitleModel model, boolean fromLatest);
    void selectTestTitle(TestTitleModel model, boolean fromLatest);
    void setQuizTitleModel(QuizTitleModel model);
    void showMaxTestAttemptDialog(TestTitleModel model, boolean fromLatest);
    void fetchingData(boolean loading);
}
