package listeners;

import com.tornevo.core.model.LiveVideoModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Live video screen; tabNumber tells which tab the section data belongs to.
 */
public interface LiveVideosView2 extends BaseView
{
    void setLiveVideos(ArrayList<LiveVideoModel> videos);
    void setSection(ArrayList<HashMap<String, Object>> section, int tabNumber);
    void setLayoutForNoConnection();
}
