/*
 * Lets the user pick chat recipients in one of several modes held in chatType: a one-to-one
 * conversation, a new group, a broadcast, or adding people to an existing group. It then hands the
 * choice to the next screen or to the presenter. onCreate reads the launching intent's extras,
 * builds the toolbar, list and search box, and asks the presenter for filter data and the first
 * page of users. The presenter answers through onFiltersFetched and onRecipientsFetched, which
 * fill the filter sheet and the adapter. Typed text goes through a debounced PublishSubject before
 * a first-page fetch, and scrolling to the last row fetches the next page. Selection lives in the
 * adapter and is re-seeded from the broadcast (101) and group (100) screen results.
 */
package co.valmera.app.ui.common.chatV2.selectrecipient

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chat.DbParticipant
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.filters.AppDownloads
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.chatV2.filters.UserType
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.ui.common.chat.chatwindow.FilterBottomSheet
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity
import co.valmera.app.utils.AppConstants
import j6.RecipientAdapter
import j6.RecipientPresenter
import j6.RecipientView
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the RecipientView for the injected presenter, so list pages, filter data and finish
 * requests arrive through the overridden callbacks below.
 */
class SelectRecipientActivity : BaseActivity(), RecipientView {

    private var title: String? = null
    /**
     * Set only in onFiltersFetched; until then a tap on the filter row reloads filter data instead
     * of opening the sheet.
     */
    private var filtersLoaded: Boolean = false
    private var searchEditText: EditText? = null
    private var filterSheet: FilterBottomSheet? = null
    /**
     * Stays -1 until onRecipientsFetched reports a total; the one-to-one header only shows a count
     * once this differs from -1.
     */
    private var totalCount: Int = -1
    /**
     * -1 means no limit was reported, which hides the limit title and switches the header strings
     * to their count-only forms.
     */
    private var maxRecipients: Int = -1
    private var attachments: ArrayList<Attachment>? = arrayListOf()
    private var message: String? = ""
    private var selectAllMenuItem: MenuItem? = null
    /**
     * Sent to the broadcast screen and the adapter; when true, the broadcast count is the total
     * minus unselected users rather than the selected map's size.
     */
    private var isAllSelected = false
    /**
     * Mirrors the adapter's select-all state through onSelectAllChanged and decides the menu
     * item's title in onCreateOptionsMenu and updateSelectAllMenu.
     */
    private var selectAll = false
    private var isCourseChat = false
    private var appDownloads: AppDownloads? = null

    @Inject
    lateinit var presenter: RecipientPresenter<RecipientView>

    private var adapter: RecipientAdapter? = null
    private var searchDisposable: io.reactivex.disposables.Disposable? = null
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null

    private var selectedUsers: ArrayList<ChatUser> = arrayListOf()
    private var conversationId: String? = null
    private var recipientsList: ArrayList<UserType> = arrayListOf()
    private var batchesList: ArrayList<UserType> = arrayListOf()
    private var coursesList: ArrayList<UserType> = arrayListOf()
    private var appDownloadsList: ArrayList<UserType> = arrayListOf()
    /**
     * The four filter maps are keyed by Int id; their key sets go into every fetch and into the
     * broadcast intent, and the same map objects are handed to FilterBottomSheet.
     */
    private var recipientsHash: HashMap<Int, UserType> = hashMapOf()
    private var batchesHash: HashMap<Int, UserType> = hashMapOf()
    private var coursesHash: HashMap<Int, UserType> = hashMapOf()
    private var appDownloadsHash: HashMap<Int, UserType> = hashMapOf()
    /**
     * Compared against "start_a_conversation", "start_group_chat", "broadcast" and
     * "update_group_chat" throughout; any other value gets the default title and the checkbox
     * layout.
     */
    private var chatType: String = "start_a_conversation"
    private var groupName: String? = ""

    private val viewCache = mutableMapOf<Int, View?>()


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_selection)
        // Must run before any presenter use, because presenter is lateinit and reading it earlier
        // throws UninitializedPropertyAccessException.
        injectDependencies()

        // Read before setupRecyclerView, which seeds the adapter with selectedUsers through
        // setItems.
        if (intent.hasExtra("extra_selected_items")) {
            selectedUsers =
                ArrayList(intent.getParcelableArrayListExtra<ChatUser>("extra_selected_items"))
        }

        if (intent.hasExtra("extra_message")) {
            message = intent.getStringExtra("extra_message")
        }

        if (intent.hasExtra("extra_attachment")) {
            attachments =
                intent.getParcelableArrayListExtra<Attachment>("extra_attachment")
        }

        if (intent.hasExtra("PARAM_CONVERSATION_ID")) {
            conversationId = intent.getStringExtra("PARAM_CONVERSATION_ID")
        }

        if (intent.hasExtra("extra_title")) {
            title = intent.getStringExtra("extra_title")
        }

        if (intent.hasExtra("extra_type")) {
            // A null type string becomes "", which takes the else title and counts as a
            // non-conversation mode everywhere.
            chatType = intent.getStringExtra("extra_type") ?: ""
        }

        if (intent.hasExtra("extra_is_course_chat")) {
            isCourseChat = intent.getBooleanExtra("extra_is_course_chat", false)
        }

        // Every mode except one-to-one shows the header, starting from the zero-selected text
        // until the adapter reports a count.
        if (chatType != "start_a_conversation")
            (getCachedView(R.id.tv_header) as TextView).visibility = View.VISIBLE

        if (chatType != "start_a_conversation")
            (getCachedView(R.id.tv_header) as TextView).setText(
                String.format(
                    Locale.getDefault(),
                    getString(R.string.selected_zero_caps)
                )
            )

        // Replaces any title read from extra_title, so the toolbar text depends only on chatType.
        title = when (chatType) {
            "start_a_conversation" -> getString(R.string.select_recipient)
            "start_group_chat" -> getString(R.string.add_participants)
            "broadcast" -> getString(R.string.select_recipients)
            "update_group_chat" -> getString(R.string.add_participants)
            else -> getString(R.string.select_recipients)
        }


        // Runs after title is chosen, since setupToolbar copies title into the action bar.
        setupToolbar()

        // Created before setupSearch, whose text watcher pushes into this subject; with a null
        // subject the text changes would be dropped.
        searchSubject = io.reactivex.subjects.PublishSubject.create()
        toggleEmptyView(false)
        setupRecyclerView()
        setupSearch()
        setupClickListeners()


        // debounce emits a query only after 750 ms with no newer text, so typing "a" then "ab"
        // quickly triggers one search for "ab"; results are observed on the main thread, where
        // searchRecipients calls the presenter.
        searchDisposable = searchSubject
            ?.debounce(750L, TimeUnit.MILLISECONDS)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                { query -> searchRecipients(query) },
                { throwable -> handleSearchError(throwable) }
            )

        // Asks for filter data unless onFiltersFetched has already run; the answer arrives later
        // in onFiltersFetched.
        if (!filtersLoaded) {
            presenter.loadRecipients(false, null, null)
        }

        // The first page starts with empty filter sets. It relies on setupSearch having run, since
        // a null searchEditText would make the Kotlin toString send the text "null".
        presenter.fetchRecipients(
            conversationId = conversationId,
            firstPage = true,
            searchText = searchEditText?.text.toString(),
            batchesHash = HashSet(),
            coursesHash = HashSet(),
            appDownloadsHash = HashSet(),
            userHash = HashSet()
        )

        // Runs after setupRecyclerView because it writes the preselected users into the adapter.
        if (intent.hasExtra("broadcast_deeplink")) {
            applyDeeplinkSelection()
        }
    }

    /**
     * Stores the given lists and filter maps, then asks the presenter for a fresh first page
     * filtered by their key sets with isDeeplink set. The list casts require callers to pass
     * ArrayList instances, as any other List type throws ClassCastException.
     */
    fun updateRecipientData(
        recipientsList: List<UserType>,
        batchesList: List<UserType>,
        coursesList: List<UserType>,
        appDownloadsList: List<UserType>,
        recipientsHash: HashMap<Int, UserType>,
        batchesHash: HashMap<Int, UserType>,
        coursesHash: HashMap<Int, UserType>,
        appDownloadsHash: HashMap<Int, UserType>,
    ) {
        this.recipientsList = recipientsList as ArrayList<UserType>
        this.batchesList = batchesList as ArrayList<UserType>
        this.coursesList = coursesList as ArrayList<UserType>
        this.recipientsHash = recipientsHash
        this.batchesHash = batchesHash
        this.coursesHash = coursesHash
        this.appDownloadsList = appDownloadsList as ArrayList<UserType>
        this.appDownloadsHash = appDownloadsHash

        presenter.updateRecipients(
            conversationId = conversationId,
            firstPage = true,
            searchText = searchEditText?.text.toString(),
            batchesHash = HashSet(batchesHash.keys),
            coursesHash = HashSet(coursesHash.keys),
            appDownloadsHash = HashSet(appDownloadsHash.keys),
            userHash = HashSet(recipientsHash.keys),
            isDeeplink = true
        )

    }


    /**
     * Appends each non-null filter list to the ones already held rather than replacing them,
     * stores appDownloads, and builds a new FilterBottomSheet over the same list and map objects
     * that later fetches read their keys from.
     */
    override fun onFiltersFetched(success: Boolean, response: FiltersData) {
        filtersLoaded = true

        val respData = response.data
        if (respData.userType?.userTypeList != null) {
            recipientsList.addAll(respData.userType.userTypeList)
        }
        if (respData.batchData?.batchesList != null) {
            batchesList.addAll(respData.batchData.batchesList)
        }
        if (respData.courseData?.coursesList != null) {
            coursesList.addAll(respData.courseData.coursesList)
        }
        appDownloads = respData.appDownloads

        filterSheet = FilterBottomSheet(
            recipientsList,
            batchesList,
            coursesList,
            appDownloads,
            recipientsHash,
            batchesHash,
            coursesHash,
            appDownloadsHash
        )
    }

    /**
     * Rebuilds the selection from extra_selected_items as a map keyed by userId, so two entries
     * with the same userId leave only the later one. The same map is given as both selected users
     * and participants before the list redraws.
     */
    private fun applyDeeplinkSelection() {
        val selectedUsersMap = HashMap<Int, ChatUser>()
        val selectedIntent = ArrayList(intent.getParcelableArrayListExtra<ChatUser>("extra_selected_items"))

        if (intent.hasExtra("extra_message"))
            this.message = intent.getStringExtra("extra_message")

        selectedIntent.forEach { chat ->
            selectedUsersMap[chat.userId] = chat
        }

        adapter?.setSelectedUsers(selectedUsersMap)
        adapter?.setSelectedParticipants(selectedUsersMap)
        adapter?.setIsAllSelected(isAllSelected)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The filter row is hidden when the presenter has no filter support or for a course chat, yet
     * its click listener is attached in every case.
     */
    private fun setupClickListeners() {

        if (!presenter.supportsFilters())
            (getCachedView(R.id.filters_layout) as LinearLayout).visibility = View.GONE

        if (isCourseChat)
            (getCachedView(R.id.filters_layout) as LinearLayout).visibility = View.GONE


        (getCachedView(R.id.filters_layout) as LinearLayout).setOnClickListener(::handleFilterClick)

        (getCachedView(R.id.btn_create_batch_announcement) as Button).text =
            if (chatType == "update_group_chat") getString(R.string.done) else getText(R.string.label_next)

        (getCachedView(R.id.btn_create_batch_announcement) as Button).setOnClickListener(::handleNextClick)
    }

    /**
     * Records the total and limit, updates header texts for the mode, drops already-added users,
     * and passes the page to the adapter. Later pages also refresh the adapter and may reset
     * select-all.
     */
    override fun onRecipientsFetched(
        firstPage: Boolean,
        users: ArrayList<ChatUser>,
        totalItems: Int,
        maxRecipients: Int,
        showSelectAll: Boolean,
    ) {
        totalCount = totalItems
        this.maxRecipients = maxRecipients

        adapter?.setHasSearchText(!TextUtils.isEmpty(searchEditText?.text.toString().trim()))

        // The done bar and limit title are set up only while the bar is still GONE, so the "0 of
        // max" header text is written once per reveal. For example, maxRecipients 5 formats
        // selected_size_recipientAllowed with 0 and 5.
        if ((getCachedView(R.id.ll_btn_done) as LinearLayout).visibility == View.GONE &&
            !(chatType.equals("start_a_conversation", ignoreCase = true))
        ) {
            (getCachedView(R.id.ll_btn_done) as LinearLayout).visibility = View.VISIBLE
            if (maxRecipients != -1) {
                (getCachedView(R.id.tvHeaderTitle) as TextView).visibility = View.VISIBLE
                (getCachedView(R.id.tvHeaderTitle) as TextView).text =
                    getString(
                        R.string.max_recipientAllowed_participants_in_gp,
                        maxRecipients
                    )
                (getCachedView(R.id.tv_header) as TextView).text =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.selected_size_recipientAllowed),
                        0,
                        maxRecipients
                    )
            } else {
                (getCachedView(R.id.tvHeaderTitle) as TextView).visibility = View.GONE
            }
        } else if (chatType == "start_a_conversation") {
            // One-to-one mode shows the total users, adding the limit when one exists; for
            // example, total 40 and max 10 format users_size_recipientAllowed with 40 and 10.
            if (totalCount != -1) {
                (getCachedView(R.id.tv_header) as TextView).visibility = View.VISIBLE
                if (maxRecipients != -1) {
                    (getCachedView(R.id.tv_header) as TextView).text =
                        String.format(
                            Locale.getDefault(),
                            (getCachedView(R.id.tv_header) as TextView).context.getString(R.string.users_size_recipientAllowed),
                            totalCount,
                            maxRecipients
                        )
                } else {
                    (getCachedView(R.id.tvHeaderTitle) as TextView).visibility = View.GONE
                    (getCachedView(R.id.tv_header) as TextView).text =
                        String.format(
                            Locale.getDefault(),
                            (getCachedView(R.id.tv_header) as TextView).context.getString(R.string.users_size),
                            totalCount
                        )
                }
            }
        }

        // if user is added to this chat then don't show add option
        val newList = ArrayList(users.filter { !it.isAdded })

        adapter?.updateList(firstPage, newList)
        // A null adapter counts as zero items, so the empty view shows.
        toggleEmptyView((adapter?.itemCount ?: 0) <= 0)

        // Hiding the bar here means the next callback in a non-conversation mode finds it GONE and
        // shows it again with a reset header.
        if (adapter?.itemCount == 0)
            (getCachedView(R.id.ll_btn_done) as LinearLayout).visibility = View.GONE

        // On later pages a broadcast header switches from the selected count to the total user
        // count.
        if (!firstPage) {
            if (chatType.equals("broadcast", ignoreCase = true)) {
                (getCachedView(R.id.tv_header) as TextView).text =
                    String.format(
                        Locale.getDefault(),
                        getString(R.string.users_size),
                        totalCount
                    )
            }
            adapter?.refresh()
        }

        // A later page with showSelectAll resets the adapter and both select-all flags;
        // invalidateOptionsMenu makes the menu title read select-all again.
        if (!firstPage && showSelectAll) {
            adapter?.reset()
            selectAll = false
            isAllSelected = false
            invalidateOptionsMenu()
        }
    }

    /**
     * filterSheet is null until onFiltersFetched runs, so before that this does nothing.
     */
    private fun showFilterSheet() {
        filterSheet?.let {
            it.show(supportFragmentManager, "FILTER_BOTTOM_SHEET")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 101 is the request code used when starting CreateBroadcastActivity; its result
            // either carries an edited selection or asks this screen to finish too.
            101 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("extra_selected_items")) {
                        val selectedUsersMap = HashMap<Int, ChatUser>()
                        val unselectedUsersMap = HashMap<Int, ChatUser>()
                        // From API 33 (TIRAMISU) the typed parcelable getter is used; older
                        // versions read the same key through getSerializableExtra, and any other
                        // type gives null.
                        @Suppress("UNCHECKED_CAST")
                        val usersList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableArrayListExtra("extra_selected_items", ChatUser::class.java)
                        } else {
                            data.getSerializableExtra("extra_selected_items") as? ArrayList<ChatUser>
                        }
                        @Suppress("UNCHECKED_CAST")
                        val unselectedList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableArrayListExtra("extra_unselected_items", ChatUser::class.java)
                        } else {
                            data.getSerializableExtra("extra_unselected_items") as? ArrayList<ChatUser>
                        }

                        // A missing flag reads as false, which turns the broadcast count back into
                        // selected minus unselected.
                        isAllSelected = data.getBooleanExtra("extra_is_all_selected", false)


                        // Message and attachments are replaced so that moving forward again sends
                        // the edits made on the broadcast screen.
                        if (data.hasExtra("extra_message")) {
                            message = data.getStringExtra("extra_message")
                        }

                        if (data.hasExtra("extra_attachment")) {
                            attachments =
                                data.getParcelableArrayListExtra<Attachment>("extra_attachment")
                        }

                        // Both maps are keyed by userId; a null list leaves its map empty, which
                        // clears that part of the adapter's selection.
                        usersList?.forEach { user ->
                            selectedUsersMap[user.userId] = user
                        }

                        unselectedList?.forEach { user ->
                            unselectedUsersMap[user.userId] = user
                        }

                        adapter?.setSelectedUsers(selectedUsersMap)
                        adapter?.setSelectedParticipants(selectedUsersMap)
                        adapter?.setUnselectedUsers(unselectedUsersMap)
                        adapter?.setIsAllSelected(isAllSelected)
                        adapter?.notifyDataSetChanged()
                    } else if (data.hasExtra("extra_result_intent")){
                        finishWithResult()
                    }
                }
            }

            // 100 is the request code used for CreateGroupActivity; its selection comes back as a
            // serialized HashMap keyed by Int.
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("extra_selected_items")) {
                        @Suppress("UNCHECKED_CAST")
                        adapter?.setSelectedUsers(data.getSerializableExtra("extra_selected_items") as HashMap<Int, ChatUser>)

                        // Kept so the next trip to the group screen passes the same name back in
                        // PARAM_GROUP_NAME.
                        if (data.hasExtra("PARAM_GROUP_NAME")) {
                            groupName = data.getStringExtra("PARAM_GROUP_NAME")
                        }

                        adapter?.notifyDataSetChanged()
                    } else if (data.hasExtra("extra_result_intent")){
                        finishWithResult()
                    }
                }
            }
        }
        // Every result, whatever its request code, is also forwarded to the filter sheet once it
        // exists.
        filterSheet?.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Attaching this activity as the view is what routes the presenter's callbacks here; if
     * getComponent returns null, the inject call is skipped.
     */
    private fun injectDependencies() {
        (getComponent())?.inject(this)
        presenter.onAttach(this)
    }

    /**
     * Sends RESULT_OK with an empty intent, so the caller learns only that the flow finished.
     */
    override fun finishWithResult() {
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Must run after title is set, since the action bar title is copied from it here.
     */
    private fun setupToolbar() {
        (getCachedView(R.id.toolbar) as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(getCachedView(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title)
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the title tracks selectAll as it was at that
     * moment.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        selectAllMenuItem = menu.findItem(R.id.option_1)
        if (selectAll)
            selectAllMenuItem?.title = getString(R.string.unselect_all_caps)
        else selectAllMenuItem?.title = getString(R.string.select_all_caps)
        return true
    }

    /**
     * Completing the subject ends the search stream, and disposing drops any debounced query still
     * waiting to reach the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchSubject?.onComplete()
        searchDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.option_1 -> {
                toggleSelectAllState()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The select-all item exists in the menu for every mode but is visible only in broadcast mode.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.option_1)?.isVisible =
            chatType.equals("broadcast", ignoreCase = true)
        return true
    }

    /**
     * The title follows selectAll while the adapter gets the checked argument, so the two can
     * differ until the adapter reports back through onSelectAllChanged.
     */
    private fun updateSelectAllMenu(checked: Boolean) {
        if (selectAll) {
            (getCachedView(R.id.toolbar) as Toolbar).menu.findItem(R.id.option_1).title =
                getString(R.string.unselect_all_caps)
        } else {
            (getCachedView(R.id.toolbar) as Toolbar).menu.findItem(R.id.option_1).title =
                getString(R.string.select_all_caps)
        }

        adapter?.setSelectAll(checked)
    }

    /**
     * Checkboxes are shown in every mode except one-to-one, and the adapter starts with the users
     * passed in extra_selected_items.
     */
    private fun setupRecyclerView() {
        adapter = RecipientAdapter(
            this@SelectRecipientActivity,
            showCheckBox = !chatType.equals("start_a_conversation", ignoreCase = true),
            mode = chatType
        ).apply {
            setItems(selectedUsers)
        }

        adapter?.setListener(object : RecipientAdapter.Listener {
            // For example, a count of 2 with max 5 formats selected_size_recipientAllowed with 2
            // and 5; with no limit, selected_size is formatted with 2.
            override fun onSelectionCountChanged(count: Int) {
                if (chatType != "start_a_conversation") {
                    if (maxRecipients != -1) {
                        (getCachedView(R.id.tv_header) as TextView).text =
                            String.format(
                                Locale.getDefault(),
                                getString(R.string.selected_size_recipientAllowed),
                                count,
                                maxRecipients
                            )
                    } else {
                        (getCachedView(R.id.tv_header) as TextView).text =
                            String.format(
                                Locale.getDefault(),
                                getString(R.string.selected_size),
                                count
                            )
                    }
                }
            }

            // Stores the adapter's state and rebuilds the menu so its title matches.
            override fun onSelectAllChanged(isSelectAll: Boolean) {
                selectAll = isSelectAll
                invalidateOptionsMenu()
            }

            // Opens the chat window for the tapped user only when storage and camera permissions
            // are both held, and finishes this screen. Otherwise it requests them with request
            // code 1 and opens nothing.
            override fun onParticipantClicked(user: ChatUser) {
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    hasPermission(Manifest.permission.CAMERA)
                ) {
                    val dbParticipant = DbParticipant().apply {
                        this.name = user.name
                        this.userId = user.userId
                        this.imageUrl = user.imageUrl
                    }
                    val intent = Intent(
                        this@SelectRecipientActivity,
                        ChatWindowActivity::class.java
                    )
                    intent.putExtra("Participant_Parcel", dbParticipant)
                    intent.putExtra("PARAM_CONVERSATION_ID", user.conversationId)
                    startActivity(intent)
                    finish()
                } else {
                    val permissions = presenter.mapPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    requestPermissionsDeprecated(1, *permissions)
                }
            }
        })

        (getCachedView(R.id.rv_list) as RecyclerView).layoutManager =
            LinearLayoutManager(this@SelectRecipientActivity)
        (getCachedView(R.id.rv_list) as RecyclerView).adapter = adapter
        (getCachedView(R.id.rv_list) as RecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Fetches the next page when the last row is visible, no load is running and the
            // presenter reports more. For example, with 20 items and lastVisible 19, 19 + 1 equals
            // 20. The current filter keys are sent so the new page matches earlier ones.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisible: Int = layoutManager.findLastVisibleItemPosition()
                val isLastItem: Boolean = (lastVisible + 1) == recyclerView.adapter?.itemCount
                if (isLastItem && !presenter.isLoading() && presenter.hasMore()) {
                    presenter.fetchRecipients(
                        conversationId = conversationId,
                        firstPage = false,
                        searchText = searchEditText?.text.toString(),
                        batchesHash = HashSet(batchesHash.keys),
                        coursesHash = HashSet(coursesHash.keys),
                        appDownloadsHash = HashSet(appDownloadsHash.keys),
                        userHash = HashSet(recipientsHash.keys)
                    )
                }
            }
        })
    }

    /**
     * Each text change pushes the trimmed text, so a change that only adds trailing spaces sends
     * the same query again.
     */
    private fun setupSearch() {
        searchEditText = findViewById<EditText>(co.valmera.app.R.id.et_search)
        searchEditText?.hint = getString(R.string.search_by_name_or_number)
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchSubject?.onNext(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun toggleEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            (getCachedView(R.id.ll_no_chat) as LinearLayout).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.ll_no_chat) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * When the adapter reports select-all as active, the adapter flips it; otherwise isAllSelected
     * becomes the opposite of selectAll and is passed on, so selectAll false gives isAllSelected
     * true and setSelectAll(true).
     */
    private fun toggleSelectAllState() {
        if (adapter?.isSelectAllActive() == true) {
            adapter?.setSelectAll(!selectAll)
        } else {
            isAllSelected = !selectAll
            updateSelectAllMenu(isAllSelected)
        }
    }

    /**
     * The first tap before filters arrive only starts the load; the sheet opens on a later tap
     * after onFiltersFetched.
     */
    private fun handleFilterClick(view: View) {
        if (!filtersLoaded) {
            presenter.loadRecipients(false, null, null)
        } else {
            showFilterSheet()
        }
    }

    private fun handleNextClick(view: View) {
        // Needs setupRecyclerView to have run, since adapter is force-unwrapped. Broadcast mode
        // skips this check and uses its own count below.
        if (adapter!!.getParticipants().size <= 0 && chatType != "broadcast") {
            Toast.makeText(this, getString(R.string.select_recipients), Toast.LENGTH_LONG).show()
        } else {
            if (chatType == "broadcast") {
                // With all selected, the count is the total minus exclusions, so 120 total with 5
                // unselected gives 115; otherwise it is selected minus unselected, so 8 selected
                // and 2 unselected give 6.
                val selectedCount = if (isAllSelected) {
                    totalCount - (adapter?.getUnselectedUsers()?.size ?: 0)
                } else {
                    (adapter?.getSelectedUsers()?.size ?: 0) -
                            (adapter?.getUnselectedUsers()?.size ?: 0)
                }

                if (selectedCount <= 0) {
                    Toast.makeText(this, getString(R.string.select_recipients), Toast.LENGTH_LONG)
                        .show()
                } else {
                    val intent = Intent(this, CreateBroadcastActivity::class.java)
                    val selectedList = ArrayList<ChatUser>()
                    // When everything is selected the selected list is sent empty, and the
                    // receiver gets the all-selected flag, count and exclusions instead.
                    if (!isAllSelected) {
                        adapter?.getSelectedUsers()?.let { selectedList.addAll(it.values) }
                    }
                    val unselectedList = ArrayList<ChatUser>()
                    adapter?.getUnselectedUsers()?.let { unselectedList.addAll(it.values) }
                    // Filter ids go over as lists of the map keys, matching the key sets used for
                    // fetching.
                    val selectedBatches = ArrayList(batchesHash.keys)
                    val selectedCourses = ArrayList(coursesHash.keys)
                    val userList = ArrayList(recipientsHash.keys)
                    val appDownloadsList = ArrayList(appDownloadsHash.keys)
                    intent.putExtra("PARAM_SELECTED_LIST", selectedList) // selected list
                    intent.putExtra("PARAM_UNSELECTED_LIST", unselectedList) // unselected list
                    intent.putExtra("PARAM_IS_ALL_SELECTED", isAllSelected)
                    intent.putExtra("PARAM_SELECTED_COUNT", selectedCount)
                    intent.putExtra("PARAM_BATCH_IDS", selectedBatches)
                    intent.putExtra(
                        "PARAM_COURSE_IDS",
                        selectedCourses
                    )
                    intent.putExtra("PARAM_USER_IDS", userList)
                    intent.putExtra(
                        "PARAM_APPDOWNLOADS_IDS",
                        appDownloadsList
                    )
                    intent.putExtra("extra_message", message)
                    intent.putExtra("extra_attachment", attachments)
                    startActivityForResult(intent, 101)
                }
            } else if (chatType == "start_group_chat") {
                // With the minimum rule on, fewer than 2 picks show the warning; with a limit of
                // 5, picking 6 shows the limit toast instead.
                if (presenter.needsMinimumParticipants() && (adapter?.getParticipants()?.size ?: 0) < 2) {
                    showToast(getString(R.string.we_need_atleast_3_participants_in_gp))
                } else if (maxRecipients != -1 && (adapter?.getParticipants()?.size ?: 0) > maxRecipients) {
                    showToast(
                        getString(
                            R.string.max_recipientAllowed_participants_in_gp,
                            maxRecipients
                        )
                    )
                } else {
                    // Go to create group
                    val intent = Intent(this, CreateGroupActivity::class.java)
                    intent.putExtra("PARAM_UI_TYPE", 1)
                    intent.putExtra("PARAM_PARTICIPANT_LIST", adapter?.getParticipants())
                    intent.putExtra("PARAM_GROUP_NAME", groupName)
                    startActivityForResult(intent, 100)
                }
            } else if (chatType == "update_group_chat") {
                // Adding people to an existing group stays on this screen and leaves the update to
                // the presenter, passing the notify flag as YES.
                presenter.updateGroupChat(
                    conversationId,
                    participantList = adapter?.getParticipants(),
                    notify = AppConstants.YesNo.YES.value
                )
            }
        }
    }

    /**
     * A new query always restarts from the first page with the current filter keys.
     */
    private fun searchRecipients(query: String?) {
        presenter.fetchRecipients(
            conversationId = conversationId,
            firstPage = true,
            searchText = query,
            batchesHash = HashSet(batchesHash.keys),
            coursesHash = HashSet(coursesHash.keys),
            appDownloadsHash = HashSet(appDownloadsHash.keys),
            userHash = HashSet(recipientsHash.keys)
        )
    }

    /**
     * Only prints the stack trace; no message is shown to the user.
     */
    private fun handleSearchError(error: Throwable) {
        error.printStackTrace()
    }

    // Looks a view up once and keeps it for later calls
    private fun getCachedView(viewId: Int): View? {
        // A null lookup is not stored, so a missing view id is searched again on each call.
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also { viewCache[viewId] = it }
    }

}
