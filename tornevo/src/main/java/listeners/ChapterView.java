/*
 * Screen contract that receives a list of topics as chapter data.
 */
package listeners;

import com.tornevo.core.model.TopicsModel;

import java.util.List;

public interface ChapterView extends BaseView
{
    void setChapterData(List<TopicsModel> list);
}
