/*
 * Drives a purchase from the payment sheet. applyDiscount checks a promo code and, when the
 * backend returns a discount, stores it as JSON in shared preferences. initiatePayment and
 * createQRCode then set appliedCoupon() on the order before sending it. Each request shows a wait
 * dialog first and closes it on every outcome, then either calls the view to continue or shows a
 * short toast with the server or network message. The only state held here is the preferences
 * handle and a Gson instance, and the user id is read from a new LoginManager on each call.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornevo.core.model.CreateQRCodeResponseModel;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.DiscountResponseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.RazorPayOrderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import listeners.CouponView;
import listeners.PaymentView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payment sheet's steps: a promo code checked against the item (the discount kept as
 * "SELECTED_DISCOUNT_MODEL" until the sheet closes), the order of the item created on the backend
 * before payment starts, and a payment QR code requested for the order.
 */
public class CustomPaymentViewModel extends CustomViewModel {
    /** The payment QR code is requested here; the first commit names no other address for it. */
    static final String QR_CODE_PATH = "post/create_qr_code";

    /**
     * Fetched once in the constructor and reused whenever a discount is saved.
     */
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public CustomPaymentViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    private String userId() {
        return new LoginManager(getApplication()).getUserId();
    }

    private void toast(String message) {
        // A Throwable's message can be null, so a null message shows no toast instead of being
        // passed to makeText.
        if (message != null) {
            Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void applyDiscount(CouponView view, DiscountRequestModel request) {
        view.showDialog();
        // The plan id comes from the request's model (getValue18). A missing model and an empty
        // plan id both send null, so the backend never receives an empty plan string.
        String planId = request.getModel() == null ? null : request.getModel().getValue18();
        ApiClient.getInstance(getApplication()).getApi().getDiscountCoupon(request.getCode(), userId(), request.getValue3(),
                request.getItemId(), AppUtils.isNullOrEmpty(planId) ? null : planId, null, null).enqueue(new Callback<DiscountResponseModel>() {
            @Override
            public void onResponse(Call<DiscountResponseModel> call, Response<DiscountResponseModel> response) {
                view.dismissDialog();
                DiscountResponseModel body = response.body();
                // Five checks must all pass: HTTP success, a body, status 200 inside the body, and
                // a non-null, non-empty data list. For example, HTTP 200 carrying a body status of
                // 400 falls to the invalid branch.
                if (response.isSuccessful() && body != null && body.getStatus() == 200 && body.getData() != null && !body.getData().isEmpty()) {
                    // Only the first discount is used. The entered code is set on it so the stored
                    // JSON carries the code along with the discount.
                    DiscountModel discount = body.getData().get(0);
                    discount.setCouponCode(request.getCode());
                    preferences.edit().putString("SELECTED_DISCOUNT_MODEL", gson.toJson(discount)).apply();
                    view.showCouponMessage(discount, request);
                } else {
                    // No discount: the screen shows the code as invalid.
                    view.showCouponMessage(null, request);
                }
            }

            @Override
            public void onFailure(Call<DiscountResponseModel> call, Throwable t) {
                // A network failure closes the dialog and toasts but never calls
                // showCouponMessage, and any discount stored earlier is left as it was.
                view.dismissDialog();
                toast(t.getMessage());
            }
        });
    }

    /** The coupon applied on the open sheet, if any. */
    public void initiatePayment(PaymentView view, CustomOrderModel order, String folderWiseCourse, String currency,
                                String enableInternationalPrice) {
        view.showPleaseWaitDialog();
        // The caller's order object is changed in place, so it already carries the coupon when
        // startPayment receives it.
        order.setCouponCode(appliedCoupon());
        // A folder-wise course overrides the order's own type: folderWiseCourse "1" sends
        // FolderCourse's key whatever getItemType returns, while any other value, null included,
        // keeps the order's type.
        int itemType = "1".equals(folderWiseCourse) ? PurchaseType.FolderCourse.getKey() : order.getItemType();
        // The currency is sent only when enableInternationalPrice is "1"; otherwise the backend
        // gets null and applies no international price.
        ApiClient.getInstance(getApplication()).getApi().createRazorpayOrderAPI(userId(), order.getItemId(), itemType,
                order.getCouponCode(), "0", order.getIsStudyMaterialSelected(), order.getIsBookSelected(), "", "", "",
                order.getPricingPlanId(), "1".equals(enableInternationalPrice) ? currency : null, "",
                order.isTestPassSelected(), order.getTestPassMandatory()).enqueue(new Callback<RazorPayOrderModel>() {
            @Override
            public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
                view.dismissPleaseWaitDialog();
                RazorPayOrderModel body = response.body();
                // The body's own status must also be 200. The view then receives the same order
                // object, not anything from the response.
                if (response.isSuccessful() && body != null && body.getStatus() == 200) {
                    view.startPayment(order);
                } else {
                    // When there is no body, as with an HTTP error, the fixed message is shown
                    // instead of the server's.
                    toast(body != null ? body.getMessage() : "Payment could not be started");
                }
            }

            @Override
            public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
                view.dismissPleaseWaitDialog();
                toast(t.getMessage());
            }
        });
    }

    public void createQRCode(PaymentView view, CustomOrderModel order) {
        view.showPleaseWaitDialog();
        order.setCouponCode(appliedCoupon());
        // The QR request body is built by hand as JSON with five fields. A null coupon or plan id
        // is written by addProperty as a JSON null rather than being left out.
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userId());
        body.addProperty("item_id", order.getItemId());
        body.addProperty("item_type", order.getItemType());
        body.addProperty("coupon_code", order.getCouponCode());
        body.addProperty("pricing_plan_id", order.getPricingPlanId());
        // The endpoint path is passed with each call, taken from QR_CODE_PATH.
        ApiClient.getInstance(getApplication()).getApi().createQRCode(QR_CODE_PATH, body).enqueue(new Callback<CreateQRCodeResponseModel>() {
            @Override
            public void onResponse(Call<CreateQRCodeResponseModel> call, Response<CreateQRCodeResponseModel> response) {
                view.dismissPleaseWaitDialog();
                CreateQRCodeResponseModel reply = response.body();
                if (response.isSuccessful() && reply != null && reply.getStatus() == 200) {
                    // qrCodeCreated is called without any of the reply's contents.
                    view.qrCodeCreated();
                } else {
                    toast(reply != null ? reply.getMessage() : "QR code could not be created");
                }
            }

            @Override
            public void onFailure(Call<CreateQRCodeResponseModel> call, Throwable t) {
                view.dismissPleaseWaitDialog();
                toast(t.getMessage());
            }
        });
    }
}
