/*
 * Live class callbacks: NavigationLiveClassDataModel items, a no-connection layout, and a flag
 * that turns loading on or off.
 */
package listeners;

import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.List;

public interface LiveVideosView extends BaseView {

  void setLayoutForNoConnection();

  void setLiveVideos(List<NavigationLiveClassDataModel> liveVideos);

  void loadingData(boolean isLoading);
}
