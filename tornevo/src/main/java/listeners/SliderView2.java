/*
 * Receives a list of SliderModel items for a slider.
 */
package listeners;

import java.util.List;

public interface SliderView2 extends BaseView {
  void setSlider(List<com.tornevo.core.model.SliderModel> sliderModelList);
}
