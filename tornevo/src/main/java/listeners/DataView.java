package listeners;

import com.tornevo.core.model.QuizTitleModel;

import java.util.List;

/**
 * Screen fed quiz title data, with noData when the result is empty.
 */
public interface DataView extends BaseView
{
    void setData(List<QuizTitleModel> list);

    void noData();
}
