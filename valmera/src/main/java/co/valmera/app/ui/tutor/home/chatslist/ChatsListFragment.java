/*
 * Shows the user's chat conversations as a vertical, paged main list and two horizontal, paged
 * strips (unreplied conversations and disappearing groups), fed by an injected presenter that
 * calls back into the ChatsView methods here with each fetched page. setupView binds the views,
 * attaches the presenter and creates the debounced search stream and the CompositeDisposable.
 * setUp then builds the three adapters, scroll pagination, pull-to-refresh, search, the help video
 * and a subscription to the application's socket event bus, adding that subscription to the same
 * disposable. Socket events for conversation changes, typing, online status, new messages and
 * group creation are applied to the adapters on the main thread through mainHandler. onResume
 * reconnects the chat socket and refreshes both strips, and onDestroy disposes all subscriptions
 * and detaches the presenter.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chat.ChatEventTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.chat.DbMessage;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chatV2.BottomSheetOption;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.ConversationModelV2;
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent;
import co.valmera.app.data.model.chatV2.events.ConversationSocketEvent;
import co.valmera.app.data.model.chatV2.events.MessageSocketEvent;
import co.valmera.app.data.model.chatV2.events.OnlineOfflineSocketEvent;
import co.valmera.app.data.model.chatV2.events.TypingSocketEvent;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.utils.AppConstants;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d9.ViewUtils;

import conversation.ConversationItemStyle;
import conversation.ConversationListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lg.DeeplinkNavigator;
import helpers.Routers;
import lg.Logger;

import analytics.AnalyticsTracker;

import events.GroupCreatedEvent;

import io.reactivex.schedulers.Schedulers;

import base.BaseFragment;

import io.reactivex.subjects.PublishSubject;

import chats.ChatsView;
import chats.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

/**
 * Acts as the presenter's view and as the click listener for all three conversation adapters; the
 * host activity must implement FragmentInteractionListener, or onAttach throws.
 */
public class ChatsListFragment extends BaseFragment implements ChatsView, ConversationListAdapter.ConversationAdapterListener {


    public static final String TAG = ChatsListFragment.class.getSimpleName();

    @Inject
    public MvpPresenter<ChatsView> presenter;

    @BindView(R.id.recyclerViewConversations)
    public RecyclerView recyclerViewConversations;

    @BindView(R.id.ll_no_chat)
    public View ll_no_chat;

    @BindView(R.id.tv_messages)
    public TextView tvMessages;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.sv_batches)
    public SearchView svBatches;

    @BindView(R.id.tv_search)
    public TextView tvSearch;

    @BindView(R.id.ll_search_layout)
    public LinearLayout llSearchLayout;

    @BindView(R.id.fabChat)
    public FloatingActionButton fabChat;

    @BindView(R.id.ll_help_videos)
    public LinearLayout ll_help_videos;

    @BindView(R.id.tv_string_unreplied_chats)
    public TextView tvUnreadConversationTitle;

    @BindView(R.id.tv_string_student_groups)
    public TextView tvStudentGroups;

    @BindView(R.id.tv_string_expiring_public_group)
    public TextView tvDisappearingGroupTitle;

    @BindView(R.id.ll_un_replied_conversation_container)
    public LinearLayout llUnRepliedConversationContainer;

    @BindView(R.id.rv_un_replied_conversations)
    public RecyclerView rvUnRepliedConversations;

    @BindView(R.id.rv_disappearing_group)
    public RecyclerView rvDisappearingGroup;

    @BindView(R.id.ll_disappearing_groups_container)
    public LinearLayout llDisappearingGroupsContainer;


    @BindView(R.id.ll_header)
    public LinearLayout llHeader;

    @BindView(R.id.tv_header_title)
    public TextView tvHeaderTitle;
    /**
     * Options for the chat FAB's bottom sheet, taken from the first non-empty list passed to
     * onChatOptionsFetched; later lists do not replace it.
     */
    public ArrayList<BottomSheetOption> bottomSheetOptions;


    /**
     * The first help video whose type matches the chat help type, chosen in setupHelpVideo and
     * opened by onHelpVideoClicked.
     */
    public HelpVideoData helpVideo = null;

    /**
     * Holds the search debounce subscription and the socket bus subscription; setupView replaces
     * it, and onDestroy disposes it.
     */
    public CompositeDisposable compositeDisposable = null;
    /**
     * Receives raw query text from the SearchView and from the home tab filter; only the value
     * left after 750 ms of quiet reaches the presenter.
     */
    public PublishSubject<String> searchSubject = null;
    public ConversationListAdapter conversationsAdapter;
    public ConversationListAdapter unRepliedAdapter;
    public ConversationListAdapter disappearingGroupsAdapter;
    public ChatEventTracker chatEventTracker;
    /**
     * Read from the arguments in onAttach, with 1 as the default; value 2 switches the empty-state
     * texts to the student group ones and hides the help video.
     */
    public int conversationType = 1;
    /**
     * Id of the conversation last opened from the list, passed to addOrUpdateConversation when a
     * socket "add" event arrives; onResume clears it.
     */
    public String selectedConversationId;
    public BottomSheetDialog optionsBottomSheet;
    public FragmentInteractionListener fragmentListener;


    /**
     * A single task instance is reused for every typing event, so a newer event cancels the
     * pending clear and replaces the event it will clear.
     */
    public TypingTask typingTask = new TypingTask();

    /**
     * Runs on mainHandler (TimerTask is a Runnable) rather than on a Timer, to turn off the typing
     * indicator for the stored event.
     */
    public class TypingTask extends TimerTask {

        public TypingSocketEvent event;

        public void setEvent(TypingSocketEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            conversationsAdapter.setTyping(event, false);
        }
    }

    /**
     * Bound to the main looper so adapter updates posted from socket handlers and the delayed
     * typing clear all run on the UI thread.
     */
    public final Handler
            mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Lets the fragment ask the host whether the chats tab is showing before it registers the home
     * tab search filter in onResume.
     */
    public interface FragmentInteractionListener {
        boolean isChatTabSelected();
    }

    /**
     * Stores the load-on-setup flag in the arguments; onAttach reads it back into
     * toPerformApiWork.
     */
    public static ChatsListFragment newInstance(boolean performApiWork) {
        Bundle args = new Bundle();
        ChatsListFragment fragment = new ChatsListFragment();
        args.putBoolean("TO_PERFORM_API_WORK", performApiWork);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no load flag or conversation type, so onAttach falls back to false and type 1 for
     * fragments made here.
     */
    public static ChatsListFragment newInstanceForMessage(DbMessage dbMessage) {
        Bundle args = new Bundle();
        args.putParcelable("param_message", dbMessage);
        ChatsListFragment fragment = new ChatsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds on newInstance, which always sets arguments, so the null check passes and the type is
     * added next to the load flag.
     */
    public static ChatsListFragment newInstanceWithType(boolean performApiWork, int conversationType) {
        ChatsListFragment fragment = ChatsListFragment.newInstance(performApiWork);
        if (fragment.getArguments() != null)
            fragment.getArguments().putInt("EXTRA_COVERSATION_TYPE", conversationType);
        return fragment;
    }


    @Override
    public void hideProgress() {
        swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        swipe_refresh_layout.setRefreshing(true);
    }

    /**
     * Returns false when the swipe layout is not bound, so refreshChats then skips showing the
     * spinner.
     */
    @Override
    public boolean isNotRefreshing() {
        return swipe_refresh_layout != null && !swipe_refresh_layout.isRefreshing();
    }


    @Override
    public void onPermissionResultSingle(int requestCode, boolean isPermissionGranted) {
        // Request code 1 is the camera/storage permission request; a denial only shows a toast.
        if (requestCode == 1) {
            if (!isPermissionGranted) {
                showToast(getString(R.string.camera_storage_permission_required_for_chat));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The tracker is taken from the application here and taken again in onResume before
        // connecting.
        chatEventTracker = ((ValmeraApplication) context.getApplicationContext()).getApiHelper();
        if (context instanceof FragmentInteractionListener) {
            fragmentListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (getArguments() != null) {
            // Only the arguments decide the load flag and type; with no arguments the field
            // defaults stay in place.
            toPerformApiWork = getArguments().getBoolean("TO_PERFORM_API_WORK", false);
            conversationType = getArguments().getInt("EXTRA_COVERSATION_TYPE", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chats_list, container, false);
        setupView(view);
        return view;
    }

    public final void setupView(View view) {
        // Binding must come before injection and attachView, because the presenter's callbacks
        // touch the bound views.
        setUnbinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        // The presenter is given the type before any fetch, so every page it loads matches this
        // fragment's conversation type.
        presenter.setConversationType(conversationType);

        //setup RxSearch
        searchSubject = PublishSubject.create();
        if (compositeDisposable != null) {
            // Disposes any earlier disposable from a previous view, so a recreated view does not
            // keep the old search subscription running.
            compositeDisposable.dispose();
        }
        compositeDisposable = new CompositeDisposable();
        // Debounce means fast typing such as "m", "ma", "mat" within 750 ms triggers one fetch for
        // "mat", delivered on the main thread.
        compositeDisposable.add(searchSubject
                .debounce(750, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    fetchConversationsForQuery(s);
                }, Throwable::printStackTrace));
    }

    @Override
    public void onDestroy() {
        // Disposing here stops both the search stream and the socket bus subscription that setUp
        // added.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guests never connect the chat socket or refresh the strips, matching setUp, which builds
        // no adapters for them.
        if (presenter.isGuestUser())
            return;

        // The home tab search filter is only hooked up once data has loaded and the host says the
        // chats tab is selected.
        if (isDataLoaded() && fragmentListener.isChatTabSelected()) {
            registerHomeTabListener();
        }
        // Cleared because the user has come back from any opened conversation, so later socket
        // "add" events no longer treat it as selected.
        selectedConversationId = null;
        // Both strips are reloaded from the first page on every resume; the main list is only
        // reloaded through refresh, search or activity results.
        presenter.fetchUnRepliedConversations(true);
        presenter.fetchDisappearingGroups(true);
        chatEventTracker = ((ValmeraApplication) requireActivity().getApplication()).getApiHelper();
        chatEventTracker.connect(presenter.getToken(), presenter.getUserId());
    }

    @Override
    public void setUp(View view) {
        // The guest branch swaps the empty state for a sign-up prompt, hides search, disables
        // pull-to-refresh and returns before any adapter exists.
        if (presenter.isGuestUser()) {
            view.findViewById(co.valmera.app.R.id.tv_sub_title).setVisibility(View.GONE);
            view.findViewById(R.id.llMessagesHeader).setVisibility(View.GONE);
            view.findViewById(R.id.tvEmptyTitle).setVisibility(View.GONE);
            view.findViewById(R.id.bt_signup).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_nochat_common).setVisibility(View.GONE);
            view.findViewById(R.id.iv_nochat_guest).setVisibility(View.VISIBLE);
            view.findViewById(R.id.bt_signup).setOnClickListener(view1 -> onGuestSignupClicked(view1));
            llSearchLayout.setVisibility(View.GONE);
            swipe_refresh_layout.setEnabled(false);
            return;
        } else if (!presenter.isTutor()) {
            view.findViewById(co.valmera.app.R.id.tv_sub_title).setVisibility(View.GONE);
        } else if (conversationType == 2) {
            ((TextView) view.findViewById(R.id.tvEmptyTitle)).setText(R.string.no_student_group_yet);
            ((TextView) view.findViewById(co.valmera.app.R.id.tv_sub_title)).setText(R.string.students_will_be_able_to_create_study_group);
        }

        // The strip adapters are created before the socket subscription, whose handlers call
        // unRepliedAdapter directly.
        setupUnRepliedConversations();
        setupDisappearingGroups();

        // Set Adapter
        recyclerViewConversations.setHasFixedSize(true);
        recyclerViewConversations.setLayoutManager(new LinearLayoutManager(getActivity()));
        conversationsAdapter = new ConversationListAdapter(
                requireActivity(),
                new ArrayList<>(),
                this,
                new ConversationItemStyle.FullItemStyle());
        recyclerViewConversations.setAdapter(conversationsAdapter);

        // Pagination
        recyclerViewConversations.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() != null) {
                    // Adding 1 turns the last visible position into a count: with 20 items and
                    // position 19 visible, 20 equals the item count and the next page is
                    // requested.
                    int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                    if (lastItem == (recyclerViewConversations.getAdapter()).getItemCount()) {
                        // The loading flag stops repeat requests while a page is in flight; the
                        // presenter clears it in onConversationsFetched.
                        if (!presenter.isConversationsLoading() && presenter.hasMoreConversations()) {
                            // The current search text is passed with the page request, so paging
                            // continues the filtered list instead of the full one.
                            presenter.fetchConversations(false, svBatches.getQuery().toString());
                        }
                    }
                }

            }
        });

        // Pull To Refresh
        swipe_refresh_layout.setOnRefreshListener(this::refreshChats);


        //setup search
        setupSearch();
        setupHelpVideo();

        // The bus is shared by the whole application; ofType keeps only socket events, and the
        // subscription lives in the fragment's disposable.
        compositeDisposable.add(((ValmeraApplication) requireActivity().getApplicationContext())
                .getSocketRxBus()
                .toObservable()
                .ofType(BaseSocketEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseSocketEvent>() {

                    @Override
                    public void accept(BaseSocketEvent event) {

                        // These checks are independent ifs, not else-ifs, so an event matching
                        // several types is handled by each matching branch.
                        if (event instanceof ConversationSocketEvent) {
                            handleConversationEvent((ConversationSocketEvent) event);
                        }

                        if (event instanceof TypingSocketEvent) {
                            handleTypingEvent((TypingSocketEvent) event);
                        }

                        if (event instanceof OnlineOfflineSocketEvent) {
                            dispatchOnlineOfflineEvent((OnlineOfflineSocketEvent) event);
                        }

                        if (event instanceof GroupCreatedEvent) {
                            GroupCreatedEvent groupCreatedEvent = (GroupCreatedEvent) event;
                            // The list is reloaded one second later through mainHandler, while the
                            // new group's chat window opens at once.
                            mainHandler.postDelayed(() -> refreshChats(), 1000);
                            showToast(getString(R.string.group_created_successfully));
                            startActivity(new Intent(requireActivity(), ChatWindowActivity.class)
                                    .putExtra("PARAM_CONVERSATION_ID", groupCreatedEvent.getConversationId()));
                        }

                        if (event instanceof MessageSocketEvent) {
                            handleMessageEvent((MessageSocketEvent) event);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d(TAG, throwable.getMessage());
                    }
                }));

        new Handler();
        // Load data when requested through the arguments, or when visible and not loaded yet
        if (toPerformApiWork || (isVisible() && !isDataLoaded())) {
            performApiWork();
        }
    }

    @Override
    public void performApiWork() {
        if (presenter == null)
            return;

        // Only the first call fetches; later calls still set the flag but send no requests, so
        // refreshes go through refreshChats instead.
        if (!isDataLoaded()) {
            presenter.fetchConversations(true, "");
            presenter.fetchUnRepliedConversations(true);
            presenter.fetchDisappearingGroups(true);
        }
        setDataLoaded(true);
    }

    public final void sendAnalytics(String eventName) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("screen_name", "chat");
        // tutor_id is added only for tutors; every event carries screen_name "chat".
        if (presenter.isTutor()) {
            eventMap.put("tutor_id", presenter.getDataManager().getTutorId());
        }
        AnalyticsTracker.trackEvent(eventName, eventMap, requireContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 6022 is the request code used when opening a chat window from the list.
            case 6022:
                // With RESULT_OK and the update extra, only that one conversation is refreshed; in
                // any other case control falls through into case 169.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("EXT_TO_UPDATE_CONVERSTAION")) {
                    presenter.refreshConversation(data.getStringExtra("PARAM_CONVERSATION_ID"));
                    break;
                }
                // Otherwise reload the list like a successful create
            case 169:
                // Reached for code 169 and for a 6022 result without the update extra; the list
                // reloads from page one with the current search text, but only on RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    presenter.fetchConversations(true, svBatches.getQuery().toString());
                }
                break;
        }
    }

    @Override
    public void onConversationClicked(Conversation conversation) {

        // Recorded so that socket "add" events for this conversation are passed to the adapter as
        // the selected one.
        selectedConversationId = conversation.getConversationId();

        Intent i = new Intent(getBaseActivity(), ChatWindowActivity.class);
        i.putExtra("Conversation_Parcel", conversation);
        // The online flag is an int on the conversation; only the value 1 counts as online.
        i.putExtra("PARAM_IS_ONLINE", conversation.isOnline() == 1);

        // A participant is built only from the conversation's image and name, so the chat window
        // can show its header from these values.
        DbParticipant participant = new DbParticipant();
        participant.setImageUrl(conversation.getConversationImage());
        participant.setName(conversation.getConversationName());
        i.putExtra("Participant_Parcel", participant);
        i.putExtra("PARAM_CONVERSATION_ID", conversation.getConversationId());
        startActivityForResult(i, 6022);
    }

    public final void handleConversationEvent(ConversationSocketEvent event) {
        // Each socket event type is checked on its own; an empty type matches none, and "add" and
        // "permissions" also need a conversation in the event.
        if (!TextUtils.isEmpty(event.getType()) && event.getType().equalsIgnoreCase("add")
                && event.getConversation() != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Messages sent by the current user don't count as unread
                    if (event.getConversation().getLastMessageDetails().getLastMessageCreatedBy() == presenter.getCurrentUser().getId()) {
                        event.getConversation().setUnreadMessageCount(0);
                    }

                    conversationsAdapter.addOrUpdateConversation(event.getConversation(), selectedConversationId);
                    // Sends a "receive" status for the last message of the added or updated
                    // conversation, using the id from its last message details.
                    chatEventTracker.sendMessageStatus(event.getConversation().getConversationId(),
                            event.getConversation().getLastMessageDetails().getLastMessageId(), "receive");

                    // After the add, the empty-state view is shown only if the main list is still
                    // empty.
                    if (conversationsAdapter != null)
                        setNoChatVisible((conversationsAdapter.getItemCount() <= 0));
                }
            });
        }
        if (!TextUtils.isEmpty(event.getType()) && event.getType().equalsIgnoreCase("permissions") &&
                event.getConversation() != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    conversationsAdapter.updateConversation(
                            event.getConversation());

                    if (conversationsAdapter.getItemCount() <= 0) {
                        setNoChatVisible(true);
                    } else {
                        setNoChatVisible(false);
                    }
                }
            });
        }

        // Delete removes the conversation from the unreplied strip and the main list, but not from
        // the disappearing groups strip.
        if (!TextUtils.isEmpty(event.getType()) && event.getType().equalsIgnoreCase("delete")) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    unRepliedAdapter.removeConversation(event.getConversationId());
                    conversationsAdapter.removeConversation(event.getConversationId());
                }
            });
        }
    }

    public final void handleTypingEvent(TypingSocketEvent event) {
        // The indicator is turned on at once; any pending clear is cancelled and rescheduled, so
        // it goes off 3000 ms after the latest typing event.
        mainHandler.post(() -> dispatchTypingEvent(event));
        mainHandler.removeCallbacks(typingTask);
        typingTask.setEvent(event);
        mainHandler.postDelayed(typingTask, 3000);
    }

    public final void dispatchOnlineOfflineEvent(OnlineOfflineSocketEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Online status is updated in the unreplied strip and the main list; the
                // disappearing groups strip is not told.
                unRepliedAdapter.updateOnlineStatus(event);
                conversationsAdapter.updateOnlineStatus(event);
            }
        });
    }

    private void dispatchTypingEvent(TypingSocketEvent event) {
        conversationsAdapter.setTyping(event, true);
    }

    public final void handleMessageEvent(MessageSocketEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                conversationsAdapter.onMessageReceived(event);
            }
        });
    }

    /**
     * Refresh Chats (on swipe or after a group is created)
     */
    public final void refreshChats() {
        // A refresh before the first load does nothing, so pull-to-refresh cannot start loading
        // ahead of performApiWork.
        if (!isDataLoaded())
            return;
        // The spinner is shown only when it is not already running, for example when refresh comes
        // from a new group rather than a swipe.
        if (isNotRefreshing())
            showProgress();
        presenter.fetchConversations(true, "");
        presenter.fetchUnRepliedConversations(true);
        presenter.fetchDisappearingGroups(true);
        if (svBatches != null) {
            // Collapses the search view, since the lists are reloaded with an empty query.
            svBatches.setIconified(true);
        }
    }

    /**
     * Reloads all three lists from page one only when the search text is blank by
     * ViewUtils.isBlank; a non-blank query or an unbound search view leaves the lists as they are.
     */
    public void resetSearchIfBlank() {
        if (presenter == null) {
            return;
        }
        String query = "";
        if (svBatches != null) {
            query = svBatches.getQuery().toString();
            if (ViewUtils.isBlank(query)) {
                presenter.fetchConversations(true, "");
                presenter.fetchUnRepliedConversations(true);
                presenter.fetchDisappearingGroups(true);
                return;
            }
        }


    }


    @Override
    public void onUnRepliedConversationsFetched(boolean reset, ArrayList<Conversation> conversationList, String title) {
        // The loading flag is cleared first so the strip's scroll listener can ask for the next
        // page again.
        presenter.setUnRepliedLoading(false);

        if (reset) {
            unRepliedAdapter.clear();
        }
        unRepliedAdapter.addConversations(conversationList);



        // An empty title keeps whatever title is already shown.
        if (!TextUtils.isEmpty(title))
            tvUnreadConversationTitle.setText(title);

        // The whole strip, title included, is hidden while it has no items, for example after a
        // reset with an empty page.
        if (unRepliedAdapter.getItemCount() == 0) {
            llUnRepliedConversationContainer.setVisibility(View.GONE);
        } else {
            llUnRepliedConversationContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChatOptionsFetched(ArrayList<BottomSheetOption> chatOptions) {
        // A null or empty list hides the FAB; a non-empty one shows it, but the sheet is built
        // only from the first such list.
        if (chatOptions != null && chatOptions.size() > 0) {
            fabChat.show();

            if (bottomSheetOptions == null){
                bottomSheetOptions = new ArrayList<>(chatOptions);
                setupBottomSheet();
            }
        } else fabChat.hide();
    }

    @Override
    public void onDisappearingGroupsFetched(boolean reset, ArrayList<Conversation> conversationList, String title) {
        // Works like the unreplied callback: clear the loading flag, reset if asked, append the
        // page, then hide the strip when it is empty.
        presenter.setDisappearingGroupsLoading(false);

        if (reset) {
            disappearingGroupsAdapter.clear();
        }

        if (!TextUtils.isEmpty(title))
            tvDisappearingGroupTitle.setText(title);

        disappearingGroupsAdapter.addConversations(conversationList);


        if (disappearingGroupsAdapter.getItemCount() == 0) {
            llDisappearingGroupsContainer.setVisibility(View.GONE);
        } else {
            llDisappearingGroupsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConversationsFetched(boolean reset, ConversationModelV2.ConversationResponse conversationResponse, String nextOffset) {
        // Clearing the loading flag here re-enables pagination in the main list's scroll listener.
        presenter.setConversationsLoading(false);

        if (reset)
            conversationsAdapter.clear();

        if (conversationResponse.getConversationList() != null)
            conversationsAdapter.addConversations(conversationResponse.getConversationList());

        // The nextOffset value, when not empty, is shown as the tvMessages text.
        if (!TextUtils.isEmpty(nextOffset))
            tvMessages.setText(nextOffset);

        // The student groups label is shown only when the response has a group title; nothing here
        // hides it again on a later response without one.
        if (conversationResponse.getStudentGroups() != null
                && !TextUtils.isEmpty(conversationResponse.getStudentGroups().getTitle())
        ) {
            tvStudentGroups.setVisibility(View.VISIBLE);
            tvStudentGroups.setText(conversationResponse.getStudentGroups().getTitle());
            tvStudentGroups.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the deeplink from the response captured when the listener
                    // was set, and does nothing if it is null.
                    if (conversationResponse.getStudentGroups().getDeeplink() != null) {
                        DeeplinkNavigator.openDeeplink(requireContext(), conversationResponse.getStudentGroups().getDeeplink(), null);
                    }
                }
            });
        }


        // The empty state follows the adapter's total count after this page, not the size of this
        // page alone.
        if (conversationsAdapter.getItemCount() <= 0) {
            setNoChatVisible(true);
        } else {
            setNoChatVisible(false);
        }
    }

    public void setNoChatVisible(boolean visible) {
        if (visible) {
            ll_no_chat.setVisibility(View.VISIBLE);
        } else {
            ll_no_chat.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeaderTitle(String headerMsg) {
        // An empty message leaves the header's text and visibility unchanged; a non-empty one
        // makes it visible once and sets the text.
        if (!TextUtils.isEmpty(headerMsg)) {
            if (tvHeaderTitle.getVisibility() == View.GONE) {
                tvHeaderTitle.setVisibility(View.VISIBLE);
            }

            tvHeaderTitle.setText(headerMsg);
        }
    }

    @Override
    public void updateConversation(Conversation conversation) {
        // Ignored when the adapter does not exist yet (guest or before setUp) or when no
        // conversation is given.
        if (conversationsAdapter != null && conversation != null) {
            conversationsAdapter.updateConversation(conversation);
        }
    }


    private void fetchConversationsForQuery(String query) throws Exception {
        // Every search result replaces the list from the first page (reset true) with the given
        // query.
        presenter.fetchConversations(true, query);
    }

    public final void setupDisappearingGroups() {

        // The strip uses the compact item style and the same click listener as the main list, so
        // tapping an item opens its chat window.
        disappearingGroupsAdapter = new ConversationListAdapter(requireContext(),
                new ArrayList<>(0), this, new ConversationItemStyle.CompactItemStyle());
        rvDisappearingGroup.setAdapter(disappearingGroupsAdapter);
        rvDisappearingGroup.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

        rvDisappearingGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                    // Same end-of-list check as the main list, but horizontal: when the last card
                    // becomes visible, the next disappearing groups page is requested.
                    if (lastItem == (rvDisappearingGroup.getAdapter()).getItemCount()) {
                        if (!presenter.isDisappearingGroupsLoading() && presenter.hasMoreDisappearingGroups()) {
                            presenter.fetchDisappearingGroups(false);
                        }
                    }
                }

            }
        });
    }

    public final void setupUnRepliedConversations() {
        unRepliedAdapter = new ConversationListAdapter(requireContext(),
                new ArrayList<>(0), this, new ConversationItemStyle.CompactItemStyle());
        rvUnRepliedConversations.setAdapter(unRepliedAdapter);
        rvUnRepliedConversations.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));

        rvUnRepliedConversations.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
                    if (lastItem == (rvUnRepliedConversations.getAdapter()).getItemCount()) {
                        // Requests the next unreplied page only when none is loading and the
                        // presenter reports more to load.
                        if (!presenter.isUnRepliedLoading() && presenter.hasMoreUnReplied()) {
                            presenter.fetchUnRepliedConversations(false);
                        }
                    }
                }

            }
        });
    }

    public final void setupHelpVideo() {
        // Type 2 lists never show the help video.
        if (conversationType == 2) {
            return;
        }
        if (presenter.getHelpVideos() != null) {
            for (HelpVideoData helpVideoData : presenter.getHelpVideos()) {
                // Takes the first entry whose type equals the chat help type; null entries are
                // skipped.
                if (helpVideoData != null && helpVideoData.getType().equals(AppConstants.HelpVideoType.CHAT.getValue())) {
                    helpVideo = helpVideoData;
                    break;
                }
            }
            // The help row is shown only for tutors with a matching video; otherwise it stays
            // hidden, though the click listener is still set.
            if (helpVideo != null && presenter.isTutor()) {
                ll_help_videos.setVisibility(View.VISIBLE);
                TextView tv_helpText = ll_help_videos.findViewById(R.id.tv_help_text);
                tv_helpText.setText(helpVideo.getButtonText());
            } else {
                ll_help_videos.setVisibility(View.GONE);
            }

            ll_help_videos.setOnClickListener(view -> onHelpVideoClicked(view));
        }
    }

    public final void setupSearch() {

        svBatches.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        svBatches.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the expanded search field take the full available width while the "search"
                // label is hidden.
                svBatches.setMaxWidth(Integer.MAX_VALUE);
                tvSearch.setVisibility(View.GONE);
            }
        });

        // Returning false from the close handler lets the SearchView carry out its normal collapse
        // after the label is shown again.
        svBatches.setOnCloseListener(() -> onSearchClosed());

        svBatches.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling; results
                // come only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke goes into the debounced subject, so the presenter is called only
                // after typing pauses.
                searchSubject.onNext(query);
                return true;
            }
        });
    }

    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        // Tapping the search area expands the search view only when it is collapsed; an open
        // search view is left as it is.
        if (svBatches.isIconified()) {
            tvSearch.setVisibility(View.GONE);
            svBatches.setIconified(false);
        }
    }

    private boolean onSearchClosed() {
        tvSearch.setVisibility(View.VISIBLE);
        return false;
    }

    private void onHelpVideoClicked(View view) {
        Routers.INSTANCE.openHelpVideo(getActivity(), helpVideo);
    }

    private void onGuestSignupClicked(View view) {
        openGuestLogin();
    }

    public final void openGuestLogin() {
        DeeplinkModel deeplinkModel = new DeeplinkModel();
        // Opens the login/registration screen through the deeplink navigator with the guest user
        // type.
        deeplinkModel.setScreen("UTIL_LOGIN_REGISTRATION");
        deeplinkModel.setParamOne("level_0");
        DeeplinkNavigator.openDeeplink(requireContext(), deeplinkModel, AppConstants.UserType2.GUEST.getValue());
    }

    private void onHomeTabMessage(String tabName, String query) {
        // Only queries sent for the chats tab are used; they go through the same 750 ms debounce
        // as typed search text.
        if (tabName.equals(getString(R.string.view_pager_home_chats))) {
            searchSubject.onNext(query);
        }
    }

    public void registerHomeTabListener() {
        // The host is expected to be a BaseHomeActivity; if the cast or the call fails, the
        // exception is logged and no filter is set.
        try {
            ((BaseHomeActivity) getActivity()).setQueryFilter((tabName, query) ->
                    onHomeTabMessage(tabName, query));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public final void setupBottomSheet() {

        // The sheet and its views are built only once; later calls keep the first sheet and its
        // options.
        if (optionsBottomSheet == null) {
            optionsBottomSheet = new BottomSheetDialog(requireActivity());
            View sheetView = requireActivity().getLayoutInflater().inflate(R.layout.layout_bottom_sheet_options, null, false);

            RecyclerView rvOptions = sheetView.findViewById(R.id.rvBottomSheetOptions);
            rvOptions.setLayoutManager(new LinearLayoutManager(requireContext()));

            BottomSheetOptionsAdapter adapter = new BottomSheetOptionsAdapter(bottomSheetOptions, new BottomSheetOptionsAdapter.OptionClickListener() {
                @Override
                public void onOptionClicked(DeeplinkModel deeplinkModel) {
                    // A tap on an option with a deeplink opens it and closes the sheet; an option
                    // with no deeplink leaves the sheet open.
                    if (deeplinkModel != null) {
                        DeeplinkNavigator.openDeeplink(requireContext(), deeplinkModel, null);
                        optionsBottomSheet.dismiss();

                    }
                }
            });
            rvOptions.setAdapter(adapter);

            TextView btnCancel = sheetView.findViewById(co.valmera.app.R.id.tvCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    optionsBottomSheet.dismiss();

                }
            });
            optionsBottomSheet.setContentView(sheetView);

            // The FAB gets its click handler only here, so it does nothing until options have
            // arrived and the sheet exists.
            fabChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A failure while sending analytics is logged and does not stop the sheet from
                    // opening.
                    try {
                        sendAnalytics("chat_plus_icon_click");
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                    optionsBottomSheet.show();
                }
            });
        }
    }

    public void noop() {}
}
