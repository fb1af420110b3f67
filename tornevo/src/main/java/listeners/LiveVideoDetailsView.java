/*
 * Receives live video details or an error; the Integer code is boxed, so it may be null.
 */
package listeners;

import com.tornevo.core.model.liveVideoDetailsModel.Data;

public interface LiveVideoDetailsView {
    void setLiveVideoDetails(Data data);
    void handleLiveVideoErrors(Integer code, String error);
}
