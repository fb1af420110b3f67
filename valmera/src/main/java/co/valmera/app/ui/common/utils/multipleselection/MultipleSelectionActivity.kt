/*
 * Lets the user pick a subset of Selectable items passed in the launch intent and returns both the
 * full list and the chosen items as the result. onCreate loads both lists from the intent and
 * hands them to a SelectionAdapter whose selection-count callback toggles the header, empty view
 * and done button. Search text goes through a PublishSubject, is debounced, and is applied to the
 * adapter on the main thread. The done button rebuilds selectedItems from the adapter's map before
 * returning.
 */
package co.valmera.app.ui.common.utils.multipleselection

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.Selectable
import co.valmera.app.R.id as ResourceIds
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_multiple_selection.*
import selection.SelectionAdapter

class MultipleSelectionActivity : BaseActivity() {
    private var searchEditText: EditText? = null
    var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null
    var searchDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Holds every item shown in the list. It stays empty when the intent has no items, and the
     * empty view is then whatever the layout shows by default.
     */
    private var selectableItems = ArrayList<Selectable>()
    /**
     * Holds the preselected items on entry and is replaced with the adapter's selection when the
     * user taps done.
     */
    private var selectedItems = ArrayList<Selectable>()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_selection)

        if (intent.hasExtra("extra_selectable_items")){
            selectableItems = ArrayList(intent.getParcelableArrayListExtra<Selectable>("extra_selectable_items"))
            if (selectableItems.isNotEmpty()){
                tv_header.visibility = View.VISIBLE
                // The header first counts all available items. After the first selection change,
                // onSelectionChanged replaces this with the selected count.
                tv_header.text = String.format(getString(R.string.batches_size, selectableItems.size))
                ll_no_chat.visibility = View.GONE
                ll_btn_done.visibility = View.VISIBLE
                // Announcement mode only relabels the done button and hides the filters, and the
                // result is returned the same way in both modes.
                if (intent.hasExtra("extra_type") && intent.getStringExtra("extra_type") == "TYPE_MULTI_ANNOUNCEMENT"){
                    btn_create_batch_announcement.text = getString(R.string.done)
                    filters_layout.visibility = View.GONE
                }
            } else {
                tv_header.visibility = View.GONE
                ll_no_chat.visibility = View.VISIBLE
                ll_btn_done.visibility = View.GONE
            }
        }

        if (intent.hasExtra("extra_selected_items")){
            selectedItems = ArrayList(intent.getParcelableArrayListExtra<Selectable>("extra_selected_items"))
        }

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(getString(R.string.select_batches))
            setDisplayHomeAsUpEnabled(true)
        }

        val multipleSelectionAdapter = SelectionAdapter(selectableItems)
        multipleSelectionAdapter.setSelectedItems(selectedItems)
        multipleSelectionAdapter.setOnSelectionChangedListener(object :
            SelectionAdapter.OnSelectionChangedListener {
            // size is the number of selected items. At zero, the done button is hidden, so an
            // empty selection cannot be returned.
            override fun onSelectionChanged(size: Int) {
                if (size > 0) {
                    tv_header.visibility = View.VISIBLE
                    tv_header.text = String.format(getString(R.string.batches_size, size))
                    ll_no_chat.visibility = View.GONE
                    btn_create_batch_announcement.visibility = View.VISIBLE
                } else {
                    tv_header.visibility = View.GONE
                    ll_no_chat.visibility = View.VISIBLE
                    btn_create_batch_announcement.visibility = View.GONE
                }
            }
        })
        rv_list.adapter = multipleSelectionAdapter
        rv_list.layoutManager = LinearLayoutManager(this)

        searchEditText = findViewById(ResourceIds.et_search)
        searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Any text, empty included, is pushed to search, and it is trimmed first. Typing only
                // spaces therefore sends an empty query.
                if (charSequence != null) {
                    // searchSubject is created only after this watcher is attached, and the safe
                    // call drops any text that arrives while it is still null.
                    searchSubject?.onNext(charSequence.toString().trim())
                }
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })

        searchSubject = io.reactivex.subjects.PublishSubject.create()
        // Debouncing means only the last query after 750 ms without typing reaches filter. For
        // example, typing "abc" quickly causes one filter("abc") call. Results are observed on the
        // main thread because the adapter updates the list.
        searchDisposable = searchSubject
            ?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ query ->
                multipleSelectionAdapter.filter(query)
            }, { it.printStackTrace() })


        btn_create_batch_announcement.setOnClickListener {
            selectedItems.clear()
            // Selection order follows the adapter map's iteration order, not the order in which
            // items were tapped.
            multipleSelectionAdapter.getSelectedItemsMap().entries.forEach {
                selectedItems.add(it.value)
            }
            val intent = Intent()
            // The full list is returned unchanged alongside the selection, so the caller can
            // reopen this screen with both.
            intent.putParcelableArrayListExtra("extra_selectable_items", selectableItems)
            intent.putParcelableArrayListExtra("extra_selected_items", selectedItems)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        searchEditText?.setOnClickListener {
            searchEditText?.isEnabled = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Going back through the toolbar leaves without setResult, so the caller gets
            // RESULT_CANCELED and its previous selection stays as it was.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
