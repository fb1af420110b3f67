/*
 * Callback, not a BaseView, that delivers one AllRecordModel of video details.
 */
package listeners;

import com.tornevo.core.model.AllRecordModel;

public interface VideoDetailsCallback
{
    void setVideoDetails(AllRecordModel allRecordModel);
}
