/*
 * Gives every screen a shared base. onAttach captures the context, the preferences and a login
 * manager, onCreate obtains fragment-scoped view models, and two helpers show or hide one reusable
 * wait dialog around requests. Purchase, payment, verification and tile actions are hooks here:
 * the base only starts the request, closes the dialog or opens a screen, and subclasses override
 * the hooks to go on. The fields are filled in onAttach and onCreate, so members that use them
 * need those steps to have run.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.activity.SplashActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.DashboardViewModel;

import app.api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every tornevo fragment: the app's shared preferences (also read for the tiles
 * config) and the "Please wait..." dialog shown around requests.
 */
public class CustomFragment extends Fragment {
    public Context context;
    public SharedPreferences sharedPreferences;
    /**
     * This is the same preferences object as sharedPreferences, so tile settings and all other
     * keys share one store.
     */
    public SharedPreferences tilesSharedPreferences;
    public LoginManager loginManager;
    public DashboardViewModel dashboardViewModel;
    public com.tornevo.core.viewmodel.CustomPaymentViewModel customPaymentViewModel;
    public com.tornevo.core.viewmodel.BharatXViewModel bharatXViewModel;
    /**
     * The dialog is made on the first show and reused, so repeated shows and dismisses all act on
     * one dialog.
     */
    private ProgressDialog pleaseWaitDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.sharedPreferences = AppUtils.getPrefs(context);
        this.tilesSharedPreferences = this.sharedPreferences;
        this.loginManager = new LoginManager(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ViewModelProvider(this) scopes each model to this fragment, so every screen gets its own
        // instances, which outlive configuration changes but not the fragment.
        this.dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        this.customPaymentViewModel = new ViewModelProvider(this).get(com.tornevo.core.viewmodel.CustomPaymentViewModel.class);
        this.bharatXViewModel = new ViewModelProvider(this).get(com.tornevo.core.viewmodel.BharatXViewModel.class);
        // All four models are ready once onCreate returns; paymentViewModel is declared further
        // down.
        this.paymentViewModel = new ViewModelProvider(this).get(com.tornevo.core.viewmodel.PaymentViewModel.class);
    }

    public void showPleaseWaitDialog() {
        // No dialog is shown for a detached fragment or a finishing host, since showing one on a
        // finishing activity can throw.
        if (getActivity() == null || requireActivity().isFinishing()) {
            return;
        }
        if (this.pleaseWaitDialog == null) {
            this.pleaseWaitDialog = new ProgressDialog(requireActivity());
            this.pleaseWaitDialog.setMessage("Please wait...");
            // The dialog is not cancellable, so Back cannot close it; only dismissPleaseWaitDialog
            // does.
            this.pleaseWaitDialog.setCancelable(false);
        }
        // A second call while the dialog is showing does nothing.
        if (!this.pleaseWaitDialog.isShowing()) {
            this.pleaseWaitDialog.show();
        }
    }

    public void dismissPleaseWaitDialog() {
        // This does nothing if the dialog was never made or is already hidden, so every reply path
        // can call it.
        if (this.pleaseWaitDialog != null && this.pleaseWaitDialog.isShowing()) {
            this.pleaseWaitDialog.dismiss();
        }
    }

    /** Base of the screens' empty-result handling: the request is over. */
    public void setLayoutForNoResult(String message) {
        // A subclass that overrides this and calls super still gets the dialog closed.
        dismissPleaseWaitDialog();
    }

    /**
     * Enrols the user in a free item (a course's id and its PurchaseType key) at the backend;
     * addedFreePurchase follows when it is added.
     */
    public void initiateFreePurchase(CourseModel courseModel, String itemId, String itemType) {
        showPleaseWaitDialog();
        // The API receives the type first, then the id, with empty strings for its last two
        // parameters.
        ApiClient.getInstance(getContext()).getApi().addFreePurchase(itemType, itemId, "", "").enqueue(new Callback<CustomResponse>() {
            @Override
            public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                // On a 2xx reply the dialog stays up until addedFreePurchase, or a subclass's
                // override, closes it.
                if (response.isSuccessful()) {
                    addedFreePurchase();
                } else {
                    dismissPleaseWaitDialog();
                    // Retrofit leaves body() null for a non-2xx status, so this toast falls back
                    // to the generic text.
                    showToast(response.body() != null ? response.body().getMessage() : null);
                }
            }

            @Override
            public void onFailure(Call<CustomResponse> call, Throwable t) {
                dismissPleaseWaitDialog();
                // Null selects showToast's generic text.
                showToast(null);
            }
        });
    }

    /**
     * Records a lead for the user at the backend: what they did (remarks, e.g. "View Demo") with
     * which item (its type and id).
     */
    public void insertLead(String remarks, int itemType, int itemId) {
        // The arguments go in the order user id, item id, item type, remarks, unlike this method's
        // parameters; both callbacks are empty, so the outcome reaches no screen.
        ApiClient.getInstance(getContext()).getApi().insertLeadsData(loginManager.getUserId(), itemId, itemType, remarks).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
            }
        });
    }

    /** A free purchase was added; subclasses go on to the item. */
    public void addedFreePurchase() {
        dismissPleaseWaitDialog();
    }

    /** A course that needs the user's Aadhaar: the Aadhaar screen checks it before the course opens. */
    public void checkForAadhaarVerification(CourseModel courseModel) {
        // The course id goes in the courseid extra, with a fixed title; this method starts the
        // screen without waiting for the check.
        Intent intent = new Intent(requireActivity(), com.tornevo.core.activity.AadhaarActivity.class);
        intent.putExtra("title", "Aadhaar");
        intent.putExtra("courseid", courseModel.getId());
        startActivity(intent);
    }

    /** The user's Aadhaar check passed for this course; subclasses go on to the course. */
    public void aadhaarVerified(CourseModel courseModel) {
        dismissPleaseWaitDialog();
    }

    /**
     * The last broker dialog shown, kept so continuePaymentFlow can close it.
     */
    private android.app.AlertDialog brokerDialog;

    /**
     * The course is bought through a broker: the user confirms it, the course is kept as the
     * broker course, and the payment goes on (continuePaymentFlow).
     */
    public void showBrokerDialog(CourseModel courseModel) {
        if (dashboardViewModel != null) {
            // The course is stored before the dialog shows, so later payment steps can read which
            // course it is; before onCreate the view model is null and nothing is stored.
            dashboardViewModel.brokerCourseModel = courseModel;
        }
        // Cancel has no listener and only closes the dialog; Continue hands over to
        // continuePaymentFlow, which a subclass overrides to go on with the payment.
        brokerDialog = new android.app.AlertDialog.Builder(requireContext())
                .setTitle(courseModel.getCourseName())
                .setMessage("This course is bought through a broker.")
                .setPositiveButton("Continue", (d, w) -> continuePaymentFlow())
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** The broker was confirmed; subclasses go on to the payment. */
    public void continuePaymentFlow() {
        // This does nothing when no broker dialog is open, so it can be called without
        // showBrokerDialog.
        if (brokerDialog != null && brokerDialog.isShowing()) {
            brokerDialog.dismiss();
        }
    }

    private void showToast(String message) {
        if (getContext() != null) {
            // A null or empty message shows the generic text; with no context, nothing is shown.
            Toast.makeText(getContext(), message == null || message.isEmpty() ? "Something went wrong" : message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view is torn down, so it is not left on a window that is
        // going away.
        dismissPleaseWaitDialog();
        super.onDestroyView();
    }

    /** The screens' views (listeners.BaseView): the session ends, its keys are cleared and the app starts again at the splash. */
    public void logout() {
        if (getActivity() == null) {
            return;
        }
        // Every key in the login manager's preferences is removed, not only the session's keys.
        new LoginManager(requireContext()).preferences.edit().clear().apply();
        Intent intent = new Intent(requireContext(), SplashActivity.class);
        // These flags start the splash in a new task and clear the activities above it;
        // finishAffinity then closes this task's activities, so Back cannot return to a signed-in
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        requireActivity().finishAffinity();
    }

    /** A payment's result came back; the screens that sell go on from here. */
    public void checkResult(String uniqueId, String orderId, int amount, String signature) {
        dismissPleaseWaitDialog();
    }

    /** Checkout of an order; the screens that sell start it. */
    public void razorPayCheckout(Activity activity, CustomOrderModel customOrderModel) {
        dismissPleaseWaitDialog();
    }

    /** Starts the checkout of an order through the host (the home screens' buy buttons). */
    public void startPayment(CustomOrderModel orderModel) {
        // The call is routed through the checkout hook so a subclass's override handles the order;
        // in the base, the hook only closes the wait dialog.
        razorPayCheckout(requireActivity(), orderModel);
    }

    /** A payment went through; the screens that sell go on from here. */
    public void paymentSuccessful() {
    }

    /** Opens a screen from a home's section (its "view all", its testimonials). */
    public void openNewActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * The home's main tile: opens its configured screen (a class of com.tornevo.core.activity),
     * a folder screen with the tile's course filter stored first, titled with the tile's title.
     */
    public void getMainTileClick() {
        // The screen setting is an activity's simple class name, which openTile resolves.
        openTile(app.config.AppConfig.getMainTileRedirection(), app.config.AppConfig.getMainTileFilterKey(),
                app.config.AppConfig.getMainTileTitleInHome());
    }

    /** The home's secondary main tile, as getMainTileClick with the secondary tile's settings. */
    public void getCardLink() {
        openTile(app.config.AppConfig.getSecondaryMainTileRedirection(), app.config.AppConfig.getSecondaryMainTileFilterKey(),
                app.config.AppConfig.getSecondaryMainTileTitleInHome());
    }

    /** The home's gradient card: the first commit names no screen for it, so a tap does nothing. */
    public void getGradientLayoutClick() {
    }

    private void openTile(String screen, String filterKey, String title) {
        // An empty or missing screen name makes the tile do nothing.
        if (screen == null || screen.isEmpty()) {
            return;
        }
        // Any name containing Folder counts as a folder screen, for example FolderCourseActivity;
        // its filter key is saved before the activity starts, ready for that activity to read.
        if (screen.contains("Folder")) {
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filterKey).apply();
        }
        try {
            // The class is looked up by name in com.tornevo.core.activity; a name with no such
            // class lands in the catch and shows the generic toast.
            Intent intent = new Intent(requireContext(), Class.forName("com.tornevo.core.activity." + screen));
            intent.putExtra("title", title);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            showToast(null);
        }
    }

    /** A QR code to pay with was made; the screens that sell go on from here. */
    public void qrCodeCreated() {
    }

    /** Shows a coupon's answer on the open payment sheet in place of its wait: its message and the discounted price, or that the code is invalid. */
    public void setDiscountView(app.binding.PaymentsBinding paymentsBinding, com.tornevo.core.model.DiscountModel discountModel,
                                com.tornevo.core.model.DiscountRequestModel discountRequestModel) {
        if (paymentsBinding == null) {
            return;
        }
        // The sheet leaves its waiting state whatever the answer.
        paymentsBinding.progressLayout.setVisibility(android.view.View.GONE);
        paymentsBinding.contentLayout.setVisibility(android.view.View.VISIBLE);
        if (discountModel == null) {
            // A null model means the code was not accepted; the shown price is left untouched.
            paymentsBinding.discountMessage.setText(com.tornevo.core.R.string.sorry_your_discount_code_is_invalid);
            return;
        }
        paymentsBinding.discountMessage.setText(discountModel.getCouponMessage());
        // With no discount price, the original price stays shown.
        if (discountModel.getDiscountPrice() != null) {
            paymentsBinding.price.setText(discountModel.getDiscountPrice());
        }
    }

    /** The sheet of a course's subscriptions, while shown. */
    public dialogs.AppBottomSheetDialog subcriptionsDialog;

    /** The course screens' payment steps (PaymentViewModel), where a screen takes them. */
    public com.tornevo.core.viewmodel.PaymentViewModel paymentViewModel;

    /** Offers the course's subscriptions, one row each (name and price); the one tapped goes to onSelected. */
    public void showSubscriptionsDialog(CourseModel course, java.util.function.Consumer<com.tornevo.core.model.CourseSubscriptionModel> onSelected) {
        // Each call builds a fresh sheet and keeps it in this field; tapping a row only calls
        // onSelected, so the caller closes the sheet through this field.
        subcriptionsDialog = new dialogs.AppBottomSheetDialog(requireContext());
        android.widget.LinearLayout list = new android.widget.LinearLayout(requireContext());
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.TextView title = new android.widget.TextView(requireContext());
        title.setText(com.tornevo.core.R.string.course_subscriptions);
        list.addView(title);
        // Rows follow the list's order; an empty list leaves only the title.
        for (com.tornevo.core.model.CourseSubscriptionModel subscription : course.getSubscriptions()) {
            android.widget.TextView row = new android.widget.TextView(requireContext());
            // setPadding takes raw pixels, not dp, so the spacing varies with screen density.
            row.setPadding(0, 24, 0, 24);
            // The row text is the name, two spaces, then the price as AppUtils.formatPrice renders
            // it.
            row.setText(subscription.getName() + "  " + AppUtils.formatPrice(subscription.getPrice()));
            row.setOnClickListener(v -> onSelected.accept(subscription));
            list.addView(row);
        }
        subcriptionsDialog.setContentView(list);
        subcriptionsDialog.show();
    }
}
