/*
 * Receives stock companies as an untyped List through one callback.
 */
package listeners;

import java.util.List;

public interface StockCompaniesView extends BaseView {
  void setStockCompanies(List companies);
}
