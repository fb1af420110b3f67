/*
 * Screen contract that shows a live quiz layout from a response model or hides it.
 */
package listeners;

import com.tornevo.core.model.LiveQuizResponseModel;

public interface QuizLayoutView extends BaseView
{
    void setQuizLayout(LiveQuizResponseModel model);
    void hideQuizLayout();
}
