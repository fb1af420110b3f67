package app.config;

import acknowledge.AcknowledgeCallback;
import app.analytics.TaskCallable;
import app.analytics.TaskRunnable;
import app.download.CompositeCallback;
import app.download.UpdateParams;
import builders.ParamsBuilder;
import collections.ListUtils;
import consume.ConsumeHandler;
import fa.Intrinsics;
import flow.FlowParams;
import logging.ErrorLogger;
import listeners.BillingView;
import purchase.AcknowledgeParams;
import timeouts.ConsumeTimeoutTask;
import util.StringUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.n_2;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.utils.AppUtils;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class PlayBillingManager {

    public final CustomAppCompatActivity activity;
    public final BillingView listener;

    public ArrayList<ProductDetails> productDetailsList;

    public final BillingClientImpl billingClient;
    public int retryCount;
    public boolean pendingRetry;

    public final ConsumeHandler tokenConsumer;
    public final com.google.android.material.appbar.l_2 resultNotifier;

    public PlayBillingManager(CustomAppCompatActivity activity, BillingView listener) {
        Intrinsics.f(activity, "activity");
        Intrinsics.f(listener, "listener");
        this.activity = activity;
        this.listener = listener;
        this.productDetailsList = new ArrayList<>();

        CompositeCallback callback = new CompositeCallback(4);
        this.billingClient = new BillingClientImpl(callback, activity, this);

        this.tokenConsumer = new ConsumeHandler(26);

        final com.google.android.material.appbar.l_2 notifier = new com.google.android.material.appbar.l_2(this, 16);
        this.resultNotifier = notifier;

        // Setup runs only when the client is not yet connected or its state field still reads 0;
        // any other state is handled by the guards inside connectBillingService.
        if (!billingClient.a() || billingClient.a == 0) {
            connectBillingService();
        }
    }

    public final void connectBillingService() {
        BillingClientImpl client = billingClient;
        com.google.android.material.appbar.l_2 notifier = resultNotifier;

        // An already-valid connection is reported to the notifier with n_2.i, so callers waiting
        // on setup still get a result without rebinding.
        if (client.a()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.g(com.android.billingclient.api.l_2.b(6));
            notifier.u(n_2.i);
            return;
        }

        // A bind already in flight must not be started twice; the caller gets n_2.d through the
        // notifier instead of a second connection.
        if (client.a == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            BillingResult result = n_2.d;
            client.f(com.android.billingclient.api.l_2.a(37, 6, result));
            notifier.u(result);
            return;
        }

        // State 3 is final for this client: it reports n_2.j and never rebinds, so a new
        // PlayBillingManager is needed to bill again.
        if (client.a == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            BillingResult result = n_2.j;
            client.f(com.android.billingclient.api.l_2.a(38, 6, result));
            notifier.u(result);
            return;
        }

        // The state is set to 1 before binding so that a reentrant call during the bind falls into
        // the guard above rather than binding again.
        client.a = 1;
        zzb.zzj("BillingClient", "Starting in-app billing setup.");
        com.android.billingclient.api.k_2 serviceConnection = new com.android.billingclient.api.k_2(client, notifier);
        // The connection object is stored on the client before bindService so that the callback it
        // receives can find it.
        client.h = serviceConnection;

        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        PackageManager pm = client.e.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentServices(intent, 0);

        // The error code starts at 1 and is overwritten by each specific failure below; 41 means
        // no service resolved and 40 means the resolved service is not in the Play Store package.
        int errorCode = 1;
        // Only the first resolved service is used; a null or empty result skips straight to the
        // unavailable path.
        if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
            ResolveInfo resolveInfo = resolveInfoList.get(0);
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                // Binding only goes ahead to a component inside the Play Store package with a
                // non-null class name.
                if (!"com.android.vending".equals(packageName) || className == null) {
                    zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                    errorCode = 40;
                } else {
                    ComponentName component = new ComponentName(packageName, className);
                    Intent bindIntent = new Intent(intent);
                    bindIntent.setComponent(component);
                    bindIntent.putExtra("playBillingLibraryVersion", client.b);

                    // On a successful bind this method returns early; the result then arrives
                    // through the stored connection, not through this method.
                    if (client.e.bindService(bindIntent, serviceConnection, 1)) {
                        zzb.zzj("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                    errorCode = 39;
                }
            }
        } else {
            errorCode = 41;
        }

        // Every failed path resets the state to 0 so a later call can try to connect again, and
        // each reports n_2.c.
        client.a = 0;
        zzb.zzj("BillingClient", "Billing service unavailable on device.");
        BillingResult result = n_2.c;
        client.f(com.android.billingclient.api.l_2.a(errorCode, 6, result));
        notifier.u(result);
    }

    /**
     * Handles the purchase-update callback: on success it shows a pending-verification message and
     * acknowledges each unacknowledged purchase; any other code maps to a failure message.
     */
    public final void handlePurchases(BillingResult billingResult, List purchases) {
        Intrinsics.f(billingResult, "billingResult");

        ErrorLogger.log();
        int responseCode = billingResult.a;
        BillingView view = this.listener;

        // A zero response with a null list is treated as a failure and falls through to the
        // generic error message below.
        if (responseCode == 0 && purchases != null) {
            purchases.toString();
            ErrorLogger.log();
            view.playBillingPaymentStatus(true, "Your purchase will be verified soon and contents will be added to your library");

            for (Purchase purchase : (Iterable<? extends Purchase>) purchases) {
                purchase.toString();
                ErrorLogger.log();
                JSONObject json = purchase.c;
                // Missing fields default to state 1 and acknowledged true, so a purchase whose
                // JSON lacks them is never acknowledged here.
                int purchaseState = json.optInt("purchaseState", 1);
                boolean isAcknowledged = json.optBoolean("acknowledged", true);

                // Purchases in state 4 and purchases already acknowledged are skipped; only the
                // rest are sent for acknowledgement.
                if (purchaseState != 4 && !isAcknowledged) {
                    // The token falls back from "token" to "purchaseToken"; optString returns an
                    // empty string rather than null, so an empty token is caught by the isEmpty
                    // check below.
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    AcknowledgeParams params = new AcknowledgeParams(1);
                    params.b = token;
                    AcknowledgeCallback callback = new AcknowledgeCallback(billingResult, 5);
                    BillingClientImpl acknowledgeClient = billingClient;

                    // Each guard reports its own BillingResult to the callback, so the callback
                    // runs exactly once per purchase whether the call is made or refused.
                    if (!acknowledgeClient.a()) {
                        BillingResult result = n_2.j;
                        acknowledgeClient.f(com.android.billingclient.api.l_2.a(2, 3, result));
                        callback.onAcknowledged(result);
                    } else if (TextUtils.isEmpty(params.b)) {
                        zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                        BillingResult result = n_2.g;
                        acknowledgeClient.f(com.android.billingclient.api.l_2.a(26, 3, result));
                        callback.onAcknowledged(result);
                    } else if (!acknowledgeClient.l) {
                        BillingResult result = n_2.b;
                        acknowledgeClient.f(com.android.billingclient.api.l_2.a(27, 3, result));
                        callback.onAcknowledged(result);
                    } else if (acknowledgeClient.e(new TaskCallable(acknowledgeClient, params, callback, 4), 30000L, new TaskRunnable(11, acknowledgeClient, callback, false), acknowledgeClient.b()) == null) {
                        BillingResult result = acknowledgeClient.d();
                        acknowledgeClient.f(com.android.billingclient.api.l_2.a(25, 3, result));
                        callback.onAcknowledged(result);
                    }
                }
            }
            // The success path returns here so that none of the failure messages below are shown
            // after a good purchase.
            return;
        }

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
            // Codes without a specific message show both the numeric code and the debug message
            // from the result.
            view.playBillingPaymentStatus(false, "Error Code - " + responseCode + " | Message - " + billingResult.b);
        }
    }

    /**
     * Consumes only purchases containing "course_one" or "course_two", so those products can be
     * bought again; other purchases are left untouched.
     */
    public final void consumeCoursePurchases(BillingResult billingResult, List purchases) {
        Intrinsics.f(billingResult, "billingResult");
        Intrinsics.f(purchases, "purchases");

        for (Purchase purchase : (Iterable<? extends Purchase>) purchases) {
            List<String> productIds = purchase.a();
            if (productIds.contains("course_one") || productIds.contains("course_two")) {
                JSONObject json = purchase.c;
                // The token is read the same way as in handlePurchases, with "purchaseToken" as
                // the fallback key.
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                ConsumeParams params = new ConsumeParams();
                params.a = token;
                ConsumeHandler tokenConsumerRef = this.tokenConsumer;
                BillingClientImpl consumeClient = billingClient;

                if (consumeClient.a()) {
                    // As with acknowledgement, a null future from scheduling means the call never
                    // ran, so the handler is told the outcome directly with the client's current
                    // result.
                    if (consumeClient.e(new TaskCallable(consumeClient, params, tokenConsumerRef, 1), 30000L, new ConsumeTimeoutTask(consumeClient, tokenConsumerRef, params, 19), consumeClient.b()) == null) {
                        BillingResult result = consumeClient.d();
                        consumeClient.f(com.android.billingclient.api.l_2.a(25, 4, result));
                        String tokenValue = params.a;
                        tokenConsumerRef.getClass();
                        ConsumeHandler.onConsumed(result, tokenValue);
                    }
                } else {
                    BillingResult result = n_2.j;
                    consumeClient.f(com.android.billingclient.api.l_2.a(2, 4, result));
                    String tokenValue = params.a;
                    tokenConsumerRef.getClass();
                    ConsumeHandler.onConsumed(result, tokenValue);
                }
            }
        }
    }

    /**
     * Starts a purchase of "course_one": it reconnects when needed, otherwise it builds the flow
     * parameters and starts ProxyBillingActivity with the buy intent from the service.
     */
    public final void launchPurchaseFlow() {
        activity.showPleaseWaitDialog();

        BillingClientImpl client = billingClient;
        // When not ready, pendingRetry is set and a reconnect starts; the please-wait dialog stays
        // up, so the connection callback is expected to resume or dismiss it.
        if (!client.a() || (client.a != 2 && client.a != 1)) {
            pendingRetry = true;
            connectBillingService();
        } else {
            activity.dismissPleaseWaitDialog();

            if (!AppUtils.isNullOrEmpty(productDetailsList)) {
                ProductDetails foundPd = null;
                for (ProductDetails pd : productDetailsList) {
                    // Only "course_one" is ever purchased here; the loop stops at the first
                    // matching entry in productDetailsList.
                    if (Intrinsics.a(pd.c, "course_one")) {
                        foundPd = pd;
                        break;
                    }
                }

                if (foundPd != null) {
                    List productDetailsParamsList;
                    ParamsBuilder builder = new ParamsBuilder(22, false);
                    builder.b = foundPd;

                    // The offer token is taken only when one exists; a subscription without one
                    // fails the zzaa check below.
                    if (foundPd.a() != null) {
                        foundPd.a().getClass();
                        String offerToken = foundPd.a().a;
                        if (offerToken != null) {
                            builder.c = offerToken;
                        }
                    }

                    zzaa.zzc((ProductDetails) builder.b, "ProductDetails is required for constructing ProductDetailsParams.");
                    // A non-null h on the product details marks it as needing an offer token, so a
                    // missing token throws here before anything reaches the service.
                    if (((ProductDetails) builder.b).h != null) {
                        zzaa.zzc((String) builder.c, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }

                    b_2 productDetailsParams = new b_2(builder);
                    productDetailsParamsList = ListUtils.listOf(productDetailsParams);

                    List list = new ArrayList(productDetailsParamsList);
                    boolean isEmpty = list.isEmpty();
                    if (isEmpty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }

                    b_2 first = (b_2) list.get(0);
                    // These checks mirror the library's rules: no null params, and every item must
                    // share the first item's product type unless it is "play_pass_subs".
                    for (int i = 0; i < list.size(); i++) {
                        b_2 param = (b_2) list.get(i);
                        if (param == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            ProductDetails currProductDetails = param.a;
                            if (!currProductDetails.d.equals(first.a.d)) {
                                if (!currProductDetails.d.equals("play_pass_subs")) {
                                    throw new IllegalArgumentException("All products should have same ProductType.");
                                }
                            }
                        }
                    }

                    String pkg0 = first.a.b.optString("packageName");
                    Iterator<b_2> itr = list.iterator();
                    while (itr.hasNext()) {
                        b_2 param = itr.next();
                        // Package names must match across items, except where "play_pass_subs" is
                        // involved; with the single item built above, these loops always pass.
                        if (!first.a.d.equals("play_pass_subs")
                                && !param.a.d.equals("play_pass_subs")
                                && !pkg0.equals(param.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }

                    FlowParams flowParams = new FlowParams();
                    // flowParams.a is true when the first product has a package name; it later
                    // demands the k capability through the check at the "extra params" branch.
                    flowParams.a = (!isEmpty && !((b_2) list.get(0)).a.b.optString("packageName").isEmpty());
                    // No old SKU or old purchase token is ever supplied here, so both flags stay
                    // false and the "not both" exception cannot fire.
                    boolean noOldSku = TextUtils.isEmpty((CharSequence) null) && TextUtils.isEmpty((CharSequence) null);
                    boolean hasOldToken = !noOldSku;
                    boolean hasOldPurchaseToken = !TextUtils.isEmpty((CharSequence) null);
                    if (hasOldToken && hasOldPurchaseToken) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }

                    flowParams.b = new UpdateParams(3);
                    flowParams.d = new ArrayList();
                    flowParams.c = zzai.zzj(list);

                    BillingResult result = n_2.j;
                    BillingClientImpl purchaseClient = billingClient;

                    // Any failed check leaves this block with its billing result already reported.
                    launch:
                    if (purchaseClient.d == null || purchaseClient.d.c == null) {
                        result = n_2.q;
                        purchaseClient.f(com.android.billingclient.api.l_2.a(12, 2, result));
                    } else {
                        if (!purchaseClient.a()) {
                            result = n_2.j;
                            purchaseClient.f(com.android.billingclient.api.l_2.a(2, 2, result));
                            purchaseClient.c(result);
                        } else {
                            ArrayList selectedSkuDetailsList = new ArrayList();
                            selectedSkuDetailsList.addAll((ArrayList) flowParams.d);
                            List selectedProductDetailsParamsList = (zzai) flowParams.c;

                            // Legacy SKU details are never added here, so this lookup is expected
                            // to find nothing; any element would throw.
                            if (zzan.zza(selectedSkuDetailsList, null) != null) {
                                throw new ClassCastException();
                            }

                            b_2 paramsProductDetailsParams = (b_2) zzan.zza(selectedProductDetailsParamsList, null);
                            ProductDetails productDetails = paramsProductDetailsParams.a;
                            String productId = productDetails.c;
                            String productType = productDetails.d;

                            // The capability checks run in this order: subscriptions, extra
                            // params, multi-item, then ProductDetails support; the first unmet one
                            // reports its own result.
                            if (productType.equals("subs") && !purchaseClient.i) {
                                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                result = n_2.l;
                                purchaseClient.f(com.android.billingclient.api.l_2.a(9, 2, result));
                                purchaseClient.c(result);
                            } else if (!flowParams.a || purchaseClient.k) {
                                // The size check is the real condition; the isEmpty test only
                                // repeats it.
                                if (!selectedSkuDetailsList.isEmpty() && selectedSkuDetailsList.size() > 1 && !purchaseClient.o) {
                                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = n_2.m;
                                    purchaseClient.f(com.android.billingclient.api.l_2.a(19, 2, result));
                                    purchaseClient.c(result);
                                } else if (!selectedProductDetailsParamsList.isEmpty() && !purchaseClient.p) {
                                    zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    result = n_2.o;
                                    purchaseClient.f(com.android.billingclient.api.l_2.a(20, 2, result));
                                    purchaseClient.c(result);
                                } else {
                                    Activity ctx = this.activity;
                                    Future apiCall;
                                    int launchErrorCode;

                                    // With the k capability, the request goes out as a bundle
                                    // call; without it, the older TaskCallable call is used, and
                                    // each path carries its own error code, 78 or 80.
                                    if (purchaseClient.k) {
                                        boolean pendingPurchasesEnabled = purchaseClient.l;
                                        purchaseClient.t.getClass();
                                        purchaseClient.t.getClass();
                                        boolean alternativeBilling = purchaseClient.u;
                                        String str = purchaseClient.b;

                                        Bundle bundle = androidx.appcompat.app.G_2.d("playBillingLibraryVersion", str);
                                        ((UpdateParams) flowParams.b).getClass();

                                        // These TextUtils checks are all on null and never pass,
                                        // so none of these optional keys is ever written to the
                                        // bundle.
                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            bundle.putString("accountId", null);
                                        }

                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            bundle.putString("obfuscatedProfileId", null);
                                        }

                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }

                                        ((UpdateParams) flowParams.b).getClass();
                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            ((UpdateParams) flowParams.b).getClass();
                                            bundle.putString("oldSkuPurchaseToken", null);
                                        }

                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }

                                        ((UpdateParams) flowParams.b).getClass();
                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            ((UpdateParams) flowParams.b).getClass();
                                            bundle.putString("originalExternalTransactionId", null);
                                        }

                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }

                                        // Pending purchases and alternative billing are signalled
                                        // only when the client enables them; the keys are left out
                                        // otherwise, not set to false.
                                        if (pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }

                                        if (alternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }

                                        boolean hasSkuDetails = !selectedSkuDetailsList.isEmpty();
                                        int skuPackageFlag = 0;

                                        if (!hasSkuDetails) {
                                            // The capacity is size minus one because the first
                                            // product is sent as the main productId and only the
                                            // later ones go into additionalSkus.
                                            ArrayList<String> additionalSkus = new ArrayList<>(selectedProductDetailsParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(selectedProductDetailsParamsList.size() - 1);
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();

                                            for (int idx = 0; idx < selectedProductDetailsParamsList.size(); ++idx) {
                                                b_2 prod = (b_2) selectedProductDetailsParamsList.get(idx);
                                                ProductDetails pd = prod.a;
                                                if (!pd.f.isEmpty()) {
                                                    skuDetailsTokens.add(pd.f);
                                                }
                                                // An offer token is added for every product, so the
                                                // list stays aligned with the product order even
                                                // when a token is null.
                                                offerIdTokens.add(prod.b);
                                                if (!TextUtils.isEmpty(pd.g)) {
                                                    serializedDocIds.add(pd.g);
                                                }
                                                // Index 0 is skipped because that product travels
                                                // separately as productId and productType.
                                                if (idx > 0) {
                                                    additionalSkus.add(((b_2) selectedProductDetailsParamsList.get(idx)).a.c);
                                                    additionalSkuTypes.add(((b_2) selectedProductDetailsParamsList.get(idx)).a.d);
                                                }
                                            }

                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }

                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }

                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            // This legacy branch is never taken, because
                                            // hasSkuDetails is false here; an element would throw
                                            // at once.
                                            Iterator iterator = selectedSkuDetailsList.iterator();

                                            if (iterator.hasNext()) {
                                                throw StringUtils.unexpectedElement(iterator);
                                            }

                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }

                                            if (selectedSkuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(selectedSkuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(selectedSkuDetailsList.size() - 1);

                                                if (1 < selectedSkuDetailsList.size()) {
                                                    throw androidx.appcompat.app.G_2.f(1, selectedSkuDetailsList);
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }

                                        // Offer tokens require the m capability; without it the
                                        // launch stops with n_2.n before any service call.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !purchaseClient.m) {
                                            result = n_2.n;
                                            purchaseClient.f(com.android.billingclient.api.l_2.a(21, 2, result));
                                            purchaseClient.c(result);
                                            break launch;
                                        }

                                        if (!TextUtils.isEmpty(paramsProductDetailsParams.a.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", paramsProductDetailsParams.a.b.optString("packageName"));
                                            // The package-name flag selects action 15 below, but
                                            // only when the client also supports it through n.
                                            skuPackageFlag = 1;
                                        }

                                        if (!TextUtils.isEmpty((CharSequence) null)) {
                                            bundle.putString("accountName", null);
                                        }

                                        // A proxy package named in the activity's intent is passed
                                        // on with its version, or with "package not found" when it
                                        // is not installed.
                                        Intent intentOrigin = ctx.getIntent();

                                        if (intentOrigin == null) {
                                            zzb.zzk("BillingClient", "Activity's intent is null.");
                                        } else {
                                            if (!TextUtils.isEmpty((CharSequence) intentOrigin.getStringExtra("PROXY_PACKAGE"))) {
                                                String stringExtra = intentOrigin.getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", stringExtra);
                                                try {
                                                    String version = purchaseClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName;
                                                    bundle.putString("proxyPackageVersion", version);
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                        }

                                        // The action falls back in order: 17 for ProductDetails
                                        // support, then 15 for the package name, then 9 or 6
                                        // depending on l.
                                        int billingAction;
                                        if (purchaseClient.p && !selectedProductDetailsParamsList.isEmpty()) {
                                            billingAction = 17;
                                        } else {
                                            boolean supportsPackageName = purchaseClient.n;
                                            billingAction = skuPackageFlag != 0 && supportsPackageName ? 15 : (purchaseClient.l ? 9 : 6);
                                        }

                                        com.android.billingclient.api.j_2 call = new com.android.billingclient.api.j_2(purchaseClient, billingAction, productId, productType, flowParams, bundle);
                                        // Both launch paths allow 5000 ms; a null future means the
                                        // call could not be scheduled and is reported with n_2.j.
                                        apiCall = purchaseClient.e(call, 5000L, null, purchaseClient.c);
                                        launchErrorCode = 78;
                                    } else {
                                        apiCall = purchaseClient.e(new TaskCallable(purchaseClient, productId, productType, 3), 5000L, null, purchaseClient.c);
                                        launchErrorCode = 80;
                                    }

                                    try {
                                        if (apiCall == null) {
                                            result = n_2.j;
                                            purchaseClient.f(com.android.billingclient.api.l_2.a(25, 2, result));
                                            purchaseClient.c(result);
                                            break launch;
                                        }

                                        // The get waits another 5000 ms; a timeout or cancellation
                                        // maps to n_2.k, and any other exception maps to n_2.j.
                                        Bundle bundle = (Bundle) apiCall.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = zzb.zzb(bundle, "BillingClient");
                                        String debugMessage = zzb.zzg(bundle, "BillingClient");

                                        if (responseCode != 0) {
                                            zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            result = n_2.a(responseCode, debugMessage);
                                            // Code 23 is logged when the service returned a bundle
                                            // carrying an error; with no bundle, the path's own
                                            // code, 78 or 80, is used.
                                            purchaseClient.f(com.android.billingclient.api.l_2.a(bundle != null ? 23 : launchErrorCode, 2, result));
                                            purchaseClient.c(result);
                                            break launch;
                                        }

                                        // The buy intent is not started directly; it is handed to
                                        // ProxyBillingActivity, which runs it so the purchase
                                        // result comes back through the billing client.
                                        Intent proxyIntent = new Intent(ctx, ProxyBillingActivity.class);
                                        PendingIntent buyIntent = bundle.getParcelable("BUY_INTENT");
                                        proxyIntent.putExtra("BUY_INTENT", buyIntent);
                                        ctx.startActivity(proxyIntent);

                                        result = n_2.i;
                                    } catch (TimeoutException | CancellationException e) {
                                        zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", (Throwable) e);
                                        result = n_2.k;
                                        purchaseClient.f(com.android.billingclient.api.l_2.a(4, 2, result));
                                        purchaseClient.c(result);
                                    } catch (Exception e) {
                                        zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                        result = n_2.j;
                                        purchaseClient.f(com.android.billingclient.api.l_2.a(5, 2, result));
                                        purchaseClient.c(result);
                                    }
                                }
                            } else {
                                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                                result = n_2.f;
                                purchaseClient.f(com.android.billingclient.api.l_2.a(18, 2, result));
                                purchaseClient.c(result);
                            }
                        }
                    }
                    // Every path through the labeled block reaches this point, both success and
                    // every reported failure.
                    String.valueOf(result.a);
                    ErrorLogger.log();
                } else {
                    // Shown when the product list is loaded but has no "course_one" entry; an
                    // empty or null list gets "Empty Product List" instead.
                    listener.playBillingMessage("Product not found");
                }
            } else {
                listener.playBillingMessage("Empty Product List");
            }
        }

    }

}
