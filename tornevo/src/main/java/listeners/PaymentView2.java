/*
 * Screen contract that is told to start payment for a given order model.
 */
package listeners;

import com.tornevo.core.model.OrderModel;

public interface PaymentView2 extends BaseView
{
    void startPayment(OrderModel orderModel);
}
