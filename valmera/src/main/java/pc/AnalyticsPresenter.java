/*
 * Converts an org.json event into a Gson JsonObject and posts it through ApiRepository. Replies
 * are ignored and errors are only printed. onDetach disposes the most recent subscription, so a
 * pending send stops with the player.
 */
package pc;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.inject.Inject;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import repository.ApiRepository;

/** Sends the video player's analytics events to the backend. */
public class AnalyticsPresenter {
    private final ApiRepository dataManager;
    private Disposable disposable;

    @Inject
    public AnalyticsPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void sendYoutubeAnalytics(JSONObject event) {
        // The two JSON libraries' types don't mix, so the event passes through its string form and
        // is parsed again.
        JsonObject body = JsonParser.parseString(event.toString()).getAsJsonObject();
        disposable = dataManager.sendYoutubeAnalytics(body).subscribe(response -> { }, Throwable::printStackTrace);
    }

    public void onDetach() {
        if (disposable != null) disposable.dispose();
    }
}
