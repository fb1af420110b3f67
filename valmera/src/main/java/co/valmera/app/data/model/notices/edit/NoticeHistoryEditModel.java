/*
 * Wraps the base response fields with a single NoticeHistory that Gson reads from the JSON "data"
 * key, exposed through getData and setData.
 */
package co.valmera.app.data.model.notices.edit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.notices.history.NoticeHistory;

public class NoticeHistoryEditModel extends BaseResponseModel {

    @SerializedName("data")
    @Expose
    private NoticeHistory data;

    public NoticeHistory getData() {
        return data;
    }

    public void setData(NoticeHistory data) {
        this.data = data;
    }
}
