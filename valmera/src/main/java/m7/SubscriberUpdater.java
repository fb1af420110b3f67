/*
 * Builds a JSON body for each playback event and sends it through the repository's
 * updateSubscriber under an action name such as view or last-seek. Responses are ignored and
 * failures are only printed, so a lost update is never retried. Every request goes into one
 * container, which detachView clears, dropping any request not yet finished.
 */
package m7;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import co.valmera.app.data.model.jwplayer.SubscriberData;
import co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService;
import io.reactivex.disposables.CompositeDisposable;
import repository.ApiRepository;

/** Sends a video subscriber's views, watch time, seeks and details to the backend for SubscriberUpdateService. */
public class SubscriberUpdater {
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SubscriberUpdateService view;

    @Inject
    public SubscriberUpdater(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(SubscriberUpdateService view) {
        this.view = view;
    }

    public void detachView() {
        // Clearing cancels pending sends, but the container stays usable after a new attach.
        view = null;
        disposables.clear();
    }

    public void updateViewCount(String id, String timeStamp, int count) {
        JsonObject body = content(id, timeStamp);
        body.addProperty("count", count);
        send("view", body);
    }

    public void updateWatchDuration(String id, String timeStamp, long duration, long lastSeek, long currentWatchDuration) {
        JsonObject body = content(id, timeStamp);
        body.addProperty("duration", duration);
        body.addProperty("lastSeek", lastSeek);
        body.addProperty("currentWatchDuration", currentWatchDuration);
        send("watch-duration", body);
    }

    public void updateLastSeek(String id, String timeStamp, long lastSeek) {
        JsonObject body = content(id, timeStamp);
        body.addProperty("lastSeek", lastSeek);
        send("last-seek", body);
    }

    public void refreshSubscriber() {
        // This action carries no data, so the body is an empty object.
        send("refresh", new JsonObject());
    }

    public void updateOfflineView(String id, int count) {
        // Offline views carry no time stamp, so the timeStamp member holds a JSON null.
        JsonObject body = content(id, null);
        body.addProperty("count", count);
        send("offline-view", body);
    }

    public void updateSubscriber(SubscriberData subscriberData) {
        // A null subscriber is sent as an empty object; otherwise Gson turns the object's fields
        // into the body.
        send("update", subscriberData == null ? new JsonObject() : new Gson().toJsonTree(subscriberData).getAsJsonObject());
    }

    private JsonObject content(String id, String timeStamp) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("timeStamp", timeStamp);
        return body;
    }

    private void send(String action, JsonObject body) {
        // No scheduler is set here, so the call runs wherever the repository's stream runs.
        disposables.add(dataManager.updateSubscriber(action, body).subscribe(response -> { }, Throwable::printStackTrace));
    }
}
