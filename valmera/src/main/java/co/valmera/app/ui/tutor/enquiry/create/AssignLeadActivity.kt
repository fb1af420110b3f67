/*
 * Lets the user pick one Selectable from a list the presenter loads. The pick is then either
 * returned to the caller in the result Intent or, when PARAM_TYPE is 2, written into the JSON
 * passed in and handed to the presenter. onCreate requires the PARAM_TYPE extra; it injects the
 * presenter, starts fetchItems and builds a SelectSingleItemFragment, which onItemsLoaded later
 * fills and preselects. When the presenter allows adding, the menu opens CownerDetailsActivity
 * with request code 435, and a successful return triggers a refetch. Back and home both go through
 * finishWithResult.
 */
package co.valmera.app.ui.tutor.enquiry.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.Selectable
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemFragment
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import enquirycreate.MvpPresenter
import mvp.SelectionView
import javax.inject.Inject

class AssignLeadActivity : BaseActivity(), SelectionView{
    @Inject
    lateinit var presenter: MvpPresenter<SelectionView>

    /**
     * Null until onCreate sets an empty list; each onItemsLoaded replaces it, and the fragment is
     * created with whatever it holds at that moment.
     */
    private var items: ArrayList<out Selectable>? = null
    /**
     * Item to preselect, read from param_selected_item; null when absent, and the parcelable must
     * implement Selectable or the cast throws.
     */
    private var selectedItem: Selectable? = null
    private var selectorFragment: SelectSingleItemFragment? = null
    /**
     * Parsed only in the PARAM_TYPE 2 path, where it must hold a JSON object, otherwise the
     * JsonObject cast in returnSelection throws.
     */
    private var sendJson: String? = ""

    private fun attachPresenter(){
        getComponent().inject(this)
        presenter.attachView(this)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.assign_lead)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupFragment() {
        setupToolbar()

        supportFragmentManager.beginTransaction().apply {
            selectorFragment = SelectSingleItemFragment.newInstance(
                items,
                false,
                true
            )
            // Runs when the fragment reports done; with nothing selected the tap does nothing and
            // the activity stays open.
            selectorFragment?.setDoneCallback {
                if (selectorFragment?.getSelectedItem() != null) {
                    selectorFragment?.getSelectedItem()?.let { returnSelection(it) }
                }
            }
            // If the fragment is null, replace is skipped and an empty transaction is committed.
            this.replace(R.id.frame_layout, selectorFragment ?: return@apply, SelectSingleItemFragment.TAG).addToBackStack(SelectSingleItemFragment.TAG)
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_lead)
        attachPresenter()
        when {
            intent.hasExtra("PARAM_TYPE") -> {
                items = ArrayList()
                // Results arrive later through onItemsLoaded, which also refills the fragment.
                presenter.fetchItems()
                selectedItem = intent.getParcelableExtra<Parcelable>("param_selected_item") as Selectable?
                if(intent.hasExtra("param_send_json")){
                    sendJson = intent.getStringExtra("param_send_json")
                }
            }
            else -> {
                showToast(getString(R.string.error_in_selection))
                finish()
            }
        }

         setupFragment()
    }

    /**
     * Each load, including the refetch after adding a new item, replaces the fragment's list and
     * selects selectedItem again, so the preselection survives reloads.
     */
    override fun onItemsLoaded(items: ArrayList<out Selectable>?) {
        this.items = items
        selectorFragment?.setSelectableList(items as ArrayList<Selectable>?)
        if (selectedItem != null && this.items != null)
            selectorFragment?.selectItem(selectedItem ?: return)
    }

    private fun returnSelection(item: Selectable) {
        // getIntExtra returns -1 when the extra is missing, so only an exact 2 takes the JSON
        // path. Any other type puts the item in the result Intent under param_selected_item and
        // finishes.
        if(intent.getIntExtra("PARAM_TYPE", -1) == 2){
            // For example, a sendJson of {"note":"x"} becomes {"note":"x","assignedTo":<itemId>};
            // addProperty overwrites any existing assignedTo. This branch does not finish the
            // activity itself.
            val jsonParser = JsonParser().parse(sendJson)
            val jsonObject = jsonParser as JsonObject
            val key = "assignedTo"
            jsonObject.addProperty(key, item.itemId)
            presenter.sendJson(jsonObject)
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("param_selected_item", item)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true still shows the menu, empty when adding is not allowed or the presenter
        // was never injected.
        if (::presenter.isInitialized && presenter.canAddItem()) {
            menuInflater.inflate(R.menu.menu_single_option, menu)
            menu.findItem(R.id.option_1).setTitle(R.string.add_new)
        }
        return true
    }

    override fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // 435: returning from CownerDetailsActivity after adding a new item
            requestCode == 435 && resultCode == Activity.RESULT_OK -> {
               presenter.fetchItems()
            }
        }
    }

    /**
     * Back returns RESULT_OK with an empty Intent rather than a cancelled result, so the caller
     * gets no param_selected_item.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
        super.onDestroy()
    }

    companion object{
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
                return true
            }
            R.id.option_1 -> {
                // canAddItem is checked again at tap time, not only when the menu was built.
                if (::presenter.isInitialized && presenter.canAddItem()) {
                    val intent = Intent(this, CownerDetailsActivity::class.java)
                    intent.putExtra("param_cowner_type", 84)
                    this.startActivityForResult(intent, 435)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
