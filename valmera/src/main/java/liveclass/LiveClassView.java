/*
 * Receives what LiveClassPresenter reports: showProgress before each call, hideProgress when it
 * ends, then at most one of showError, onCreateSessionError or a result method.
 * onCreateSessionError comes only from create calls whose error body has a heading. Deletes on
 * both services report through onSessionDeleted.
 */
package liveclass;

import java.util.ArrayList;

import co.valmera.app.data.model.antmedia.CreateSessionErrorModel;
import co.valmera.app.data.model.antmedia.createSessionRM.CreateData;
import co.valmera.app.data.model.antmedia.getExistingSession.ExistingData;
import co.valmera.app.data.model.liveClasses.AssigneeData;
import co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel;
import co.valmera.app.data.model.liveClasses.LiveDataResponseModel;
import co.valmera.app.data.model.liveClasses.SessionResponse;

/** The live-class form (AgoraLiveClassesActivity), as its presenter reports to it. */
public interface LiveClassView {
    void showProgress();

    void hideProgress();

    void showError(String message);

    void onLiveDataLoaded(LiveDataResponseModel response);

    void onExistingSessionLoaded(ExistingData data);

    /**
     * Receives the V3 existing session decoded from the response's data member.
     */
    void onSessionResponse(SessionResponse response);

    void onAssigneesLoaded(ArrayList<AssigneeData> assignees);

    void onLiveSessionCreated(CreateLiveSessionResponseModel response);

    void onSessionCreated(CreateData data);

    void onCreateSessionError(CreateSessionErrorModel errorData);

    void onSessionDeleted();

    void onForceEndSuccess();
}
