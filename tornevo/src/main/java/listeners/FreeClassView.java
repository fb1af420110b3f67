/*
 * Free class screen contract: it receives video links together with a Request, or is asked to
 * fetch them for a model.
 */
package listeners;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.Request;

public interface FreeClassView extends BaseView
{
    void setVideoLinks(FreeClassModel model, Request request);
    void fetchVimeoUrls(FreeClassModel model);
}
