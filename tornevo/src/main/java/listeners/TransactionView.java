/*
 * Reports the data model of a created transaction and a transaction status string.
 */
package listeners;

import com.tornevo.core.model.BharatXDataModel;

public interface TransactionView extends BaseView {
  void transactionCreated(BharatXDataModel bharatxData);

  void transactionStatus(String status);
}
