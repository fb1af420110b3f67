/*
 * Video links contract. It has two setVideoLinks overloads: one takes links with a Request, the
 * other takes a list of Progressive links. A separate fetch call asks for a model's links.
 */
package listeners;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.core.model.Request;

import java.util.List;

public interface VideoLinksView extends BaseView
{
    void setVideoLinks(AllRecordModel model, Request request);
    void setVideoLinks(AllRecordModel allRecordModel, List<Progressive> links);
    void fetchVimeoUrls(AllRecordModel model);
}
