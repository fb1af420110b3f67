/*
 * Shows one of two flows, picked by the integer UI type in the launching intent: building a new
 * group chat from participants passed in by the caller, or viewing and managing an existing
 * conversation's participants. setupViews reads the intent extras, builds the participant adapter
 * and chooses which sections are visible. It also wires a debounced search stream and scroll-based
 * paging, both of which go through presenter.loadParticipants. The presenter answers through the
 * ChatView callbacks, which refresh the list or close the screen with a result. Tapping a
 * participant stores it in selectedUser and opens a bottom sheet whose options are rebuilt on
 * every show.
 */
package co.valmera.app.ui.common.chatV2.createGroup

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.Conversation
import co.valmera.app.data.model.chatV2.ParticipantsResponseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import co.valmera.app.ui.common.userprofile.UserProfileActivity
import co.valmera.app.utils.AppConstants

import com.google.android.material.bottomsheet.BottomSheetDialog

import chat.ChatPresenter
import chat.ChatView
import chat.ParticipantsAdapter
import dialogs.ConfirmDialog
import events.GroupCreatedEvent
import extensions.clicks
import lg.Logger

import kotlinx.android.synthetic.main.activity_create_group.*

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Serves as both the participant adapter's listener and the presenter's view, so list taps and
 * presenter results both land on this activity.
 */
class CreateGroupActivity : BaseActivity(), ParticipantsAdapter.ParticipantsAdapterListener,
    ChatView {

    /**
     * Filled in by injectDependencies; as a lateinit property, any access before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ChatPresenter<ChatView>

    // 0: group name locked (tv_edit shows "edit"), 1: group name being edited (tv_edit shows "save")
    private var editState: Int = 0
    /**
     * These three flags are compared against AppConstants.YesNo values and stay NO when the intent
     * does not carry them.
     */
    private var isAdmin: Int = AppConstants.YesNo.NO.value
    private var canAddMembers: Int = AppConstants.YesNo.NO.value
    private var canDeleteMembers: Int = AppConstants.YesNo.NO.value
    /**
     * Stays -1 unless PARAM_UI_TYPE is present. The when in setupViews handles only 1, 2, 3, 5 and
     * 8, so any other value shows no section and loads nothing.
     */
    var uiType: Int = -1
    /**
     * Holds the conversation name, or the new-group label for uiType 1. It is shown in
     * tv_title_name and forwarded as extra_title to the recipient picker.
     */
    private var title: String = ""
    /**
     * Handed to the adapter at construction. For uiType 1 it is filled from selectedParticipants,
     * and the adapter is then notified.
     */
    private val participants: ArrayList<ChatUser> = ArrayList()
    /**
     * Set once the presenter confirms a rename, so that onBackPressed returns
     * EXT_TO_UPDATE_CONVERSTAION to the caller.
     */
    private var nameUpdated: Boolean = false
    private var participantsAdapter: ParticipantsAdapter? = null
    var conversation: Conversation? = null
    var conversationId: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var searchEditText: EditText? = null
    var selectedUser: ChatUser? = null
    /**
     * Its keys are sent to createGroup as the member list, and the whole map is returned to the
     * caller as extra_selected_items.
     */
    var selectedParticipants = HashMap<Int, ChatUser>()
    /**
     * Created after the text watcher is attached. The watcher uses a safe call, so keystrokes
     * before creation emit nothing. Both fields are completed and disposed in onDestroy.
     */
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews touches the synthetic view references.
        // Injection must come before setupViews because setupViews already calls the presenter.
        setContentView(R.layout.activity_create_group)
        injectDependencies()
        setupViews()
        setupToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Completing the subject ends the debounce stream, and disposing stops any pending result
        // from reaching views after destruction.
        searchSubject?.onComplete()
        searchDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A student can open only their own profile, and a tutor only users whose userType is 1; every
     * other tap does nothing here.
     */
    override fun onChatUserClicked(chatUser: ChatUser) {
        if (presenter.isStudent() && chatUser.userId == presenter.getCurrentUser().id) {
            openUserProfile(chatUser.userId)
        }

        if (presenter.isTutor() && chatUser.userType == 1) {
            openUserProfile(chatUser.userId)
        }
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true)
        }
    }


    fun setupViews() {
        // Without PARAM_UI_TYPE the activity finishes. finish() does not return, so the rest of
        // setupViews still runs with uiType -1.
        if (intent.hasExtra("PARAM_UI_TYPE")) {
            uiType = intent.getIntExtra("PARAM_UI_TYPE", -1)
            conversationId = intent.getStringExtra("PARAM_CONVERSATION_ID")
            isAdmin = intent.getIntExtra("PARAM_IS_ADMIN", AppConstants.YesNo.NO.value)
            canAddMembers =
                intent.getIntExtra(
                    "PARAM_CAN_ADD_MEMBERS",
                    AppConstants.YesNo.NO.value
                )
            canDeleteMembers =
                intent.getIntExtra(
                    "PARAM_CAN_DELETE_MEMBERS",
                    AppConstants.YesNo.NO.value
                )

            if (intent.hasExtra("PARAM_CONVERSATION")) {
                conversation = intent.getParcelableExtra("PARAM_CONVERSATION")
            }

            // Falls back to an empty string when the conversation is missing or its name is null
            // or empty.
            title = if (!conversation?.conversationName.isNullOrEmpty()) {
                conversation?.conversationName.toString()
            } else {
                ""
            }
            // The bottom sheet is built only on this branch, so bottomSheetDialog stays null when
            // the UI type extra is absent.
            setupBottomSheet()
        } else {
            finish()
        }
        rv_participants.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The final argument tells the adapter whether the current user is an admin of the group.
        participantsAdapter =
            ParticipantsAdapter(
                this,
                participants,
                this,
                uiType,
                isAdmin == AppConstants.YesNo.YES.value
            )
        rv_participants.adapter = participantsAdapter
        when (uiType) {
            1 -> {
                ll_name.visibility = View.VISIBLE
                ll_participants_group.visibility = View.VISIBLE
                // -1 matches neither branch of onEditClicked, so the name can only be typed into
                // directly, and tv_edit is hidden.
                editState = -1
                et_grp_name.setEnabled(true)
                ll_btn_done.visibility = View.VISIBLE
                if (intent.hasExtra("PARAM_GROUP_NAME")) {
                    et_grp_name.setText(intent.getStringExtra("PARAM_GROUP_NAME"))
                }
                tv_edit.visibility = View.GONE
                appContext?.let {
                    title = it.getString(R.string.label_new_group_chat)
                }
                // The caller is expected to pass the selection map under PARAM_PARTICIPANT_LIST;
                // its values become the displayed list.
                selectedParticipants =
                    intent.getSerializableExtra("PARAM_PARTICIPANT_LIST") as HashMap<Int, ChatUser>
                participants.addAll(selectedParticipants.values)
                participantsAdapter?.notifyDataSetChanged()
                // Fills the selected-participants string with the list size; for example, three
                // selected users give it the number 3.
                tv_participants_group.text =
                    getString(R.string.selected_participants, participants.size)
            }

            2 -> {
                // The existing-conversation modes need a conversation id to load participants, and
                // otherwise close immediately.
                if (conversationId != null) {
                    ll_name.visibility = View.VISIBLE
                    ll_participants_group.visibility = View.VISIBLE
                    ll_search.visibility = View.VISIBLE
                    tv_edit.visibility = View.VISIBLE
                    // State 0 means the name is locked until tv_edit is tapped, which starts the
                    // edit/save toggle.
                    editState = 0
                    et_grp_name.setText(title)
                    et_grp_name.setEnabled(false)
                    conversationId?.let {
                        presenter.loadParticipants(true, it, "")
                    }
                } else {
                    finish()
                }
            }

            3 -> {
                llAddParticipants.visibility = View.GONE
                if (conversationId != null) {
                    ll_participants_group.visibility = View.VISIBLE
                    ll_name.visibility = View.GONE
                    ll_search.visibility = View.VISIBLE
                    // State 2 is handled by neither branch of onEditClicked. The name row is
                    // hidden in this mode, and so is the add-participants row.
                    editState = 2
                    conversationId?.let {
                        presenter.loadParticipants(true, it, "")
                    }
                } else {
                    finish()
                }
            }

            5 -> {
                // The add row appears only when the caller granted add rights, and its description
                // switches to the faculty wording.
                if (canAddMembers == AppConstants.YesNo.YES.value) {
                    llAddParticipants.visibility = View.VISIBLE
                    tv_description.text = getString(R.string.add_faculties)
                } else {
                    llAddParticipants.visibility = View.GONE
                }
                if (conversationId != null) {
                    ll_participants_group.visibility = View.VISIBLE
                    ll_name.visibility = View.GONE
                    ll_search.visibility = View.VISIBLE
                    editState = 2
                    conversationId?.let {
                        presenter.loadParticipants(true, it, "")
                    }
                } else {
                    finish()
                }
            }

            8 -> {
                if (conversationId != null) {
                    ll_name.visibility = View.VISIBLE
                    et_grp_name.setText(title)
                    et_grp_name.setEnabled(false)
                    ll_search.visibility = View.VISIBLE
                    ll_participants_group.visibility = View.VISIBLE
                    // Non-admins lose both the rename control and the add-participants row.
                    if (isAdmin == AppConstants.YesNo.YES.value) {
                        tv_edit.visibility = View.VISIBLE
                    } else {
                        tv_edit.visibility = View.GONE
                        llAddParticipants.visibility = View.GONE
                    }
                    editState = 0
                    conversationId?.let {
                        presenter.loadParticipants(true, it, "")
                    }
                } else {
                    finish()
                }
            }
        }

        tv_title_name.text = title
        iv_user_image.setImageDrawable(Logger.getDrawable(R.drawable.ic_group_chat_black, this))
        // Taps on tv_edit are routed to the edit/save toggle in onEditClicked.
        tv_edit.setOnClickListener({ onEditClicked(it) })

        searchEditText = findViewById(co.valmera.app.R.id.et_search)

        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change pushes the trimmed text into the subject; the debounce decides
                // which values reach the presenter.
                searchSubject?.onNext(s.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        searchSubject = io.reactivex.subjects.PublishSubject.create<String>()
        // Debouncing by 750 ms means that typing "abc" quickly triggers one search, 750 ms after
        // the last key. Results are delivered on the main thread because onSearchQuery drives the
        // presenter and views. Under RxJava rules, an error ends the subscription after it is
        // logged.
        val searchDisposable = this.searchSubject?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ text ->
                onSearchQuery(text)
            }, { error ->
                logError(error)
            })

        // The local value shadows the field, so it is copied here for onDestroy to dispose.
        this.searchDisposable = searchDisposable

        rv_participants.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Pages when the last item comes into view. For example, with 20 items, position
                // 19 visible gives 19 + 1 == 20, and the next page is requested with the current
                // search text and no reset.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val adapter = recyclerView.adapter
                if (null != adapter && lastVisibleItemPosition + 1 == adapter.itemCount) {
                    // Skipped while a request is in flight, when the presenter reports no more
                    // data, and for uiType 1, whose list comes from the intent rather than the
                    // server.
                    if (!presenter.isLoading() && presenter.hasMoreData() && uiType != 1) {
                        conversationId?.let {
                            presenter.loadParticipants(false, it, searchEditText?.text.toString())
                        }
                    }
                }
            }
        })

        llAddParticipants.setOnClickListener { onAddParticipantsClicked(it) }

        // Creates the group with the typed name and the selected keys; an empty name shows a toast
        // instead.
        btn_done.clicks {
            if (!TextUtils.isEmpty(et_grp_name.text.toString())) {
                presenter.createGroup(
                    2,
                    et_grp_name.text.toString(), ArrayList(selectedParticipants.keys)
                )
            } else {
                Toast.makeText(this, getString(R.string.gp_name_required), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun logError(error: Throwable) {
        error.printStackTrace()
    }

    private fun onSearchQuery(text: String) {
        // A new query always restarts from the first page, with reset set to true.
        conversationId?.let { presenter.loadParticipants(true, it, text) }
    }

    /**
     * For modes 2, 5 and admin-only 8, opens the recipient picker with request code 102, which
     * onActivityResult handles. Mode 5 also marks the request as a course chat. Mode 1 instead
     * returns the current selection and name to the caller.
     */
    private fun onAddParticipantsClicked(view: View) {
        when (uiType) {

            5 -> {
                val intent = Intent(this, SelectRecipientActivity::class.java)
                intent.putExtra("PARAM_CONVERSATION_ID", conversationId)
                intent.putExtra("extra_title", title)
                intent.putExtra("extra_is_course_chat", true)
                intent.putExtra(
                    "extra_type",
                    "update_group_chat"
                )
                this.startActivityForResult(
                    intent,
                    102
                )
            }

            2 -> {
                val intent = Intent(this, SelectRecipientActivity::class.java)
                intent.putExtra("PARAM_CONVERSATION_ID", conversationId)
                intent.putExtra("extra_title", title)
                intent.putExtra(
                    "extra_type",
                    "update_group_chat"
                )
                this.startActivityForResult(
                    intent,
                    102
                )
            }

            8 -> {
                if (isAdmin == AppConstants.YesNo.YES.value) {
                    val intent = Intent(this, SelectRecipientActivity::class.java)
                    intent.putExtra("PARAM_CONVERSATION_ID", conversationId)
                    intent.putExtra("extra_title", title)
                    intent.putExtra(
                        "extra_type",
                        "update_group_chat"
                    )
                    this.startActivityForResult(
                        intent,
                        102
                    )
                }
            }

            1 -> {
                val intent = Intent()
                intent.putExtra("extra_selected_items", selectedParticipants)
                intent.putExtra("PARAM_GROUP_NAME", et_grp_name?.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Toggles between states 0 and 1. Saving sends updateGroupName at once and re-locks the field.
     * onGroupNameUpdated later applies the confirmed name and sets the state back to 0.
     */
    private fun onEditClicked(view: View) {
        when (editState) {
            0 -> {
                editState = 1
                tv_edit.text = getString(R.string.save)
                et_grp_name.setEnabled(true)
            }
            1 -> {
                editState = 0
                conversationId?.let { presenter.updateGroupName(it, et_grp_name.text.toString()) }
                tv_edit.text = getString(R.string.edit)
                et_grp_name.setEnabled(false)
            }
        }
    }

    /**
     * A presenter-triggered reload restarts from the first page but keeps whatever is in the
     * search box.
     */
    override fun fetchParticipants() {
        conversationId?.let { presenter.loadParticipants(true, it, searchEditText?.text.toString()) }
    }

    /**
     * Applies the confirmed name to both the field and the header, and marks the conversation as
     * changed for onBackPressed.
     */
    override fun onGroupNameUpdated(name: String) {
        et_grp_name.setText(name)
        tv_title_name.text = name
        editState = 0
        et_grp_name.setEnabled(false)
        nameUpdated = true
        showToast(getString(R.string.gp_name_updated_successfully))
    }

    /**
     * Taps on admins are ignored, and uiType 1 never opens the sheet. Any other user becomes
     * selectedUser before the sheet is shown, so the sheet's show listener can read it.
     */
    override fun onParticipantClicked(user: ChatUser) {
        if (uiType != 1) {
            if (user.permissions != null && user.permissions!!.isAdmin() == AppConstants.YesNo.YES.value) {
                // Ignore
            } else {
                selectedUser = user
                bottomSheetDialog?.show()
            }
        }
    }

    fun openUserProfile(userId: Int) {
        val intent = Intent(this, UserProfileActivity::class.java)
        intent.putExtra("EXTRA_USER_ID", userId.toString())
        startActivity(intent)
    }

    override fun onConversationUpdated(conversationId: String) {
        (application as ValmeraApplication).socketRxBus.send(GroupCreatedEvent(conversationId))
        val intent = Intent()
        intent.putExtra("extra_result_intent", 1)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the recipient picker reloads from the first page with an empty
        // query, even if text remains in the search box.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            conversationId?.let { presenter.loadParticipants(true, it, "") }
            showToast(getString(R.string.information_updated))
        }
    }

    override fun onBackPressed() {
        // In mode 1, back behaves like the add-participants action: the selection and typed name
        // go back to the caller. A confirmed rename is reported with EXT_TO_UPDATE_CONVERSTAION;
        // otherwise back proceeds normally.
        if (uiType == 1) {
            val intent = Intent()
            intent.putExtra("extra_selected_items", selectedParticipants)
            intent.putExtra("PARAM_GROUP_NAME", et_grp_name?.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (nameUpdated) {
            val intent = Intent()
            intent.putExtra("EXT_TO_UPDATE_CONVERSTAION", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    fun injectDependencies() {
        // The double-bang throws if activityComponent is null. The presenter is attached to this
        // view right after injection.
        activityComponent!!.inject(this)
        presenter.onAttach(this)
    }

    /**
     * Built once per activity. The option views are inflated here but configured in
     * onBottomSheetShown on each show, because selectedUser differs between taps.
     */
    fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this)

        val view: View = layoutInflater.inflate(R.layout.layout_bottomsheet_chats_new, null)
        val option1 = view.findViewById<TextView>(R.id.tv_option_1)!!
        val option2 = view.findViewById<TextView>(R.id.tv_option_2)!!
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)!!

        cancel.setOnClickListener { onCancelClicked(it) }

        bottomSheetDialog?.setOnShowListener({
            onBottomSheetShown(option2, option1, it)
        })

        bottomSheetDialog?.setContentView(view)

        cancel.setOnClickListener {
            onDismissClicked(it)
        }
    }

    private fun onCancelClicked(view: View?) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Option 2 becomes "remove faculty" only in mode 5 with delete rights and a selected userType
     * of 3. In modes other than 3 and 5 it becomes "remove participant"; otherwise it is hidden.
     * For example, mode 5 with userType 1 hides it.
     */
    private fun onBottomSheetShown(option2: TextView, option1: TextView, di: DialogInterface?) {
        if (selectedUser != null) {
            if (uiType == 5 && canDeleteMembers == AppConstants.YesNo.YES.value && selectedUser?.userType == 3) {
                option2.visibility = View.VISIBLE
                option2.text = option2.context.getString(R.string.remove_faculty)
                option2.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_close_cross_seconday,
                    0,
                    0,
                    0
                )
                option2.setOnClickListener { onRemoveFacultyClicked(option2, it) }
            } else if (uiType != 3 && uiType != 5) {
                option2.visibility = View.VISIBLE
                option2.text = option2.context.getString(R.string.label_remove_participants)
                option2.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_close_cross_seconday,
                    0,
                    0,
                    0
                )
                option2.setOnClickListener { onRemoveParticipantClicked(option2, it) }
            } else {
                option2.visibility = View.GONE
            }
            option1.visibility = View.VISIBLE
            // When permissions are null, canReply evaluates to null, which passes this check and
            // is not 1, so the "turn on reply" label is shown.
            if (selectedUser?.permissions?.canReply != -1) {
                val doesUserHaveReplyEnabled = selectedUser?.permissions?.canReply == 1
                if (doesUserHaveReplyEnabled) {
                    option1.text = option1.context.getString(R.string.label_turn_off_reply)
                    option1.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_chat_turn_off_replies,
                        0,
                        0,
                        0
                    )
                } else {
                    option1.text = option1.context.getString(R.string.label_turn_on_reply)
                    option1.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_chat_turn_on_replies,
                        0,
                        0,
                        0
                    )
                }
            }
            // Listeners are reattached on every show, so each one acts on the user selected for
            // that show.
            option1.setOnClickListener { onToggleReplyClicked(it) }
        } else {
            bottomSheetDialog?.dismiss()
        }
    }

    private fun onDismissClicked(view: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Requires the conversation's canTurnOffReply to be YES. The new value is 0 when the user's
     * canReply is 1, and 1 otherwise, including when it is null. The sheet closes either way.
     */
    private fun onToggleReplyClicked(view: View) {
        if (conversation?.permissions?.canTurnOffReply == AppConstants.YesNo.YES.value) {
            val userId = selectedUser?.userId
            if (userId != null) {
                conversationId?.let { conversationId ->
                    presenter.updateReplyPermission(
                        conversationId,
                        userId,
                        if (selectedUser?.permissions?.canReply == 1) 0 else 1
                    )
                }
            }
        } else {
            showMessageRes(R.string.you_dont_have_required_permission)
        }
        bottomSheetDialog?.dismiss()
    }

    /**
     * The confirm dialog opens and the sheet closes at once; selectedUser is read only when the
     * user confirms.
     */
    private fun onRemoveParticipantClicked(
        view: TextView,
        it: View
    ) {
        val title = view.context.getString(R.string.remove_confirmation)
        val desc =
            view.context.getString(R.string.are_you_sure_wanna_remove_participant_from_gp)

        val listener: ConfirmDialog.ConfirmDialogListener =
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(type: Int) {
                    // Since && binds tighter than ||, this reads as mode 2, or admin in mode 8.
                    // Removal also needs the conversation's canDeleteMembers to be YES.
                    if (uiType == 2 || isAdmin == AppConstants.YesNo.YES.value && uiType == 8) {
                        val canDelete =
                            conversation?.permissions?.canDeleteMembers == AppConstants.YesNo.YES.value
                        if (canDelete) {
                            val userId = selectedUser?.userId
                            if (userId != null) {
                                conversationId?.let { presenter.removeParticipant(it, userId) }
                            }
                        } else {
                            showMessageSnackbar(view.context.getString(R.string.you_dont_have_required_permission))
                        }
                    }
                }
                override fun onCancel(type: Int) {
                }
            }

        val dialog = ConfirmDialog(
            this,
            3,
            R.drawable.ic_delete_dialog,
            title, desc, "DELETE",
            listener,
            false,
            ""
        )
        dialog.show()
        bottomSheetDialog?.dismiss()

    }

    /**
     * Confirmation removes the user with no further check here. The gate is in onBottomSheetShown:
     * mode 5, canDeleteMembers from the intent, and userType 3.
     */
    private fun onRemoveFacultyClicked(view: TextView, it: View) {
        val title = view.context.getString(R.string.remove_confirmation)
        val desc = view.context.getString(R.string.are_you_sure_wanna_remove_faculty_from_gp)

        val listener: ConfirmDialog.ConfirmDialogListener =
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(type: Int) {
                    val userId = selectedUser?.userId
                    if (userId != null) {
                        conversationId?.let { presenter.removeParticipant(it, userId) }
                    }
                }

                override fun onCancel(type: Int) {

                }
            }

        val dialog = ConfirmDialog(
            this,
            3,
            R.drawable.ic_delete_dialog,
            title, desc, view.context.getString(R.string.delete_caps),
            listener,
            false,
            ""
        )
        dialog.show()
        bottomSheetDialog?.dismiss()
    }

    /**
     * Clears the presenter's loading flag first, so scroll paging can request again. The filtered
     * list and the reset flag are handed to the adapter.
     */
    override fun onParticipantsLoaded(
        data: ParticipantsResponseModel,
        resetAdapter: Boolean,
        filteredParticipantsList: ArrayList<ChatUser>
    ) {
        presenter.setLoading(false)
        if (data.participantsResponse?.participantList != null) {
            ll_data.visibility = View.VISIBLE
            ll_no_data.visibility = View.GONE
            participantsAdapter?.addItems(
                filteredParticipantsList,
                resetAdapter
            )

            val builder = StringBuilder()
            // A totalCount of -1 or 0 shows the bare label; a count of 12 shows the label followed
            // by " (12)". Only modes 2, 3 and 8 overwrite the header, so mode 5 keeps the layout's
            // text.
            if (data.participantsResponse?.totalCount == -1 || data.participantsResponse?.totalCount == 0) {
                builder.append(applicationContext.getString(R.string.label_participants))
            } else {
                builder.append(applicationContext.getString(R.string.label_participants))
                builder.append(" (")
                builder.append(data.participantsResponse?.totalCount)
                builder.append(")")
            }

            if (uiType == 2 || uiType == 3 || uiType == 8) {
                tv_participants_group.text = builder
            }

        }

        // The empty view follows the adapter's item count after the update, including when the
        // response carried no participant list.
        participantsAdapter?.itemCount?.let {
            if (it <= 0) {
                ll_no_data.visibility = View.VISIBLE
            } else {
                ll_no_data.visibility = View.GONE
            }
        }
    }
}
