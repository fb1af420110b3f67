/*
 * Gives every screen the app preferences and a LoginManager at creation, plus one reusable
 * blocking "Please wait..." dialog. Requests show the dialog and each ending path dismisses it.
 * The base no-result, free-purchase, payment-result and checkout hooks only dismiss it, so
 * overrides decide for themselves. initiateFreePurchase sends the free-enrolment request and hands
 * success to addedFreePurchase.
 */
package com.tornevo.core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.CustomResponse;

import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every tornevo activity: the app's shared preferences and the "Please wait..." dialog
 * that its screens and their fragments show around requests.
 */
public class CustomAppCompatActivity extends AppCompatActivity {
    public SharedPreferences sharedpreferences;
    public LoginManager loginManager;
    private ProgressDialog pleaseWaitDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        // The fields are set right after super.onCreate, so subclasses can use them once their own
        // super.onCreate has returned.
        super.onCreate(bundle);
        this.sharedpreferences = AppUtils.getPrefs(this);
        this.loginManager = new LoginManager(this);
    }

    /** The screen's title from the intent's "title", when its opener gave one. */
    protected void setTitleFromIntent() {
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }

    public void showPleaseWaitDialog() {
        // Nothing is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and then reused. Back or an outside tap cannot cancel it, so it
        // stays up until a dismiss call.
        if (this.pleaseWaitDialog == null) {
            this.pleaseWaitDialog = new ProgressDialog(this);
            this.pleaseWaitDialog.setMessage("Please wait...");
            this.pleaseWaitDialog.setCancelable(false);
        }
        // The isShowing check makes repeated calls harmless while the dialog is already up.
        if (!this.pleaseWaitDialog.isShowing()) {
            this.pleaseWaitDialog.show();
        }
    }

    public void dismissPleaseWaitDialog() {
        // Does nothing when the dialog was never built or is already hidden, so every ending path
        // can call it.
        if (this.pleaseWaitDialog != null && this.pleaseWaitDialog.isShowing()) {
            this.pleaseWaitDialog.dismiss();
        }
    }

    /** Base of the screens' empty-result handling (listeners.BaseView): the request is over. */
    public void setLayoutForNoResult(String message) {
        dismissPleaseWaitDialog();
    }

    /**
     * Enrols the user in a free item (a course's id and its PurchaseType key) at the backend;
     * addedFreePurchase follows when it is added.
     */
    public void initiateFreePurchase(CourseModel courseModel, String itemId, String itemType) {
        showPleaseWaitDialog();
        // The API takes the item type before the item id, and the two trailing arguments are
        // always sent empty.
        ApiClient.getInstance(this).getApi().addFreePurchase(itemType, itemId, "", "").enqueue(new Callback<CustomResponse>() {
            @Override
            public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                // Any 2xx status counts as added; the body is not checked.
                if (response.isSuccessful()) {
                    addedFreePurchase();
                } else {
                    dismissPleaseWaitDialog();
                    // Falls back to a generic text when there is no body, or when its message is
                    // null or empty.
                    String message = response.body() != null ? response.body().getMessage() : null;
                    Toast.makeText(CustomAppCompatActivity.this, message == null || message.isEmpty() ? "Something went wrong" : message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CustomResponse> call, Throwable t) {
                // Network and conversion failures end the same way, with the generic text.
                dismissPleaseWaitDialog();
                Toast.makeText(CustomAppCompatActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A free purchase was added; subclasses go on to the item. */
    public void addedFreePurchase() {
        // An override replaces this dismissal, so it must end the dialog itself.
        dismissPleaseWaitDialog();
    }

    /** The session ends: its keys are cleared and the app starts again at the splash. */
    public void logout() {
        // Removes every key in the LoginManager's preferences before leaving.
        loginManager.preferences.edit().clear().apply();
        Intent intent = new Intent(this, SplashActivity.class);
        // The splash starts first, then finishAffinity closes this screen and those below it, so
        // back cannot return into the signed-out session.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }

    /** A payment's result came back; the screens that sell go on from here. */
    public void checkResult(String uniqueId, String orderId, int amount, String signature) {
        dismissPleaseWaitDialog();
    }

    /** Checkout of an order; the screens that sell start it. */
    public void razorPayCheckout(Activity activity, CustomOrderModel customOrderModel) {
        dismissPleaseWaitDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        dismissPleaseWaitDialog();
        super.onDestroy();
    }
}
