package listeners;

import com.tornevo.core.model.AllRecordModel;

import java.util.List;

/**
 * Screen fed recorded classes a page at a time, with noData when the result is empty.
 */
public interface DataView extends BaseView
{
    void setData(List<? extends AllRecordModel> list);

    void noData();
}
