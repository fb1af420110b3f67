/*
 * Screen for reordering a batch's tabs and sending the new order to the presenter. onCreate reads
 * the batch extras, injects and attaches the presenter, then asks it for the current settings. The
 * presenter answers through onBatchTabsSettingsLoaded, which fills a drag-reorderable RecyclerView
 * backed by BatchTabsAdapter. The Save menu item builds a JSON body by comparing the adapter's
 * current list, index by index, with the loaded settings. Saving is only valid after the load
 * callback, since it reads the adapter and batchTabsSettings lateinit fields; onSaveSuccess shows
 * a toast and closes the screen.
 */
package co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import batchtabs.BatchTabsAdapter
import batchtabs.BatchTabsPresenter
import batchtabs.BatchTabsView
import co.valmera.app.R
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_batch_tabs_settings.*
import reorder.TabsReorderCallback

class BatchTabsSettingsActivity : BaseActivity(), BatchTabsView {

    /**
     * Set in injectDependencies, which runs only when the batch code extra is present, so
     * onDestroy has to check isInitialized before detaching.
     */
    @Inject
    lateinit var presenter: BatchTabsPresenter<BatchTabsView>

    private var itemTouchHelper: ItemTouchHelper? = null
    lateinit var batchCode: String
    lateinit var batchTabsSettings: BatchTabsOrderSettings
    lateinit var adapter: BatchTabsAdapter
    /**
     * Backing list handed to the adapter; setupTabsList copies the loaded tabs into it.
     */
    private val tabs = ArrayList<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel>()
    /**
     * Stays ONLINE unless the launching intent carries a batch type extra.
     */
    private var batchType = BATCH_TYPE_ONLINE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_batch_tabs_settings)

        // Without a batch code the screen closes before injection, and the return skips toolbar
        // setup and the fetch.
        if (!intent.hasExtra(PARAM_BATCH_CODE)) {
            finish()
            return
        } else {
            batchCode = intent.getStringExtra(PARAM_BATCH_CODE)!!
            if (intent.hasExtra(PARAM_BATCH_TYPE)) {
                batchType = intent.getStringExtra(PARAM_BATCH_TYPE)!!
            }
        }

        injectDependencies()
        setupToolbar()
        presenter.fetchBatchTabsSettings(batchCode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        menu.findItem(R.id.option_1).run {
            title = getString(R.string.save)
        }
        return true
    }

    override fun onDestroy() {
        // Guards the early-finish path in onCreate, where the presenter was never injected.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.option_1) {
            saveTabsOrder()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing is sent when buildSaveRequest returns null, which happens when no tab met the
     * comparison.
     */
    fun saveTabsOrder() {
        buildSaveRequest()?.let {
            presenter.saveBatchTabsSettings(it,batchCode)
        }
    }

    /**
     * Reads the loaded list at the same index, so it assumes the adapter holds as many tabs as the
     * loaded settings. Example: with loaded tabs A, B, C dragged to C, A, B, index 0 holds C but
     * the loaded tab there is A, so an entry for C with order 1 is added. The result is null when
     * no entries are added; otherwise it is {"tabsColl":[{id, order, isActive}, ...]}.
     */
    fun buildSaveRequest() : JsonObject? {
        var config : JsonObject? = null

        var batchTabColl : JsonArray? = null
        adapter.getTabsList().forEachIndexed { index, tab ->

            // A tab is sent when its position changed or its active flag matches the loaded one
            if (tab.tabId != batchTabsSettings.data.tabs[index].tabId || tab.isActive == batchTabsSettings.data.tabs[index].isActive) {
                // The array is created lazily, so an untouched list leaves it null.
                if (batchTabColl == null) {
                    batchTabColl = JsonArray()
                }

                val configMap = JsonObject().apply {
                    addProperty("id", tab.id)
                    // Order is 1-based: the tab at index 0 is sent with order 1.
                    addProperty("order", index + 1)
                    addProperty("isActive", tab.isActive)
                }
                batchTabColl!!.add(configMap)
            }
        }

        // A null array counts as size 0, so no config object is built.
        if ((batchTabColl?.size() ?: 0) > 0) {
            config = JsonObject().apply {
                add("tabsColl", batchTabColl)
            }
        }

        return config
    }

    override fun onBatchTabsSettingsLoaded(batchTabsSettings: BatchTabsOrderSettings) {
        this.batchTabsSettings = batchTabsSettings

        setupTabsList()
    }
    /**
     * Runs once the presenter has delivered the settings. The adapter receives the shared tabs
     * list, so reordering in the adapter is what getTabsList later reports.
     */
    fun setupTabsList() {
        tabs.addAll(batchTabsSettings.data.tabs)
        adapter = BatchTabsAdapter(this, tabs)
        adapter.setBatchType(batchType)
        rv_tabs_order.apply {
            setHasFixedSize(true)
            adapter = this@BatchTabsSettingsActivity.adapter
            layoutManager = LinearLayoutManager(this@BatchTabsSettingsActivity)
        }

        // Drag handling is delegated to TabsReorderCallback, which is given the adapter it
        // reorders.
        itemTouchHelper = ItemTouchHelper(TabsReorderCallback(adapter))
        itemTouchHelper!!.attachToRecyclerView(rv_tabs_order)
    }

    override fun onSaveSuccess() {
        Toast.makeText(this, getString(R.string.saved_successfully), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Injection must come before onAttach, and both must run before fetchBatchTabsSettings in
     * onCreate.
     */
    fun injectDependencies() {
        component.inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        (findViewById<View>(co.valmera.app.R.id.toolbar) as Toolbar).apply {
            setNavigationIcon(R.drawable.ic_close_cross)
            setSupportActionBar(this)
            // supportActionBar is non-null here because setSupportActionBar was just called with
            // this toolbar.
            supportActionBar!!.title = getString(R.string.batch_tab_settings)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    companion object {
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        const val PARAM_BATCH_TYPE = "PARAM_BATCH_TYPE"
        const val BATCH_TYPE_ONLINE = "ONLINE"
    }
}
