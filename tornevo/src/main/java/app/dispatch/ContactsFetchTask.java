/*
 * Runs one of thirty actions on the thread that executes it; the action is chosen by the integer
 * kind passed to the constructor. The target and payload objects are cast to whatever types that
 * branch expects. Most branches forward to one callback: delivering a result pair, completing a
 * task or future, notifying observers, or calling a static handler on a screen class. Branch 1
 * runs a high-priority upload and then releases a latch. Branch 11 is the largest: it parses one
 * received RTSP message given as a list of lines, and either handles a response to a pending
 * request or answers a request sent by the server with 405.
 */
package app.dispatch;

import fonts.TabbedCopyActivity;

import collect.ArrayBackedList;
import collect.ArrayBackedMap;
import collect.FixedList;
import collect.ListBuilder;
import collect.ListCursor;
import collect.MultiValueMap;

import observers.CategoryLiveDataObserver;

import timers.CourseCountDownTimer;

import rtsp.KeepAliveTask;
import rtsp.MessageHeaders;
import rtsp.MessageWriter;
import rtsp.PendingRequest;
import rtsp.PlaybackRange;
import rtsp.RefreshListener;
import rtsp.RtspMessages;
import rtsp.RtspSession;
import rtsp.SdpParser;
import rtsp.StateSpinnerAdapter;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.F;

import entries.ListenerBinding;
import entries.TaskId;

import tasks.StartupTask;

import transport.SendContext;
import transport.SendRuntime;

import com.google.android.exoplayer2.ParserException;

import commands.CategoryCommand;
import fetch.FetchResult;
import futures.BaseFuture;
import futures.CancelledState;
import futures.SettableTask;
import holders.ContextHolder;
import listeners.SessionListener;
import loading.UriLoader;
import messages.MessageSupport;
import observing.ValueObserver;
import priority.Priority;
import results.CategoryResult;
import app.task.dispatch.DispatchTask;
import text.HeaderBuilder;
import text.LineJoiner;
import trackers.ValueTracker;
import transitions.TransitionHelper;
import upload.UploadJob;
import util.Conditions;
import util.Durations;
import work.WorkProcessor;
import work.WorkRunner;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import seek.SeekInfo;
import seek.UnseekableInfo;

/**
 * A tagged runnable: one class stands in for many small callbacks, and the kind field picks which
 * one runs. The object is immutable once built, so the same task posted twice runs the same action
 * twice.
 */
public final class ContactsFetchTask implements Runnable {
    /**
     * Selects the switch branch in run. Any value outside 0 to 28, including negatives, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match what the chosen branch casts it to, or
     * run throws ClassCastException.
     */
    public final Object target;
    /**
     * Argument handed to the target. In branch 1 it is the latch to release, and in branch 13 the
     * tracker whose value is spread to the observers.
     */
    public final Object payload;

    /**
     * No checking is done here. A mismatch between kind and the two object types only shows up
     * when run casts them.
     */
    public ContactsFetchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Each branch returns on its own, so no branch falls through into the next.
        switch (kind) {
            // The payload carries both arguments as one pair, so the sink receives first and
            // second together in a single call.
            case 0:
                ((ResultSink) target).deliver(((ResultPair) payload).first, ((ResultPair) payload).second);
                return;
            case 1: {
                UploadJob uploadJob = (UploadJob) target;
                // The getClass() calls in this method only serve to throw NullPointerException
                // early when the value is null. Their result is discarded.
                uploadJob.getClass();
                try {
                    ContextHolder holder = uploadJob.contextHolder;
                    Priority priority = Priority.HIGHEST;
                    // The send context is copied with HIGHEST priority before it is handed to the
                    // uploader. The 1 passed to upload is forwarded unchanged.
                    SendContext manifest = ((SendContext) holder.context).withPriority(priority);
                    SendRuntime.getInstance().uploader.upload(manifest, 1);
                } catch (Exception e) {
                    // upload failures are ignored; the latch is released either way
                }

                ((java.util.concurrent.CountDownLatch) payload).countDown();
                return;
            }
            case 2: {
                TabbedCopyActivity tabbedCopyActivity = (TabbedCopyActivity) target;
                // The payload must be a Typeface. It is passed straight to the activity's font
                // callback.
                tabbedCopyActivity.onFontRetrieved((android.graphics.Typeface) payload);
                return;
            }
            case 3: {
                TransitionHelper transitionHelper = (TransitionHelper) target;
                transitionHelper.getClass();
                ((DispatchTask) payload).run();
                transitionHelper.activity.overridePendingTransition(0, 0);
                return;
            }
            case 4: {
                CategoryLiveDataObserver categoryLiveDataObserver = (CategoryLiveDataObserver) target;
                CategoryResult result = (CategoryResult) payload;
                // Branches 4 and 5 do the same thing with different payload types: each passes the
                // payload's message string to the observer.
                categoryLiveDataObserver.onResult(result.message);
                return;
            }
            case 5: {
                CategoryLiveDataObserver categoryLiveDataObserver2 = (CategoryLiveDataObserver) target;
                CategoryCommand cmd = (CategoryCommand) payload;
                categoryLiveDataObserver2.onResult(cmd.message);
                return;
            }
            case 6: {
                com.google.android.gms.tasks.TaskCompletionSource<FetchResult> taskSource = (com.google.android.gms.tasks.TaskCompletionSource<FetchResult>) target;
                FetchResult result2 = (FetchResult) payload;
                // trySetResult is used rather than setResult, so a source that is already
                // completed is left as it is and no exception is thrown.
                taskSource.trySetResult(result2);
                return;
            }
            case 7: {
                CourseCountDownTimer courseCountDownTimer = (CourseCountDownTimer) target;
                SeekInfo info = (SeekInfo) payload;
                // -9223372036854775807L marks an unset time
                courseCountDownTimer.seekInfo =
                        courseCountDownTimer.header == null ? info : new UnseekableInfo(-9223372036854775807L);
                // The duration is copied from the incoming info even when seekInfo was replaced by
                // the unseekable placeholder just above.
                courseCountDownTimer.durationUs = info.getDurationUs();
                // The timer is unbounded only when both conditions hold. The length was never
                // known, and the reported duration is the unset marker.
                courseCountDownTimer.unbounded = !courseCountDownTimer.lengthKnown && info.getDurationUs()
                        == -9223372036854775807L;
                // The mode depends only on the unbounded flag: 7 when unbounded, 1 otherwise.
                courseCountDownTimer.mode = courseCountDownTimer.unbounded ? 7 : 1;
                // The listener is called on every refresh with the new duration, seekability and
                // unbounded flag. This happens before any prepare step.
                courseCountDownTimer.listener.onInfoRefreshed(
                        courseCountDownTimer.durationUs,
                        info.isSeekable(),
                        courseCountDownTimer.unbounded);
                // finishPrepare runs only while prepared is false, so later info refreshes update
                // the fields without preparing a second time.
                if (!courseCountDownTimer.prepared) {
                    courseCountDownTimer.finishPrepare();
                }

                return;
            }
            case 8: {
                TaskId taskId = (TaskId) payload;
                WorkProcessor processor = (WorkProcessor) target;
                // The false flag is passed for every task finished through this branch.
                processor.onFinished(taskId, false);
                return;
            }
            case 9: {
                WorkRunner runner = (WorkRunner) target;
                BaseFuture future = (SettableTask) payload;
                // The payload future is cancelled only if the runner's own result future has
                // already reached the cancelled state. Otherwise it is left untouched.
                if (runner.resultFuture.state instanceof CancelledState) {
                    future.cancel(true);
                }
                return;
            }
            case 10: {
                UriLoader uriLoader = (UriLoader) target;
                android.net.Uri uri = (android.net.Uri) payload;
                // The loading flag is cleared before load is called, so load starts with the
                // loader marked idle.
                uriLoader.loading = false;
                uriLoader.load(uri);
                return;
            }
            case 11: {
                ListenerBinding parsingLoadable = (ListenerBinding) target;
                List response = (FixedList) payload;
                // The binding's listener is assumed to be the RTSP session. Every pending request,
                // header and state change below belongs to that session.
                RtspSession session = (RtspSession) parsingLoadable.listener;
                session.getClass();
                Pattern requestPattern = RtspMessages.REQUEST_LINE;
                CharSequence sequence = (CharSequence) response.get(0);
                Pattern statusPattern = RtspMessages.STATUS_LINE;
                // A message counts as a response when its first line matches the status-line
                // pattern. Anything else is handled after this block as a request from the server.
                boolean isResponse = statusPattern.matcher(sequence).matches();
                MessageSupport messageSender = session.messageSender;
                if (isResponse) {
                    Matcher statusLine = statusPattern.matcher((CharSequence) response.get(0));
                    Conditions.requireArgument(statusLine.matches());
                    String statusCodeStr = statusLine.group(1);
                    statusCodeStr.getClass();
                    int statusCode = Integer.parseInt(statusCodeStr);
                    int index = response.indexOf("");
                    Conditions.requireArgument(index > 0);
                    List headers = response.subList(1, index);
                    HeaderBuilder headerBuilder = new HeaderBuilder(15);
                    headerBuilder.addAll(headers);
                    MessageHeaders headers_ = new MessageHeaders(headerBuilder);
                    String separator = RtspMessages.LINE_SEPARATOR;
                    // Body lines after the blank line are joined back with the protocol line
                    // separator into one string. That string is what the SDP parser reads in the
                    // describe case.
                    LineJoiner bodyBuilder = new LineJoiner(separator, 3);
                    index += 1;
                    int size = response.size();
                    String responseBody = bodyBuilder.join(response.subList(index, size));
                    // CSeq is mandatory. A missing header throws NullPointerException at the null
                    // check, and a non-numeric one throws NumberFormatException; neither is caught
                    // here.
                    String cseqStr = headers_.get("CSeq");
                    cseqStr.getClass();
                    int cseq = Integer.parseInt(cseqStr);
                    SparseArray pendingRequests = session.pendingRequests;
                    PendingRequest pendingRequest = (PendingRequest) pendingRequests.get(cseq);
                    // A response whose CSeq has no pending request is dropped silently. A matched
                    // request is removed first, so a duplicate response with the same CSeq is also
                    // ignored.
                    if (pendingRequest != null) {
                        pendingRequests.remove(cseq);
                        SessionListener messageListener = session.sessionListener;
                        ArrayBackedMap emptyHeaders = ArrayBackedMap.EMPTY;
                        int method_ = pendingRequest.method;
                        try {
                            // Every non-200 status is handled in this block. Each path ends with
                            // break or return, so the method switch below only sees successful
                            // responses.
                            if (statusCode != 200) {
                                if (statusCode == 401) {
                                    // Authentication is retried only once per session, and only
                                    // when credentials exist. A second 401, or a 401 without
                                    // credentials, falls through to the generic error below.
                                    if (session.credentials != null && !session.authAttempted) {
                                        String authHeader = MessageHeaders.canonicalName("WWW-Authenticate");
                                        FixedList authHeaders = headers_.entries.get(authHeader);
                                        if (authHeaders.isEmpty()) {
                                            throw ParserException.b("Missing WWW-Authenticate header in a 401 response.", null);
                                        }

                                        // The loop keeps the first parsed header whose scheme is
                                        // 2. If there is none, the last header parsed stays in the
                                        // session's authorization.
                                        for (int i = 0; i < authHeaders.size(); ++i) {
                                            session.authorization = RtspMessages.parseAuthHeader((String) authHeaders.get(i));
                                            if (session.authorization.scheme == 2) {
                                                break;
                                            }
                                        }

                                        // retryLast resends the last request, presumably with the
                                        // new authorization. authAttempted is set right after, so
                                        // a further 401 is reported as an error.
                                        messageSender.retryLast();
                                        session.authAttempted = true;
                                        // This break leaves the outer dispatch switch, which ends
                                        // run.
                                        break;
                                    }
                                }

                                if (statusCode == 301 || statusCode == 302) {
                                    // The state is reset to 0 on a redirect unless it is already
                                    // -1, which is left as it is.
                                    if (session.state != -1) {
                                        session.state = 0;
                                    }

                                    String location = headers_.get("Location");
                                    if (location == null) {
                                        messageListener.onSessionError("Redirection without new location.", null);
                                        return;
                                    }

                                    Uri uri = Uri.parse(location);
                                    // Credentials embedded in the Location URI are removed from
                                    // the stored URI and kept separately for later authentication.
                                    session.uri = RtspMessages.stripCredentials(uri);
                                    session.credentials = RtspMessages.parseCredentials(uri);
                                    Uri uri_ = session.uri;
                                    String id = session.sessionId;
                                    // After a redirect, request method 2 is sent to the new URI.
                                    // Method 2 is the one the Public-header check in case 4
                                    // reports as DESCRIBE.
                                    messageSender.send(messageSender.createRequest(2, id, emptyHeaders, uri_));
                                    break;
                                }

                                // Any other status becomes a playback error. Its text is the
                                // request's method name and the code, for example a 404 to method
                                // 2 yields that method's name followed by " 404".
                                String desc = RtspMessages.methodName(method_) + " " + statusCode;
                                RtspSession.dispatchError(session, new com.google.android.exoplayer2.source.
                                    rtsp.RtspMediaSource.RtspPlaybackException(desc));
                                break;
                            }

                            // The methods listed first need no action on success. An unknown
                            // method reaches the default branch, whose IllegalStateException is
                            // not caught by the ParserException handler.
                            switch (method_) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    break;
                                case 2: {
                                    RefreshListener sessionDescription =
                                        SdpParser
                                            .parse(responseBody);

                                    // Without a range attribute the default range is used. A
                                    // malformed one ends handling with an SDP format error, and no
                                    // tracks are reported.
                                    PlaybackRange range = PlaybackRange.DEFAULT;
                                    String rangeStr = (String) sessionDescription.attributes.get("range");
                                    if (rangeStr != null) {
                                        try {
                                            range = PlaybackRange.parse(rangeStr);
                                        } catch (com.google.android.exoplayer2.ParserException e) {
                                            messageListener.onSessionError("SDP format error.", e);
                                            return;
                                        }
                                    }

                                    // Tracks are built from the session description against the
                                    // session URI. An empty result is reported as no playable
                                    // track, and described then stays false.
                                    ArrayBackedList tracks = RtspSession.buildTracks(sessionDescription, session.uri);
                                    if (tracks.isEmpty()) {
                                        messageListener.onSessionError("No playable track.", null);
                                        return;
                                    }

                                    messageListener.onTracksReady(range, tracks);
                                    session.described = true;
                                    break;
                                }
                                case 4: {
                                    // An empty method list means the server announced nothing
                                    // usable, and DESCRIBE is still attempted. Only a non-empty
                                    // list lacking method 2 is rejected.
                                    List methods = FixedList.copyOf(RtspMessages.parsePublicMethods(headers_.get("Public")));
                                    // Once a keep-alive task exists, this response does not start
                                    // a new DESCRIBE, so the session setup is not repeated.
                                    if (session.keepAliveTask != null) {
                                        return;
                                    }

                                    if (!methods.isEmpty() && !methods.contains(2)) {
                                        messageListener.onSessionError("DESCRIBE not supported.", null);
                                        return;
                                    }

                                    Uri uri2 = session.uri;
                                    String id2 = session.sessionId;
                                    messageSender.send(messageSender.createRequest(2, id2, emptyHeaders, uri2));
                                    break;
                                }
                                case 5: {
                                    // The session must be in state 2 for this branch. It moves to
                                    // state 1, and any seek stored while waiting restarts playback
                                    // at that position, converted from microseconds to
                                    // milliseconds.
                                    Conditions.requireState(session.state == 2);
                                    session.state = 1;
                                    session.pausePending = false;
                                    long seekTime = session.pendingSeekUs;
                                    if (seekTime != -9223372036854775807L) {
                                        session.startPlayback(Durations.toMillis(seekTime));
                                    }
                                    break;
                                }
                                case 6: {
                                    // A missing Range header falls back to the default range. A
                                    // malformed one throws ParserException, which reaches the
                                    // outer catch below.
                                    String rangeStr = headers_.get("Range");
                                    PlaybackRange range = rangeStr == null
                                        ? PlaybackRange.DEFAULT
                                        : PlaybackRange.parse(rangeStr);

                                    ArrayBackedList trackTiming;
                                    // A malformed RTP-Info header is not fatal: the track timings
                                    // fall back to an empty list and playback still starts.
                                    try {
                                        String rtpInfo = headers_.get("RTP-Info");
                                        trackTiming = rtpInfo == null ? ArrayBackedList.EMPTY : StateSpinnerAdapter.parseTrackTimings(session.uri, rtpInfo);
                                    } catch (com.google.android.exoplayer2.ParserException e) {
                                        ListCursor emptyCursor = FixedList.EMPTY_CURSOR;
                                        trackTiming = ArrayBackedList.EMPTY;
                                    }

                                    FixedList tracks2 = FixedList.copyOf(trackTiming);
                                    // This branch requires state 1 and moves the session to state
                                    // 2. It is the reverse of the case-5 transition.
                                    Conditions.requireState(session.state == 1);
                                    session.state = 2;
                                    // Only one keep-alive task is ever created per session. It is
                                    // first posted 30000 ms after playback starts, and the
                                    // scheduled flag stops a second post.
                                    if (session.keepAliveTask == null) {
                                        KeepAliveTask keepAliveRunnable = new KeepAliveTask(session);
                                        session.keepAliveTask = keepAliveRunnable;
                                        if (!keepAliveRunnable.scheduled) {
                                            keepAliveRunnable.scheduled = true;
                                            keepAliveRunnable.handler.postDelayed(keepAliveRunnable, 30000L);
                                        }
                                    }

                                    // The pending seek is cleared before the listener runs, so a
                                    // seek the listener triggers is not wiped afterwards.
                                    session.pendingSeekUs = -9223372036854775807L;
                                    // The range start in milliseconds is converted to microseconds
                                    // for the listener, together with the parsed track timings.
                                    session.playbackListener.onPlaybackStarted(Durations.toMicros(range.startMs), tracks2);
                                    break;
                                }
                                case 10: {
                                    String sessionHeader = headers_.get("Session");
                                    String transport = headers_.get("Transport");
                                    // Both Session and Transport headers are needed. If either is
                                    // missing, execution falls to the throw at the end of this
                                    // case.
                                    if (sessionHeader != null && transport != null) {
                                        Matcher sessionHeaderMatcher = RtspMessages.SESSION_HEADER.matcher(sessionHeader);
                                        if (!sessionHeaderMatcher.matches()) {
                                            throw ParserException.b(sessionHeader, null);
                                        }

                                        String sessionId = sessionHeaderMatcher.group(1);
                                        sessionId.getClass();
                                        // The timeout group is optional. When it is present it is
                                        // only checked to be an integer; the parsed value is not
                                        // stored.
                                        String timeout = sessionHeaderMatcher.group(2);
                                        if (timeout != null) {
                                            try {
                                                Integer.parseInt(timeout);
                                            } catch (NumberFormatException e) {
                                                throw ParserException.b(sessionHeader, e);
                                            }
                                        }

                                        // The session id is stored and setup continues only while
                                        // the state is not -1. The state becomes 1 before
                                        // continueSetup runs.
                                        Conditions.requireState(session.state != -1);
                                        session.state = 1;
                                        session.sessionId = sessionId;
                                        session.continueSetup();
                                        break;
                                    }

                                    throw ParserException.b(
                                        "Missing mandatory session or transport header",
                                        null);
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (com.google.android.exoplayer2.ParserException e) {
                            com.google.android.exoplayer2.source.rtsp.RtspMediaSource.RtspPlaybackException playbackException =
                                    new com.google.android.exoplayer2.source.rtsp.RtspMediaSource.RtspPlaybackException(
                                        e);

                            RtspSession.dispatchError(session,
                                playbackException);
                        }
                    }

                    return;
                }

                // Request sent by the server: answered with 405 Method Not Allowed
                CharSequence requestLine_ = (CharSequence) response.get(0);
                // The request line must match the request pattern. The method and URI are parsed,
                // and the results are discarded.
                Matcher requestLine_matcher = RtspMessages.REQUEST_LINE.matcher(requestLine_);
                Conditions.requireArgument(requestLine_matcher.matches());
                String method_ = requestLine_matcher.group(1);
                method_.getClass();
                RtspMessages.parseMethod(method_);
                String uri_ = requestLine_matcher.group(2);
                uri_.getClass();
                Uri.parse(uri_);
                // The headers and body are split the same way as for responses. The body is joined
                // but never used, since every request from the server gets the same reply.
                int index = response.indexOf("");
                Conditions.requireArgument(index > 0);
                List headers = response.subList(1, index);
                HeaderBuilder headerBuilder = new HeaderBuilder(15);
                headerBuilder.addAll(headers);
                MessageHeaders headers_ = new MessageHeaders(headerBuilder);
                String separator = RtspMessages.LINE_SEPARATOR;
                LineJoiner bodyBuilder = new LineJoiner(separator, 3);
                index += 1;
                int size = response.size();
                bodyBuilder.join(response.subList(index, size));
                String cseqStr = headers_.get("CSeq");
                cseqStr.getClass();
                int cseq_ = Integer.parseInt(cseqStr);
                // The reply carries the session's user agent, current session id and the server's
                // CSeq, so the server can match it to its request.
                RtspSession client = (RtspSession) messageSender.content;
                String userAgent = client.userAgent;
                String sessionId = client.sessionId;
                HeaderBuilder responseHeaderBuilder = new HeaderBuilder(userAgent, sessionId, cseq_);
                MessageHeaders responseHeaders_ = new MessageHeaders(responseHeaderBuilder);

                // The status is always 405 with an empty body.
                MessageSupport response_ =
                    new MessageSupport(405, // METHOD_NOT_ALLOWED
                        responseHeaders_,
                        "");
                MessageHeaders headers__ = (MessageHeaders) response_.headers;
                // A reply without CSeq fails here, before any line is built.
                Conditions.requireArgument(headers__.get("CSeq") != null);
                ListBuilder builder = new ListBuilder();
                int statusCode = response_.number;
                String reason;
                // Only the listed status codes have reason phrases, and any other throws
                // IllegalArgumentException. With 405 the first line becomes "RTSP/1.0 405 Method
                // Not Allowed".
                switch (statusCode) {
                    case 200:
                        reason = "OK";
                        break;
                    case 301:
                        reason = "Move Permanently";
                        break;
                    case 302:
                        reason = "Move Temporarily";
                        break;
                    case 400:
                        reason = "Bad Request";
                        break;
                    case 401:
                        reason = "Unauthorized";
                        break;
                    case 404:
                        reason = "Not Found";
                        break;
                    case 405:
                        reason = "Method Not Allowed";
                        break;
                    case 454:
                        reason = "Session Not Found";
                        break;
                    case 455:
                        reason = "Method Not Valid In This State";
                        break;
                    case 456:
                        reason = "Header Field Not Valid";
                        break;
                    case 457:
                        reason = "Invalid Range";
                        break;
                    case 461:
                        reason = "Unsupported Transport";
                        break;
                    case 500:
                        reason = "Internal Server Error";
                        break;
                    case 505:
                        reason = "RTSP Version Not Supported";
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                builder.add("RTSP/1.0 " + statusCode + " " + reason);
                MultiValueMap headerMap = headers__.entries;
                // Each header name gets one line per value, formatted as "name: value" with
                // Locale.US so the output does not depend on the device locale.
                Iterator it = headerMap.map.keySet().readOnlyIterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    FixedList values = headerMap.get(name);
                    for (int i = 0; i < values.size(); ++i) {
                        Object[] args = new Object[]{name, values.get(i)};
                        builder.add(String.format(Locale.US, "%s: %s", args));
                    }
                }

                // The blank line separates headers from the body, which here is empty.
                builder.add("");
                builder.add((String) response_.content);
                ArrayBackedList lines = builder.build();
                client.messageChannel.send(lines);
                // The sender's counter is kept above the server's CSeq. With number 4 and CSeq 7
                // it becomes 8; with number 9 it stays 9.
                int lastCseq = messageSender.number;
                ++cseq_;
                messageSender.number = Math.max(lastCseq, cseq_);

                return;
            }
            case 12: {
                MessageWriter writer = (MessageWriter) target;
                byte[] buffer = (byte[]) payload;
                // A write failure on an open channel is reported to the session as a playback
                // error. On a closed channel it is ignored.
                try {
                    writer.output.write(buffer);
                } catch (Exception e) {
                    if (!writer.channel.closed) {
                        ListenerBinding binding = writer.channel.listenerBinding;
                        RtspSession.dispatchError((RtspSession) binding.listener,
                            new com.google.android.exoplayer2.source.rtsp.RtspMediaSource.RtspPlaybackException(e));
                    }
                }

                return;
            }
            case 13: {
                // The tracker's current value is read once per observer. Each observer stores it
                // as lastValue before being notified with its own callback.
                ValueTracker tracker = (ValueTracker) payload;
                for (ValueObserver observer : (List<ValueObserver>) target) {
                    Object value = observer.lastValue = tracker.currentValue;
                    observer.notifyChange(observer.callback, value);
                }

                return;
            }
            case 14: {
                Runnable task = (Runnable) payload;
                androidx.appcompat.app.L_2 executor = (androidx.appcompat.app.L_2) target;
                // The executor's c() call sits in finally, so it runs whether the task returns
                // normally or throws.
                try {
                    task.run();
                } finally {
                    executor.c();
                }
                return;
            }
            case 15: {
                F f = (F) target;
                int p = f.p;
                View[] views = (android.view.View[]) payload;
                // When f.p is not -1, each view gets a tag under key f.p holding the current
                // System.nanoTime(). When f.q is not -1, the tag under key f.q is cleared to null.
                if (p != -1) {
                    for (View view : views) {
                        view.setTag(f.p, System.nanoTime());
                    }
                }

                if (f.q != -1) {
                    for (View view : views) {
                        view.setTag(f.q, null);
                    }
                }

                return;
            }
            case 16: {
                StartupTask startupTask = (StartupTask) target;
                SettableTask future = (SettableTask) payload;
                // The payload future is completed with the delegate's product only while the
                // startup task's own future is not cancelled. Otherwise it is cancelled and
                // produce is never called.
                if (!(startupTask.future.state instanceof CancelledState)) {
                    future.complete(startupTask.delegate.produce());
                } else {
                    future.cancel(true);
                }

                return;
            }
            // Branches 17 to 29 each forward target and payload to one static handler on a screen
            // class, with the casts shown.
            case 17:
                com.tornevo.core.activity.CustomAppCompatActivity.u((com.tornevo.core.activity.
                    CustomAppCompatActivity) target, (java.util.List) payload);
                return;
            case 18:
                com.tornevo.core.activity.DoubtBuddyActivity$setupWebView$1$1.a((android.webkit.PermissionRequest)
                        target,
                    (com.tornevo.core.activity.DoubtBuddyActivity) payload);
                return;
            case 19:
                com.tornevo.core.activity.MainActivity.n0((com.tornevo.core.activity.MainActivity) target,
                    (java.util.List) payload);
                return;
            case 20:
                com.tornevo.core.activity.StoreActivity.v((com.tornevo.core.activity.StoreActivity) target,
                    (android.app.AlertDialog) payload);
                return;
            case 21:
                com.tornevo.core.activity.StudyMaterialActivity.v((com.tornevo.core.activity.
                    StudyMaterialActivity) target, (android.os.Bundle) payload);
                return;
            case 22:
                com.tornevo.core.fragment.AdminUserChatFragment.t((com.tornevo.core.fragment.
                    AdminUserChatFragment) target, (com.tornevo.core.model.AUUIChatModel) payload);
                return;
            case 23:
                com.tornevo.core.fragment.BookOderDetailFragmentPinCode.u((com.tornevo.core.fragment.
                    BookOderDetailFragmentPinCode) target,
                    (java.lang.String) payload);
                return;
            case 24:
                com.tornevo.core.fragment.BookOderDetailFragmentPinCode.r((com.tornevo.core.fragment.
                    BookOderDetailFragmentPinCode) target, (java.lang.Exception) payload);
                return;
            case 25:
                com.tornevo.core.fragment.CourseWithSliderFragment.H((com.tornevo.core.fragment.
                    CourseWithSliderFragment) target, (android.view.View) payload);
                return;
            case 26:
                com.tornevo.core.fragment.CustomFragment.l((com.tornevo.core.fragment.CustomFragment) target,
                    (java.util.List) payload);
                return;
            case 27:
                com.tornevo.core.fragment.DoubtBuddyFragment$setupWebView$1$1.a((android.webkit.PermissionRequest)
                        target,
                    (com.tornevo.core.fragment.DoubtBuddyFragment) payload);
                return;
            case 28:
                com.tornevo.core.fragment.MainHomeFragment.S((com.tornevo.core.fragment.
                    MainHomeFragment) target, (android.view.View) payload);

                return;
            case 29:
            // Kind 29 and every unknown kind end up here, so a wrong kind number quietly runs this
            // handler.
            default:
                com.tornevo.core.fragment.MyPurchases.q((androidx.fragment.app.FragmentActivity) target,
                    (java.lang.String) payload);
        }
    }

    /**
     * Builds a kind-12 task that writes the buffer through the writer when run.
     */
    public ContactsFetchTask(MessageWriter writer, byte[] buffer, ArrayBackedList lines) {
        kind = 12;
        target = writer;
        payload = buffer;
    }
}
