/*
 * Screen contract that takes a selected live video and reports whether screenshots are enabled.
 */
package listeners;

import com.tornevo.core.model.LiveVideoModel;

public interface ScreenshotView extends BaseView {
    void setSelectedLiveVideoModel(LiveVideoModel liveVideoModel);
    boolean isScreenshotEnabled();
}
