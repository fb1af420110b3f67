/*
 * Lets the user pick several subcategories of one category and returns the picks to the calling
 * screen. A caller builds the launch intent with createIntent, and onCreate validates it and asks
 * the presenter for the subcategories. The selection fragment is shown only from
 * onCategoriesLoaded, after the list has been filled. Once the fragment reports it is ready, its
 * item clicks keep selectedItems up to date, and its done button returns them through
 * returnResult. When the type is 1, a menu item opens a dialog for adding a new subcategory, and
 * onItemsSet puts each item the presenter reports into both the list and the selection.
 */
package co.valmera.app.ui.common.videostore.editCourse.subcategorySelection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.Selectable
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemAdapter
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemFragment
import dialogs.AddSubCategoryDialog
import listeners.DialogListener
import javax.inject.Inject
import subcategories.MultiItemView
import subcategories.Presenter

class MultiItemSelectActivity :
    BaseActivity(), MultiItemView {

    /**
     * The caller's row index, -1 when absent. It is used only to be sent back unchanged in the
     * result intent.
     */
    private var position: Int = -1
    /**
     * Items shown in the fragment. It starts as the caller's list, and onCategoriesLoaded appends
     * the loaded subcategories to it.
     */
    private var selectableItems: ArrayList<NameId> = ArrayList()
    /**
     * The running selection that done returns. It is nullable because the intent extra may be
     * missing, and when it is null, selection clicks are ignored and done does nothing.
     */
    private var selectedItems: ArrayList<NameId>? = ArrayList()

    private var title: String = ""
    private var categoryId: Int = -1
    /**
     * A value of 1 enables adding new subcategories through the dialog and the relabelled menu
     * item. Any other value leaves plain selection only.
     */
    private var selectType: Int = -1

    private var selectFragment: SelectMultiItemFragment? = null

    private var addSubCategoryDialog: AddSubCategoryDialog? = null

    @Inject
    lateinit var presenter: Presenter<MultiItemView>

    companion object {
        // The extra keys here must match the ones read in onCreate. categoryId and position also
        // travel back unchanged in the result intent.
        fun createIntent(
            context: Context,
            selectedList: ArrayList<NameId>,
            list: ArrayList<NameId>,
            type: Int,
            categoryId: Int,
            position: Int,
            title: String
        ): Intent {
            val intent = Intent(context, MultiItemSelectActivity::class.java)
                .putParcelableArrayListExtra("param_selectable_list", list)
                .putParcelableArrayListExtra("param_selected_items", selectedList)
                .putExtra("PARAM_TYPE", type)
                .putExtra("PARAM_CAT_ID", categoryId)
                .putExtra("PARAM_POS", position)
                .putExtra("PARAM_TITLE", title)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_item)
        attachPresenter()
        // A missing category id defaults to -1 and closes the screen at once, since both loading
        // and adding subcategories need it.
        categoryId = intent.getIntExtra("PARAM_CAT_ID", -1)
        if (categoryId != -1) {
            presenter.fetchSubCategories(categoryId)
            // Without the selectable list there is nothing to show, so the screen closes after an
            // error toast.
            if (intent == null || intent.getParcelableArrayListExtra<NameId>("param_selectable_list") == null) {
                showToast(getString(R.string.error_in_selection))
                finish()
            } else {
                position = intent.getIntExtra("PARAM_POS", -1)
                selectableItems = intent.getParcelableArrayListExtra<NameId>("param_selectable_list")!!
                selectedItems = intent.getParcelableArrayListExtra("param_selected_items")
                title = intent.getStringExtra("PARAM_TITLE") ?: "Select"
                selectType = intent.getIntExtra("PARAM_TYPE", -1)
                // The dialog is only built here. It is shown later, when the menu option is
                // tapped.
                if (selectType == 1) {
                    showAddSubCategoryDialog()
                }
                setupToolbar()
            }

        } else {
            showToastRes(R.string.error_in_selection)
            finish()
            return
        }
    }

    private fun attachPresenter() {
        component?.inject(this)
        presenter.attachView(this)
    }

    private fun showAddSubCategoryDialog(){
        addSubCategoryDialog = AddSubCategoryDialog.newInstance(
            getString(R.string.create_new),
            getString(R.string.cancel), getString(R.string.add),getString(R.string.enter_sub_category_name),false,null)
        addSubCategoryDialog?.setListener(object:DialogListener{
            override fun onNegativeButtonClick(text: String) {
                addSubCategoryDialog?.setInputText("")
                addSubCategoryDialog?.dismiss()
            }

            override fun onPositiveButtonClick(text: String) {
                // The presenter call is skipped if presenter was never set. The input is cleared
                // and the dialog closed either way.
                if (this@MultiItemSelectActivity::presenter.isInitialized) {
                    presenter.addSubCategory(categoryId,text)
                }
                addSubCategoryDialog?.setInputText("")
                addSubCategoryDialog?.dismiss()

            }
        })

    }

    fun setupToolbar() {
        val toolbar: Toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(title)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_single_option, menu)
        // With type 1 the single option is relabelled as an add action. Otherwise it keeps the
        // title from the menu resource.
        if(selectType == 1){
            menu.findItem(R.id.option_1).title = getString(R.string.add_new)
        }
        return true
    }

    private fun showSelectFragment(){
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment lists selectableItems as filled by onCategoriesLoaded, so it must be
        // created after that callback.
        selectFragment = SelectMultiItemFragment.newCourseInstance(selectableItems, true, getString(R.string.done), true)
        // Click handling is attached only after the fragment signals it is ready. The done button
        // leads to submitSelection.
        selectFragment?.setReadyListener(callback.SelectionCallback {
            setItemSelectionListener()
        })
        selectFragment?.setDoneListener(callback.SelectionCallback {
            submitSelection()
        })
        selectFragment?.let {
            transaction.replace(R.id.frame_layout, it, SelectMultiItemFragment.TAG)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun setItemSelectionListener() {
        selectFragment?.setSelectionListener(object : SelectMultiItemAdapter.OnItemSelectionListener {
            override fun onItemSelected(selectedItem: Selectable) {
                // Each clicked item is stored as a fresh NameId copy marked selected. The
                // duplicate check depends on NameId equality against the clicked Selectable.
                if(selectedItems!=null && !selectedItems!!.contains(selectedItem)){
                    val filterModel = NameId()
                    filterModel.name = selectedItem.itemName
                    filterModel.itemId = selectedItem.itemId
                    filterModel.setIsSelected(true)
                    selectedItems?.add(filterModel)
                }
            }

            override fun onItemDeselected(selectedItem: Selectable) {
                if(selectedItems!=null && selectedItems!!.contains(selectedItem)){
                    selectedItems?.remove(selectedItem)
                }
                invalidateOptionsMenu()
            }

            override fun onItemSelectionChanged(selectedItem: Selectable, selected: Boolean) {

            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if(item.itemId==R.id.option_1){
            // With any other type the option does nothing, but it still consumes the click.
            if(selectType == 1){
                addSubCategoryDialog?.show(supportFragmentManager, "TAG_ADD_SUBC")
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Closes without setting a result, so the caller receives RESULT_CANCELED. onError also
        // ends up here.
        finish()
    }

    /**
     * Only a non-empty selection is returned. An empty one shows a snackbar and keeps the screen
     * open, and a null one does nothing.
     */
    private fun submitSelection() {
        if (selectedItems != null) {
            if (selectedItems!!.size > 0) {
                // Return the selected results
                returnResult(selectedItems!!)
            } else { // If nothing is selected
                showMessageSnackbar(getString(R.string.please_select_sub_category))
            }
        }
    }

    private fun returnResult(selectedItems: ArrayList<NameId>){
        val extras = Intent()
        extras.putParcelableArrayListExtra("param_selected_items", selectedItems)
        extras.putExtra("PARAM_CAT_ID", categoryId)
        extras.putExtra("PARAM_POS", position)
        setResult(RESULT_OK, extras)
        finish()
    }

    /**
     * Each loaded category becomes a NameId appended to selectableItems. It is marked selected
     * when its id matches an entry already in selectedItems. For example, with selected ids 3 and
     * 5, loaded ids 3 and 4 leave 3 marked and 4 unmarked. The fragment is shown even when
     * categories is null, and then it lists only the caller's items.
     */
    override fun onCategoriesLoaded(categories: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        if(categories!=null){
            for(item in categories!!){
                val newSubCategory = NameId()
                newSubCategory.itemId = item.id.toString()
                newSubCategory.name = item.name
                if(selectedItems!=null) {
                    for (selected in selectedItems!!){//mark items which were earlier selected.
                        if (selected.id == newSubCategory.id)
                            newSubCategory.setIsSelected(true)
                    }
                }
                selectableItems.add(newSubCategory)
            }
        }
        showSelectFragment()
    }

    /**
     * Only the first entry is used. It is added to the fragment when its name is non-empty, and a
     * selected copy joins selectedItems unless an equal item is already there, so a newly added
     * subcategory starts out selected.
     */
    override fun onItemsSet(category: ArrayList<NameId>) {
        if(category.size > 0) {
            if (category.get(0).name.length > 0) {
                selectFragment?.addItem(category[0])
            }
            if (selectedItems != null && !selectedItems!!.contains(category[0])) {
                val filterModel = NameId()
                filterModel.name = category[0].itemName
                filterModel.itemId = category[0].itemId
                filterModel.setIsSelected(true)
                selectedItems?.add(filterModel)
            }
        }
    }

    /**
     * Any presenter error closes the screen the same way as back, with no result.
     */
    override fun onError(error: String) {
        onBackPressed()
    }

}
