/*
 * Quiz rank screen contract for a loading flag, the top scorer list, a rank out of a total, and
 * popups passed as an ArrayList.
 */
package listeners;

import com.tornevo.core.model.PopUpModel;
import com.tornevo.core.model.TopScorerItem;

import java.util.ArrayList;
import java.util.List;

public interface QuizRankView extends BaseView
{
    void loading(boolean loading);
    void setQuizTopScorers(List<TopScorerItem> list);
    void setRank(int myRank, int total);
    void setPopups(ArrayList<PopUpModel> list);
}
