package backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the apps' backend servers (valmera's and tornevo's REST APIs), which cannot be had.
 * A local HTTP server on a loopback port (OkHttp's MockWebServer) that answers each request from a
 * folder of JSON files and records what was sent.
 *
 * <p>Mapping: {@code <METHOD> <path>?<query>} is answered by {@code <folder>/<METHOD>/<path>@<query>.json}
 * when that file exists, else by {@code <folder>/<METHOD>/<path>.json} (the query ignored); path "/" is
 * {@code <METHOD>/index.json}. Example: {@code GET /api/v1/user/profile?id=7} reads
 * {@code GET/api/v1/user/profile@id=7.json} or {@code GET/api/v1/user/profile.json}. The folder is a
 * directory or, when no such directory exists, a folder on the class path (e.g. a test's
 * src/test/resources/&lt;folder&gt;). No file: 404 with a JSON error. {@link #reply} sets an answer in
 * code (a status other than 200, for error paths).
 *
 * <p>One server per JVM: {@link #start} (re)points it at a folder, forgets what was sent and the
 * replies set, sets the system property {@code backend.url} to its base URL (ending in "/") and
 * returns that URL, which stays the same for the whole run.
 *
 * <p>Web sockets (valmera's chat socket): a request asking to upgrade is accepted; the server then
 * sends each line of {@code <folder>/SOCKET/<path>.jsonl} (if any) as one message, and
 * {@link #socketSend} pushes a message to every open socket. What the app sends on a socket is kept
 * ({@link #socketReceived}).
 */
public final class Backend {
    /** The system property holding the stand-in's base URL; the apps' base-URL settings read it. */
    public static final String URL_PROPERTY = "backend.url";

    /** One request as the server received it. */
    public static final class Sent {
        public final String method, path, query, body;
        public final Headers headers;

        Sent(RecordedRequest r) {
            String target = r.getPath() == null ? "/" : r.getPath();
            int q = target.indexOf('?');
            method = r.getMethod();
            path = q < 0 ? target : target.substring(0, q);
            query = q < 0 ? null : target.substring(q + 1);
            headers = r.getHeaders();
            body = r.getBody().readUtf8();
        }

        @Override public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static MockWebServer server;
    private static volatile String folder = "";
    private static final List<Sent> sent = new CopyOnWriteArrayList<>();
    private static final List<String> answers = new CopyOnWriteArrayList<>();
    private static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private static final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private static final List<String> socketReceived = new CopyOnWriteArrayList<>();

    private Backend() {}

    /** Starts the server (once per JVM), answering from {@code dataFolder}; returns its base URL. */
    public static synchronized String start(String dataFolder) {
        folder = dataFolder == null ? "" : dataFolder;
        sent.clear();
        answers.clear();
        replies.clear();
        // A server-side socket has no call to cancel: close it.
        for (WebSocket socket : sockets) socket.close(1001, null);
        sockets.clear();
        socketReceived.clear();
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override public MockResponse dispatch(RecordedRequest request) {
                    return answer(request);
                }
            });
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: cannot listen on loopback", e);
            }
        }
        String url = server.url("/").toString();
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /** The base URL, ending in "/"; null before {@link #start}. */
    public static String url() {
        return System.getProperty(URL_PROPERTY);
    }

    /** Answers {@code method path} (query ignored) with this status and body until the next start. */
    public static void reply(String method, String path, int status, String json) {
        replies.put(method + " " + path, json(status, json));
    }

    /** Everything sent since the last start, in order. */
    public static List<Sent> sent() {
        return new ArrayList<>(sent);
    }

    /** The last request sent to {@code path} (query ignored), or null. */
    public static Sent last(String path) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).path.equals(path)) return sent.get(i);
        }
        return null;
    }

    /** One line per request answered since the last start: "GET /path -> 200 GET/path.json". */
    public static List<String> answered() {
        return new ArrayList<>(answers);
    }

    /** Sends this message on every open web socket. */
    public static void socketSend(String message) {
        for (WebSocket socket : sockets) socket.send(message);
    }

    /** How many web sockets are open. */
    public static int openSockets() {
        return sockets.size();
    }

    /** The messages the app sent on web sockets since the last start, in order. */
    public static List<String> socketReceived() {
        return new ArrayList<>(socketReceived);
    }

    /** Under start's lock, so that a start between a request's record and its answer's cannot split them. */
    static synchronized MockResponse answer(RecordedRequest request) {
        Sent s = new Sent(request);
        sent.add(s);
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            String script = read("SOCKET/" + s.path.replaceAll("^/+|/+$", "") + ".jsonl");
            answers.add(s.method + " " + s.path + " -> 101 web socket");
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override public void onOpen(WebSocket socket, Response response) {
                    sockets.add(socket);
                    if (script != null) {
                        for (String line : script.split("\n")) if (!line.trim().isEmpty()) socket.send(line.trim());
                    }
                }

                @Override public void onMessage(WebSocket socket, String text) {
                    socketReceived.add(text);
                }

                @Override public void onClosing(WebSocket socket, int code, String reason) {
                    sockets.remove(socket);
                    socket.close(code, null);
                }

                @Override public void onFailure(WebSocket socket, Throwable t, Response response) {
                    sockets.remove(socket);
                }
            });
        }
        MockResponse set = replies.get(s.method + " " + s.path);
        if (set != null) {
            answers.add(s.method + " " + s.path + " -> " + set.getStatus() + " (reply)");
            return set;
        }
        String base = s.method + "/" + (s.path.equals("/") ? "index" : s.path.replaceAll("^/+|/+$", ""));
        String name = s.query == null ? null : base + "@" + s.query + ".json";
        String body = name == null ? null : read(name);
        if (body == null) body = read(name = base + ".json");
        answers.add(s.method + " " + s.path + (s.query == null ? "" : "?" + s.query) + " -> "
                + (body == null ? "404, no " + base + ".json" : "200 " + name));
        if (body == null) {
            return json(404, "{\"status\":404,\"error\":\"Not Found\",\"message\":\"no sample data for "
                    + s.method + " " + s.path.replace("\"", "\\\"") + "\"}");
        }
        return json(200, body);
    }

    private static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static String read(String name) {
        try {
            File dir = new File(folder);
            if (dir.isDirectory()) {
                File f = new File(dir, name);
                return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
            }
            URL url = Backend.class.getClassLoader().getResource((folder.isEmpty() ? "" : folder + "/") + name);
            if (url == null) return null;
            try (InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
