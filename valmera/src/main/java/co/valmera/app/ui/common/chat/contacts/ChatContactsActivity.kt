/*
 * Shows a searchable list of chat contacts and opens a chat with the contact the user taps.
 * onCreate inflates the layout, then setUp binds the views, injects the presenter and attaches it,
 * and only then setupContent builds the toolbar, search box and adapter and asks the presenter to
 * load contacts. The presenter hands the list back through showContacts. Typing in the search box
 * feeds the adapter's filter, and pausing the screen resets the search. Tapping a contact opens
 * the chat window only when both camera and storage permissions are held; otherwise it asks for
 * them under request code 1.
 */
package co.valmera.app.ui.common.chat.contacts

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import chatcontacts.ChatContactsView
import chatcontacts.MvpPresenter
import co.valmera.app.R
import co.valmera.app.data.model.chat.ChatContact
import co.valmera.app.data.model.chat.DbParticipant
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import javax.inject.Inject

class ChatContactsActivity : BaseActivity(), ChatContactsView {

    /**
     * Created in setupContent and null before then, so the search listener and showContacts do
     * nothing until it exists.
     */
    var adapter: ChatContactsAdapter? = null

    @Inject
    lateinit var presenter: MvpPresenter<ChatContactsView>

    @JvmField
    @BindView(R.id.search_view)
    var search_view: SearchView? = null

    @JvmField
    @BindView(R.id.rv_chat_contacts)
    var rv_chat_contacts: RecyclerView? = null

    @JvmField
    @BindView(R.id.tv_no_contacts)
    var tv_no_contacts: TextView? = null

    @JvmField
    @BindView(R.id.layout_search)
    var layout_search: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_search)
    var tv_search: TextView? = null


    @OnClick(R.id.layout_search)
    fun onSearchClicked() {
        // Only an iconified search view is expanded, hiding the hint label; a tap on an already
        // expanded search does nothing.
        if (search_view != null && search_view!!.isIconified) {
            tv_search?.visibility = View.GONE
            search_view!!.isIconified = false
        }
    }

    override fun onPermissionResultSingle(requestCode: Int, isGranted: Boolean) {
        // Code 1 matches the request made from the contact click listener. A grant does not open
        // the chat, so the user taps the contact again; a denial only shows a toast.
        if (requestCode == 1) {
            if (!isGranted)
                showToast(getString(R.string.camera_storage_permission_required_for_chat))
        }
    }


    /**
     * Views must be bound and the presenter injected before onAttach, and all of this must happen
     * before setupContent uses the views and the presenter.
     */
    override fun setUp() {
        setUnbinder(ButterKnife.bind(this))
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    /**
     * Runs from onPause so the screen comes back with an empty, unfocused and collapsed search.
     */
    fun clearSearch() {
        search_view?.setQuery("", false)
        search_view?.clearFocus()
        search_view?.isIconified = true
    }

    fun setupSearchView() {
        // search_plate is the support SearchView's text frame, so painting it white replaces its
        // default background.
        val searchEditFrame = search_view?.findViewById<View>(R.id.search_plate)
        searchEditFrame?.setBackgroundColor(resources.getColor(R.color.white))
        search_view?.setOnSearchClickListener { tv_search?.visibility = View.GONE }
        search_view?.setOnCloseListener {
            tv_search?.visibility = View.VISIBLE
            // Returning false lets the search view go on with its own close handling after the
            // hint label is shown again.
            false
        }
        search_view?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Every change, including clearing the text, runs the adapter filter again; returning
            // true marks the change as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                if (TextUtils.isEmpty(newText)) {
                    adapter?.filter?.filter("")
                }
                else{
                    adapter?.filter?.filter(newText)
                }
                return true
            }
        })

    }

    fun setupToolbar() {
        val toolbar = findViewById<View>(co.valmera.app.R.id.toolbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.new_conversation)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showContacts(contacts: ArrayList<ChatContact>?) {
        adapter?.updateContacts(contacts)
        // The -1 fallback keeps the empty-state label visible when there is no adapter. For
        // example, 3 contacts give an itemCount of 3 and hide the label, while an empty or null
        // list shows it.
        if ((adapter?.itemCount ?: -1) > 0)
            tv_no_contacts?.visibility = View.GONE
        else
            tv_no_contacts?.visibility = View.VISIBLE
    }

    /**
     * Must run after setUp because the click listener and loadContacts use the injected presenter.
     * The adapter starts with an empty list that showContacts fills later.
     */
    fun setupContent() {
        setupToolbar()
        setupSearchView()
        adapter = ChatContactsAdapter(this, ArrayList())
        rv_chat_contacts?.setHasFixedSize(true)
        rv_chat_contacts?.layoutManager = LinearLayoutManager(this)
        rv_chat_contacts?.adapter = adapter
        adapter?.setContactClickListener(object : ChatContactsAdapter.ContactClickListener {
            override fun onContactClick(contact: ChatContact) {
                // Both camera and storage permission are required before a chat opens. Otherwise
                // presenter.getPermissionRequests builds the list to ask for under code 1, and the
                // answer arrives in onPermissionResultSingle.
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
                    val intent = Intent(this@ChatContactsActivity, ChatWindowActivity::class.java)
                    // The chat window gets only the name, user id and image URL, copied into a
                    // DbParticipant under the Participant_Parcel extra. finish removes this
                    // screen, so Back from the chat skips it.
                    val participant = DbParticipant()
                    participant.name = contact.name
                    participant.userId = contact.userId
                    participant.imageUrl = contact.imageUrl
                    intent.putExtra("Participant_Parcel",participant)
                    startActivity(intent)
                    finish()
                } else
                    requestPermissionsDeprecated(1, *presenter.getPermissionRequests(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        })
        presenter.loadContacts()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_contacts)
        setUp()
        setupContent()
    }

    override fun onDestroy() {
        // Detaching before the base teardown stops the presenter from calling back into a
        // destroyed view.
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow only closes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        clearSearch()
    }


}
