/*
 * Screen contract that receives a list of recorded comments models.
 */
package listeners;

import com.tornevo.core.model.RecordedCommentsModel;

import java.util.List;

public interface RecordedCommentsView extends BaseView
{
    void setRecordedComments(List<RecordedCommentsModel> list);
}
