/*
 * Lets the user pick batches or courses from a paged, searchable list and hands the picks back to
 * the caller. The list type and starting selection arrive as intent extras, and the presenter's
 * onFiltersLoaded callback fills recipientsList and pushes selectedIds into the adapter. Row
 * toggles update selectedIds and the count label, and the done button returns the map as the
 * SELECTED_IDS result. The presenter must be injected and attached before its first load, which
 * onCreate does by ordering its calls.
 */
package co.valmera.app.ui.common.chat.chatwindow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.filters.FiltersData
import co.valmera.app.data.model.chatV2.filters.UserType
import co.valmera.app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_show_all_filters.*
import recipients.RecipientPresenter
import recipients.RecipientView
import javax.inject.Inject

class ShowAllFiltersActivity : BaseActivity(), RecipientsAdapter.Listener, RecipientView {

    @Inject
    lateinit var presenter: RecipientPresenter<RecipientView>

    private val recipientsList = ArrayList<UserType>()
    private var adapter: RecipientsAdapter? = null
    private var extraType: Int? = null

    /**
     * Keyed by item id, so selecting the same item twice keeps one entry; this map is what the
     * done button returns.
     */
    var selectedIds = HashMap<Int, UserType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_all_filters)
        // A missing extra gives 0, which onFiltersLoaded treats as the course list.
        extraType = intent.getIntExtra("EXTRA_TYPE", 0)
        // The caller must supply this map; its size sets the count label at the end of onCreate.
        selectedIds = intent.getSerializableExtra("SELECTED_IDS") as HashMap<Int, UserType>

        // Must run before the loadUsers call below, because presenter is lateinit and is only
        // attached inside injectDependencies.
        injectDependencies()
        setupToolbar()
        setupRecyclerView()
        // The first request clears the list and sends no search text; extraType is sent as a
        // string, such as "1".
        presenter.loadUsers(true, extraType.toString(), null)
        setupSearch()
        setupDoneButton()
        tv_batches_label.text = getString(R.string.batches_selected, selectedIds.size)
    }


    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.title = getString(R.string.select_batches)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupRecyclerView() {
        recipients_recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = RecipientsAdapter(this, recipientsList, 0, true, this, AlwaysSelectableCallback())
        recipients_recyclerview.adapter = adapter
        recipients_recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Requests the next page once the last row is visible, e.g. with 20 rows when
                // position 19 shows, and only if no load is running and more pages exist; the
                // current search text is passed along.
                if (recyclerView.adapter != null && layoutManager.findLastVisibleItemPosition() + 1 == recyclerView.adapter!!.itemCount) {
                    if (!presenter.isLoading() && presenter.hasMorePages()) {
                        presenter.loadUsers(false, extraType.toString(), et_search.text.toString())
                    }
                }
            }
        })
    }

    private fun setupSearch() {
        et_search.hint = getString(R.string.label_search)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the search sends no request, so the list keeps the rows from the last
                // search.
                if (s == null || s.isEmpty()) {
                } else {
                    if (adapter != null) {
                        // Each non-empty change reloads from a cleared list with the trimmed
                        // query.
                        presenter.loadUsers(true, extraType.toString(), s.toString().trim())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupDoneButton() {
        done_button.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("SELECTED_IDS", this.selectedIds)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onDataCleared() {

    }

    override fun onUsersLoaded(clear: Boolean, users: ArrayList<ChatUser>, totalResults: Int, page: Int, hasMore: Boolean) {
    }

    override fun onFiltersLoaded(clear: Boolean, data: FiltersData) {
        // A clearing load replaces the rows; any other load appends this page after them.
        if (clear) {
            recipientsList.clear()
        }
        val filtersData = data.data

        // Type 1 lists batches; any other type lists courses
        if (extraType == null || extraType != 1) {
            if (filtersData.courseData?.coursesList != null) {
                recipientsList.addAll(filtersData.courseData.coursesList)
            }
        } else {
            if (filtersData.batchData?.batchesList != null) {
                recipientsList.addAll(filtersData.batchData.batchesList)
            }
        }
        // Reapplied after every load so the adapter can mark newly arrived rows whose ids were
        // already chosen, including picks from earlier searches.
        adapter!!.updateSelectedIds(selectedIds)
        adapter!!.notifyDataSetChanged()
    }

    override fun onRecipientSelectionChanged(position: Int, extra: Int, isSelected: Boolean) {
        if (isSelected) {
            // position indexes recipientsList, so it must match the rows the adapter currently
            // shows.
            val userId = recipientsList[position].id
            val userType = recipientsList[position]
            selectedIds[userId] = userType
        } else {
            selectedIds.remove(recipientsList[position].id)
        }
        tv_batches_label.text = getString(R.string.batches_selected, selectedIds.size)
    }

    internal class AlwaysSelectableCallback : RecipientsAdapter.SelectableCallback {
        override fun isSelectable(): Boolean {
            return true
        }
    }

    private fun injectDependencies() {
        component?.inject(this)
        presenter.attachView(this)
    }

}
