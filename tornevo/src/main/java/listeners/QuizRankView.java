package listeners;

import com.tornevo.core.model.QuizPopUpsModel;
import com.tornevo.core.model.QuizRankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Quiz rank screen; setRank gives the user's rank out of total participants.
 */
public interface QuizRankView extends BaseView
{
    void loading(boolean loading);
    void setQuizTopScorers(List<QuizRankModel> list);
    void setRank(int myRank, int total);
    void setPopups(ArrayList<QuizPopUpsModel> list);
}
