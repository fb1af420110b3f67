/*
 * Sits between the live-class form and ApiRepository. Each public fetch, create or delete method
 * builds a request, runs it through load and passes the decoded result to one LiveClassView
 * callback. load shows progress and runs the call on the IO scheduler; on the main thread it hides
 * progress and calls the success or error handler. Results that arrive once the view is detached
 * are dropped. isAgora and stackType must be set before the old-service or V3 create call that
 * sends them.
 */
package liveclass;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import co.valmera.app.data.model.antmedia.CreateSessionErrorModel;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.common.deeplink.ParamList;
import co.valmera.app.data.model.liveClasses.AssigneeData;
import co.valmera.app.data.model.liveClasses.LiveSessionV3Response;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.utils.AppConstants;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;

/**
 * Loads and saves a live class for the live-class form: the entity's live data, an existing
 * session, the assignees of the picked courses; creates (or reschedules) and deletes sessions on
 * the old service or the new one (V3).
 */
public class LiveClassPresenter<V extends LiveClassView> {
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Gson gson = new Gson();
    /**
     * Null from onDetach until the next onAttach; the result handlers check it before each use.
     */
    private V view;
    /**
     * Sent in the old-service create body, as -1 unless setIsAgora was called first.
     */
    private int isAgora = -1;
    /**
     * Sent in the V3 create body; if it was never set, Gson writes JSON null.
     */
    private String stackType;

    @Inject
    public LiveClassPresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    public void onDetach() {
        // clear cancels calls still running and leaves the composite usable after a later
        // onAttach.
        disposables.clear();
        view = null;
    }

    public ApiRepository getDataManager() {
        return dataManager;
    }

    public boolean isTutor() {
        return dataManager.getUserType() == AppConstants.UserType2.TUTOR.getValue();
    }

    public UserBaseModel getCurrentUser() {
        return dataManager.getCurrentUser();
    }

    public int getUserId() {
        return dataManager.getUserId();
    }

    public void setIsAgora(int isAgora) {
        this.isAgora = isAgora;
    }

    public void setStackType(String stackType) {
        this.stackType = stackType;
    }

    public void fetchLiveData(int entityId, int type) {
        load(dataManager.fetchLiveData(entityId, type), response -> view.onLiveDataLoaded(response));
    }

    public void fetchLiveDataV3(String entityType, Integer sessionId) {
        load(dataManager.fetchLiveDataV3(entityType, sessionId), response -> view.onLiveDataLoaded(response));
    }

    public void fetchExistingSession(int sessionId) {
        load(dataManager.fetchExistingSession(sessionId), response -> {
            // A response without data calls no view method, so the view only sees progress hidden.
            if (response.getData() != null) view.onExistingSessionLoaded(response.getData());
        });
    }

    public void fetchExistingSessionV3(String entityType, Integer sessionId) {
        // Only the data member of the raw JSON is decoded, and the view receives it as a
        // SessionResponse.
        load(dataManager.fetchExistingSessionV3(sessionId, entityType), response ->
                view.onSessionResponse(gson.fromJson(response.get("data"), LiveSessionV3Response.class)));
    }

    public void fetchAssignees(ArrayList<Integer> courseIds) {
        // The course ids are sent as one comma-separated string built by join.
        load(dataManager.fetchLiveAssignees(join(courseIds)), response -> {
            JsonElement data = response.get("data");
            // A missing or JSON-null data member becomes an empty list; the TypeToken keeps the
            // element type AssigneeData for Gson.
            ArrayList<AssigneeData> assignees = data == null || data.isJsonNull() ? new ArrayList<>()
                    : gson.fromJson(data, new TypeToken<ArrayList<AssigneeData>>() { }.getType());
            view.onAssigneesLoaded(assignees);
        });
    }

    public void createLiveSession(int[] courseIds, int entityId, int type, String title, Long scheduleTime, int isScheduled,
                                  int isWeb, boolean existingSession, int sessionId, boolean chatEnabled, boolean showRecording,
                                  AssigneeData assignee, Integer parentFolderId) {
        JsonObject body = sessionBody(entityId, type, title, scheduleTime, isScheduled, isWeb, existingSession, sessionId, chatEnabled, showRecording);
        // With null courseIds the key is left out, unlike parentFolderId, which is sent as JSON
        // null when absent.
        if (courseIds != null) {
            JsonArray ids = new JsonArray();
            for (int id : courseIds) ids.add(id);
            body.add("courseIds", ids);
        }
        // The assignee is sent only by user id, and only when one was chosen.
        if (assignee != null) body.addProperty("assigneeId", assignee.getUserId());
        body.addProperty("parentFolderId", parentFolderId);
        body.addProperty("isAgora", isAgora);
        create(dataManager.createLiveSession(body), response -> view.onLiveSessionCreated(response));
    }

    public void createSessionV3(int entityId, int type, String title, Long scheduleTime, int isScheduled, int isWeb,
                                boolean existingSession, int sessionId, boolean chatEnabled, boolean showRecording, ParamList paramList) {
        JsonObject body = sessionBody(entityId, type, title, scheduleTime, isScheduled, isWeb, existingSession, sessionId, chatEnabled, showRecording);
        body.add("paramList", gson.toJsonTree(paramList));
        body.addProperty("stackType", stackType);
        create(dataManager.createSessionV3(body), response -> view.onSessionCreated(response));
    }

    public void deleteLiveSession(int sessionId) {
        load(dataManager.deleteLiveSession(sessionId), response -> view.onSessionDeleted());
    }

    public void deleteSessionV3(ParamList paramList) {
        load(dataManager.deleteSessionV3(paramList.getSessionId(), paramList.getEntityType()), response -> view.onSessionDeleted());
    }

    /** The user has read the alert the server sent for a session it would not create: nothing is left to send. */
    public void onCreateSessionErrorConfirmed() {
    }

    private JsonObject sessionBody(int entityId, int type, String title, Long scheduleTime, int isScheduled, int isWeb,
                                   boolean existingSession, int sessionId, boolean chatEnabled, boolean showRecording) {
        JsonObject body = new JsonObject();
        body.addProperty("entityId", entityId);
        body.addProperty("type", type);
        body.addProperty("title", title);
        // A null scheduleTime is written as JSON null.
        body.addProperty("scheduleTime", scheduleTime);
        body.addProperty("isScheduled", isScheduled);
        body.addProperty("isWeb", isWeb);
        body.addProperty("isExistingSession", existingSession);
        body.addProperty("sessionId", sessionId);
        body.addProperty("isChatEnabled", chatEnabled);
        body.addProperty("showRecordingOnWeb", showRecording);
        return body;
    }

    private static String join(List<Integer> ids) {
        StringBuilder joined = new StringBuilder();
        // A comma goes before every id except the first; for example, [4, 9, 15] gives "4,9,15",
        // and an empty list gives an empty string.
        for (Integer id : ids) joined.append(joined.length() == 0 ? "" : ",").append(id);
        return joined.toString();
    }

    /** A create call: an error the server explains (its body's heading and text) is shown as its alert. */
    private <T> void create(Observable<T> call, Consumer<T> onLoaded) {
        load(call, onLoaded, error -> {
            CreateSessionErrorModel errorData = null;
            // Only a RetrofitException that carries an error body can be decoded; any other
            // failure falls through to the plain message.
            if (error instanceof RetrofitException && ((RetrofitException) error).getErrorJsonObject() != null) {
                errorData = gson.fromJson(((RetrofitException) error).getErrorJsonObject().toString(), CreateSessionErrorModel.class);
            }
            // The server's alert is used only when the decoded body has a heading; otherwise the
            // throwable's message is shown.
            if (errorData != null && errorData.getHeadingText() != null) {
                view.onCreateSessionError(errorData);
            } else {
                view.showError(error.getMessage());
            }
        });
    }

    private <T> void load(Observable<T> call, Consumer<T> onLoaded) {
        load(call, onLoaded, error -> view.showError(error.getMessage()));
    }

    private <T> void load(Observable<T> call, Consumer<T> onLoaded, Consumer<Throwable> onError) {
        // The call starts even when no view is attached; its result is then dropped in the
        // handlers below.
        if (view != null) view.showProgress();
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The view may have detached while the call ran; this check stops the handler
                    // from calling into a null view.
                    if (view == null) return;
                    view.hideProgress();
                    onLoaded.accept(response);
                }, error -> {
                    if (view == null) return;
                    view.hideProgress();
                    onError.accept(error);
                }));
    }
}
