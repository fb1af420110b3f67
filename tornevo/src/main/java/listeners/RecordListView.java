/*
 * Fills an untyped record list and sets one chosen AllRecordModel video.
 */
package listeners;

import com.tornevo.core.model.AllRecordModel;

import java.util.List;

public interface RecordListView extends BaseView {
  void setView(List allRecordModelList);

  void setSelectedRecordVideo(AllRecordModel item);
}
