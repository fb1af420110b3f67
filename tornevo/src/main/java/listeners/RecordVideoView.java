/*
 * Callbacks for recorded videos built around AllRecordYoutubeClassModel: set its links with an
 * untyped list, fetch video urls, and show PDF options, plus selection of an AllRecordModel.
 */
package listeners;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;

import java.util.List;

public interface RecordVideoView extends BaseView {
  void setVideoLinks(AllRecordYoutubeClassModel item, List list);

  void setSelectedRecordVideo(AllRecordModel item);

  void fetchVimeoUrls(AllRecordYoutubeClassModel item);

  void showPdfOptions(AllRecordYoutubeClassModel item);
}
