/*
 * Runs a tutor's enquiry list screen with paged loading, search, filters, sorting, multi-select
 * and two bulk actions, assigning leads and sending SMS. onCreate binds views, injects and
 * attaches the presenter, builds the sheets and list, then asks the presenter for initial data;
 * its results come back through onTutorsLoaded, which picks the tutor to view and reloads, and
 * onEnquiriesLoaded, which appends each page. Filters and sort live in the presenter, while
 * selection lives here as selectAllState plus the selectedEnquiries and deselectedEnquiries lists.
 * The bulk actions pack that selection, the search text and the filters into JSON for the next
 * screen, and returning results trigger reloads through onActivityResult.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TutorBaseModel;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryListModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;
import co.valmera.app.ui.tutor.feemanagement.CaretakerTutorsAdapter;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import lg.DeeplinkNavigator;
import lg.Logger;

import enquiries.EnquiriesPresenter;
import enquiries.EnquiriesView;

import androidx.core.content.ContextCompat;

public class EnquiriesActivity extends BaseActivity implements EnquiriesView, SearchView.OnQueryTextListener, CaretakerTutorsAdapter.TutorSelectListener {

    /**
     * Created along with the activity on the main thread, so it posts to the main looper; the
     * debounced search tasks use it to get off the Timer thread.
     */
    public final Handler handler = new Handler();
    /**
     * Filled by getComponent().inject in injectDependencies. setupViews already hands it to the
     * adapter and reads help videos from it, so injection has to come first.
     */
    @Inject
    public EnquiriesPresenter<EnquiriesView> presenter;
    /**
     * These views are bound by ButterKnife.bind in injectDependencies and stay null before that;
     * setContentView must run earlier or the ids cannot resolve.
     */
    @BindView(R.id.iv_dp)
    public CircularImageView iv_dp;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.cv_tutors)
    public CardView cv_tutors;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.search_view)
    public SearchView search_view;
    @BindView(R.id.tv_filter)
    public TextView tv_filter;
    @BindView(R.id.iv_filter)
    public ImageView iv_filter;
    @BindView(R.id.rv_enquiries)
    public RecyclerView rv_enquiries;
    @BindView(R.id.tv_select)
    public TextView tv_select;
    @BindView(R.id.tv_no_enquiries)
    public TextView tv_no_enquiries;
    @BindView(R.id.ll_filter)
    public LinearLayout ll_filter;
    @BindView(R.id.ll_sort_type)
    public LinearLayout ll_sort_type;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.ll_select)
    public LinearLayout ll_select;
    @BindView(R.id.rl_selected)
    public RelativeLayout rl_selected;
    @BindView(R.id.tv_sort_type)
    public TextView tv_sort_type;
    @BindView(R.id.iv_sortType)
    public ImageView iv_sortType;
    @BindView(R.id.ll_help_videos)
    public LinearLayout ll_help_videos;
    /**
     * Replaced on every non-empty keystroke, because a cancelled Timer refuses new tasks.
     */
    public Timer searchTimer;
    public EnquiriesAdapter adapter;
    /**
     * Every page loaded since the last reloadEnquiries, in order; null until the first page
     * arrives.
     */
    public ArrayList<Enquiry> enquiries;
    /**
     * ll_select carries one of these two tags to record whether the select-all control currently
     * looks selected; checkSelection reads it to pick the toggle direction.
     */
    public String selectedTag = "CASE_SELECTED";
    public String unselectedTag = "CASE_UNSELECTED";
    /**
     * editable is false when no premium tutor can be chosen; the screen then loads with -1 and
     * refuses to add enquiries. enquiryIdHandled makes the launch-intent enquiry open only once.
     */
    public boolean editable = true, enquiryIdHandled;
    /**
     * Set only through setCurrentTutor, so it stays null in read-only mode.
     */
    public TutorBaseModel currentTutor;
    /**
     * Both sheets are built once in setupViews and shown again on demand rather than rebuilt.
     */
    public BottomSheetDialog caretakerSheet, chatOptionsSheet;
    public CaretakerTutorsAdapter caretakerAdapter;
    /**
     * The first ENQUIRY-type help video found by setupHelpVideo, or null when there is none.
     */
    public HelpVideoData helpVideo = null;

    /**
     * Two modes: with an empty search the tap flips the global selectAllState and drops every
     * individual pick, while during a search it only ticks or unticks the rows currently loaded,
     * through the two lists. For example, searching shows 3 rows and the tag is unselected: the 3
     * go into selectedEnquiries and searchSelectAllState becomes 1, but selectAllState keeps its
     * value.
     */
    @OnClick(R.id.ll_select)
    public void checkSelection() {

        if (TextUtils.isEmpty(search_view.getQuery())) {

            if (ll_select.getTag().equals(unselectedTag)) {
                selectAllState = 1;
                ll_select.setTag(selectedTag);
            } else {
                selectAllState = 0;
                ll_select.setTag(unselectedTag);
            }

            // A global select-all or clear-all supersedes every earlier tick and untick, so both
            // lists start empty again.
            selectedEnquiries.clear();
            deselectedEnquiries.clear();

            setSelectionState(selectAllState);
        } else {

            if (ll_select.getTag().equals(unselectedTag)) {
                searchSelectAllState = 1;
                ll_select.setTag(selectedTag);

                // Removing the visible items from both lists before adding them keeps an enquiry
                // from sitting in both lists or appearing twice in one.
                selectedEnquiries.removeAll(enquiries);
                deselectedEnquiries.removeAll(enquiries);

                selectedEnquiries.addAll(enquiries);
            } else {
                searchSelectAllState = 0;
                ll_select.setTag(unselectedTag);

                selectedEnquiries.removeAll(enquiries);
                deselectedEnquiries.removeAll(enquiries);

                deselectedEnquiries.addAll(enquiries);
            }

            // The adapter and the control follow the search-scoped state here, not the global one.
            setSelectionState(searchSelectAllState);
        }
    }

    /**
     * The filter screen opens with the presenter's current filter lists. Its answer returns under
     * request code 653 with the same seven keys plus start and end dates and param_is_any_set.
     */
    @OnClick(R.id.ll_filter)
    public void onFilterClicked() {
        Intent i = new Intent(this, EnquiryFilterActivity.class);
        i.putParcelableArrayListExtra("param_statuses", presenter.getStatusFilters());
        i.putParcelableArrayListExtra("param_followups", presenter.getFollowupFilters());
        i.putParcelableArrayListExtra("param_date", presenter.getDateFilters());
        i.putParcelableArrayListExtra("param_activity_status", presenter.getActivityStatusFilters());
        i.putParcelableArrayListExtra("param_assignee", presenter.getAssignees());
        i.putParcelableArrayListExtra("param_class_sub", presenter.getClassSubs());
        i.putParcelableArrayListExtra("param_sources", presenter.getSources());
        startActivityForResult(i, 653);
    }

    @OnClick(R.id.ll_sort_type)
    public void onSortByClicked() {
        showSortSheet();
    }

    /**
     * caretakerSheet is built during onCreate, so it exists by the time the card can be tapped.
     */
    @OnClick(R.id.cv_tutors)
    public void onCaretakerCardClicked() {
        caretakerSheet.show();
    }

    @OnClick(R.id.fab_enquiry)
    public void sendSMSToEnquiries() {
        // The isShowing check keeps a double tap from showing the sheet twice.
        if (chatOptionsSheet != null && !chatOptionsSheet.isShowing()) {
            chatOptionsSheet.show();
        }
    }


    /**
     * Updated at once on each keystroke, before the debounced search reaches the presenter, and
     * sent as "search" in both bulk payloads; null once the query is cleared.
     */
    public String searchQuery = null;
    /**
     * When 1, the action targets every enquiry matching the filters except deselectedEnquiries;
     * when 0, only selectedEnquiries.
     */
    public int selectAllState = 0; // 0 = Unselected, 1 = Selected

    /**
     * Drives only the adapter and the control while a search is active; neither bulk payload
     * includes it.
     */
    public int searchSelectAllState = 0; // 0 = Unselected, 1 = Selected

    /**
     * resetSelection and resetSelectionHighlighted replace these lists with new ones instead of
     * clearing them.
     */
    public ArrayList<Enquiry> selectedEnquiries = new ArrayList<>();
    public ArrayList<Enquiry> deselectedEnquiries = new ArrayList<>();

    /**
     * Set only by buildEnquiryIds(true) and never cleared, so with an empty selection it keeps an
     * earlier value or stays null.
     */
    public String smsRecipientLabel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enquiries);
        injectDependencies();
        setupViews();
        presenter.loadInitialData();
    }

    /**
     * Binding and injection come before attachView, so the presenter is attached only to a view
     * whose fields are set.
     */
    public final void injectDependencies() {
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
    }

    /**
     * The tutor adapter starts empty with -1 as its third argument; onTutorsLoaded fills it and
     * setCurrentTutor marks the chosen tutor. Passing this as listener routes a pick into
     * onTutorSelected.
     */
    public final void setupCaretakerSheet() {
        caretakerSheet = new BottomSheetDialog(this);

        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_user_list, null);
        TextView tv_heading = view.findViewById(R.id.tv_heading);
        RecyclerView rv_users = view.findViewById(R.id.rv_users);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_heading.setText(getString(R.string.view_as));
        caretakerAdapter = new CaretakerTutorsAdapter(this, new ArrayList<>(), -1, this);
        rv_users.setAdapter(caretakerAdapter);
        rv_users.setLayoutManager(new LinearLayoutManager(this));

        tv_cancel.setOnClickListener(v -> caretakerSheet.dismiss());

        caretakerSheet.setContentView(view);
    }

    @Override
    public void onTutorSelected(TutorBaseModel tutorModel) {
        presenter.setTutorId(tutorModel.getTutorId());
        // Restarts this screen instead of reloading in place, so that every piece of per-tutor
        // state (lists, selection, menu) is built fresh for the chosen tutor.
        startActivity(new Intent(this, EnquiriesActivity.class));
        finish();
    }

    private void onSwipeRefresh() {
        if (isProgressShowing()) return;
        // A pull that gets through clears every filter, the sort and the selection, not only the
        // list.
        resetFilters(true);
    }

    /**
     * With reset false this is a plain reload. With true, the presenter's filters and sort are
     * cleared before reloadEnquiries, so the new first page is requested without them.
     */
    public final void resetFilters(boolean reset) {
        if (reset) {
            presenter.setStatusFilters(null);
            presenter.setFollowupFilters(null);
            presenter.setDateFilters(null);
            presenter.setStartDate(null);
            presenter.setEndDate(null);
            presenter.setSourceFilters(null);
            presenter.setAssigneeFilters(null);
            presenter.setActivityStatusFilters(null);
            presenter.setClassSubFilters(null);
            // resetSelection also puts the filter control back to its neutral colour.
            resetSelection();
            presenter.setSortType(null);
            clearSortHighlight();
        }
        reloadEnquiries();
    }

    /**
     * Both options dismiss the sheet before opening their next screen.
     */
    public final void setupChatSheet() {
        chatOptionsSheet = new BottomSheetDialog(this);

        View view = getLayoutInflater().inflate(R.layout.layout_bottomsheet_chats_new, null);
        TextView tv_option_1 = view.findViewById(R.id.tv_option_1);
        TextView tv_option_2 = view.findViewById(R.id.tv_option_2);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_option_1.setVisibility(View.VISIBLE);
        tv_option_2.setVisibility(View.VISIBLE);
        tv_option_1.setText(getString(R.string.assign_lead));
        tv_option_2.setText(getString(R.string.send_sms));
        tv_option_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_assign_lead, 0, 0, 0);
        tv_option_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_send_sms, 0, 0, 0);

        tv_option_1.setOnClickListener(v -> {
            chatOptionsSheet.dismiss();
            openAssignLead();
        });

        tv_option_2.setOnClickListener(v -> {
            chatOptionsSheet.dismiss();
            openSmsComposer();
        });

        tv_cancel.setOnClickListener(v -> chatOptionsSheet.dismiss());

        chatOptionsSheet.setContentView(view);
    }

    public final void openAssignLead() {
        // With select-all off, an empty selectedEnquiries means nothing would be acted on, so the
        // sheet stops here. With select-all on, the server is expected to take every enquiry
        // matching the filters, minus the deselected ids.
        if (selectAllState == 0 && selectedEnquiries.size() == 0) {
            showToast(getString(R.string.select_some_enquiry));
            return;
        }

        JsonObject object = new JsonObject();
        object.addProperty("isAllSelected", selectAllState == 1);
        // The filters and search are sent with the ids so that, when isAllSelected is true, the
        // same set of enquiries the user sees can be matched without listing every id.
        object.addProperty("search", searchQuery);
        object.add("selectedArray", buildEnquiryIds(true));
        object.add("deSelectedArray", buildEnquiryIds(false));
        object.addProperty("followUpType", presenter.getFollowupType());
        object.addProperty("status", presenter.getStatusType());
        object.addProperty("source", presenter.toFilterString(presenter.getSources(), 1));
        object.addProperty("activitystatus", presenter.getActivityStatusType());
        // The second toFilterString argument is 2 for assignees and 1 for sources and subjects;
        // keep each pairing as it is.
        object.addProperty("assignedTo", presenter.toFilterString(presenter.getAssignees(), 2));
        object.addProperty("subject", presenter.toFilterString(presenter.getClassSubs(), 1));
        object.addProperty("startDate", presenter.getStartDate());
        object.addProperty("endDate", presenter.getEndDate());

        // Request code 123 returns here; on success onActivityResult clears filters, sort and
        // selection and reloads.
        startActivityForResult(new Intent(this, AssignLeadActivity.class)
                .putExtra("param_send_json", object.toString()).putExtra("PARAM_TYPE", 2), 123);
    }

    public final void openSmsComposer() {
        // The same guard as in openAssignLead: without select-all, at least one enquiry must be
        // ticked.
        if (selectAllState == 0 && selectedEnquiries.size() == 0) {
            showToast(getString(R.string.select_some_enquiry));
            return;
        }

        JsonObject object = new JsonObject();
        // Same payload as openAssignLead but under this screen's own keys (allSelected,
        // enquiryIdArray, deselectedArray, assignedLead); the two sets of names are not
        // interchangeable.
        object.addProperty("allSelected", selectAllState == 1);
        object.addProperty("search", searchQuery);
        // buildEnquiryIds(true) also sets smsRecipientLabel, so it must run before the intent
        // below reads that label.
        object.add("enquiryIdArray", buildEnquiryIds(true));
        object.add("deselectedArray", buildEnquiryIds(false));
        object.addProperty("followUpType", presenter.getFollowupType());
        object.addProperty("status", presenter.getStatusType());
        object.addProperty("source", presenter.toFilterString(presenter.getSources(), 1));
        object.addProperty("activitystatus", presenter.getActivityStatusType());
        object.addProperty("assignedLead", presenter.toFilterString(presenter.getAssignees(), 2));
        object.addProperty("subject", presenter.toFilterString(presenter.getClassSubs(), 1));
        object.addProperty("startDate", presenter.getStartDate());
        object.addProperty("endDate", presenter.getEndDate());

        // The result returns under 555, which onActivityResult does not act on.
        startActivityForResult(new Intent(this, CreateMessageActivity.class)
                        .putExtra("PARAM_ENQUIRY_JSON", new Gson().toJson(object))
                        .putExtra("param_message_type", "TYPE_MULTI_ENQUIRY_SMS")
                        .putExtra("PARAM_MULTI_ENQUIRY_SMS_RECIPIENT_LABEL", smsRecipientLabel)
                , 555);
    }

    /**
     * Collects the ids of selectedEnquiries or deselectedEnquiries. When building the selected
     * list it also sets smsRecipientLabel to the last enquiry's name, wrapped in the "and others"
     * string when there is more than one.
     */
    public final JsonArray buildEnquiryIds(boolean isSelectedList) {

        ArrayList<Integer> arrayList = new ArrayList<>();
        JsonArray idList = new JsonArray();
        ArrayList<Enquiry> list = isSelectedList ? selectedEnquiries : deselectedEnquiries;

        // An empty list yields an empty JSON array, never null, so both payload fields are always
        // arrays.
        if (list.size() > 0) {
            for (Enquiry enquiry : list) {
                idList.add(enquiry.getId());

                if (isSelectedList) {
                    // The label is overwritten on every pass, so it ends up as the last enquiry's
                    // name. With ids 4 and 9 the ids come out as [4,9] and the label is the second
                    // enquiry's name in the "and others" format; a single enquiry gives just its
                    // plain name.
                    smsRecipientLabel = enquiry.getName();

                    // For two or more enquiries the label becomes the formatted "name and others"
                    // text; a single enquiry keeps its plain name.
                    if (list.size() > 1) {
                        smsRecipientLabel = String.format(getString(R.string.name_and_others),
                                smsRecipientLabel);
                    }
                }
            }
        }

        return idList;
    }

    /**
     * setCurrentTutor runs this again, which installs the toolbar once more and resets its title.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.enquiries);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The caretaker sheet must exist before onTutorsLoaded fills caretakerAdapter. The ll_select
     * tag is set here so checkSelection never reads a null tag. searchTimer is created last so the
     * first keystroke has a timer to cancel.
     */
    public final void setupViews() {
        setupToolbar();
        setupCaretakerSheet();
        setupSearchView();
        setupChatSheet();
        rv_enquiries.setHasFixedSize(true);
        rv_enquiries.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; onEnquiriesLoaded later passes it the full accumulated list.
        adapter = new EnquiriesAdapter(this, new ArrayList<>(), presenter);
        adapter.setListener(new EnquiriesAdapter.EnquiryActionListener() {
            @Override
            public void onSelectionChanged(Enquiry enquiry, boolean isChecked) {
                if (isChecked) {
                    if (!containsEnquiry(enquiry, selectedEnquiries)) {
                        selectedEnquiries.add(enquiry);
                        deselectedEnquiries.remove(enquiry);
                    }

                    if (adapter.areAllSelected()) {
                        updateSelectionUi(true);
                    }
                } else {
                    if (!containsEnquiry(enquiry, deselectedEnquiries)) {
                        deselectedEnquiries.add(enquiry);
                        selectedEnquiries.remove(enquiry);
                        updateSelectionUi(false);
                    }
                }
            }

            @Override
            public void onUpdateFollowupStatus(Enquiry enquiry) {
                Intent intent = new Intent(EnquiriesActivity.this, EnquiryDetailsActivity.class);
                intent.putExtra("param_enquiry", enquiry);
                intent.putExtra("PARAM_CURRENT_TUTOR", currentTutor);
                intent.putExtra("PARAM_IS_EDITABLE", editable);
                startActivityForResult(intent, 868);
            }

            @Override
            public void onViewBatches(String name) {
                showMessageSheet(name);
            }

            @Override
            public void onEnquiryClicked2(Enquiry enquiry) {
                Intent intent = new Intent(EnquiriesActivity.this, EnquiryDetailsActivity.class);
                intent.putExtra("param_enquiry", enquiry);
                intent.putExtra("PARAM_CURRENT_TUTOR", currentTutor);
                intent.putExtra("PARAM_IS_EDITABLE", editable);
                startActivityForResult(intent, 868);
            }
        });
        ll_select.setTag(unselectedTag);
        rv_enquiries.setAdapter(adapter);

        setupHelpVideo();

        swipe_refresh_layout.setOnRefreshListener(EnquiriesActivity.this::onSwipeRefresh);

        rv_enquiries.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the last item shows and no page is loading, the next page is fetched.
                // setLoading(true) is set first so later scroll events don't ask for the same page
                // again.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager.findLastVisibleItemPosition() + 1 == manager.getItemCount()) {
                    if (!presenter.isLoading() && presenter.hasMorePages()) {
                        presenter.setLoading(true);
                        // The tutor id is passed only when viewing someone other than the
                        // logged-in tutor: logged in as 7 and viewing 12 sends 12, viewing 7 sends
                        // -1. Read-only mode always sends -1, the same rule reloadEnquiries uses.
                        if (editable)
                            presenter.loadEnquiries(currentTutor.getTutorId() != presenter.getLoggedInTutorId() ? currentTutor.getTutorId() : -1);
                        else
                            presenter.loadEnquiries(-1);
                    }
                }
            }
        });

        searchTimer = new Timer();
    }

    /**
     * When the presenter has no help video list, nothing happens: the button keeps its layout
     * visibility and gets no click listener.
     */
    public final void setupHelpVideo() {
        if (presenter.getHelpVideos() != null) {
            for (HelpVideoData hvd : presenter.getHelpVideos()) {
                // The first ENQUIRY-type video is used. The click listener is attached even when
                // the button is hidden.
                if (hvd != null && hvd.getType().equals(AppConstants.HelpVideoType.ENQUIRY.getValue())) {
                    helpVideo = hvd;
                    break;
                }
            }

            if (helpVideo == null || !presenter.isHelpVideoEnabled()) {
                ll_help_videos.setVisibility(View.GONE);
            } else {
                ll_help_videos.setVisibility(View.VISIBLE);
                TextView tv_help_text = ll_help_videos.findViewById(R.id.tv_help_text);
                tv_help_text.setText(helpVideo.getButtonText());
            }

            ll_help_videos.setOnClickListener(this::openHelpVideo);
        }
    }

    private void openHelpVideo(View view) {
        DeeplinkNavigator.DeepLinkHandler.openHelpVideo(this, helpVideo);
    }

    public final void setupSearchView() {
        // search_plate is the SearchView's internal input strip; its background is set to white.
        search_view.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.white));
        search_view.setOnSearchClickListener(this::hideSearchLabel);
        // showSearchLabel returns false, so the SearchView still carries out its default close as
        // well as bringing the label back.
        search_view.setOnCloseListener(this::showSearchLabel);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; searching
                // runs only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    // Clearing the text cancels any pending search and reloads at once. The else
                    // branch always builds a new Timer before scheduling, since a cancelled one
                    // accepts no tasks.
                    searchTimer.cancel();
                    searchQuery = null;
                    presenter.searchEnquiries(null);
                    reloadEnquiries();
                    // With the query cleared, any enquiry left unticked means the full list is not
                    // all selected, so the select-all control goes back to unselected.
                    if (deselectedEnquiries.size() > 0) {
                        updateSelectionUi(false);
                    }
                } else {
                    searchQuery = newText;
                    // The same debounce as the activity's own onQueryTextChange, but with a 500 ms
                    // delay: typing "abc" quickly runs a single search for "abc" 500 ms after the
                    // last key.
                    searchTimer.cancel();
                    searchTimer = new Timer();

                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(() -> applySearch(newText));
                        }

                        private void applySearch(String newText) {
                            presenter.searchEnquiries(newText);
                            reloadEnquiries();
                        }
                    }, 500L);
                }
                return true;
            }
        });
    }

    private boolean showSearchLabel() {
        tv_search.setVisibility(View.VISIBLE);
        return false;
    }

    private void hideSearchLabel(View view) {
        tv_search.setVisibility(View.GONE);
    }

    @Override
    public void onEnquiriesLoaded(EnquiryListModel enquiryListModel) {

        // Pages are appended. reloadEnquiries clears this list and resets pagination before a new
        // first page is requested.
        if (enquiries == null)
            enquiries = new ArrayList<>();
        enquiries.addAll(enquiryListModel.getEnquiryModel().getEnquiries());

        // The whole accumulated list goes to the adapter each time, not only the new page,
        // together with the selection state it uses to mark rows.
        adapter.refreshEnquiries(enquiries, selectAllState, selectedEnquiries, deselectedEnquiries);

        // The empty-state text follows the adapter's row count after the refresh.
        if (adapter.getItemCount() < 1) {
            tv_no_enquiries.setVisibility(View.VISIBLE);
        } else tv_no_enquiries.setVisibility(View.GONE);

        // Without a search the control shows selected only under global select-all with no
        // exclusions. During a search it follows whether every loaded row is ticked.
        if (TextUtils.isEmpty(search_view.getQuery())) {
            if (selectAllState == 1 && deselectedEnquiries.size() == 0)
                updateSelectionUi(true);
            else
                updateSelectionUi(false);
        } else {
            updateSelectionUi(adapter.areAllSelected());
        }

        // Explicit picks that cover fewer than all loaded rows, or any exclusion, always show as
        // not all selected, overriding the result above.
        if ((selectedEnquiries.size() > 0 && enquiries.size() > selectedEnquiries.size()) || deselectedEnquiries.size() > 0) {
            updateSelectionUi(false);
        }

        if (getSupportActionBar() != null) {
            String enquiryString = getString(R.string.enquiries);
            getSupportActionBar().setTitle(enquiryString);

            // The subtitle shows the server's total count, not the rows loaded: 230 matching
            // enquiries with 20 loaded still shows 230.
            getSupportActionBar().setSubtitle(String.format(Locale.getDefault(), getString(R.string.total_no_enquiries), enquiryListModel.getEnquiryModel().getTotalCount()));
        }

        // Opens the enquiry given in the launching intent once, on the first load. Non-numeric ids
        // are logged and skipped, and the flag stays false so a later page can try again.
        if (!enquiryIdHandled && getIntent().hasExtra("PARAM_ENQUIRY_ID") && getIntent().getStringExtra("PARAM_ENQUIRY_ID") != null) {
            try {
                int enquiryId = Integer.parseInt(getIntent().getStringExtra("PARAM_ENQUIRY_ID"));
                adapter.openEnquiryById(enquiryId);
                enquiryIdHandled = true;
            } catch (Exception e) {
                Logger.w(e);
            }
        }
    }

    @Override
    public void onTutorsLoaded(GetTutorsModel getTutorsModel) {
        // No tutors makes the screen read-only. One tutor is used only if premium. With several,
        // the saved tutor id is preferred among premium ones, then the first premium tutor.
        if (getTutorsModel.getGetTutors().getTutorsList().size() < 1) {
            editable = false;
        } else if (getTutorsModel.getGetTutors().getTutorsList().size() < 2) {
            TutorBaseModel tutorBaseModel = getTutorsModel.getGetTutors().getTutorsList().get(0);
            if (tutorBaseModel.getPremiumStatus() == AppConstants.YesNo.YES.getValue()) {
                setCurrentTutor(tutorBaseModel);
                cv_tutors.setVisibility(View.GONE);
            } else editable = false;
        } else {
            cv_tutors.setVisibility(View.VISIBLE);
            caretakerAdapter.clearTutors();
            boolean tutorFound = false;
            // Example: tutors 3 (not premium), 5 and 8 (premium) with saved id 8 put 5 and 8 in
            // the sheet and view 8; with saved id 3, none matches and 5, the first premium one, is
            // viewed.
            for (TutorBaseModel tutorBaseModel : getTutorsModel.getGetTutors().getTutorsList()) {
                if (tutorBaseModel.getPremiumStatus() == AppConstants.YesNo.YES.getValue()) {
                    caretakerAdapter.addTutor(tutorBaseModel);

                    if (tutorBaseModel.getTutorId() == presenter.getSavedTutorId()) {
                        setCurrentTutor(tutorBaseModel);
                        tutorFound = true;
                    }
                }
            }

            if (!tutorFound) {
                if (caretakerAdapter.getItemCount() < 1) editable = false;
                else setCurrentTutor(caretakerAdapter.getTutors().get(0));
            }
        }

        // setCurrentTutor already reloads, so only the read-only case needs its own load here.
        if (!editable) {
            reloadEnquiries();
        }
    }

    /**
     * Starts again from page one. In editable mode currentTutor must already be set, or this
     * throws.
     */
    public final void reloadEnquiries() {
        // The list is emptied and pagination reset before the request, so the appending in
        // onEnquiriesLoaded starts from nothing.
        if (enquiries != null) enquiries.clear();
        presenter.resetPagination();
        if (editable)
            presenter.loadEnquiries(currentTutor.getTutorId() != presenter.getLoggedInTutorId() ? currentTutor.getTutorId() : -1);
        else
            presenter.loadEnquiries(-1);
    }

    /**
     * Marks the sort control as active; clearSortHighlight undoes it.
     */
    public final void highlightSortActive() {
        tv_sort_type.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        iv_sortType.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * A new sheet is built on each call, and the sort currently in the presenter is drawn in the
     * primary colour. Choosing a sort keeps the selection and filters but reloads from page one.
     */
    public final void showSortSheet() {
        BottomSheetDialog sortSheet = new BottomSheetDialog(this);

        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_enquiry_sort, null);

        TextView tv_ra = view.findViewById(R.id.tv_ra);
        tv_ra.setText(AppConstants.SortType.RECENTLY_ADDED.getName());
        if (presenter.getSortType() == AppConstants.SortType.RECENTLY_ADDED)
            tv_ra.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        else tv_ra.setTextColor(ContextCompat.getColor(this, R.color.black));

        TextView tv_lm = view.findViewById(R.id.tv_lm);
        tv_lm.setText(AppConstants.SortType.LATEST_MODIFIED.getName());
        if (presenter.getSortType() == AppConstants.SortType.LATEST_MODIFIED)
            tv_lm.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        else tv_lm.setTextColor(ContextCompat.getColor(this, R.color.black));

        TextView tv_fdt = view.findViewById(R.id.tv_fdt);
        tv_fdt.setText(AppConstants.SortType.FOLLOWUP_DATE_TIME.getName());
        if (presenter.getSortType() == AppConstants.SortType.FOLLOWUP_DATE_TIME)
            tv_fdt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        else tv_fdt.setTextColor(ContextCompat.getColor(this, R.color.black));

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_ra.setOnClickListener(v -> {
            sortSheet.dismiss();
            highlightSortActive();
            presenter.setSortType(AppConstants.SortType.RECENTLY_ADDED);
            reloadEnquiries();
        });

        tv_lm.setOnClickListener(v -> {
            sortSheet.dismiss();
            highlightSortActive();
            presenter.setSortType(AppConstants.SortType.LATEST_MODIFIED);
            reloadEnquiries();
        });

        tv_fdt.setOnClickListener(v -> {
            sortSheet.dismiss();
            highlightSortActive();
            presenter.setSortType(AppConstants.SortType.FOLLOWUP_DATE_TIME);
            reloadEnquiries();
        });

        tv_cancel.setOnClickListener(v -> sortSheet.dismiss());


        sortSheet.setContentView(view);
        sortSheet.show();
    }

    /**
     * The presenter's tutor id is set before reloadEnquiries so the reload asks for this tutor's
     * list. caretakerAdapter must already exist, which setupViews ensures.
     */
    public final void setCurrentTutor(TutorBaseModel tutorBaseModel) {
        currentTutor = tutorBaseModel;
        caretakerAdapter.setSelectedTutorId(currentTutor.getTutorId());
        presenter.setTutorId(currentTutor.getTutorId());

        tv_name.setText(tutorBaseModel.getName());
        // ImageUtils receives the name as well as the image URL.
        ImageUtils.loadImage(iv_dp, tutorBaseModel.getImageUrl(), tutorBaseModel.getName());

        setupToolbar();
        reloadEnquiries();
    }

    @Override
    public void showProgress() {
        // The presenter's loading indicator is the swipe layout's own refresh spinner.
        swipe_refresh_layout.setRefreshing(true);
    }

    @Override
    public boolean isProgressShowing() {
        // Returns true when the layout is not refreshing, so onSwipeRefresh ignores the pull
        // unless a refresh is already showing.
        return swipe_refresh_layout != null && !swipe_refresh_layout.isRefreshing();
    }

    @Override
    public void hideProgress() {
        swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            searchTimer.cancel();
            searchQuery = null;
            presenter.searchEnquiries(null);
            reloadEnquiries();
            // Any unticked enquiry means the full list is not all selected, so the control goes
            // back to unselected.
            if (deselectedEnquiries.size() > 0) {
                updateSelectionUi(false);
            }
        } else {
            searchQuery = newText;
            // Cancelling and replacing the timer drops any search still pending, so only the last
            // keystroke within the delay runs a query.
            searchTimer.cancel();
            searchTimer = new Timer();
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the timer's background thread; posting to handler
                    // moves the presenter call and list reload back onto the main thread.
                    handler.post(() -> applySearch(newText));
                }

                private void applySearch(String newText) {
                    presenter.searchEnquiries(newText);
                    reloadEnquiries();
                }
            }, 1000L);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 653 is the filter screen. The returned lists and dates replace the presenter's filters
        // before the reload, so page one comes back already filtered.
        if (requestCode == 653 && resultCode == RESULT_OK) {
            presenter.setStatusFilters(data.getParcelableArrayListExtra("param_statuses"));
            presenter.setFollowupFilters(data.getParcelableArrayListExtra("param_followups"));
            presenter.setDateFilters(data.getParcelableArrayListExtra("param_date"));
            presenter.setActivityStatusFilters(data.getParcelableArrayListExtra("param_activity_status"));
            presenter.setAssigneeFilters(data.getParcelableArrayListExtra("param_assignee"));
            presenter.setClassSubFilters(data.getParcelableArrayListExtra("param_class_sub"));
            presenter.setSourceFilters(data.getParcelableArrayListExtra("param_sources"));
            presenter.setStartDate(data.getStringExtra("param_start_date"));
            presenter.setEndDate(data.getStringExtra("param_end_date"));

            // A filter result with any value set gives the filter control its highlighted colour;
            // either way the old selection is cleared, because it belonged to the previous result
            // set.
            if (data.getBooleanExtra("param_is_any_set", false))
                resetSelectionHighlighted();
            else
                resetSelection();

            reloadEnquiries();
        } else if (requestCode == 868 && resultCode == RESULT_OK) {
            reloadEnquiries();
        } else if (requestCode == 9011 && resultCode == RESULT_OK) {
            reloadEnquiries();
        } else if (requestCode == 123 && resultCode == RESULT_OK) {
            // After assigning leads, every filter, sort and selection is cleared and the list
            // reloads.
            resetFilters(true);
        }
    }

    /**
     * Differs from resetSelection only in drawing the filter control in the primary colour.
     * Neither touches the ll_select tag or the adapter; the next onEnquiriesLoaded redraws the
     * control.
     */
    public final void resetSelectionHighlighted() {
        selectAllState = 0;
        // New list objects replace the old ones rather than clearing them, so code that still
        // holds the old lists keeps its contents.
        selectedEnquiries = new ArrayList<>();
        deselectedEnquiries = new ArrayList<>();

        tv_filter.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        iv_filter.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    public final void resetSelection() {
        selectAllState = 0;
        selectedEnquiries = new ArrayList<>();
        deselectedEnquiries = new ArrayList<>();

        tv_filter.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        iv_filter.setColorFilter(ContextCompat.getColor(this, R.color.colorSecondaryText));
    }

    public final void clearSortHighlight() {
        tv_sort_type.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        iv_sortType.setColorFilter(ContextCompat.getColor(this, R.color.colorSecondaryText));
    }

    /**
     * The tag is kept in step with the look so that checkSelection toggles from what the user
     * actually sees.
     */
    public final void updateSelectionUi(boolean isSelected) {
        if (isSelected)
            ll_select.setTag(selectedTag);
        else ll_select.setTag(unselectedTag);

        if (isSelected) {
            tv_select.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_circle_filled_green));
        } else {
            tv_select.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
            rl_selected.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_circle_filled_white_gray_outline));
        }
    }

    /**
     * Pushes a select-all state of 1 or 0 into the adapter when it exists, then draws the control
     * to match.
     */
    public final void setSelectionState(int state) {
        if (adapter != null) {
            adapter.setAllSelected(state);
        }
        updateSelectionUi(state == 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_enquiries, menu);

        // The searchable info comes from this activity's component in the manifest via
        // SearchManager.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.item_search));
        searchView.setQueryHint(getString(R.string.search_by_name_or_course));
        // Both this menu search view and search_view route typing through an onQueryTextChange
        // with the same effect; this one waits 1000 ms per keystroke, the other 500 ms.
        searchView.setOnQueryTextListener(this);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        MenuItem settings = menu.findItem(R.id.item_settings);
        // Settings appear only when the tutor being viewed is premium and is the logged-in tutor.
        if (currentTutor != null && currentTutor.getPremiumStatus() == AppConstants.YesNo.YES.getValue() && currentTutor.getTutorId() == presenter.getLoggedInTutorId())
            settings.setVisible(true);
        else
            settings.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the toolbar closes the screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.item_add) {
            // In read-only mode currentTutor can be null, and this check keeps the branch below
            // from reading it.
            if (editable) {
                // A premium tutor can add enquiries. Otherwise the owner is offered an upgrade,
                // while someone viewing another tutor's list is told that tutor's premium has
                // expired.
                if (currentTutor.getPremiumStatus() == AppConstants.YesNo.YES.getValue()) {
                    openAddEnquiry();
                } else {
                    if (currentTutor.getTutorId() == presenter.getLoggedInTutorId()) {
                        UpgradeProTutorFragment upgradeProTutorFragment = new UpgradeProTutorFragment();
                        upgradeProTutorFragment.show(getSupportFragmentManager(), UpgradeProTutorFragment.TAG);
                    } else {
                        showMessageSnackbar(getString(R.string.owner_premium_expired));
                    }
                }
            } else {
                showToast(getString(R.string.cant_add_enquiry_msg));
            }
            return true;
        }

        if (item.getItemId() == R.id.item_settings) {
            // Settings opens with 102 as its view type, and this branch then falls through to the
            // superclass.
            startActivity(new Intent(this, CaretakerSettingsActivity.class).putExtra("PARAM_VIEW_TYPE", 102));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Detaching first stops the presenter from calling back into a destroyed view.
        if (presenter != null) presenter.detachView();
        // Drops any search still queued on handler so it cannot reload after the view is detached.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The add screen answers under 9011, and onActivityResult reloads on success.
     */
    public final void openAddEnquiry() {
        startActivityForResult(new Intent(this, AddEnquiryActivity.class), 9011);
    }


    /**
     * Matches on id rather than equals, so a reloaded copy of the same enquiry still counts as
     * present.
     */
    public final boolean containsEnquiry(Enquiry enquiry, ArrayList<Enquiry> enquiries) {
        for (Enquiry enq : enquiries) {
            if (enq.getId() == enquiry.getId())
                return true;
        }
        return false;
    }

    /**
     * Used by onViewBatches to show the given text in full; a fresh sheet is built each time and
     * closes through its cancel label.
     */
    public final void showMessageSheet(String message) {
        BottomSheetDialog messageSheet = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.layout_all_text_bottom_sheet, null);

        TextView tv_cancel = sheetView.findViewById(R.id.tv_cancel);
        TextView tv_desc = sheetView.findViewById(R.id.tv_desc);

        tv_desc.setText(message);
        tv_cancel.setOnClickListener(v -> messageSheet.dismiss());

        messageSheet.setContentView(sheetView);
        messageSheet.show();
    }
}
