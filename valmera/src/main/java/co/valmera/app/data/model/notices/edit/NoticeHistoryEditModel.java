package co.valmera.app.data.model.notices.edit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;

/**
 * Response wrapper whose "data" payload is a single notice history item, read through getData().
 */
public class NoticeHistoryEditModel extends BaseResponseModel {

    @SerializedName("data")
    @Expose
    private NoticeHistoryItem data;

    public NoticeHistoryItem getData() {
        return data;
    }

    public void setData(NoticeHistoryItem data) {
        this.data = data;
    }
}
