/*
 * Does not extend BaseView; it receives FeaturedDiscountDataModel lists and a single clicked
 * discount.
 */
package listeners;

import com.tornevo.core.model.FeaturedDiscountDataModel;

import java.util.List;

public interface FeaturedDiscountView {
  void setFeaturedDiscounts(List<FeaturedDiscountDataModel> discountDataModels);

  void discountOnClick(FeaturedDiscountDataModel discountDataModel);
}
