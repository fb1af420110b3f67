/*
 * A holder whose integer kind picks one of many unrelated jobs, with the two untyped fields first
 * and second carrying that job's collaborators. Each constructor fixes kind and fills the fields.
 * Each method then casts first and second to the types its job expects, so a method called on a
 * holder of another kind fails with a ClassCastException. The jobs include image binarization and
 * line sampling, a pool of region decoders gated by a semaphore, digest-based cache keys, event
 * header encoding, playlist parser factories, markup printing, codec creation, caption track
 * setup, and byte sinks for files.
 */
package app.bridge;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapRegionDecoder;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase_Impl;

import app.analytics.AnalyticsRecord;
import app.api.ApiClient;
import app.api.TopicSubscriptionManager;

import auth.AuthClient;

import authapi.AuthTokenProvider;

import billinglog.DecodeStep;

import bits.BitMatrix;
import bits.BitRow;
import bits.ImageBinarizer;

import cache.LruStore;

import closing.ResourceCloser;
import closing.WriteMode;

import collectors.MappingCollector;

import com.tornevo.core.Appx;
import com.tornevo.core.adapter.CourseItemBinding;
import com.tornevo.core.adapter.LiveClassAdapter4;
import com.tornevo.core.model.ModelAllCourseData;
import com.tornevo.core.model.ModelAllCourseResponse;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.utils.AppUtils;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.tubesock.WebSocketException;
import com.google.zxing.NotFoundException;

import connection.FeatureFlags;
import connection.WebSocketConnection;

import coroutines.SuspendContinuation;

import database.DatabaseContext;
import database.EventDispatcher;
import database.EventTree;
import database.PageChangeListener;

import dberror.DatabaseError;

import deferred.DeferredProvider;

import destinations.TransportDestination;

import detector.PatternDetector;

import digests.DigestHolder;

import emsg.EventMessage;

import encoding.EncodingFormat;

import extractor.TrackSink;
import extractor.TrackWriter;

import factory.MultiFactory;

import flow.AsyncStream;
import flow.StreamCollector;

import formats.StringFormatter;

import future.SettableResult;

import handlers.KindHandler;

import hex.HexUtil;

import hls.MediaPlaylist;
import hls.MultivariantPlaylist;
import hls.PlaylistParser;
import hls.PlaylistParserFactory;

import holders.DispatcherHolder;

import http.ApiCall;
import http.ApiResponse;
import http.ResponseCallback;

import imaging.LumaSource;
import imaging.Point;

import immutables.OptionClickListener;

import intrinsics.SuspendState;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import keys.CacheKey;

import markup.MarkupNode;
import markup.OutputSettings;

import media.TrackFormat;
import media.TrackFormatBuilder;

import mediacodec.CodecAdapter;
import mediacodec.CodecConfiguration;
import mediacodec.CodecFactory;
import mediacodec.HandlerThreadSupplier;

import mediautil.MediaChecks;

import messaging.DirectExecutor;
import messaging.RpcClient;
import messaging.RpcContinuation;

import operation.OperationFailure;
import operation.OperationSuccess;
import operation.WorkOperation;

import org.jsoup.SerializationException;

import pools.PoolFactory;

import registry.DecoderEntry;

import room.BoundQuery;
import room.QueryDatabase;

import runnables.TaskRunnable;

import stacktrace.StackTraceTrimmer;

import status.OperationStatus;

import throwables.ViewModelFactoryLambda;

import tokens.TokenFailureListener;
import tokens.TokenSuccessListener;

import transform.KindTransformer;

import transport.SourceStream;
import transport.TransportHub;

import traversal.NodeWalker;

import tsreader.TrackIdGenerator;

import units.UnitValue;

import upstream.LoadableParser;

import websocket.SocketClient;

/**
 * Each interface here is served by only the kinds whose constructors store the matching
 * collaborators, so the interface methods hold no state beyond first and second.
 */
public class TaskHolder implements Continuation, CodecFactory, StackTraceTrimmer, PageChangeListener, FeatureFlags, WorkOperation, PlaylistParserFactory, AsyncStream, NodeWalker, com.android.billingclient.api.m_2, ResponseCallback {
    // selects which role this holder plays; the meaning of first and second depends on it
    public final int kind;
    /**
     * Holds a different type per kind, for example the ImageBinarizer for kind 14, the Semaphore
     * for the decoder pool, the LruStore for kind 7 and the File for kind 12.
     */
    public Object first;
    /**
     * For kind 14 this starts null and later caches the BitMatrix built by binarizeImage, so it
     * doubles as a result cache.
     */
    public Object second;

    /**
     * The marker only tells this overload apart from the others; first and second are left null.
     */
    public TaskHolder(int kind, char marker) {
        this.kind = kind;
    }

    // moves the point one unit further away from the given center on both axes
    public static Point shiftAway(Point point, float centerX, float centerY) {
        // Ties go outward in the positive direction, so a coordinate equal to the center grows by
        // one; for example (3, 5) with center (4, 4) becomes (2, 6).
        float x = point.x;
        if (x < centerX) {
            x -= 1.0f;
        } else {
            x += 1.0f;
        }
        float y = point.y;
        if (y < centerY) {
            y -= 1.0f;
        } else {
            y += 1.0f;
        }
        return new Point(x, y);
    }

    /**
     * Moves 1/(divisions + 1) of the way from from to to; for example from (0, 0) toward (10, 20)
     * with 4 divisions gives (2, 4).
     */
    public static Point stepToward(Point from, Point to, int divisions) {
        float toX = to.x;
        float fromX = from.x;
        float steps = divisions + 1;
        float toY = to.y;
        float fromY = from.y;
        return new Point(fromX + ((toX - fromX) / steps), fromY + ((toY - fromY) / steps));
    }

    /**
     * Holding the monitor keeps releaseDecoder and acquireDecoder from other threads out, and the
     * lock is reentrant, so acquireDecoder's own synchronized block on the same holder still
     * enters; each pass takes a free decoder, consuming a permit, recycles it and drops it from
     * the map until the map is empty.
     */
    public static void releaseAllDecoders(TaskHolder holder) {
        synchronized (holder) {
            while (!((ConcurrentHashMap) holder.second).isEmpty()) {
                BitmapRegionDecoder decoder = holder.acquireDecoder();
                decoder.recycle();
                ((ConcurrentHashMap) holder.second).remove(decoder);
            }
        }
    }

    /**
     * The decoder is matched by identity, and its permit goes back only when its map value was
     * true (in use); a second release of a free decoder, or a decoder that is not in the map, adds
     * no permit, so the permit count cannot run ahead of the free entries.
     */
    public static void releaseDecoder(TaskHolder holder, BitmapRegionDecoder bitmapRegionDecoder) {
        boolean released = false;
        synchronized (holder) {
            Iterator it = ((ConcurrentHashMap) holder.second).entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                if (bitmapRegionDecoder == entry.getKey()) {
                    if (((Boolean) entry.getValue()).booleanValue()) {
                        entry.setValue(false);
                        released = true;
                        break;
                    }
                    return;
                }
            }
        }
        // The permit is released after leaving the monitor, so a thread blocked in acquireDecoder
        // can proceed without contending for this lock first.
        if (released) {
            ((Semaphore) holder.first).release();
        }
    }

    /**
     * Reads under the same monitor the drain and release paths use, so it does not observe a
     * half-finished removal.
     */
    public static boolean isPoolEmpty(TaskHolder holder) {
        boolean isEmpty;
        synchronized (holder) {
            isEmpty = ((ConcurrentHashMap) holder.second).isEmpty();
        }
        return isEmpty;
    }

    // counts the lines needed to lay out itemCount items with perLine items on each line
    public static int countLines(int itemCount, int perLine) {
        // For positive perLine the column resets to 0 on each full line, so the final check is
        // false and the result is itemCount / perLine rounded down; with 5 items and 2 per line
        // the loop counts 2 lines and returns 2.
        int column = 0;
        int lines = 0;
        for (int i = 0; i < itemCount; i++) {
            column++;
            if (column == perLine) {
                lines++;
                column = 0;
            } else if (column > perLine) {
                lines++;
                column = 1;
            }
        }
        return column + 1 > perLine ? lines + 1 : lines;
    }

    @Override
    public String toString() {
        // Only kinds 12 and 14 describe their contents; every other kind uses the identity-based
        // Object text.
        switch (this.kind) {
            case 12: {
                String file = String.valueOf((File) this.first);
                String modes = String.valueOf((OptionClickListener) this.second);
                // The extra 20 is exactly the fixed text around the two values, 17 characters for
                // the prefix, 2 for the comma and space and 1 for the closing parenthesis, so the
                // builder never grows.
                int capacity = file.length() + 20;
                int total = modes.length() + capacity;
                return new StringBuilder(total).append("Files.asByteSink(").append(file).append(", ").append(modes).append(")").toString();
            }
            case 14: {
                String text = "";
                try {
                    // Because binarizeImage caches its matrix in second, printing the holder
                    // triggers the full binarization only once.
                    text = binarizeImage().toString();
                } catch (NotFoundException e) {
                    // an image that cannot be binarized prints as an empty string
                }
                return text;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Accepts x in [0, width) and y strictly between 0 and height, checked against the matrix in
     * first.
     */
    public boolean isInsideBounds(Point point) {
        float x = point.x;
        if (x >= 0.0f) {
            BitMatrix bitMatrix = (BitMatrix) this.first;
            if (x < bitMatrix.width) {
                float y = point.y;
                if (y > 0.0f && y < bitMatrix.height) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every state is posted to the LiveData, which delivers it asynchronously, but only success or
     * failure completes the result future; other states such as the initial in-progress one leave
     * it pending.
     */
    public void setState(OperationStatus state) {
        ((MutableLiveData) this.first).postValue(state);
        boolean succeeded = state instanceof OperationSuccess;
        SettableResult result = (SettableResult) this.second;
        if (succeeded) {
            result.set((OperationSuccess) state);
        } else if (state instanceof OperationFailure) {
            result.setException(((OperationFailure) state).throwable);
        }
    }

    /**
     * The error is not handled on the socket's thread but handed to the connection's executor
     * wrapped in a TaskRunnable.
     */
    public void onSocketError(WebSocketException error) {
        ((WebSocketConnection) this.second).executor.execute(new TaskRunnable(9, this, error, false));
    }

    /**
     * A null event is ignored, and any throwable from building or sending the message is caught
     * and logged under "BillingLogger", so logging never propagates an error to the billing
     * caller.
     */
    public void logClientEvent(zzga event) {
        if (event == null) {
            return;
        }
        try {
            // Each message pairs the client info stored in first with the event, and is handed to
            // the logger in second.
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.first);
            builder.zzl(event);
            ((DecodeStep) this.second).log((zzhe) builder.zzf());
        } catch (Throwable th) {
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Follows the same null check, message shape and catch-all as logClientEvent, differing only
     * in the builder setter that takes the event.
     */
    public void logPurchaseEvent(zzge event) {
        if (event == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.first);
            builder.zzm(event);
            ((DecodeStep) this.second).log((zzhe) builder.zzf());
        } catch (Throwable th) {
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Failures are dropped, so the adapter keeps whatever it showed before the request.
     */
    @Override
    public void onFailure(ApiCall call, Throwable th) {
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        // A null body is treated as no data and nothing is bound.
        Object body = response.body;
        if (body != null) {
            ArrayList<ModelAllCourseData> data = ((ModelAllCourseResponse) body).getData();
            LiveClassAdapter4 liveClassAdapter4 = (LiveClassAdapter4) this.second;
            ModelLiveClassesData modelLiveClassesData = (ModelLiveClassesData) this.first;
            String course_id = modelLiveClassesData.getCourse_id();
            Iterator<ModelAllCourseData> it = data.iterator();
            ModelAllCourseData courseData;
            // Linear search for the first course whose id equals the live class's course id;
            // courseData ends null when no course matches.
            while (true) {
                if (!it.hasNext()) {
                    courseData = null;
                    break;
                }
                courseData = it.next();
                if (courseData.getId().equals(course_id)) {
                    break;
                }
            }
            // Binding, the bundle entry "modelAllCourseData" and the follow-up request all happen
            // only for a matched course, and the request is sent only while the device is online,
            // passing "-1", the user id and the live class id, with CourseItemBinding handling the
            // reply.
            if (courseData != null) {
                LiveClassAdapter4.bindLiveClass(liveClassAdapter4, modelLiveClassesData);
                LiveClassAdapter4.updateLiveClass(liveClassAdapter4, modelLiveClassesData);
                liveClassAdapter4.bundle.putSerializable("modelAllCourseData", courseData);
                String id = modelLiveClassesData.getId();
                if (AppUtils.isOnline(liveClassAdapter4.activity.getApplicationContext())) {
                    ApiClient.createApiClient(Appx.instance).getApiService().fetchLiveClass("-1", liveClassAdapter4.loginManager.getUserId(), id).enqueue(new CourseItemBinding(liveClassAdapter4, 0));
                }
            }
        }
    }

    /**
     * Opening runs for every node, so text nodes write their content here. An IOException from
     * appending is rethrown unchecked.
     */
    @Override
    public void printNode(MarkupNode node, int depth) {
        try {
            node.outerHtmlHead((StringBuilder) this.first, depth, (OutputSettings) this.second);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void printNodeCompact(MarkupNode node, int depth) {
        try {
            // Writes the closing part of the node after its children are visited, using the same
            // accumulator and settings as printNode and the same unchecked rethrow.
            node.outerHtmlTail((StringBuilder) this.first, depth, (OutputSettings) this.second);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void getToken(boolean forceRefresh, TokenListener listener) {
        // The reference starts empty in the kind 9 constructor and is only filled through the
        // whenAvailable callback, so until then the listener is answered with null at once instead
        // of waiting.
        AuthTokenProvider provider = (AuthTokenProvider) ((AtomicReference) this.second).get();
        if (provider != null) {
            ((AuthClient) provider).getAccessToken(forceRefresh).addOnSuccessListener(new TokenSuccessListener(listener, 0)).addOnFailureListener(new TokenFailureListener(listener, 0));
            return;
        }
        listener.onToken(null);
    }

    @Override
    public void setCustomKey(String status, String reason) {
        // A null status means no error; otherwise the status and reason become a DatabaseError,
        // and all events removed from the tree with that error are raised together through the
        // dispatcher.
        DatabaseError error = status != null ? DatabaseError.fromStatus(status, reason) : null;
        List events = ((EventTree) this.first).removeAll(error);
        ((EventDispatcher) ((DispatcherHolder) this.second).dispatcher).raiseEvents(events);
    }

    @Override
    public LoadableParser createPlaylistParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist) {
        // The stream keys in second are passed to the FilteringWrapper of kind 13 that wraps every
        // parser built here.
        PlaylistParser parser = new PlaylistParser(multivariantPlaylist, previousMediaPlaylist);
        List streamKeys = (List) this.second;
        return new FilteringWrapper(13, parser, streamKeys, false);
    }

    @Override
    public LoadableParser createDefaultPlaylistParser() {
        // Uses the parser from the factory in first, wrapped the same way with the stream keys in
        // second.
        return new FilteringWrapper(13, ((MultiFactory) this.first).createParser(), (List) this.second, false);
    }

    @Override
    public Object collect(StreamCollector collector, SuspendContinuation continuation) {
        // The collector is wrapped so that each value passes through the mapping in second before
        // reaching it.
        MappingCollector mappingCollector = new MappingCollector(collector, (androidx.slidingpanelayout.widget.e_2) this.second, 1);
        Object result = ((SourceStream) this.first).collect(mappingCollector, continuation);
        // The suspension marker must go back unchanged so the caller suspends; any other result
        // from the source is replaced by the unit value.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public void writeBytesToFile(byte[] bytes) {
        // Every stream opened here is registered with the closer, so it is closed on both the
        // normal and the failing path.
        ResourceCloser closer = new ResourceCloser(ResourceCloser.SUPPRESSOR);
        try {
            // Append mode is used only when the options copied at construction include APPEND;
            // otherwise the file is truncated.
            boolean append = ((OptionClickListener) this.second).contains(WriteMode.APPEND);
            OutputStream outputStream = new FileOutputStream((File) this.first, append);
            // Adding at the front makes the closer release resources in reverse order of
            // registration.
            closer.stack.addFirst(outputStream);
            outputStream.write(bytes);
            outputStream.flush();
        } catch (Throwable th) {
            try {
                // The throwable is recorded before closing so close failures are attached to it
                // rather than replacing it; unchecked throwables are rethrown as they are and
                // checked ones wrapped in a RuntimeException.
                closer.thrown = th;
                ViewModelFactoryLambda.propagateIfUnchecked(th);
                throw new RuntimeException(th);
            } finally {
                closer.close();
            }
        }
        // On success the stream is closed here, once, after the flush.
        closer.close();
    }

    public void sendText(String text) {
        SocketClient socket = (SocketClient) this.first;
        // Locking the socket keeps frames sent from several threads from interleaving; the text is
        // sent as its UTF-8 bytes.
        synchronized (socket) {
            socket.send((byte) 1, text.getBytes(SocketClient.UTF8));
        }
    }

    /**
     * Results are cached twice, in the binarizer's matrix and in second, so only the first call
     * does the work. Images under 40 pixels on either side use one global threshold; larger ones
     * use a threshold per 8 by 8 block.
     */
    public BitMatrix binarizeImage() throws NotFoundException {
        if (this.second == null) {
            ImageBinarizer binarizer = (ImageBinarizer) this.first;
            BitMatrix matrix = binarizer.matrix;
            if (matrix == null) {
                LumaSource source = binarizer.source;
                int width = source.width;
                int height = source.height;
                if (width < 40 || height < 40) {
                    BitMatrix globalMatrix = new BitMatrix(width, height);
                    // The row buffer is reused across calls and only grows, so a wider source
                    // replaces it.
                    if (binarizer.luminances.length < width) {
                        binarizer.luminances = new byte[width];
                    }
                    int[] buckets = binarizer.buckets;
                    // 32 buckets of 8 luminance levels each cover the 256 possible values.
                    for (int i = 0; i < 32; i++) {
                        buckets[i] = 0;
                    }
                    // Samples the rows at 1/5, 2/5, 3/5 and 4/5 of the height, over the middle
                    // three fifths of each row; with width 30 that is x from 6 to 23.
                    for (int row = 1; row < 5; row++) {
                        byte[] rowLuminances = source.getRow((height * row) / 5, binarizer.luminances);
                        int right = (width << 2) / 5;
                        for (int x = width / 5; x < right; x++) {
                            // Bytes are read unsigned, so luminance 200 lands in bucket 25.
                            int bucket = (rowLuminances[x] & 255) >> 3;
                            buckets[bucket] = buckets[bucket] + 1;
                        }
                    }
                    // Every pixel strictly darker than the estimated black point is set in the
                    // matrix.
                    int blackPoint = ImageBinarizer.estimateBlackPoint(buckets);
                    byte[] luminances = source.getMatrix();
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            if ((luminances[offset + x] & 255) < blackPoint) {
                                globalMatrix.set(x, y);
                            }
                        }
                    }
                    binarizer.matrix = globalMatrix;
                } else {
                    byte[] luminances = source.getMatrix();
                    // The block count rounds up, so width 50 gives 6 full blocks plus one partial
                    // block, 7 in all.
                    int subWidth = width >> 3;
                    if ((width & 7) != 0) {
                        subWidth++;
                    }
                    int subHeight = height >> 3;
                    if ((height & 7) != 0) {
                        subHeight++;
                    }
                    // The last block is shifted back to start at width - 8 rather than running
                    // past the edge; for width 50 the seventh block starts at 42, overlapping the
                    // sixth.
                    int maxYOffset = height - 8;
                    int maxXOffset = width - 8;
                    int[][] blackPoints = (int[][]) Array.newInstance(Integer.TYPE, subHeight, subWidth);
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int offset = (yOffset * width) + xOffset;
                            int yy = 0;
                            int sum = 0;
                            int max = 0;
                            int min = 255;
                            while (yy < 8) {
                                for (int xx = 0; xx < 8; xx++) {
                                    int pixel = luminances[offset + xx] & 255;
                                    sum += pixel;
                                    if (pixel < min) {
                                        min = pixel;
                                    }
                                    if (pixel > max) {
                                        max = pixel;
                                    }
                                }
                                // once the block shows enough contrast, only the sum of the remaining rows is needed
                                if (max - min > 24) {
                                    // This inner loop runs yy up to 8, so the increment below
                                    // pushes it past 8 and the outer scan ends; the min and max
                                    // are not updated for these rows.
                                    while (true) {
                                        yy++;
                                        offset += width;
                                        if (yy >= 8) {
                                            break;
                                        }
                                        for (int xx = 0; xx < 8; xx++) {
                                            sum += luminances[offset + xx] & 255;
                                        }
                                    }
                                }
                                yy++;
                                offset += width;
                            }
                            // Shifting by 6 divides the sum by the 64 pixels of the block.
                            int average = sum >> 6;
                            // For a flat block, a range of 24 or less, the threshold falls to half
                            // the minimum unless the neighbors above, above-left and left
                            // (weighted twice) average higher than that minimum; for example min
                            // 100 with left 120, above 110 and above-left 90 gives (240 + 110 +
                            // 90) / 4 = 110, which is used.
                            if (max - min <= 24) {
                                average = min / 2;
                                if (y > 0 && x > 0) {
                                    int[] previousRow = blackPoints[y - 1];
                                    int above = previousRow[x];
                                    int[] currentRow = blackPoints[y];
                                    int neighborAverage = ((currentRow[x - 1] * 2) + above + previousRow[x - 1]) / 4;
                                    if (min < neighborAverage) {
                                        average = neighborAverage;
                                    }
                                }
                            }
                            blackPoints[y][x] = average;
                        }
                    }
                    BitMatrix localMatrix = new BitMatrix(width, height);
                    for (int y = 0; y < subHeight; y++) {
                        int yOffset = y << 3;
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset;
                        }
                        // The 5 by 5 window of blocks is centered on this block but clamped to
                        // stay inside the grid, so y 0 and 1 both center on row 2; the large path
                        // needs height at least 40, so there are at least 5 block rows.
                        int top = y < 2 ? 2 : Math.min(y, subHeight - 3);
                        for (int x = 0; x < subWidth; x++) {
                            int xOffset = x << 3;
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset;
                            }
                            int left = x < 2 ? 2 : Math.min(x, subWidth - 3);
                            int sum = 0;
                            for (int z = -2; z <= 2; z++) {
                                int[] blackRow = blackPoints[top + z];
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum;
                            }
                            // The threshold is the mean of the 25 surrounding block values, and
                            // pixels equal to it are set too, unlike the strict comparison in the
                            // global path.
                            int average = sum / 25;
                            int offset = (yOffset * width) + xOffset;
                            for (int yy = 0; yy < 8; yy++) {
                                for (int xx = 0; xx < 8; xx++) {
                                    if ((luminances[offset + xx] & 255) <= average) {
                                        localMatrix.set(xOffset + xx, yOffset + yy);
                                    }
                                }
                                offset += width;
                            }
                        }
                    }
                    binarizer.matrix = localMatrix;
                }
                matrix = binarizer.matrix;
            }
            // From here on second holds the matrix, and every later call returns it directly.
            this.second = matrix;
        }
        return (BitMatrix) this.second;
    }

    /**
     * A row that is too short is replaced and a long enough one is cleared, so callers must use
     * the returned row. Unlike binarizeImage, the histogram covers the whole requested row.
     */
    public BitRow binarizeRow(BitRow row, int y) {
        ImageBinarizer binarizer = (ImageBinarizer) this.first;
        LumaSource source = binarizer.source;
        int width = source.width;
        if (row.size < width) {
            row = new BitRow(width);
        } else {
            int length = row.bits.length;
            for (int i = 0; i < length; i++) {
                row.bits[i] = 0;
            }
        }
        if (binarizer.luminances.length < width) {
            binarizer.luminances = new byte[width];
        }
        for (int i = 0; i < 32; i++) {
            binarizer.buckets[i] = 0;
        }
        int[] buckets = binarizer.buckets;
        byte[] luminances = source.getRow(y, binarizer.luminances);
        for (int x = 0; x < width; x++) {
            int bucket = (luminances[x] & 255) >> 3;
            buckets[bucket] = buckets[bucket] + 1;
        }
        int blackPoint = ImageBinarizer.estimateBlackPoint(buckets);
        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((luminances[x] & 255) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            // For width 3 and up each inner pixel is sharpened as (4 * center - left - right) / 2
            // before comparing; left 100, center 60 and right 100 give 20. The first and last
            // pixels are never set.
            int left = luminances[0] & 255;
            int center = luminances[1] & 255;
            for (int x = 1; x < width - 1; x++) {
                int right = luminances[x + 1] & 255;
                if ((((center * 4) - left) - right) / 2 < blackPoint) {
                    row.set(x);
                }
                left = center;
                center = right;
            }
        }
        return row;
    }

    /**
     * Walks a Bresenham line over the matrix in first and counts color changes, swapping axes for
     * steep lines so x is always the long axis. The start pixel sets the initial color, so it
     * never counts as a change; the end pixel is never sampled, since the loop stops when x
     * reaches it.
     */
    public int countLineTransitions(Point from, Point to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // The error starts at minus half the long span, so y steps once the accumulated short span
        // passes the midpoint.
        int error = (-dx) / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        int transitions = 0;
        BitMatrix bitMatrix = (BitMatrix) this.first;
        boolean inBlack = bitMatrix.get(steep ? fromY : fromX, steep ? fromX : fromY);
        while (fromX != toX) {
            boolean isBlack = bitMatrix.get(steep ? fromY : fromX, steep ? fromX : fromY);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // When y would have to step beyond the end row, the walk stops early with the
                // count so far.
                if (fromY == toY) {
                    return transitions;
                }
                fromY += yStep;
                error -= dx;
            }
            fromX += xStep;
        }
        return transitions;
    }

    public String computeDiskKey(CacheKey key) {
        // The digest holder is borrowed from the pool in second and returned in the finally block,
        // so an exception from the key does not leak it.
        DigestHolder holder = (DigestHolder) ((TopicSubscriptionManager) this.second).acquire();
        String hex;
        try {
            key.updateDiskCacheKey(holder.messageDigest);
            byte[] digest = holder.messageDigest.digest();
            char[] buffer = HexUtil.CHAR_BUFFER;
            // The hex buffer is shared across calls, so the conversion and the string copy are
            // done under its lock.
            synchronized (buffer) {
                for (int i = 0; i < digest.length; i++) {
                    byte value = digest[i];
                    int index = i * 2;
                    char[] hexDigits = HexUtil.HEX_DIGITS;
                    // The high nibble comes first; a byte of 0xA7 picks entries 10 and then 7 from
                    // HEX_DIGITS.
                    buffer[index] = hexDigits[(value & 0xff) >>> 4];
                    buffer[index + 1] = hexDigits[value & 0xf];
                }
                hex = new String(buffer);
            }
        } finally {
            ((TopicSubscriptionManager) this.second).release(holder);
        }
        return hex;
    }

    public byte[] encodeHeader(EventMessage eventMessage) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.first;
        // The stream pair is reused for every message, so it is reset first, and toByteArray hands
        // the caller its own copy.
        byteArrayOutputStream.reset();
        try {
            DataOutputStream dataOutputStream = (DataOutputStream) this.second;
            // The layout is the scheme, a zero byte, the value (null becomes empty), a zero byte,
            // then duration and id as 8-byte big-endian longs, then the raw message data;
            // writeBytes keeps only the low byte of each char.
            dataOutputStream.writeBytes(eventMessage.schemeIdUri);
            dataOutputStream.writeByte(0);
            String value = eventMessage.value;
            if (value == null) {
                value = "";
            }
            dataOutputStream.writeBytes(value);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(eventMessage.durationMs);
            dataOutputStream.writeLong(eventMessage.id);
            dataOutputStream.write(eventMessage.messageData);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // An IOException cannot come from an in-memory stream in practice, so it is rethrown
            // unchecked instead of declared.
            throw new RuntimeException(e);
        }
    }

    public ArrayList getDependentWorkIds(String id) {
        // A null id is bound as SQL NULL, which compares as unknown and matches no row.
        BoundQuery query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        QueryDatabase database = (WorkDatabase_Impl) this.first;
        // The query runs synchronously, so calling it on the main thread is refused before the
        // cursor is opened.
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Both the cursor and the pooled query are released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * The lookup and the store each take the cache lock, but the digest is computed outside it, so
     * slow hashing does not block other callers; two threads that miss on the same key both
     * compute it and both store it.
     */
    public String getOrComputeKey(CacheKey key) {
        String safeKey;
        synchronized (((LruStore) this.first)) {
            safeKey = (String) ((LruStore) this.first).get(key);
        }
        if (safeKey == null) {
            safeKey = computeDiskKey(key);
        }
        synchronized (((LruStore) this.first)) {
            ((LruStore) this.first).put(key, safeKey);
        }
        return safeKey;
    }

    /**
     * Only the array in first is cleared; the one in second keeps its entries.
     */
    public void clear() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Blocks without reacting to interrupts until a permit is free, then marks and returns the
     * first entry whose value is false; it returns null when no entry is free.
     */
    public BitmapRegionDecoder acquireDecoder() {
        ((Semaphore) this.first).acquireUninterruptibly();
        synchronized (this) {
            Iterator it = ((ConcurrentHashMap) this.second).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (!((Boolean) entry.getValue()).booleanValue()) {
                    entry.setValue(true);
                    return (BitmapRegionDecoder) entry.getKey();
                }
            }
        }
        return null;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        String codecName = configuration.codecInfo.name;
        CodecAdapter codecAdapter = null;
        MediaCodec mediaCodec = null;
        try {
            // The trace section covers only codec and adapter creation, not configuration.
            MediaChecks.beginSection("createCodec:" + codecName);
            mediaCodec = MediaCodec.createByCodecName(codecName);
            codecAdapter = new CodecAdapter(mediaCodec, (HandlerThread) ((HandlerThreadSupplier) this.first).get(), (HandlerThread) ((HandlerThreadSupplier) this.second).get());
            MediaChecks.endSection();
            CodecAdapter.configure(codecAdapter, configuration.mediaFormat, configuration.surface, configuration.crypto);
            return codecAdapter;
        } catch (Exception e) {
            // Whichever object was created last owns the codec, so the adapter is released if it
            // exists, otherwise the bare codec, before the exception is rethrown.
            if (codecAdapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codecAdapter.release();
            }
            throw e;
        }
    }

    public void addCaptionTracks(TrackSink output, TrackIdGenerator idGenerator) {
        // Builds one output track per caption format, storing each writer at the same index in
        // second.
        for (int i = 0; i < ((TrackWriter[]) this.second).length; i++) {
            idGenerator.generateNewId();
            idGenerator.ensureInitialized();
            TrackWriter trackOutput = output.track(idGenerator.trackId, 3);
            TrackFormat channelFormat = (TrackFormat) ((List) this.first).get(i);
            String mimeType = channelFormat.sampleMimeType;
            // Only the two CEA caption mime types are accepted; any other type fails the argument
            // check with the type in the message.
            MediaChecks.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption mime type provided: " + mimeType);
            String formatId = channelFormat.id;
            // A format without an id takes the generator's current format id instead.
            if (formatId == null) {
                idGenerator.ensureInitialized();
                formatId = (String) idGenerator.formatId;
            }
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = formatId;
            builder.sampleMimeType = mimeType;
            builder.selectionFlags = channelFormat.selectionFlags;
            builder.language = channelFormat.language;
            builder.accessibilityChannel = channelFormat.accessibilityChannel;
            builder.initializationData = channelFormat.initializationData;
            StringFormatter.applyFormat(builder, trackOutput);
            ((TrackWriter[]) this.second)[i] = trackOutput;
        }
    }

    @Override
    public Object then(Task task) {
        // A failed task is returned unchanged, and so is a successful one whose bundle lacks
        // "google.messenger"; only then is the bundle in second sent again through the client.
        RpcClient rpcClient = (RpcClient) this.first;
        if (!task.isSuccessful()) {
            return task;
        }
        BaseBundle result = (Bundle) task.getResult();
        return result != null && result.containsKey("google.messenger")
                ? rpcClient.send((Bundle) this.second).onSuccessTask(DirectExecutor.INSTANCE, RpcContinuation.INSTANCE) : task;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // Traces of 1024 frames or fewer are returned untouched.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.first;
        StackTraceElement[] trimmed = stackTrace;
        // The loop visits only the first trimmer, and it stops early once the trace is short
        // enough.
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer trimmer = trimmers[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trimStackTrace(stackTrace);
        }
        // A trace still longer than 1024 frames is handed to the object in second.
        return trimmed.length > 1024 ? ((com.facebook.internal.i_2) this.second).c(trimmed) : trimmed;
    }

    /**
     * Names are recorded once each in first, keeping their first-seen order; the list for a name
     * is created on first request and the same list is returned afterward.
     */
    public synchronized List getOrCreateList(String name) {
        if (!((ArrayList) this.first).contains(name)) {
            ((ArrayList) this.first).add(name);
        }
        List list = (List) ((HashMap) this.second).get(name);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        ((HashMap) this.second).put(name, arrayList);
        return arrayList;
    }

    /**
     * Walks names in registration order and then entries in insertion order, keeping each resource
     * class once; an entry matches when its data class accepts dataClass and its resource class is
     * a subtype of resourceClass.
     */
    public synchronized ArrayList findAssignable(Class dataClass, Class resourceClass) {
        ArrayList arrayList = new ArrayList();
        for (String name : (ArrayList<String>) this.first) {
            List entries = (List) ((HashMap) this.second).get(name);
            if (entries == null) {
                continue;
            }
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                DecoderEntry entry = (DecoderEntry) it.next();
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                    arrayList.add(entry.resourceClass);
                }
            }
        }
        return arrayList;
    }

    public TaskHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // takes the two values in reverse order
    public TaskHolder(int kind, Object second, Object first, boolean marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Only second is set; first stays null.
     */
    public TaskHolder(AnalyticsRecord record) {
        this.kind = 22;
        this.second = record;
    }

    /**
     * Transport setup failures mark the logger disabled instead of failing construction, so the
     * log methods can still be called.
     */
    public TaskHolder(Context context, zzgu clientInfo) {
        this.kind = 26;
        DecodeStep logger = new DecodeStep();
        try {
            TransportHub.initialize(context);
            logger.transport = TransportHub.getInstance().newFactory(TransportDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", new EncodingFormat("proto"), new KindTransformer(4));
        } catch (Throwable unused) {
            logger.disabled = true;
        }
        this.second = logger;
        this.first = clientInfo;
    }

    /**
     * The context goes in first and an empty list in second.
     */
    public TaskHolder(Context context) {
        this.kind = 28;
        this.first = context;
        this.second = new ArrayList<>();
    }

    /**
     * The database in first is what getDependentWorkIds queries.
     */
    public TaskHolder(WorkDatabase_Impl database) {
        this.kind = 0;
        this.first = database;
        this.second = new EntityAdapter(database, 0);
    }

    public TaskHolder(StackTraceTrimmer[] trimmers) {
        this.kind = 6;
        this.first = trimmers;
        this.second = new com.facebook.internal.i_2(4);
    }

    /**
     * Registers the callback last, once both fields are set, so the callback always finds the
     * empty reference in place.
     */
    public TaskHolder(DeferredProvider provider) {
        this.kind = 9;
        this.first = provider;
        this.second = new AtomicReference<>();
        provider.whenAvailable(new KindHandler(this, 3));
    }

    /**
     * With second still null, the first binarizeImage call does the work.
     */
    public TaskHolder(ImageBinarizer binarizer) {
        this.kind = 14;
        this.first = binarizer;
    }

    /**
     * The event target and the named logger are taken from the context once, at construction.
     */
    public TaskHolder(DatabaseContext context) {
        this.kind = 16;
        this.first = context.eventTarget;
        this.second = context.getLogger("EventRaiser");
    }

    /**
     * Construction can fail with NotFoundException; the matrix in first is what isInsideBounds and
     * countLineTransitions read.
     */
    public TaskHolder(BitMatrix bitMatrix) throws NotFoundException {
        this.kind = 21;
        this.first = bitMatrix;
        this.second = new PatternDetector(bitMatrix);
    }

    public TaskHolder(List closedCaptionFormats) {
        this.kind = 3;
        this.first = closedCaptionFormats;
        // The writer array has one slot per format and stays empty until addCaptionTracks fills
        // it.
        this.second = new TrackWriter[closedCaptionFormats.size()];
    }

    public TaskHolder(File file, WriteMode[] modes) {
        this.kind = 12;
        this.first = file;
        // The modes are copied into a set, so later changes to the array do not affect
        // writeBytesToFile or toString.
        this.second = OptionClickListener.copyOf(modes);
    }

    public TaskHolder(WebSocketConnection connection, SocketClient socket) {
        this.kind = 11;
        this.second = connection;
        this.first = socket;
        // Registering this holder as the socket's event handler is what routes socket errors back
        // to onSocketError.
        socket.eventHandler = this;
    }

    public TaskHolder(int trackType) {
        this.kind = 5;
        // Two suppliers built from the same track type with indexes 0 and 1 feed the two thread
        // arguments of createAdapter.
        HandlerThreadSupplier callbackThread = new HandlerThreadSupplier(trackType, 0);
        HandlerThreadSupplier queueingThread = new HandlerThreadSupplier(trackType, 1);
        this.first = callbackThread;
        this.second = queueingThread;
    }

    public TaskHolder(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 7:
                // Kind 7 pairs a 1000-entry key cache with a pool of 10 digest holders for
                // getOrComputeKey and computeDiskKey.
                this.first = new LruStore(1000L);
                this.second = PoolFactory.threadSafe(10, new MultiFactory(4));
                return;
            case 8: {
                // 512 bytes is only the starting size; the stream grows for larger messages.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.first = byteArrayOutputStream;
                this.second = new DataOutputStream(byteArrayOutputStream);
                return;
            }
            case 17:
                this.first = new MutableLiveData<>();
                this.second = new SettableResult();
                // The first state is posted as soon as the fields exist, so observers start from
                // in-progress.
                setState(WorkOperation.IN_PROGRESS);
                return;
            case 18:
                this.first = new ArrayList<>();
                this.second = new HashMap<>();
                return;
            case 23:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            default:
                // A fair semaphore with no permits makes acquireDecoder wait until releaseDecoder
                // adds one, and fairness serves waiters in arrival order.
                this.first = new Semaphore(0, true);
                this.second = new ConcurrentHashMap<>();
                return;
        }
    }

    public TaskHolder(StringBuilder accumulator, OutputSettings settings) {
        this.kind = 25;
        this.first = accumulator;
        this.second = settings;
        // The encoder is prepared once here, before printNode and printNodeCompact write with
        // these settings.
        settings.prepareEncoder();
    }
}
