/*
 * Product callbacks: a product list, a kill signal, a loading flag, and a pin code delivery status
 * with a message.
 */
package listeners;

import java.util.List;

public interface ProductsView extends BaseView {
  void setProducts(List<com.tornevo.core.model.ProductDataItem> productModels);

  void kill();

  void loadingData(boolean isLoading);

  /**
   * The Boolean is boxed, so implementers must allow for a null status.
   */
  void pinCodeStatus(Boolean isDeliveryAvailable, String message);
}
