/*
 * Packs many unrelated small jobs into one Runnable: run() switches on kind and casts payload and
 * target to whatever that case expects, so each kind must be paired with matching objects. The
 * cases cover measurement service callbacks, background work tracking, list updates, billing
 * fallback responses, login and app-event SDK callbacks, PDF render callbacks, UI refreshes,
 * loader completion and, by default, auth listener notification. Several cases skip their work
 * when an instance or class is recorded in CrashShield's crashedObjects. Cases 13 and 17 post
 * TaskRunnables themselves, one reposting itself and one handing work to case 16.
 */
package app.analytics;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import app.config.PlayBillingManager;

import com.tornevo.core.youtube.YTubePlayerView;
import com.facebook.login.widget.LoginButton;
import com.github.barteksc.pdfviewer.exception.PageRenderingException;
import com.github.islamkhsh.CardSliderViewPager;
import com.github.islamkhsh.viewpager2.ViewPager2;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import pl.droidsonroids.gif.GifTextureView;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(): 0 through 28 each have their own case, and any other value runs
     * the default auth-listener notification.
     */
    public final int kind;
    /**
     * What payload and target hold depends entirely on kind; each case casts them itself, so a
     * mismatched pair only fails, with ClassCastException, when run() reaches that case.
     */
    public final Object payload;
    public final Object target;

    /**
     * Takes payload before target; the four-argument constructor takes them in the opposite order.
     */
    public TaskRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs the payload runnable, then calls c() on the target while holding its lock object d; the
     * finally block makes that call happen even when the runnable throws, and the exception still
     * propagates afterwards.
     */
    private void runThenUnlock() {
        try {
            ((Runnable) this.payload).run();
        } finally {
            synchronized (((androidx.appcompat.app.L_2) this.target).d) {
                ((androidx.appcompat.app.L_2) this.target).c();
            }
        }
    }

    @Override
    public final void run() {
        // Case 20 leaves this at 0 when the slider is on its last item, so the slider wraps back
        // to the first.
        int nextItem = 0;
        // Shared by cases 15 and 25; storedValue stays null unless case 25 reads a stored hash,
        // and hash.equals(null) is false, so a skipped or failed read never suppresses an update.
        applog.EventLogger eventLogger = null;
        Object storedValue = null;
        switch (this.kind) {
            case 0:
                // Case 0 installs the proxy as the measurement app's event interceptor after the
                // app's thread and readiness checks.
                MeasurementApp measurementApp = ((AppMeasurementDynamiteService) this.payload).a.measurementApp;
                ConsentSettings.ensureNotNull(measurementApp);
                model.EventInterceptorProxy interceptor = (model.EventInterceptorProxy) this.target;
                measurementApp.checkThread();
                measurementApp.checkReady();
                EventInterceptor currentInterceptor = measurementApp.eventInterceptor;
                // Setting the same instance again skips the K.k call; a different instance is
                // passed to K.k together with whether no interceptor is set yet.
                if (interceptor != currentInterceptor) {
                    com.google.android.gms.common.internal.K.k("EventInterceptor already set.", currentInterceptor == null);
                }
                measurementApp.eventInterceptor = interceptor;
                return;
            case 1:
                MeasurementServiceClient screenClient = (MeasurementServiceClient) this.payload;
                IMeasurementService iMeasurementService = screenClient.service;
                // Without a bound service the screen is not sent and onScreenSent is not called.
                if (iMeasurementService == null) {
                    screenClient.logger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenEvent screenEvent = (ScreenEvent) this.target;
                    // A null screen event is still sent, as timestamp 0 with null name and class.
                    if (screenEvent == null) {
                        iMeasurementService.logTimedEvent(0, (String) null, (String) null, ((ConsentSettings) screenClient.settings).context.getPackageName());
                    } else {
                        iMeasurementService.logTimedEvent(screenEvent.timestamp, screenEvent.screenName, screenEvent.screenClass, ((ConsentSettings) screenClient.settings).context.getPackageName());
                    }
                    // Only reached after the remote call returns; a RemoteException skips it and
                    // is logged instead.
                    screenClient.onScreenSent();
                    return;
                } catch (RemoteException remoteException) {
                    screenClient.logger().error.log("Failed to send current screen to the service", remoteException);
                    return;
                }
            case 2:
                // Case 2 reacts to a disconnection of the component held in target.
                MeasurementServiceClient disconnectedClient = ((LiveClassRefreshListener) this.payload).client;
                disconnectedClient.ensureThread();
                // Only the first notice acts: the service is cleared before connectIfNeeded runs,
                // so that call sees no service, and a second notice finds it null and does
                // nothing.
                if (disconnectedClient.service != null) {
                    disconnectedClient.service = null;
                    disconnectedClient.logger().verbose.log("Disconnected from device MeasurementService", (ComponentName) this.target);
                    disconnectedClient.ensureThread();
                    disconnectedClient.connectIfNeeded();
                    return;
                }
                return;
            case 3:
                // Case 3 appends the payload runnable to the pending list, creating the list on
                // first use, and then drains it; the worker-thread check comes before the list is
                // touched.
                ClickListener taskQueue = (ClickListener) this.target;
                taskQueue.ensureSetup();
                taskQueue.scheduler().checkOnWorkerThread();
                if (taskQueue.pendingTasks == null) {
                    taskQueue.pendingTasks = new ArrayList();
                }
                taskQueue.pendingTasks.add((Runnable) this.payload);
                taskQueue.drainPending();
                return;
            case 4:
                // Case 4 looks up the spec whose id is target; a missing spec, or one without
                // constraints, is not tracked.
                model.WorkSpec workSpec = ((work.ForegroundDispatcher) this.payload).workManager.specStore.find((String) this.target);
                if (workSpec != null && workSpec.hasConstraints()) {
                    // The map, the tracked set and the tracker are updated under the dispatcher
                    // lock so they stay in step; replace receives the whole tracked set, not just
                    // the new spec.
                    synchronized (((work.ForegroundDispatcher) this.payload).lock) {
                        ((work.ForegroundDispatcher) this.payload).specsById.put(com.google.common.reflect.v_2.d(workSpec), workSpec);
                        ((work.ForegroundDispatcher) this.payload).trackedSpecs.add(workSpec);
                        work.ForegroundDispatcher dispatcher = (work.ForegroundDispatcher) this.payload;
                        dispatcher.constraintsTracker.replace(dispatcher.trackedSpecs);
                    }
                    return;
                }
                return;
            case 5:
                androidx.fragment.app.A0_2 pendingUpdate = (androidx.fragment.app.A0_2) this.payload;
                androidx.recyclerview.widget.g_2 listDiffer = (androidx.recyclerview.widget.g_2) pendingUpdate.f;
                // Case 5 commits the pending list only when pendingUpdate.b matches the differ's
                // g, and otherwise drops the update unchanged. The new list goes into e, and an
                // unmodifiable view of it into f, before the callbacks run.
                if (listDiffer.g == pendingUpdate.b) {
                    listDiffer.f = Collections.unmodifiableList(listDiffer.e = pendingUpdate.d);
                    ((androidx.recyclerview.widget.r_2) this.target).a(listDiffer.a);
                    listDiffer.a((diff.CommitCallback) pendingUpdate.e);
                    return;
                }
                return;
            case 6:
                runThenUnlock();
                return;
            case 7:
                foreground.ForegroundRunnable foregroundRunnable = (foreground.ForegroundRunnable) this.payload;
                // Case 7 does nothing if the result future already holds a cancellation.
                Object futureValue = foregroundRunnable.future.value;
                if (!(futureValue instanceof futures.Cancellation)) {
                    try {
                        // get() waits for the target future; its failures, and the
                        // IllegalStateException below for a null ForegroundInfo, all land in the
                        // catch that fails the result future.
                        worker.ForegroundInfo foregroundInfo = (worker.ForegroundInfo) ((futures.SettableFuture) this.target).get();
                        if (foregroundInfo != null) {
                            worker.Logger workLogger = worker.Logger.get();
                            int logTag = foreground.ForegroundRunnable.logTag;
                            String workerClassName = foregroundRunnable.spec.workerClassName;
                            workLogger.getClass();
                            futures.SettableFuture resultFuture = ((foreground.ForegroundRunnable) this.payload).future;
                            foreground.ForegroundUpdater updater = ((foreground.ForegroundRunnable) this.payload).updater;
                            Context context = ((foreground.ForegroundRunnable) this.payload).context;
                            UUID uuid = ((foreground.ForegroundRunnable) this.payload).worker.parameters.id;
                            updater.getClass();
                            futures.SettableFuture updateFuture = new futures.SettableFuture();
                            // A fresh future is created for each update and submitted with the
                            // callback, mode 2, to the updater's executor; the result future is
                            // then set from it rather than completed here.
                            PrePurchaseCallback updateTask = new PrePurchaseCallback(updater, updateFuture, uuid, foregroundInfo, context, 2);
                            updater.taskExecutor.submit(updateTask);
                            resultFuture.setFuture(updateFuture);
                            return;
                        }
                        StringBuilder sb = new StringBuilder("Worker was marked important (");
                        sb.append(((foreground.ForegroundRunnable) this.payload).spec.workerClassName);
                        sb.append(") but did not provide ForegroundInfo");
                        throw new IllegalStateException(sb.toString());
                    } catch (Throwable workError) {
                        ((foreground.ForegroundRunnable) this.payload).future.setException(workError);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                // Cases 8, 9 and 11 answer a billing request without contacting the service: each
                // reports n_2.k through f with l_2.a(24, n, result), n being 9, 7 or 3 by case,
                // and passes the same result to the listener, along with a list for the two list
                // responses.
                com.android.billingclient.api.a_2 historyClient = (com.android.billingclient.api.a_2) this.target;
                historyClient.getClass();
                com.android.billingclient.api.c_2 historyResult = com.android.billingclient.api.n_2.k;
                historyClient.f(com.android.billingclient.api.l_2.a(24, 9, historyResult));
                zzai emptyList = zzai.zzk();
                ((PlayBillingManager) this.payload).onListResponse(historyResult, emptyList);
                return;
            case 9:
                com.android.billingclient.api.a_2 listClient = (com.android.billingclient.api.a_2) this.target;
                listClient.getClass();
                com.android.billingclient.api.c_2 listResult = com.android.billingclient.api.n_2.k;
                listClient.f(com.android.billingclient.api.l_2.a(24, 7, listResult));
                ((core.BillingResponseListener) this.payload).onListResponse(listResult, new ArrayList());
                return;
            case 10:
                com.android.billingclient.api.a_2 broadcastClient = (com.android.billingclient.api.a_2) this.target;
                com.android.billingclient.api.c_2 purchaseResult = (com.android.billingclient.api.c_2) this.payload;
                // Case 10 forwards the purchase result, with a null purchase list, to the listener
                // stored at d.c; with no listener it only logs.
                if (((PlayBillingManager) broadcastClient.d.c) != null) {
                    ((PlayBillingManager) broadcastClient.d.c).onPurchasesUpdated(purchaseResult, null);
                    return;
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 11:
                com.android.billingclient.api.a_2 responseClient = (com.android.billingclient.api.a_2) this.target;
                responseClient.getClass();
                com.android.billingclient.api.c_2 responseResult = com.android.billingclient.api.n_2.k;
                responseClient.f(com.android.billingclient.api.l_2.a(24, 3, responseResult));
                ((core.BillingResponseListener) this.payload).onResponse(responseResult);
                return;
            case 12:
                Future future = (Future) this.target;
                // Case 12 acts only on a future still running: it cancels with interruption, logs,
                // and runs the optional payload fallback; a done or cancelled future is left
                // alone.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.payload;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                YTubePlayerView.updateFromWebView((YTubePlayerView) this.payload, (WebView) this.target);
                // Reposting this same instance makes case 13 repeat every 3000 ms on the player's
                // handler; nothing in this case stops the cycle.
                YTubePlayerView.handlerOf((YTubePlayerView) this.payload).postDelayed(this, 3000);
                return;
            case 14:
                com.facebook.internal.g0_2 workQueue = (com.facebook.internal.g0_2) this.target;
                com.facebook.internal.RecordOpener workItem = (com.facebook.internal.RecordOpener) this.payload;
                // Case 14 runs the item's runnable and always passes the item to workQueue.b in
                // finally, even when the runnable throws; the exception still propagates.
                try {
                    ((Runnable) workItem.d).run();
                    return;
                } finally {
                    workQueue.b(workItem);
                }
            case 15:
                Set heartbeatCrashed = crashshield.CrashShield.crashedObjects;
                // Case 15, like cases 16, 17, 21, 22, 24, 25 and 28, skips its work when this
                // instance is in crashedObjects and passes its errors to CrashShield.handle with
                // this instance; inner checks do the same per class.
                if (heartbeatCrashed.contains(this)) {
                    return;
                }
                try {
                    com.facebook.login.s_2 loginLogger = (com.facebook.login.s_2) this.payload;
                    // The logger is read only while the login class is not recorded as crashed;
                    // the heartbeat event is then logged with the target bundle.
                    if (!heartbeatCrashed.contains(com.facebook.login.s_2.class)) {
                        try {
                            eventLogger = loginLogger.a;
                            storedValue = eventLogger;
                        } catch (Throwable loggerError) {
                            crashshield.CrashShield.handle(loggerError, com.facebook.login.s_2.class);
                        }
                    }
                    eventLogger.logEvent((Bundle) this.target, "fb_mobile_login_heartbeat");
                    return;
                } catch (Throwable heartbeatError) {
                    crashshield.CrashShield.handle(heartbeatError, this);
                    return;
                }
            case 16:
                if (crashshield.CrashShield.crashedObjects.contains(this)) {
                    return;
                }
                // Case 16 is posted by case 17 with that runnable as payload, so the login button
                // is payload.payload; the tooltip is shown using the settings in target.
                try {
                    ((LoginButton) ((TaskRunnable) this.payload).payload).showToolTipPerSettings((com.facebook.internal.u_2) this.target);
                    return;
                } catch (Throwable toolTipError) {
                    crashshield.CrashShield.handle(toolTipError, this);
                    return;
                }
            case 17:
                if (crashshield.CrashShield.crashedObjects.contains(this)) {
                    return;
                }
                try {
                    // Case 17 fetches the settings for the string in target, then hands them to a
                    // case-16 runnable on the activity's UI thread.
                    com.facebook.internal.u_2 appSettings = com.facebook.internal.x_2.f((String) this.target, false);
                    ((LoginButton) this.payload).getActivity().runOnUiThread(new TaskRunnable(16, this, appSettings));
                    return;
                } catch (Throwable settingsError) {
                    crashshield.CrashShield.handle(settingsError, this);
                    return;
                }
            // Cases 18 and 19 forward a rendered page part, or a page error, to field a of n_2.
            case 18:
                ((com.github.barteksc.pdfviewer.n_2) this.payload).a.onBitmapRendered((render.PagePart) this.target);
                return;
            case 19:
                ((com.github.barteksc.pdfviewer.n_2) this.payload).a.onPageError((PageRenderingException) this.target);
                return;
            case 20:
                com.tornevo.core.activity.ActivityTimerTask sliderTask = (com.tornevo.core.activity.ActivityTimerTask) this.payload;
                int itemCount = ((androidx.recyclerview.widget.Q_2) this.target).b();
                ViewPager2 viewPager2 = (CardSliderViewPager) sliderTask.target;
                // Case 20 advances the slider one item and wraps at the end: with 5 items, item 2
                // goes to 3 and item 4 goes to 0.
                if (viewPager2.getCurrentItem() != itemCount - 1) {
                    nextItem = ((CardSliderViewPager) sliderTask.target).getCurrentItem() + 1;
                }
                viewPager2.setCurrentItem(nextItem);
                return;
            case 21:
                graph.RequestBatch requestBatch = (graph.RequestBatch) this.payload;
                if (crashshield.CrashShield.crashedObjects.contains(this)) {
                    return;
                }
                try {
                    ArrayList callbackPairs = (ArrayList) this.target;
                    // Case 21 first calls every per-request callback with its response in list
                    // order, then every batch callback; a throw stops the remaining callbacks and
                    // goes to CrashShield.
                    for (int pairIndex = 0; pairIndex < callbackPairs.size(); pairIndex++) {
                        ((graph.RequestCallback) ((Pair) callbackPairs.get(pairIndex)).first).onCompleted((graph.GraphResponse) ((Pair) callbackPairs.get(pairIndex)).second);
                    }
                    for (int callbackIndex = 0; callbackIndex < ((ArrayList) requestBatch.callbacks).size(); callbackIndex++) {
                        ((graph.BatchCallback) ((ArrayList) requestBatch.callbacks).get(callbackIndex)).onBatchCompleted();
                    }
                    return;
                } catch (Throwable callbackError) {
                    crashshield.CrashShield.handle(callbackError, this);
                    return;
                }
            case 22:
                inputtracking.TextInputTracker inputTracker = (inputtracking.TextInputTracker) this.payload;
                if (crashshield.CrashShield.crashedObjects.contains(this)) {
                    return;
                }
                try {
                    View view = (View) this.target;
                    // Case 22 tracks only EditText views; any other view is ignored without error.
                    if (view instanceof EditText) {
                        if (!crashshield.CrashShield.crashedObjects.contains(inputtracking.TextInputTracker.class)) {
                            try {
                                inputTracker.track(view);
                            } catch (Throwable trackError) {
                                crashshield.CrashShield.handle(trackError, inputtracking.TextInputTracker.class);
                            }
                        }
                    }
                } catch (Throwable viewError) {
                    crashshield.CrashShield.handle(viewError, this);
                }
                return;
            case 23:
                ((GifTextureView) this.target).updateTextureViewSize(((pl.droidsonroids.gif.d_2) this.payload).b);
                return;
            case 24:
                indexing.EmptyStateBinding emptyStateBinding = (indexing.EmptyStateBinding) this.payload;
                Set timerCrashed = crashshield.CrashShield.crashedObjects;
                if (timerCrashed.contains(this)) {
                    return;
                }
                try {
                    try {
                        // Case 24 cancels any existing timer before making a new one, so the old
                        // timer stops before the new one starts.
                        if (indexing.EmptyStateBinding.timerOf(emptyStateBinding) != null) {
                            indexing.EmptyStateBinding.timerOf(emptyStateBinding).cancel();
                        }
                        if (!timerCrashed.contains(indexing.EmptyStateBinding.class)) {
                            try {
                                // Clearing lastHash makes case 25's next comparison fail, so the
                                // next tree is sent even if it matches the last one.
                                emptyStateBinding.lastHash = null;
                            } catch (Throwable resetError) {
                                crashshield.CrashShield.handle(resetError, indexing.EmptyStateBinding.class);
                            }
                        }
                        Timer timer = new Timer();
                        if (!crashshield.CrashShield.crashedObjects.contains(indexing.EmptyStateBinding.class)) {
                            try {
                                emptyStateBinding.timer = timer;
                            } catch (Throwable timerError) {
                                crashshield.CrashShield.handle(timerError, indexing.EmptyStateBinding.class);
                            }
                        }
                        // The target task runs at once and then every 1000 ms; an Exception while
                        // scheduling calls EmptyStateBinding.reset() rather than CrashShield.
                        indexing.EmptyStateBinding.timerOf(emptyStateBinding).scheduleAtFixedRate((com.tornevo.core.activity.ActivityTimerTask) this.target, 0, 1000);
                        return;
                    } catch (Exception scheduleError) {
                        indexing.EmptyStateBinding.reset();
                        return;
                    }
                } catch (Throwable bindingError) {
                    crashshield.CrashShield.handle(bindingError, this);
                    return;
                }
            case 25:
                Set hashCrashed = crashshield.CrashShield.crashedObjects;
                if (hashCrashed.contains(this)) {
                    return;
                }
                try {
                    // Case 25 hashes the target string with MD5 via Z_2.r and stops when the hash
                    // equals lastHash, so an unchanged tree is not sent twice; a null hash skips
                    // that check.
                    String hash = com.facebook.internal.Z_2.r("MD5", ((String) this.target).getBytes());
                    Date date = graph.AccessToken.defaultDate;
                    graph.AccessToken accessToken = (graph.AccessToken) graph.ListItemBinding.getInstance().current;
                    if (hash != null) {
                        indexing.EmptyStateBinding hashBinding = (indexing.EmptyStateBinding) this.payload;
                        if (!hashCrashed.contains(indexing.EmptyStateBinding.class)) {
                            try {
                                storedValue = (String) hashBinding.lastHash;
                            } catch (Throwable hashError) {
                                crashshield.CrashShield.handle(hashError, indexing.EmptyStateBinding.class);
                            }
                        }
                        if (hash.equals(storedValue)) {
                            return;
                        }
                    }
                    String tree = (String) this.target;
                    HashSet hashSet = graph.SdkSettings.loggingBehaviors;
                    com.facebook.internal.L_2.f();
                    // The request is built from the tree, the current access token and the SDK
                    // application id, and is applied together with its hash.
                    graph.GraphRequest state = indexing.EmptyStateBinding.createState(tree, accessToken, graph.SdkSettings.applicationId);
                    ((indexing.EmptyStateBinding) this.payload).applyState(state, hash);
                    return;
                } catch (Throwable indexError) {
                    crashshield.CrashShield.handle(indexError, this);
                    return;
                }
            case 26:
                // Case 26 resumes the continuation in target with a failure wrapping the payload
                // exception.
                bus.EventBus.forContinuation((coroutines.ContinuationHolder) this.target).resumeWith(results.ResultFactory.failure((Exception) this.payload));
                return;
            case 27:
                loader.LoadTask loadTask = (loader.LoadTask) this.payload;
                Object taskResult = this.target;
                // Case 27 completes a load. A cancelled task, or one no longer running, only
                // matters if it is the loader's cancellingTask, which is cleared before
                // executePendingTask is called.
                if (loadTask.cancelled.get()) {
                    loading.TaskLoader cancelledLoader = loadTask.owner;
                    if (cancelledLoader.cancellingTask == loadTask) {
                        SystemClock.uptimeMillis();
                        cancelledLoader.cancellingTask = null;
                        cancelledLoader.executePendingTask();
                    }
                } else {
                    loading.TaskLoader activeLoader = loadTask.owner;
                    if (activeLoader.runningTask != loadTask) {
                        if (activeLoader.cancellingTask == loadTask) {
                            SystemClock.uptimeMillis();
                            activeLoader.cancellingTask = null;
                            activeLoader.executePendingTask();
                        }
                    } else if (!activeLoader.abandoned) {
                        SystemClock.uptimeMillis();
                        activeLoader.runningTask = null;
                        MutableLiveData mutableLiveData = activeLoader.liveData;
                        if (mutableLiveData != null) {
                            // LiveData.setValue must be called on the main thread, so other
                            // threads use postValue.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                mutableLiveData.setValue(taskResult);
                            } else {
                                mutableLiveData.postValue(taskResult);
                            }
                        }
                    }
                }
                // Status 3 is set on every path through case 27 that returns normally.
                loadTask.status = 3;
                return;
            case 28:
                Set dispatchCrashed = crashshield.CrashShield.crashedObjects;
                if (dispatchCrashed.contains(this)) {
                    return;
                }
                try {
                    String eventName = (String) this.target;
                    // Case 28 dispatches the single payload event as a one-element list under the
                    // target name with code 2, unless EventBus is recorded as crashed.
                    List asList = Arrays.asList((appevents.AppEvent) this.payload);
                    if (!dispatchCrashed.contains(bus.EventBus.class)) {
                        try {
                            bus.EventBus.dispatch(2, eventName, asList);
                            return;
                        } catch (Throwable dispatchError) {
                            crashshield.CrashShield.handle(dispatchError, bus.EventBus.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Throwable eventError) {
                    crashshield.CrashShield.handle(eventError, this);
                    return;
                }
            default:
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.target;
                // By default the payload token goes to each registered auth listener as a case-5
                // ContactsFetchTask on that listener's own executor; iterating the
                // CopyOnWriteArrayList walks a snapshot, so listeners added or removed meanwhile
                // do not break the loop.
                Iterator it = ((CopyOnWriteArrayList) firebaseAuth.c).iterator();
                while (it.hasNext()) {
                    authlisteners.ListenerEntry listenerEntry = (authlisteners.ListenerEntry) it.next();
                    listenerEntry.executor.execute(new tasks.ContactsFetchTask(5, listenerEntry.listener, (tokens.AuthToken) this.payload));
                }
                Iterator it2 = firebaseAuth.b.iterator();
                // If firebaseAuth.b holds any element, the exception built by unexpectedElement is
                // thrown.
                if (it2.hasNext()) {
                    throw util.StringUtils.unexpectedElement(it2);
                }
                return;
        }
    }

    // Takes target and payload in call order; the flag only distinguishes this overload.
    public TaskRunnable(int kind, Object target, Object payload, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
