/*
 * Applies a custom watermark style from the nested Data of PdfWatermarkResponseModel.
 */
package listeners;

import com.tornevo.core.model.pdfWaterMark.PdfWatermarkResponseModel;

public interface WatermarkView extends BaseView {
  void setCustomWaterMarkStyle(PdfWatermarkResponseModel.Data data);
}
