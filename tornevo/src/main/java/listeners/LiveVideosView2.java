/*
 * Live classes screen contract for a video list, section names with a tab number, and a
 * no-connection layout.
 */
package listeners;

import com.tornevo.core.model.ModelLiveClassesData;

import java.util.ArrayList;

public interface LiveVideosView2 extends BaseView
{
    void setLiveVideos(ArrayList<ModelLiveClassesData> videos);
    void setSection(ArrayList<String> section, int tabNumber);
    void setLayoutForNoConnection();
}
