/*
 * Adapts one target object to many callback interfaces. It sends a gzip-compressed JSON log batch
 * over HTTP POST and turns the outcome into a status, redirect and wait time. It also scores
 * codecs, creates database helpers and commits rich input content to an edit text. It forwards
 * refresh, plan, image and activity-result events to fragments, stores lazily provided components
 * and encodes values. Each method casts the shared `target`, and some also switch on `kind`, so
 * the caller must pair each kind with a target of the matching type or the cast throws
 * ClassCastException.
 */
package app.dallavio;

import android.app.Activity;
import sessions.SessionEvents;
import sessions.TestSeriesPagerAdapter;

import viewsupport.ContentBuilder;
import viewsupport.ContentBuilderImpl;
import viewsupport.ContentPayload;
import viewsupport.InsetsImpl;
import viewsupport.InsetsListener;
import viewsupport.LayoutState;
import viewsupport.ViewHelper;

import transport.BackendResponse;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.G_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bridge.InputContentHolder;
import app.bridge.MultiTypeHolder;
import app.bridge.NoNetworkLayoutBinding;
import app.bridge.TaskHolder;

import backend.TransportBackend;

import binding.IncludeFooterBinding;

import callbacks.OpenHelperCallback;

import charsets.TextCharsets;

import codec.CodecInfo;
import codec.CodecScoreFunction;

import com.tornevo.core.adapter.SubscriptionItemListener;
import com.tornevo.core.fragment.AllTestSeriesFragment;
import com.tornevo.core.fragment.AllUpCourseFragment;
import com.tornevo.core.fragment.BlogFragment;
import com.tornevo.core.fragment.BroadcastFragment;
import com.tornevo.core.fragment.CategoryCourseFragment2;
import com.tornevo.core.fragment.CourseDetailFragment;
import com.tornevo.core.fragment.CourseFreePaidFragment;
import com.tornevo.core.fragment.CourseTestSeriesFragment;
import com.tornevo.core.fragment.CtetFragment;
import com.tornevo.core.fragment.CurrentAffairsPDFFragment;
import com.tornevo.core.fragment.CustomFragment;
import com.tornevo.core.fragment.DailyFragment;
import com.tornevo.core.fragment.DanceClassesFragment;
import com.tornevo.core.fragment.DemoFragment;
import com.tornevo.core.fragment.FeedFragment;
import com.tornevo.core.model.CourseSubscriptionModel;
import com.canhub.cropper.CropImageActivity;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;

import contentbuild.PlatformContentBuilder;

import deferred.ResolvedValue;

import encoder.DataEncoder;

import extension.ExtensionComponent;

import geometry.EdgeInsets;

import holders.ValueHolder;

import imageload.ImageLoadListener;

import inject.LazyProvider;
import inject.ProviderCallback;

import inputmethod.InputContentImpl;

import json.JsonEncoderSettings;
import json.JsonValueWriter;

import logbatch.LogBatch;
import logbatch.LogResponse;

import n2.d_2;

import payload.PayloadTransform;

import result.ActivityResultData;
import result.ResultCallback;

import service.ServiceComponent;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfiguration;
import sqlite.OpenHelperFactory;

import sqliteimpl.DefaultOpenHelper;

import transform.ValueTransform;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import media.TrackFormat;

public final class CourseRefreshListener implements ImageLoadListener, OpenHelperFactory, SuccessContinuation, ValueTransform, ResultCallback, SwipeRefreshLayout.OnRefreshListener, SubscriptionItemListener, ProviderCallback, PayloadTransform, InsetsListener, CodecScoreFunction {

    public final Object target;
    public final int kind;

    public CourseRefreshListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The result comes from one POST of the batch in `body` to `url`. Connect failures give 500
     * and encoding or other I/O failures give 400, both with no redirect and zero wait. A 301, 302
     * or 307 returns the `Location` URL, any other non-200 code returns as is, and 200 returns the
     * wait time parsed from the response body.
     */
    public BackendResponse sendRequest(NoNetworkLayoutBinding noNetworkLayoutBinding) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        String tag = d_2.i("CctTransportBackend");
        URL url = (URL) noNetworkLayoutBinding.url;
        if (Log.isLoggable(tag, 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds; only the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so the redirect codes checked below reach this
        // method and can be returned to the caller with their target URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // This header declares the compression that the GZIPOutputStream below applies to the
        // request body.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) noNetworkLayoutBinding.apiKey;
        // The key header is sent only when a key is set.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Try-with-resources closes the gzip stream before the raw stream, which finishes the gzip
        // data before the response code is read.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            DataEncoder dataEncoder = backend.dataEncoder;
            LogBatch logBatch = (LogBatch) noNetworkLayoutBinding.body;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            JsonEncoderSettings settings = (JsonEncoderSettings) dataEncoder.settings;
            JsonValueWriter jsonValueWriter = new JsonValueWriter(bufferedWriter, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues);
            jsonValueWriter.write(logBatch);
            jsonValueWriter.finish();
            // Flushing pushes buffered JSON text down into the gzip stream before the block closes
            // it.
            jsonValueWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.isLoggable(d_2.i("CctTransportBackend"), 6);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.isLoggable(d_2.i("CctTransportBackend"), 6);
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        Integer numValueOf = Integer.valueOf(responseCode);
        if (Log.isLoggable(d_2.i("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", numValueOf);
        }
        d_2.f(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        d_2.f(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // The Location header is parsed into a URL here, so a malformed value throws instead of
        // producing a response.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        // The body is decompressed only when the server labels it gzip; otherwise the raw stream
        // is read.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream gzipInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(gzipInputStream))).waitMillis;
            return new BackendResponse(responseCode, null, waitMillis);
        }
    }

    @Override
    public int score(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        try {
            return codecInfo.supportsFormat(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    @Override
    public void loadImage(ImageView view, String s) {
        BroadcastFragment.loadBroadcastImage((BroadcastFragment) this.target, view, s);
    }

    @Override
    public OpenHelper create(OpenHelperConfiguration configuration) {
        Context context = (Context) this.target;
        OpenHelperCallback callback = configuration.callback;
        String str = configuration.name;
        // A null or zero-length database name is rejected with IllegalArgumentException before any
        // helper is built.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new DefaultOpenHelper(context, str, callback, true, true);
    }

    /**
     * Wraps the input content in a ClipData payload with source 2 and hands it to the edit text in
     * `target`. Returns true only when ViewHelper.receiveContent returns null.
     */
    public boolean commitContent(InputContentHolder inputContentHolder, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and above, bit 0 of `flags` asks for read permission first; if the request
        // throws, nothing is committed and the method returns false.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & 1) != 0) {
            try {
                ((InputContentImpl) inputContentHolder.content).requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentImpl) inputContentHolder.content).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied rather than modified before the content extra is
                // added.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentImpl contentInfo = (InputContentImpl) inputContentHolder.content;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentBuilder builder;
        // API 31 and above use the platform builder; older levels fill the same clip and source
        // into ContentBuilderImpl, so both paths yield an equal payload.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new PlatformContentBuilder(clipData, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            builder = builderImpl;
            builderImpl.clip = clipData;
            builderImpl.source = 2;
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        ContentPayload payload = builder.build();
        return ViewHelper.receiveContent((AppCompatEditText) this.target, payload) == null;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 14:
                AllTestSeriesFragment.onRefreshReset((AllTestSeriesFragment) this.target);
                break;
            case 15:
                AllUpCourseFragment.fetchCourses((AllUpCourseFragment) this.target);
                break;
            case 16:
                BlogFragment.reloadLayout((BlogFragment) this.target);
                break;
            case 18:
                CategoryCourseFragment2.fetchAllCoursesOnStart((CategoryCourseFragment2) this.target);
                break;
            case 20:
                CourseFreePaidFragment.fetchFreeCourses((CourseFreePaidFragment) this.target);
                break;
            case 21:
                CourseTestSeriesFragment.refreshTestSeries((CourseTestSeriesFragment) this.target);
                break;
            case 22:
                CtetFragment.fetchAllTestSeries((CtetFragment) this.target);
                break;
            case 23:
                CurrentAffairsPDFFragment.resetAndReload((CurrentAffairsPDFFragment) this.target);
                break;
            case 26:
                DailyFragment.reloadLayout((DailyFragment) this.target);
                break;
            case 27:
                DanceClassesFragment.restartFetch((DanceClassesFragment) this.target);
                break;
            case 28:
                DemoFragment.invokeFreeContentRefresh((DemoFragment) this.target);
                break;
            default:
                FeedFragment.refreshFeed((FeedFragment) this.target);
                break;
        }
    }

    @Override
    public LayoutState onApplyInsets(View view, LayoutState windowInsets) {
        androidx.core.view.insets.c_2 monitor = (androidx.core.view.insets.c_2) this.target;
        // getClass() forces a NullPointerException here when the target is null.
        monitor.getClass();
        InsetsImpl impl = windowInsets.impl;
        EdgeInsets insets = EdgeInsets.max(impl.getInsets(519), impl.getInsets(64));
        EdgeInsets easeInOutQuart = EdgeInsets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        if (!insets.equals(monitor.c) || !easeInOutQuart.equals(monitor.d)) {
            monitor.c = insets;
            monitor.d = easeInOutQuart;
            ArrayList arrayList = monitor.b;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ArrayList arrayList2 = ((androidx.core.view.insets.b_2) arrayList.get(size)).a;
                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                    throw G_2.f(size2, arrayList2);
                }
            }
        }
        return windowInsets;
    }

    @Override
    public void selectedPlan(CourseSubscriptionModel plan) {
        // Passes the chosen plan straight to the course detail fragment in `target`.
        CourseDetailFragment.onSubscriptionSelected((CourseDetailFragment) this.target, plan);
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 0:
                return (MappedValue) o;
            default:
                TestSeriesPagerAdapter testSeriesPagerAdapter = (TestSeriesPagerAdapter) o;
                return SessionEvents.SESSION_EVENT_ENCODER.encode(testSeriesPagerAdapter).getBytes(TextCharsets.DEFAULT_CHARSET);
        }
    }

    @Override
    public void handle(LazyProvider task) {
        switch (this.kind) {
            case 3:
                TaskHolder taskHolder = (TaskHolder) this.target;
                // getClass() acts as a null check on the holder before its field is used.
                taskHolder.getClass();
                ((AtomicReference) taskHolder.secondary).set((ServiceComponent) task.get());
                break;
            default:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
                multiTypeHolder.getClass();
                ((AtomicReference) multiTypeHolder.secondary).set((ExtensionComponent) task.get());
                break;
        }
    }

    @Override
    public Task then(Object o) {
        // The input is ignored; the task is already complete and holds the value stored in
        // `target`.
        return Tasks.forResult((ResolvedValue) this.target);
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 10:
                ActivityResultData it = (ActivityResultData) obj;
                // For kind 10, `target` is the footer binding whose result handler holds the crop
                // activity that receives the outcome.
                IncludeFooterBinding this$0 = (IncludeFooterBinding) this.target;
                int resultCode = it.resultCode;
                ValueHolder valueHolder = (ValueHolder) this$0.resultHandler;
                // The picked URI comes from the result intent, or from the fallback URI when there
                // is no intent or no data.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = it.data;
                    Uri uri;
                    if (intent == null || (uri = intent.getData()) == null) {
                        uri = (Uri) this$0.fallbackUri;
                    }
                    ((CropImageActivity) valueHolder.value).onPickImageResult(uri);
                } else {
                    ((CropImageActivity) valueHolder.value).setResultCancel();
                }
                break;
            default:
                // The default kind forwards the Boolean result to the custom fragment in `target`.
                CustomFragment.bindViewCreatedResult((CustomFragment) this.target, (Boolean) obj);
                break;
        }
    }
}
