/*
 * Each list is fetched with reset to start over, and its loading flag and has-more check let the
 * view avoid overlapping requests and stop at the end.
 */
package chats;

import java.util.ArrayList;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import repository.ApiRepository;

/** The chats list's presenter: the three lists, each paged, and who the user is. */
public interface MvpPresenter<V extends ChatsView> {
    void attachView(V view);

    void detachView();

    /**
     * Must be set before fetchConversations for the type to apply to that request.
     */
    void setConversationType(int conversationType);

    void fetchConversations(boolean reset, String query);

    void fetchUnRepliedConversations(boolean reset);

    void fetchDisappearingGroups(boolean reset);

    void refreshConversation(String conversationId);

    boolean isConversationsLoading();

    /**
     * ChatsPresenter leaves the flag set after a successful page, so the view clears it here.
     */
    void setConversationsLoading(boolean loading);

    boolean hasMoreConversations();

    boolean isUnRepliedLoading();

    void setUnRepliedLoading(boolean loading);

    boolean hasMoreUnReplied();

    boolean isDisappearingGroupsLoading();

    void setDisappearingGroupsLoading(boolean loading);

    boolean hasMoreDisappearingGroups();

    boolean isGuestUser();

    boolean isTutor();

    String getToken();

    int getUserId();

    UserBaseModel getCurrentUser();

    ApiRepository getDataManager();

    ArrayList<HelpVideoData> getHelpVideos();
}
