/*
 * Runs Google Play Billing purchases of the course products for one activity. The constructor
 * builds a BillingClient with this object as its purchase listener and starts a connection whose
 * result goes to resultNotifier. launchPurchaseFlow reconnects when the client is not ready;
 * otherwise it looks up "course_one" in productDetailsList and launches the Play purchase screen.
 * The outcome arrives later in onPurchasesUpdated, which reports status to the BillingView and
 * acknowledges completed purchases. consumeCoursePurchases separately consumes purchases of either
 * course product.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;
import logging.ErrorLogger;
import listeners.BillingView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayBillingManager implements PurchasesUpdatedListener {

    /**
     * Serves as the client's context, as the host of the wait dialog and as the activity the
     * purchase flow is launched from.
     */
    public final CustomAppCompatActivity activity;
    public final BillingView listener;

    /**
     * Starts empty; until it holds details, launchPurchaseFlow only reports "Empty Product List".
     */
    public ArrayList<ProductDetails> productDetailsList;

    /**
     * Built once per manager, so every flow launched through it reports back to this object's
     * onPurchasesUpdated.
     */
    public final BillingClient billingClient;
    public int retryCount;
    /**
     * Set by launchPurchaseFlow when it reconnects instead of launching.
     */
    public boolean pendingRetry;

    /**
     * One callback shared by all consume calls; it only logs and ignores both the result and the
     * token.
     */
    public final ConsumeResponseListener tokenConsumer;
    public final com.google.android.material.appbar.l_2 resultNotifier;

    public PlayBillingManager(CustomAppCompatActivity activity, BillingView listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.activity = activity;
        this.listener = listener;
        this.productDetailsList = new ArrayList<>();

        // Enabling pending purchases for one-time products lets a purchase still awaiting payment
        // be delivered in the PENDING state, which onPurchasesUpdated leaves unacknowledged.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();

        this.tokenConsumer = (result, token) -> ErrorLogger.log();

        final com.google.android.material.appbar.l_2 notifier = new com.google.android.material.appbar.l_2(this, 16);
        this.resultNotifier = notifier;

        // Setup runs only when the client is not yet connected or its state still reads
        // DISCONNECTED; any other state is handled by the guards inside connectBillingService.
        if (!billingClient.isReady() || billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
            // A client that was just built is not ready yet, so the first condition holds and the
            // connection starts from the constructor.
            connectBillingService();
        }
    }

    /**
     * Returns before the connection is made, so a caller can't assume the client is ready right
     * after this call.
     */
    public final void connectBillingService() {
        // The client reports its own state (already connected, connecting, closed, or Play's
        // billing service unavailable) to the notifier.
        billingClient.startConnection(resultNotifier);
    }

    /**
     * Called by the client once per purchase-flow result; purchases can be null when the result is
     * not OK.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        ErrorLogger.log();
        int responseCode = billingResult.getResponseCode();
        BillingView view = this.listener;

        // Code 0 is BillingResponseCode.OK. An OK result with a null list falls through to the
        // chain below and, since 0 matches none of its cases, reports "Error Code - 0 | Message -
        // ...".
        if (responseCode == 0 && purchases != null) {
            purchases.toString();
            ErrorLogger.log();
            // Reported once per update, before any acknowledgement finishes and whatever the
            // purchases' states, so a pending purchase also gets this message.
            view.playBillingPaymentStatus(true, "Your purchase will be verified soon and contents will be added to your library");

            for (Purchase purchase : (Iterable<? extends Purchase>) purchases) {
                purchase.toString();
                ErrorLogger.log();
                // Pending purchases and purchases already acknowledged are skipped; only the
                // rest are sent for acknowledgement.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                    AcknowledgePurchaseResponseListener callback = result -> ErrorLogger.log();
                    // The client answers the callback exactly once per purchase, whether the call
                    // is made or refused.
                    billingClient.acknowledgePurchase(params, callback);
                }
            }
            // Keeps the error mapping below from also running for a successful update.
            return;
        }

        // These are the library's SERVICE_TIMEOUT (-3), SERVICE_DISCONNECTED (-1),
        // ITEM_UNAVAILABLE (4), ITEM_ALREADY_OWNED (7) and DEVELOPER_ERROR (5). Any other code,
        // such as 1 for USER_CANCELED, gets the generic text with the debug message.
        if (responseCode == -3) {
            view.playBillingPaymentStatus(false, "Service timeout while payment");
        } else if (responseCode == -1) {
            view.playBillingPaymentStatus(false, "Service Disconnected while payment");
        } else if (responseCode == 4) {
            view.playBillingPaymentStatus(false, "Item unavailable");
        } else if (responseCode == 7) {
            view.playBillingPaymentStatus(false, "Item already owned");
        } else if (responseCode == 5) {
            view.playBillingPaymentStatus(false, "Error occurred");
        } else {
            view.playBillingPaymentStatus(false, "Error Code - " + responseCode + " | Message - " + billingResult.getDebugMessage());
        }
    }

    /**
     * Consuming a one-time purchase lets the same product be bought again. The billingResult is
     * checked for null but not otherwise read.
     */
    public final void consumeCoursePurchases(BillingResult billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchases, "purchases");

        for (Purchase purchase : (Iterable<? extends Purchase>) purchases) {
            List<String> productIds = purchase.getProducts();
            // A purchase that lists both course ids is still consumed only once.
            if (productIds.contains("course_one") || productIds.contains("course_two")) {
                String token = purchase.getPurchaseToken();
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                // When the client is not connected it tells the handler so itself.
                billingClient.consumeAsync(params, this.tokenConsumer);
            }
        }
    }

    /**
     * Starts a purchase of "course_one": it reconnects when needed, otherwise it builds the flow
     * parameters and launches the billing flow.
     */
    public final void launchPurchaseFlow() {
        // Dismissed only on the ready branch; when the code reconnects instead, the dialog stays
        // on screen.
        activity.showPleaseWaitDialog();

        BillingClient client = billingClient;
        // A client that is not ready reconnects even while its state is CONNECTING, because the
        // isReady test alone makes the condition true.
        if (!client.isReady() || (client.getConnectionState() != BillingClient.ConnectionState.CONNECTED && client.getConnectionState() != BillingClient.ConnectionState.CONNECTING)) {
            pendingRetry = true;
            connectBillingService();
        } else {
            activity.dismissPleaseWaitDialog();

            if (!AppUtils.isNullOrEmpty(productDetailsList)) {
                ProductDetails foundPd = null;
                // The first entry with a matching id is used, even if later entries share that id.
                for (ProductDetails pd : productDetailsList) {
                    if (Intrinsics.areEqual(pd.getProductId(), "course_one")) {
                        foundPd = pd;
                        break;
                    }
                }

                if (foundPd != null) {
                    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    builder.setProductDetails(foundPd);

                    // The offer token is taken only when one exists; a subscription without one
                    // fails the builder's check.
                    if (foundPd.getSubscriptionOfferDetails() != null && !foundPd.getSubscriptionOfferDetails().isEmpty()) {
                        // Only the first offer is used; any further offers are ignored.
                        String offerToken = foundPd.getSubscriptionOfferDetails().get(0).getOfferToken();
                        if (offerToken != null) {
                            builder.setOfferToken(offerToken);
                        }
                    }

                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(builder.build())).build();

                    // Only shows the Play purchase screen; the purchase outcome is delivered later
                    // through onPurchasesUpdated.
                    BillingResult result = billingClient.launchBillingFlow(this.activity, flowParams);
                    // Every path, success and every reported failure, reaches this point.
                    String.valueOf(result.getResponseCode());
                    ErrorLogger.log();
                } else {
                    // Reached when the list has entries but none has the id "course_one".
                    listener.playBillingMessage("Product not found");
                }
            } else {
                listener.playBillingMessage("Empty Product List");
            }
        }

    }

}
