/*
 * Shared callback contract that many screen interfaces here extend. It covers showing and
 * dismissing the wait dialog, the free purchase steps, an empty-result layout with a title,
 * logout, a payment result check and a checkout launch from an Activity.
 */
package listeners;

import android.app.Activity;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;

public interface BaseView
{
    void showPleaseWaitDialog();
    void dismissPleaseWaitDialog();
    void addedFreePurchase();
    void initiateFreePurchase(CourseModel courseModel, String name, String mobile);
    void setLayoutForNoResult(String title);
    void logout();
    void checkResult(String uniqueId, String orderId, int amount, String signature);
    void razorPayCheckout(Activity activity, CustomOrderModel customOrderModel);
}
