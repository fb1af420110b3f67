/*
 * Packs many unrelated callback and helper roles into one class with two untyped slots, primary
 * and secondary, which each role casts to the types it needs. The constructor that builds an
 * instance decides which role it plays. Each method assumes the slots were filled by the matching
 * constructor, so a method from another role fails on its first cast. Of the methods, only
 * onApplyWindowInsets reads kind. Some roles keep state across calls: a tracker map guarded by a
 * lock object, a growable int array of marks paired with an item list, and an AtomicReference that
 * fetchToken reads and that may still be empty.
 */
package app.bridge;

import action.ActionMode;
import action.ActionModeCallback;

import app.analytics.ConsentSettings;
import analytics.EventInterceptor;
import app.analytics.MeasurementLogger;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.A0_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;

import app.api.ApiClient;

import authapi.AuthProvider;

import availability.AvailabilityChecker;

import base.Unit;

import binding.ProgressHolder;

import bitmap.BitmapFileEncoder;
import bitmap.PooledBitmap;

import bits.BitReader;

import cache.Wrapper;

import collections.CollectionHelper;

import com.tornevo.core.Appx;
import com.tornevo.core.adapter.LiveClassesAdapter;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.model.ModelPurchasedCourseData;
import com.tornevo.core.model.ModelPurchasedCourseResponse;
import com.tornevo.core.utils.AppUtils;
import com.facebook.internal.P_2;
import com.facebook.internal.Q_2;
import com.facebook.internal.S_2;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.internal.I_2;
import com.google.firebase.auth.FirebaseAuth;
import com.smarteist.autoimageslider.SliderPager;

import core.DataPath;
import core.PageChangeListener;
import core.Repository;
import core.WriteRecord;

import coroutines.Continuation;

import database.DataSnapshot;
import database.DatabaseError;
import database.ValueEventListener;

import dispatch.Message;

import encode.EncodeOptions;
import encode.FileEncoder;

import engine.ResourceHolder;

import execution.TaskExecutor;

import extractor.CategoryLiveDataObserver;
import extractor.PinCodeTextWatcher;
import extractor.RefreshListener;
import extractor.StreamSettings;

import flow.DataCollector;
import flow.DataFlow;

import graph.GraphRequest;
import graph.GraphRequestBatch;
import graph.ViewModelFactoryLambda;

import app.misc.AppHelper;

import http.ApiCall;
import http.CallbackHandler;
import http.HttpResponse;

import inject.DeferredProvider;

import intrinsics.CoroutineSingletons;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import lang.Checks;

import like.ActionHandler;
import like.LikeActionController;
import like.ObjectIdCallback;
import like.ObjectIdRequest;

import app.dallavio.CourseRefreshListener;

import listeners.TokenFailureListener;
import listeners.TokenSuccessListener;

import mapping.Mapper;
import mapping.MappingCollector;

import media.EBookResponseCallback;

import offline.FilterableManifest;

import org.json.JSONObject;

import padding.Padding;

import parser.ByteReader;

import payload.Payload;

import pool.BitmapCache;

import query.QueryHandle;

import section.ProgramMapReader;

import settings.Settings;
import settings.SettingsEntry;

import snapshot.IndexedSnapshot;
import snapshot.SnapshotNode;

import storage.SqlDatabase;
import storage.SqlQuery;

import task.ResultRunnable;
import task.TaskResult;

import token.FeatureFlags;

import track.DummyTrackOutput;
import track.OutputSink;
import track.TrackOutput;

import tracking.Tracker;

import upstream.SourceStream;
import upstream.UriParser;

import util.Logger;
import util.TimeAdjuster;

import viewsupport.InsetsRequester;
import viewsupport.LayoutState;
import viewsupport.OnApplyWindowInsetsListener;
import viewsupport.ViewCompat;
import viewsupport.ViewPropertyAnimatorCompat;

/**
 * Shared implementation of several unrelated callbacks; {@code kind} selects which one an instance serves.
 */
public final class MultiTypeHolder implements ActionHandler, PinCodeTextWatcher, ValueEventListener, PageChangeListener, DataFlow, FileEncoder, FeatureFlags, UriParser, EventInterceptor, ActionModeCallback, OnApplyWindowInsetsListener, CallbackHandler, P_2 {
    /**
     * Role number fixed at construction; onApplyWindowInsets branches on 21 and 28 and sends every
     * other value to the SliderPager path.
     */
    public final int kind;
    /**
     * Holds a role-specific object such as a lock, an int[] of marks, a Rect, a BitReader or a
     * database; methods cast it without checking.
     */
    public Object primary;
    /**
     * Holds the second role-specific object, often the collaborator that results are handed to; it
     * can be replaced after construction, as clearMarks and ensureCapacity do with the slots.
     */
    public Object secondary;

    /**
     * Argument order is secondary before primary here, the reverse of the four-argument
     * constructor further down.
     */
    public MultiTypeHolder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Status 0 posts a Message carrying the payload and the result value; any other status posts a
     * ResultRunnable with that status and the payload instead.
     */
    public void dispatchTaskResult(TaskResult result) {
        int status = result.status;
        TaskExecutor executor = (TaskExecutor) this.secondary;
        Payload payload = (Payload) this.primary;
        if (status == 0) {
            executor.execute(new Message(11, payload, result.value));
            return;
        }
        executor.execute(new ResultRunnable(status, 0, payload));
    }

    /**
     * Returns the removed tracker, or null if id had none; it locks on primary like the other
     * tracker methods so the map is never changed by two threads at once.
     */
    public Tracker removeTracker(AppStorage id) {
        synchronized (this.primary) {
            return (Tracker) ((LinkedHashMap) this.secondary).remove(id);
        }
    }

    /**
     * Removes every tracker whose key has this workSpecId and returns them in insertion order.
     * Matches are copied into a separate map first and removed afterwards, because removing during
     * the entrySet loop would throw ConcurrentModificationException.
     */
    public List takeTrackersByWorkSpecId(String workSpecId) {
        Checks.checkNotNull(workSpecId, "workSpecId");
        synchronized (this.primary) {
            LinkedHashMap trackers = (LinkedHashMap) this.secondary;
            LinkedHashMap matching = new LinkedHashMap();
            for (Object entry : trackers.entrySet()) {
                if (Checks.areEqual(((AppStorage) ((Map.Entry) entry).getKey()).workSpecId, workSpecId)) {
                    matching.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
                }
            }
            for (Object key : matching.keySet()) {
                ((LinkedHashMap) this.secondary).remove(((AppStorage) key));
            }
            // No match gives an empty list, and the map is left unchanged.
            return CollectionHelper.toList((Iterable) matching.values());
        }
    }

    /**
     * The lookup and the insert happen under one lock, so two threads asking for the same id get
     * the same Tracker instead of each creating one.
     */
    public Tracker getOrCreateTracker(AppStorage id) {
        synchronized (this.primary) {
            LinkedHashMap trackers = (LinkedHashMap) this.secondary;
            Object tracker = trackers.get(id);
            if (tracker == null) {
                tracker = new Tracker(id);
                trackers.put(id, tracker);
            }
            return (Tracker) tracker;
        }
    }

    /**
     * Linear search in the pid array; the output at the same index of the parallel secondary array
     * is returned, so both arrays must be aligned. An unknown pid is logged and gets a
     * DummyTrackOutput rather than null.
     */
    public TrackOutput findStreamByPid(int pid) {
        for (int index = 0; index < ((int[]) this.primary).length; ++index) {
            if (pid == ((int[]) this.primary)[index]) {
                return ((EBookResponseCallback[]) this.secondary)[index];
            }
        }
        Logger.logMissing();
        return new DummyTrackOutput();
    }

    public MultiTypeHolder withOptions(IndexedSnapshot snapshot, boolean complete, boolean filtered) {
        // The new holder's primary wraps the given snapshot and flags, and its secondary carries
        // over this holder's secondary Wrapper, so getCachedResult reads the new wrapper and
        // getCachedResultOrNull the carried-over one.
        return new MultiTypeHolder(15, new Wrapper(snapshot, complete, filtered), ((Wrapper) this.secondary), false);
    }

    @Override
    public void consumePacket(ByteReader data) {
        // The first byte must be 0 and the second must have its top bit set, otherwise the packet
        // is ignored; on a match, 6 further header bytes are skipped.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            data.skipBytes(6);
            // The rest is read as 4-byte entries; integer division drops any 1 to 3 trailing
            // bytes, e.g. 14 bytes left gives 3 entries.
            int count = data.bytesLeft() / 4;
            int index = 0;
            while (index < count) {
                // Each entry is copied into the BitReader's 4-byte buffer and read as 16 bits of
                // program number, 3 skipped bits, then 13 bits.
                BitReader bits = (BitReader) this.primary;
                data.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Program number 0 has no pid to register, so its remaining 13 bits are skipped.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    CategoryLiveDataObserver extractor = (CategoryLiveDataObserver) this.secondary;
                    // A reader is added only for a pid not yet present, and the pending count
                    // rises only then, so a pid repeated in the table is counted once.
                    if (extractor.readers.get(pid) == null) {
                        extractor.readers.put(pid, new RefreshListener(new ProgramMapReader(extractor, pid)));
                        ++extractor.pendingReaderCount;
                    }
                }
                ++index;
            }
            CategoryLiveDataObserver extractor = (CategoryLiveDataObserver) this.secondary;
            // Unless the extractor's mode is 2, the reader stored under key 0 is removed once the
            // whole table has been read.
            if (extractor.mode != 2) {
                extractor.readers.remove(0);
            }
        }
    }

    @Override
    public void onComplete() {
        // When Z_2.v returns true for the controller's i field, an error bundle with "Invalid
        // Object Id" is sent through LikeActionController.d and no request is made; otherwise an
        // ObjectIdRequest is put in a batch with an ObjectIdCallback holding this holder, and the
        // batch goes to GraphRequest.g.
        LikeActionController controller = (LikeActionController) this.secondary;
        if (com.facebook.internal.Z_2.v(controller.i)) {
            Bundle bundle = new Bundle();
            bundle.putString("com.facebook.platform.status.ERROR_DESCRIPTION", "Invalid Object Id");
            LikeActionController.d(controller, "com.facebook.sdk.LikeActionController.DID_ERROR", bundle);
            return;
        }
        GraphRequestBatch batch = new GraphRequestBatch();
        ObjectIdRequest objectIdRequest = new ObjectIdRequest(controller, controller.i, controller.b);
        batch.h((GraphRequest) objectIdRequest.request);
        batch.k(new ObjectIdCallback(this, objectIdRequest));
        GraphRequest.g(batch);
    }

    /**
     * Does nothing for this role.
     */
    @Override
    public void onStreamEvent(TimeAdjuster timeAdjuster, OutputSink output, StreamSettings settings) {
    }

    @Override
    public void onPersistedWrite(String errorCode, String errorMessage) {
        // A null error code means success and leaves error null; the outcome is logged for the
        // record's path and then the write is completed by its id with the same error.
        DatabaseError error = errorCode == null ? null : DatabaseError.b(errorCode, errorMessage);
        WriteRecord record = (WriteRecord) this.primary;
        DataPath path = record.path;
        Repository repository = (Repository) this.secondary;
        Repository.logWriteResult(repository, "Persisted write", path, error);
        Repository.completeWrite(repository, record.writeId, record.path, error);
    }

    @Override
    public void finishActionMode(ActionMode mode) {
        ((ActionModeCallback) this.primary).finishActionMode(mode);
        androidx.appcompat.app.D_2 delegate = (androidx.appcompat.app.D_2) this.secondary;
        if (delegate.H != null) {
            delegate.l.getDecorView().removeCallbacks(delegate.I);
        }
        if (delegate.G != null) {
            ViewPropertyAnimatorCompat running = delegate.J;
            if (running != null) {
                running.b();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.a(delegate.G);
            fadeOut.a(0.0f);
            delegate.J = fadeOut;
            fadeOut.d(new androidx.appcompat.app.u_2(this, 2));
        }
        ((androidx.appcompat.app.n_2) delegate.y).onSupportActionModeFinished(delegate.F);
        delegate.F = null;
        ViewGroup subDecor = delegate.L_3;
        WeakHashMap animators = ViewCompat.a;
        InsetsRequester.requestApplyInsets(subDecor);
        delegate.I();
    }

    @Override
    public Object emitSuspend(DataCollector collector, Continuation continuation) {
        // The downstream collector is wrapped with the Mapper in a MappingCollector and the
        // upstream flow collects into it. COROUTINE_SUSPENDED must be passed back unchanged so the
        // caller can suspend; any other result means collection finished and Unit is returned.
        MappingCollector mappingCollector = new MappingCollector(collector, (Mapper) this.secondary, 0);
        Object result = ((AppHelper) this.primary).emitSuspend(mappingCollector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }

    @Override
    public void g(Bundle result) {
        // The handler's client c is detached in both directions and the progress view hidden
        // before the bundle is read; a null bundle goes straight to the final handler.b.j() call.
        com.facebook.login.m_2 handler = (com.facebook.login.m_2) this.secondary;
        Q_2 client = handler.c;
        if (client != null) {
            client.c = null;
        }
        handler.c = null;
        ProgressHolder progress = handler.b.e;
        if (progress != null) {
            ((View) progress.view).setVisibility(View.GONE);
        }
        if (result != null) {
            ArrayList<String> permissions = result.getStringArrayList("com.facebook.platform.extra.PERMISSIONS");
            com.facebook.login.p_2 request = (com.facebook.login.p_2) this.primary;
            Set requested = request.b;
            // Continues only when returned permissions exist and contain every requested one; a
            // null requested set counts as fully granted.
            if (permissions != null && (requested == null || permissions.containsAll(requested))) {
                String userId = result.getString("com.facebook.platform.extra.USER_ID");
                // A non-empty user id completes at once through handler.l; otherwise the progress
                // view is shown again and the profile is fetched with the access token.
                if (userId != null && !userId.isEmpty()) {
                    handler.l(request, result);
                    return;
                }
                ProgressHolder shownProgress = handler.b.e;
                if (shownProgress != null) {
                    ((View) shownProgress.view).setVisibility(View.VISIBLE);
                }
                String accessToken = result.getString("com.facebook.platform.extra.ACCESS_TOKEN");
                LiveDataObserverLambda profileCallback = new LiveDataObserverLambda();
                profileCallback.handler = handler;
                profileCallback.result = result;
                profileCallback.request = request;
                ConcurrentHashMap profileCache = S_2.a;
                Checks.checkNotNull(accessToken, "accessToken");
                // A profile already stored in S_2.a for this token is used directly; otherwise a
                // Graph GET on "me" asking for id and name fields is built with the token, given
                // the W_2 callback and run with e().
                JSONObject profile = (JSONObject) S_2.a.get(accessToken);
                if (profile != null) {
                    profileCallback.onProfileLoaded(profile);
                    return;
                }
                com.facebook.internal.W_2 graphCallback = new com.facebook.internal.W_2(profileCallback, accessToken);
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,middle_name,last_name");
                parameters.putString("access_token", accessToken);
                GraphRequest graphRequest = new GraphRequest(null, "me", parameters, ViewModelFactoryLambda.GET, null);
                graphRequest.u(graphCallback);
                graphRequest.e();
                return;
            }
            // Collects every requested permission absent from the result; when no permission list
            // came back, all requested ones are missing. E.g. requested {email, user_friends} with
            // only email returned gives {user_friends}, logged as "new_permissions".
            HashSet missing = new HashSet<>();
            for (String permission : requested == null ? new HashSet<String>() : (Set<String>) requested) {
                if (permissions == null || !permissions.contains(permission)) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                handler.a("new_permissions", TextUtils.join(",", missing));
            }
            // The request's set is replaced by the missing set, which is empty when nothing was
            // missing.
            request.b = missing;
        }
        // Reached for a null bundle and for missing permissions, but not after either early return
        // above.
        handler.b.j();
    }

    @Override
    public Object parse(Uri uri, SourceStream stream) throws IOException {
        // Parses with the wrapped parser; a null or empty key list returns that manifest as is,
        // otherwise manifest.copy(streamKeys) is returned.
        FilterableManifest manifest = (FilterableManifest) ((UriParser) this.primary).parse(uri, stream);
        List streamKeys = (List) this.secondary;
        return streamKeys != null && !streamKeys.isEmpty() ? (FilterableManifest) manifest.copy(streamKeys) : manifest;
    }

    @Override
    public void fetchToken(boolean forceRefresh, BlogWithCategoriesCompanion listener) {
        // Uses whatever provider the reference holds right now; when none is set yet, the listener
        // gets null immediately instead of waiting.
        AuthProvider provider = (AuthProvider) ((AtomicReference) this.secondary).get();
        if (provider != null) {
            FirebaseAuth auth = (FirebaseAuth) provider;
            // The provider is cast to FirebaseAuth and the resulting task reports to the listener
            // through one success and one failure listener.
            auth.e(auth.f, forceRefresh).addOnSuccessListener(new TokenSuccessListener(listener, 1)).addOnFailureListener(new TokenFailureListener(listener, 1));
            return;
        }
        listener.deliver(null);
    }

    @Override
    public LayoutState onApplyWindowInsets(View view, LayoutState insets) {
        switch (this.kind) {
            case 21: {
                // Insets go to the pager first. When they are not consumed, the same insets are
                // sent to each child and every side keeps the smallest value seen, so the pager
                // reports the minima. E.g. pager top 48 with children returning 0 and 48 gives top
                // 0.
                LayoutState applied = ViewCompat.h(view, insets);
                if (!applied.impl.isConsumed()) {
                    // The Rect is scratch storage made by the ViewPager constructor and
                    // overwritten on every call.
                    Rect bounds = (Rect) this.primary;
                    bounds.left = applied.getLeft();
                    bounds.top = applied.getTop();
                    bounds.right = applied.getRight();
                    bounds.bottom = applied.getBottom();
                    ViewGroup pager = (ViewPager) this.secondary;
                    int childCount = pager.getChildCount();
                    for (int index = 0; index < childCount; ++index) {
                        LayoutState childInsets = ViewCompat.b(pager.getChildAt(index), applied);
                        bounds.left = Math.min(childInsets.getLeft(), bounds.left);
                        bounds.top = Math.min(childInsets.getTop(), bounds.top);
                        bounds.right = Math.min(childInsets.getRight(), bounds.right);
                        bounds.bottom = Math.min(childInsets.getBottom(), bounds.bottom);
                    }
                    applied = applied.replaceInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
                }
                return applied;
            }
            case 28: {
                // A fresh copy of the initial padding is passed, so changes the callee makes to it
                // never reach the stored values used by later inset passes.
                Padding padding = new Padding();
                Padding initial = (Padding) this.secondary;
                padding.start = initial.start;
                padding.top = initial.top;
                padding.end = initial.end;
                padding.bottom = initial.bottom;
                return ((I_2) this.primary).onApplyWindowInsets(view, insets, padding);
            }
            default: {
                // Same minimum-over-children logic as case 21, applied to the SliderPager stored
                // by the kind-29 constructor.
                LayoutState applied = ViewCompat.h(view, insets);
                if (!applied.impl.isConsumed()) {
                    Rect bounds = (Rect) this.primary;
                    bounds.left = applied.getLeft();
                    bounds.top = applied.getTop();
                    bounds.right = applied.getRight();
                    bounds.bottom = applied.getBottom();
                    ViewGroup pager = (SliderPager) this.secondary;
                    int childCount = pager.getChildCount();
                    for (int index = 0; index < childCount; ++index) {
                        LayoutState childInsets = ViewCompat.b(pager.getChildAt(index), applied);
                        bounds.left = Math.min(childInsets.getLeft(), bounds.left);
                        bounds.top = Math.min(childInsets.getTop(), bounds.top);
                        bounds.right = Math.min(childInsets.getRight(), bounds.right);
                        bounds.bottom = Math.min(childInsets.getBottom(), bounds.bottom);
                    }
                    applied = applied.replaceInsets(bounds.left, bounds.top, bounds.right, bounds.bottom);
                }
                return applied;
            }
        }
    }

    public void clearMarks() {
        // Every mark becomes -1, the same empty value used for newly grown slots; the array keeps
        // its length and the item list is dropped.
        int[] marks = (int[]) this.primary;
        if (marks != null) {
            Arrays.fill(marks, -1);
        }
        this.secondary = null;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Forwards unchanged to the wrapped callback.
        return ((ActionModeCallback) this.primary).onActionItemClicked(mode, item);
    }

    public boolean containsTracker(AppStorage id) {
        // Same lock as the other tracker methods, so the answer is not read during another
        // thread's change to the map.
        synchronized (this.primary) {
            return ((LinkedHashMap) this.secondary).containsKey(id);
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, androidx.appcompat.view.menu.m_2 menu) {
        // Insets are requested for the sub-decor before the wrapped callback prepares the menu.
        ViewGroup subDecor = ((androidx.appcompat.app.D_2) this.secondary).L_3;
        WeakHashMap animators = ViewCompat.a;
        InsetsRequester.requestApplyInsets(subDecor);
        return ((ActionModeCallback) this.primary).onPrepareActionMode(mode, menu);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        ((ValueEventListener) this.primary).onCancelled(error);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ((QueryHandle) this.secondary).removeEventListener(this);
        ((ValueEventListener) this.primary).onDataChange(snapshot);
    }

    /**
     * Failures are ignored and nothing is retried from here.
     */
    @Override
    public void onFailure(ApiCall call, Throwable throwable) {
    }

    @Override
    public void onResponse(ApiCall call, HttpResponse response) {
        LiveClassesAdapter adapter = (LiveClassesAdapter) this.secondary;
        Object body = response.body;
        ModelLiveClassesData liveClass = (ModelLiveClassesData) this.primary;
        // A purchased course whose id equals the live class's course id opens the class and marks
        // the adapter as purchased, then returns.
        if (body != null) {
            String courseId = liveClass.getCourse_id();
            for (ModelPurchasedCourseData course : ((ModelPurchasedCourseResponse) body).getData()) {
                if (course.getId().equals(courseId)) {
                    LiveClassesAdapter.openLiveClass(adapter, liveClass);
                    LiveClassesAdapter.setPurchased(adapter, true);
                    return;
                }
            }
        }
        // With a null body or no matching course, the purchased courses are requested again while
        // online, with a new kind-24 callback holding the same adapter and class.
        if (AppUtils.isOnline(adapter.context.getApplicationContext())) {
            ApiClient.getInstance(Appx.instance).getApi().getPurchasedCourses().enqueue(new BlogWithCategoriesCompanion(24, adapter, liveClass));
        }
    }

    public void ensureCapacity(int position) {
        int[] marks = (int[]) this.primary;
        // A missing array is created with max(position, 10) + 1 slots, all -1, e.g. position 3
        // gives 11 and position 25 gives 26.
        if (marks == null) {
            this.primary = new int[Math.max(position, 10) + 1];
            Arrays.fill(((int[]) this.primary), -1);
        } else if (position >= marks.length) {
            int length;
            // Doubles the length until it exceeds position, e.g. length 11 and position 30 go 11,
            // 22, 44; old values are copied and only the new tail is filled with -1.
            for (length = marks.length; length <= position; length *= 2) {
            }
            this.primary = new int[length];
            System.arraycopy(marks, 0, ((int[]) this.primary), 0, marks.length);
            Arrays.fill(((int[]) this.primary), marks.length, ((int[]) this.primary).length, -1);
        }
    }

    @Override
    public boolean encode(Object resource, File file, EncodeOptions options) {
        // The bitmap is taken from the drawable resource and wrapped with the pool in a
        // PooledBitmap; the result is the bitmap encoder's own success flag.
        Bitmap bitmap = ((BitmapDrawable) ((ResourceHolder) resource).get()).getBitmap();
        BitmapCache bitmapCache = (BitmapCache) this.primary;
        PooledBitmap pooledBitmap = new PooledBitmap(bitmapCache, bitmap);
        return ((BitmapFileEncoder) this.secondary).encode(pooledBitmap, file, options);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, androidx.appcompat.view.menu.m_2 menu) {
        return ((ActionModeCallback) this.primary).onCreateActionMode(mode, menu);
    }

    @Override
    public int getLoadingStrategy(EncodeOptions options) {
        // Always answers 2, whatever the options.
        return 2;
    }

    public SnapshotNode getCachedResult() {
        Wrapper wrapper = (Wrapper) this.primary;
        // The node comes back only when the wrapper in primary is marked complete, otherwise null.
        return wrapper.complete ? wrapper.snapshot.node : null;
    }

    public SnapshotNode getCachedResultOrNull() {
        Wrapper wrapper = (Wrapper) this.secondary;
        // Same rule as getCachedResult, applied to the wrapper in secondary.
        return wrapper.complete ? wrapper.snapshot.node : null;
    }

    public Long getLongValue(String key) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        SqlDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Null when no row matches the key or when its long_value is SQL NULL; the finally
            // block closes the cursor and releases the query even if reading throws.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void insertPreference(Preference preference) {
        SqlDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if insert returns normally, so when it throws
        // the transaction is ended without being marked successful.
        database.beginTransaction();
        try {
            ((PreferenceDao) this.secondary).insert(preference);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void interceptEvent(String origin, String name, Bundle params, long timestamp) {
        // A RemoteException from the forward never reaches the caller; it is logged as a warning
        // only when the service's settings exist, and is dropped otherwise.
        try {
            ((zzdi) this.primary).zza(origin, name, params, timestamp);
        } catch (RemoteException exception) {
            ConsentSettings settings = ((AppMeasurementDynamiteService) this.secondary).a;
            if (settings != null) {
                MeasurementLogger logger = settings.logger;
                ConsentSettings.checkInitialized(logger);
                logger.warnings.log("Event interceptor threw exception", exception);
            }
        }
    }

    public void removeRange(int start, int count) {
        int[] marks = (int[]) this.primary;
        // Opens a gap of count slots at start: values shift right by count, the gap is filled with
        // -1 and item positions at or past start rise by count, e.g. [5,6,7,8] with start 1 and
        // count 2 gives [5,-1,-1,6,...]. A start past the array changes nothing, items included.
        if (marks != null && start < marks.length) {
            int end = start + count;
            // The array is grown to cover end first, so the shift does not drop the values it
            // moves right.
            this.ensureCapacity(end);
            int[] grown = (int[]) this.primary;
            System.arraycopy(grown, start, grown, end, grown.length - start - count);
            Arrays.fill(((int[]) this.primary), start, end, -1);
            List items = (ArrayList) this.secondary;
            if (items != null) {
                // Items are walked from the end of the list; only positions at or past start move,
                // earlier ones stay put.
                for (int index = items.size() - 1; index >= 0; --index) {
                    A0_2 item = (A0_2) ((ArrayList) this.secondary).get(index);
                    int position = item.a;
                    if (position >= start) {
                        item.a = position + count;
                    }
                }
            }
        }
    }

    public void collapseRange(int start, int count) {
        int[] marks = (int[]) this.primary;
        // Closes count slots at start: later values shift left and the last count slots become -1,
        // e.g. [5,6,7,8] with start 1 and count 2 gives [5,8,-1,-1]. A start past the array
        // changes nothing.
        if (marks != null && start < marks.length) {
            int end = start + count;
            this.ensureCapacity(end);
            int[] grown = (int[]) this.primary;
            System.arraycopy(grown, end, grown, start, grown.length - start - count);
            int[] shifted = (int[]) this.primary;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List items = (ArrayList) this.secondary;
            if (items != null) {
                // Items inside [start, end) are removed and later ones move down by count; walking
                // backwards keeps removal by index from skipping the next item.
                for (int index = items.size() - 1; index >= 0; --index) {
                    A0_2 item = (A0_2) ((ArrayList) this.secondary).get(index);
                    int position = item.a;
                    if (position >= start) {
                        if (position < end) {
                            ((ArrayList) this.secondary).remove(index);
                        } else {
                            item.a = position - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes primary before secondary; flag is not stored.
     */
    public MultiTypeHolder(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Only kind is set; both slots stay null until a method fills them, e.g. ensureCapacity
     * creates the marks array.
     */
    public MultiTypeHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Preference role: the database runs queries and transactions, and secondary is a
     * PreferenceDao built on that same database.
     */
    public MultiTypeHolder(WorkDatabase_Impl database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new PreferenceDao(database, 1);
    }

    /**
     * The entry list starts with one SettingsEntry for these settings holding the array {1}.
     */
    public MultiTypeHolder(Settings settings) {
        this.kind = 17;
        this.primary = settings;
        ArrayList entries = new ArrayList();
        this.secondary = entries;
        entries.add(new SettingsEntry(settings, new int[]{1}));
    }

    /**
     * The reference starts empty and a CourseRefreshListener holding this holder is registered
     * with whenAvailable; until the reference is set, fetchToken answers null.
     */
    public MultiTypeHolder(DeferredProvider provider) {
        this.kind = 8;
        this.primary = provider;
        this.secondary = new AtomicReference();
        provider.whenAvailable(new CourseRefreshListener(this, 4));
    }

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        // Kind 27 pairs a SparseIntArray with the shared AvailabilityChecker; every other kind
        // gets the tracker layout, a new lock object plus an insertion-ordered LinkedHashMap.
        switch (kind) {
            case 27: {
                AvailabilityChecker checker = AvailabilityChecker.shared;
                this.primary = new SparseIntArray();
                this.secondary = checker;
                return;
            }
            default: {
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
            }
        }
    }

    /**
     * Copies two parallel lists into primitive arrays sized by colors; positions needs at least
     * that many entries, and unboxing a null element throws.
     */
    public MultiTypeHolder(ArrayList colors, ArrayList positions) {
        this.kind = 5;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int index = 0; index < size; ++index) {
            ((int[]) this.primary)[index] = ((int) (((Integer) colors.get(index))));
            ((float[]) this.secondary)[index] = ((float) (((Float) positions.get(index))));
        }
    }

    /**
     * Two values placed at positions 0 and 1.
     */
    public MultiTypeHolder(int i, int i1) {
        this.kind = 5;
        this.primary = new int[]{i, i1};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three values placed at positions 0, 0.5 and 1.
     */
    public MultiTypeHolder(int i, int i1, int i2) {
        this.kind = 5;
        this.primary = new int[]{i, i1, i2};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The Rect is scratch space for the default branch of onApplyWindowInsets.
     */
    public MultiTypeHolder(SliderPager pager) {
        this.kind = 29;
        this.secondary = pager;
        this.primary = new Rect();
    }

    /**
     * The Rect is scratch space for the kind-21 branch of onApplyWindowInsets.
     */
    public MultiTypeHolder(ViewPager pager) {
        this.kind = 21;
        this.secondary = pager;
        this.primary = new Rect();
    }

    public MultiTypeHolder(CategoryLiveDataObserver extractor) {
        this.kind = 3;
        this.secondary = extractor;
        // The 4-byte buffer fits exactly one of the 4-byte entries consumePacket reads at a time.
        this.primary = new BitReader(new byte[4], 4);
    }
}
