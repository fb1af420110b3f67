/*
 * Screen contract that receives a single YoutubeDataApiModel result.
 */
package listeners;

import com.tornevo.core.model.YoutubeDataApiModel;

public interface YoutubeDataView extends BaseView
{
    void setData(YoutubeDataApiModel data);
}
