/*
 * One class implements many unrelated callback interfaces, with field a choosing a behaviour and
 * field b holding the object that behaviour works on. Each constructor fixes a and b together.
 * Most methods cast b to the type they expect, so calling one on an instance built for another
 * purpose fails the cast. then, onFailure and onResponse switch on a, while the other methods
 * assume their own type for b. The network callbacks settle a PendingResult, resume a continuation
 * or show UI. The database callbacks publish into a MutableLiveData, and the loader callbacks
 * finish or complete a TimeOffsetResolver.
 */
package com.google.android.material.navigationrail;

import accessibility.BlogWithCategoriesCompanion;

import android.content.Context;
import android.media.AudioAttributes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import androidx.viewbinding.ViewBindings;
import audio.AudioApi29;
import audio.AudioApi32;
import audio.AudioSettings;

import bindings.FilterBarBinding;

import cache.CacheKeys;

import checks.NullChecks;

import collect.DialogClickListener;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.fragment.ScreenEvent;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.DoubtsModel;
import com.google.android.gms.common.internal.K;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.k_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.I_2;
import com.google.common.reflect.E_2;
import com.google.common.reflect.J_2;
import com.google.common.reflect.j_2;

import app.config.ApiVersionStore;

import coroutines.ContinuationHandle;

import database.EntryReference;
import database.ObserverLambda;
import database.QueryError;
import database.Snapshot;

import dialogs.EmptyStateBinding;

import downloader.DownloadItem;
import downloader.DownloaderConfig;

import downloads.DownloadStore;
import downloads.LiveDataObserver;

import http.HttpCall;
import http.HttpResult;
import http.PendingResult;
import http.ResponseCallback;

import inject.ValueProvider;

import iteration.ChildIterable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import loading.LoadCallback;
import loading.RefreshListener;
import loading.StateSpinnerAdapter;

import mapping.ClassMapper;

import mediautil.DeviceInfo;
import mediautil.TimeSync;

import modules.PollViewBinding;

import nodes.KeyedNode;
import nodes.LiveDataObserverLambda;

import app.notifications.IncludedLayoutBinding;

import outcomes.ResultFactory;

import padding.FormLogger;

import preconditions.Checks;

import requests.DmaConsent;

import retrofit2.HttpException;

import retry.RetryAction;

import services.Dependency;

import sheets.AppBottomSheetDialog;

import streaming.StreamingSource;

import subtitles.CueTimeline;

import timesync.TimeOffsetResolver;

import viewsupport.InsetsImpl;
import viewsupport.LayoutState;
import viewsupport.ViewHelper;

public class a_2 implements I_2, CueTimeline, ResponseCallback, BlogWithCategoriesCompanion,
        LoadCallback, ObserverLambda, Continuation, ValueProvider {

    /**
     * Mode fixed at construction. Mode 4 forwards to a PendingResult, mode 5 resumes a
     * continuation and mode 15 handles a task result; any other value falls to each switch's
     * default branch.
     */
    public final int a;
    /**
     * Mode-specific target whose runtime type must match the cast in the method called, for
     * example a DownloadStore for c or a MutableLiveData for the database callbacks.
     */
    public Object b;

    public a_2(int type) {
        this.a = type;
    }

    @Override
    public int b(long value) {
        return -1;
    }

    /**
     * Fetches group i and replaces the first entry whose id equals download's id with download. If
     * no entry matches, the list is returned unchanged.
     */
    public ArrayList c(int i, DownloadItem download) {
        NullChecks.checkParameter(download, "download");
        ArrayList downloads = (ArrayList) ((DownloadStore) this.b).listGroup(i);
        Iterator it = downloads.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (((LiveDataObserver) it.next()).id == ((LiveDataObserver) download).id) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            downloads.set(index, download);
        }
        return downloads;
    }

    @Override
    public boolean d(View view) {
        // Returns false without moving the view when s rejects it. Otherwise the view is slid one
        // width sideways, made fully transparent and reported as handled, whether or not a
        // listener is set.
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.b;
        if (!swipeDismissBehavior.s(view)) {
            return false;
        }
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        boolean isRtl = true;
        if (view.getLayoutDirection() != 1) {
            isRtl = false;
        }
        int swipeDirection = swipeDismissBehavior.d;
        // The view shifts left only for direction 0 on an RTL view or direction 1 on an LTR view;
        // every other case shifts right. For example, direction 0 on an LTR view 300 wide moves it
        // by +300.
        if ((swipeDirection != 0 || !isRtl) && (swipeDirection != 1 || isRtl)) {
            view.offsetLeftAndRight(view.getWidth());
        } else {
            view.offsetLeftAndRight(-view.getWidth());
        }
        view.setAlpha(0.0f);
        com.google.android.material.bottomappbar.a_2 listener = swipeDismissBehavior.b;
        if (listener == null) {
            return true;
        }
        listener.n(view);
        return true;
    }

    @Override
    public long g(int i) {
        return 0;
    }

    @Override
    public Object get() {
        // Returns the dependency held by the PollViewBinding in b. requireNonNull makes a missing
        // one fail at this call.
        Dependency dependency = (Dependency) ((PollViewBinding) this.b).dependency;
        Checks.requireNonNull(dependency);
        return dependency;
    }

    /**
     * Ignores the value and returns b itself for every query.
     */
    @Override
    public List k(long value) {
        return (List) this.b;
    }

    @Override
    public LayoutState l(View view, LayoutState layoutState, FormLogger formLogger) {
        NavigationRailView navigationRailView = (NavigationRailView) this.b;
        // Top and bottom padding grow by the type-519 insets only when the rail's matching flags
        // allow it. Start padding always grows by the inset on the start side, and end padding is
        // never changed.
        boolean shouldApplyWindowInsetPadding = navigationRailView.shouldApplyWindowInsetPadding(navigationRailView.paddingTopSystemWindowInsets);
        InsetsImpl impl = layoutState.impl;
        if (shouldApplyWindowInsetPadding) {
            formLogger.top += impl.getInsets(519).top;
        }
        if (navigationRailView.shouldApplyWindowInsetPadding(navigationRailView.paddingBottomSystemWindowInsets)) {
            formLogger.bottom += impl.getInsets(519).bottom;
        }
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        boolean isRtl = false;
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        }
        // In RTL the right inset is used as the start inset. With start padding 8, left inset 0
        // and right inset 24, an RTL view gets start padding 32.
        int insetLeft = layoutState.getInsetLeft();
        int insetRight = layoutState.getInsetRight();
        if (isRtl) {
            insetLeft = insetRight;
        }
        int start = formLogger.start + insetLeft;
        formLogger.start = start;
        view.setPaddingRelative(start, formLogger.top, formLogger.end, formLogger.bottom);
        return layoutState;
    }

    @Override
    public int o() {
        return 1;
    }

    /**
     * A mapping for the variable found in b wins and is itself resolved against resolvingContext.
     * Without a mapping, the variable is returned as is when it has no bounds, and otherwise its
     * bounds are resolved.
     */
    public Type e(TypeVariable typeVariable, com.google.common.reflect.f_2 resolvingContext) {
        DialogClickListener dialogClickListener = (DialogClickListener) this.b;
        com.google.common.reflect.g_2 key = new com.google.common.reflect.g_2(typeVariable);
        Type type = (Type) dialogClickListener.get(key);
        if (type == null) {
            Type[] bounds = typeVariable.getBounds();
            if (bounds.length == 0) {
                return typeVariable;
            }
            Type[] resolvedBounds = new j_2(resolvingContext).c(bounds);
            // When E_2.a is set and resolving left every bound equal, the original variable is
            // kept. Otherwise J_2.e makes a variable with the same declaration and name but the
            // resolved bounds.
            return (E_2.a && Arrays.equals(bounds, resolvedBounds)) ? typeVariable : J_2.e(typeVariable.getGenericDeclaration(), typeVariable.getName(), resolvedBounds);
        }
        return new j_2(resolvingContext).b(type);
    }

    @Override
    public Object then(Task task) throws Exception {
        // The default mode runs the Callable in b and returns its value, ignoring the task. Mode
        // 15 turns the task outcome into a call to handler.i.
        switch (this.a) {
            default:
                return ((Callable) this.b).call();
            case 15:
                boolean isSuccessful = task.isSuccessful();
                android.support.v4.media.session.b_2 handler = (android.support.v4.media.session.b_2) this.b;
                // A failed task is answered with the fixed string NO_RECAPTCHA instead of a
                // result, and the exception is not rethrown.
                if (!isSuccessful) {
                    Throwable exception = task.getException();
                    K.i(exception);
                    exception.getMessage();
                    return handler.i("NO_RECAPTCHA");
                }
                return handler.i((String) task.getResult());
        }
    }

    /**
     * Mode 1 uses the empty DialogClickListener as b, so e finds no mapping and falls back to
     * resolving bounds.
     */
    public a_2() {
        this.a = 1;
        this.b = DialogClickListener.EMPTY;
    }

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    /**
     * Mode 13 builds the AudioAttributes once and keeps them in b. Capture policy is set only from
     * API 29 and spatialization only from API 32, so older devices get only content type, flags
     * and usage.
     */
    public a_2(AudioSettings audioSettings) {
        this.a = 13;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(audioSettings.contentType)
                .setFlags(audioSettings.flags).setUsage(audioSettings.usage);
        int sdkLevel = DeviceInfo.sdkLevel;
        if (sdkLevel >= 29) {
            AudioApi29.setCapturePolicy(builder, audioSettings.capturePolicy);
        }
        if (sdkLevel >= 32) {
            AudioApi32.setSpatialization(builder, audioSettings.spatialization);
        }
        this.b = builder.build();
    }

    /**
     * A cancelled query publishes null, so observers must treat null as no data.
     */
    @Override
    public void onCancelled(QueryError error) {
        ((MutableLiveData) this.b).setValue(null);
    }

    /**
     * Converts each child to a DoubtsModel tagged with the child's key, keeps those with approval
     * flag 0 and publishes them in reverse order. For example, children k1, k2, k3 with flags 0,
     * 1, 0 give [k3, k1].
     */
    @Override
    public void onDataChange(Snapshot snapshot) {
        ArrayList arrayList = new ArrayList();
        ChildIterable children = snapshot.children();
        while (((Iterator) children.iterator).hasNext()) {
            KeyedNode keyedNode = (KeyedNode) ((Iterator) children.iterator).next();
            EntryReference reference = ((Snapshot) children.parent).reference.child(keyedNode.key.name);
            LiveDataObserverLambda indexedNode = LiveDataObserverLambda.from(keyedNode.node);
            DoubtsModel doubtsModel = (DoubtsModel) ClassMapper.convert(DoubtsModel.class, indexedNode.node.getValue());
            doubtsModel.setDoubtId(reference.getKey());
            if (doubtsModel.getApprovalFlag() == 0) {
                arrayList.add(doubtsModel);
            }
        }
        Collections.reverse(arrayList);
        ((MutableLiveData) this.b).setValue(arrayList);
    }

    /**
     * Any load error logs the failure, ends time sync through finishTimeSync(true) and asks the
     * loader not to retry.
     */
    @Override
    public RetryAction w(StateSpinnerAdapter loadable, IOException error, int i) {
        StreamingSource source = (StreamingSource) ((TimeOffsetResolver) this.b).source;
        TimeSync.logError("Failed to resolve time offset.", error);
        source.finishTimeSync(true);
        return RefreshListener.NO_RETRY;
    }

    @Override
    public void onFailure(HttpCall call, Throwable throwable) {
        switch (this.a) {
            // Mode 4 hands the error to k_2.v for the PendingResult in b. Mode 5 resumes the
            // continuation with a failure result, and the default only shows a short toast.
            case 4:
                k_2.v((PendingResult) this.b, throwable);
                return;
            case 5:
                NullChecks.checkArgument(call, "call");
                ((ContinuationHandle) this.b).resumeWith(ResultFactory.failure(throwable));
                return;
            default:
                NullChecks.checkParameter(call, "call");
                Toast.makeText((Context) ((EmptyStateBinding) this.b).context, "Network issue",
                        Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public void onResponse(HttpCall call, HttpResult result) {
        switch (this.a) {
            case 4:
                // Mode 4 settles the PendingResult with the body when the raw response succeeded,
                // otherwise with an HttpException wrapping the result.
                if (result.raw.isSuccessful()) {
                    k_2.u((PendingResult) this.b, result.body);
                    return;
                } else {
                    k_2.w((PendingResult) this.b, new HttpException(result));
                    return;
                }
            // Mode 5 resumes with the result as received, even for an unsuccessful status, so the
            // resumed code must check it.
            case 5:
                NullChecks.checkArgument(call, "call");
                ((ContinuationHandle) this.b).resumeWith(result);
                return;
            default:
                NullChecks.checkParameter(call, "call");
                // On success, the stored version of every cache key is reset before the bottom
                // sheet is shown.
                if (result.raw.isSuccessful()) {
                    EmptyStateBinding emptyStateBinding = (EmptyStateBinding) this.b;
                    Appx app = Appx.context;
                    NullChecks.checkExpression(app, "getContext(...)");
                    ApiVersionStore versionStore = new ApiVersionStore(app);
                    Iterator it = CacheKeys.keys.iterator();
                    NullChecks.checkExpression(it, "iterator(...)");
                    while (it.hasNext()) {
                        versionStore.resetVersion((String) it.next());
                    }
                    Context context = (Context) emptyStateBinding.context;
                    View inflate = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_version_reset, null,
                            false);
                    int i = R.id.a_2_button;
                    Button button = ViewBindings.findChildViewById(inflate, R.id.a_2_button);
                    // The inflated layout must contain the button; if it does not, a
                    // NullPointerException naming that resource is thrown.
                    if (button != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        AppBottomSheetDialog appBottomSheetDialog = new AppBottomSheetDialog(context,
                                R.style.app_bottom_sheet_dialog_theme);
                        appBottomSheetDialog.setContentView(linearLayout);
                        appBottomSheetDialog.setCanceledOnTouchOutside(true);
                        // The button click is handled by a mode-4 ScreenEvent given this dialog,
                        // and a touch outside the sheet cancels it.
                        button.setOnClickListener(new ScreenEvent(appBottomSheetDialog, 4));
                        appBottomSheetDialog.show();
                        return;
                    }
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                }
                // An unsuccessful response shows the message from the parsed body, or null text
                // when there is no body.
                Context context2 = (Context) ((EmptyStateBinding) this.b).context;
                CustomResponse customResponse = (CustomResponse) result.body;
                Toast.makeText(context2, customResponse != null ? customResponse.getMessage() : null, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * Checks that the request uses GET and that its id equals the secondary value from the
     * downloader settings held in b.
     */
    public void a(LiveDataObserver request) {
        IncludedLayoutBinding includedLayoutBinding =
                ((DownloaderConfig) ((FilterBarBinding) this.b).downloader).settings;
        DmaConsent.checkMethod(request, "GET");
        DmaConsent.checkValue(request.id, (String) includedLayoutBinding.secondary);
    }

    @Override
    public void m(StateSpinnerAdapter loadable, long elapsedMs, long durationMs, boolean flag) {
    }

    /**
     * Reads the initialized flag under TimeSync.lock. If sync was never initialized, the method
     * ends it with an error the same way w does; otherwise it completes the resolver.
     */
    @Override
    public void n(StateSpinnerAdapter loadable, long elapsedMs, long durationMs) {
        boolean initialized;
        TimeOffsetResolver resolver = (TimeOffsetResolver) this.b;
        synchronized (TimeSync.lock) {
            initialized = TimeSync.initialized;
        }
        if (!initialized) {
            IOException error = new IOException(new ConcurrentModificationException());
            StreamingSource source = (StreamingSource) resolver.source;
            TimeSync.logError("Failed to resolve time offset.", error);
            source.finishTimeSync(true);
            return;
        }
        resolver.onResolved();
    }

    /**
     * Mode 7 keeps only the text view in b.
     */
    public a_2(CardView cardView, TextView textView) {
        this.a = 7;
        this.b = textView;
    }
}
