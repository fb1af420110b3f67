/*
 * Screen contract that receives share details, or a message for an empty data set.
 */
package listeners;

import com.tornevo.core.model.ShareDetailsModel;

public interface ShareView extends BaseView {
    void setShareData(ShareDetailsModel shareDetailsModel);
    void emptyDataSet(String msg);
}
