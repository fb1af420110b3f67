/*
 * Shows a list of batches or courses and lets the user choose among them, in one of two modes.
 * onCreate reads the recipient type, injects and attaches the presenter, then setupViews asks the
 * presenter for recipients. The presenter answers through onRecipientsReceived, which restores any
 * earlier selection from the intent and builds the adapter. The adapter's listener keeps
 * selectedRecipients and unselectedRecipients in step with each toggle. On Done, picker mode (set
 * by createIntent) fetches a template form for the single chosen id and opens the edit form; the
 * other mode returns both maps and the select-all flag as an activity result.
 */
package co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.data.model.notifications.RecipientModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.grow.videos.VideoEditFormActivity
import co.valmera.app.utils.AppConstants
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_recipient_details.*
import recipientadapter.RecipientsAdapter
import recipientdetails.RecipientDetailsPresenter
import recipientdetails.RecipientDetailsView

class RecipientDetailsActivity : BaseActivity(), RecipientDetailsView {

    @Inject
    lateinit var presenter: RecipientDetailsPresenter<RecipientDetailsView>

    /**
     * Assigned only in onRecipientsReceived and only for a non-empty list, so code that can run
     * earlier checks isInitialized first.
     */
    lateinit var adapter: RecipientsAdapter
    private var searchLayout: LinearLayout? = null
    /**
     * Stays false unless the intent carries IS_USED_AS_PICKER set to true; createIntent always
     * sets it to true.
     */
    private var isUsedAsPicker = false

    /**
     * Holds 1 when everything is selected and 0 otherwise; it is flipped by the select-all label
     * and returned as PARAM_ALL_SELECTED.
     */
    var allSelected: Int = 0

    /**
     * Keeps the INVALID sentinel until a recipient is picked in picker mode; submitSelection shows
     * a toast instead of continuing while it is still INVALID.
     */
    private var selectedId: Int = AppConstants.YesNo.INVALID.value
    private var selectedName: String? = null
    /**
     * Both maps are keyed by the recipient's value; the listener removes a recipient from one map
     * whenever it adds it to the other.
     */
    var selectedRecipients: HashMap<Int, RecipientModel> = hashMapOf()
    var unselectedRecipients: HashMap<Int, RecipientModel> = hashMapOf()

    companion object {

        // Always opens the screen in picker mode; categoryType may be null and is later passed on
        // to VideoEditFormActivity unchanged.
        fun createIntent(
            context: Context,
            templateId: String,
            type: String,
            categoryType: String?
        ): Intent {
            val intent = Intent(context, RecipientDetailsActivity::class.java)
            intent.putExtra("IS_USED_AS_PICKER", true)
            intent.putExtra("PARAM_TEMPLATE_ID", templateId)
            intent.putExtra("PARAM_RECIPIENT_TYPE", type)
            intent.putExtra("PARAM_CATEGORY_TYPE", categoryType)
            return intent
        }
    }

    /**
     * Copies only the values, in HashMap iteration order, so the returned list has no guaranteed
     * order.
     */
    fun HashMap<Int, RecipientModel>.toList(): ArrayList<RecipientModel> {
        val list = ArrayList<RecipientModel>()
        entries.forEach {
            list.add(it.value)
        }
        return list
    }

    /**
     * A null list gives an empty map; if two models share a value, the later one replaces the
     * earlier.
     */
    fun ArrayList<RecipientModel>?.toMap(): HashMap<Int, RecipientModel> {
        val map = hashMapOf<Int, RecipientModel>()
        if (this == null) {
            return map
        }
        this.forEach {
            val integer = it.value
            map[integer] = it
        }
        return map
    }

    /**
     * Presenter callback for fetchTemplateForm; a null form ends with a toast, and SINGLE_TOP
     * reuses an edit screen already on top of the stack.
     */
    override fun onTemplateFormReceived(form: TemplateForm?) {
        if (form == null) {
            showToast(getString(R.string.something_went_wrong))
            return
        }
        startActivity(
            VideoEditFormActivity.createIntent(
                this,
                form,
                true,
                intent.getStringExtra("PARAM_CATEGORY_TYPE")
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }

    /**
     * Injection has to come before onAttach and before any presenter call; setupViews relies on it
     * when it calls fetchRecipients.
     */
    fun initPresenter() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    fun setupSearchView() {
        // The !! throws if the SearchView layout has no search_plate child.
        search_view.findViewById<View>(R.id.search_plate)!!
            .setBackgroundColor(resources.getColor(R.color.white))

        search_view.setOnSearchClickListener {
            tv_search.visibility = View.GONE
        }
        // Returning false lets SearchView carry out its normal collapse after the hint text is
        // shown again.
        search_view.setOnCloseListener {
            tv_search.visibility = View.VISIBLE
            false
        }

        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // The query can change before the recipients arrive, so filtering and the count
                // wait until the adapter exists. An empty query clears the filter by passing null.
                if (this@RecipientDetailsActivity::adapter.isInitialized) {
                    if (TextUtils.isEmpty(newText)) {
                        adapter.filterList(null)
                    } else {
                        adapter.filterList(newText)
                    }
                    updateCountLabel()
                }
                return true
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipient_details)
        // The null check on intent is redundant here but harmless; without the extra, the flag
        // stays false.
        if (intent.hasExtra("IS_USED_AS_PICKER")) {
            isUsedAsPicker = (intent != null &&
                    intent.getBooleanExtra("IS_USED_AS_PICKER", false))
        }

        // With no recipient type, the activity finishes before the presenter is injected, which is
        // why onDestroy checks isInitialized.
        intent.getStringExtra("PARAM_RECIPIENT_TYPE")?.let {
            initPresenter()
            setupViews(it)
        } ?: run {
            finish()
        }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Expands the search only while it is collapsed, so repeated taps on the search layout do
     * nothing extra.
     */
    fun onSearchClicked() {
        //Set the search bar visible
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

        // In picker mode, a type other than batch or course leaves the toolbar title as it was.
        if (isUsedAsPicker) {
            when (intent.getStringExtra("PARAM_RECIPIENT_TYPE")) {
                "batch" -> {
                    toolbar.title = resources.getString(R.string.choose_batch)
                }
                "course" -> {
                    toolbar.title = resources.getString(R.string.choose_course)
                }
            }
        } else {
            toolbar.title = resources.getString(R.string.select_recipients)
        }

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun setupViews(recipientType: String) {
        //Setting up the toolbar
        setupToolbar()
        //Set the search list in the view
        setupSearchView()

        searchLayout = findViewById(co.valmera.app.R.id.layout_search)
        searchLayout?.setOnClickListener {
            onSearchClicked()
        }

        //hit the api to get list depending on the recipient type
        presenter.fetchRecipients(recipientType)

        // The button label is changed only for the two known types in picker mode; otherwise the
        // layout's own label stays.
        if (isUsedAsPicker) {
            when (intent.getStringExtra("PARAM_RECIPIENT_TYPE")) {
                "batch" -> {
                    b_done.text = getString(R.string.add_batch)
                }
                "course" -> {
                    b_done.text = getString(R.string.add_course)
                }
            }
        }

        b_done.setOnClickListener {
            submitSelection(recipientType)
        }

        if (isUsedAsPicker) {
            tv_recipient_select_all.visibility = View.GONE
        } else {
            tv_recipient_select_all.setOnClickListener {
                // Flips between 0 and 1 even before the adapter exists, so a tap made before the
                // list loads is still returned in the result.
                allSelected = if (allSelected == 1) 0 else 1
                setSelectAllText(allSelected == 1)
                if (this::adapter.isInitialized) {
                    adapter.setAllSelected(allSelected)
                }
            }
        }
    }

    /**
     * For a batch the id goes as the third argument, for a course as the second; a null template
     * id makes Done silently do nothing. Outside picker mode, the result uses code 143.
     */
    fun submitSelection(recipientType: String) {
        if (isUsedAsPicker) {
            val templateId = intent.getStringExtra("PARAM_TEMPLATE_ID")
            when (intent.getStringExtra("PARAM_RECIPIENT_TYPE")) {
                "batch" -> {
                    if (selectedRecipients.size == 0 || selectedId == AppConstants.YesNo.INVALID.value) {
                        showToastRes(R.string.request_choose_batch)
                    } else if (templateId != null) {
                        presenter.fetchTemplateForm(templateId, null, selectedId.toString())
                    }
                }
                "course" -> {
                    if (selectedRecipients.size == 0 || selectedId == AppConstants.YesNo.INVALID.value) {
                        showToastRes(R.string.request_choose_course)
                    } else if (templateId != null) {
                        presenter.fetchTemplateForm(templateId, selectedId.toString(), null)
                    }
                }
            }
        } else {
            val returnIntent = Intent()
            returnIntent.putExtra("PARAM_ALL_SELECTED", allSelected)
            returnIntent.putParcelableArrayListExtra(
                "PARAM_SELECTED_ARRAY",
                selectedRecipients.toList()
            )
            returnIntent.putParcelableArrayListExtra(
                "PARAM_UNSELECTED_ARRAY",
                unselectedRecipients.toList()
            )
            returnIntent.putExtra("PARAM_RECIPIENT_TYPE", recipientType)
            setResult(143, returnIntent)
            finish()
        }
    }

    /**
     * The selection passed in through the intent is reloaded each time recipients arrive,
     * replacing the maps and flag held at that moment.
     */
    override fun onRecipientsReceived(recipients: NotificationRecipientsModel, type: String) {

        var recipientList: ArrayList<RecipientModel>? = null

        if (intent.hasExtra("PARAM_SELECTED_ARRAY")) {
            selectedRecipients =
                intent.getParcelableArrayListExtra<RecipientModel>("PARAM_SELECTED_ARRAY")
                    .toMap()
        }

        if (intent.hasExtra("PARAM_UNSELECTED_ARRAY")) {
            unselectedRecipients =
                intent.getParcelableArrayListExtra<RecipientModel>("PARAM_UNSELECTED_ARRAY")
                    .toMap()
        }

        if (intent.hasExtra("PARAM_ALL_SELECTED")) {
            allSelected = intent.getIntExtra("PARAM_ALL_SELECTED", 0)
        }

        // The !! throws if the response lacks the list for that type; an unknown type returns
        // before any adapter is built.
        when (type) {
            "batch" -> {
                recipientList = recipients.data?.responseData?.batchData!!
            }
            "course" -> {
                recipientList = recipients.data?.responseData?.courseData!!
            }
            else -> {
                return
            }
        }

        // Picker mode ignores any restored selection and marks every row as a radio choice, so
        // only one can be picked.
        if (isUsedAsPicker) {
            selectedRecipients.clear()

            for (model in recipientList) {
                model.type = "radio"
            }

        }
        // Each selected value is compared with every row; with selected values {5, 9} and rows [3,
        // 5, 7], only the row with value 5 is marked.
        if (selectedRecipients.size > 0) {
            selectedRecipients.forEach {
                val recipientModel = it.value

                for ((i, model) in recipientList.withIndex()) {
                    if (recipientModel.value == model.value) {
                        recipientList.get(i).setSelected(true)
                    }
                }
            }
        }

        // With an empty list no adapter is created, so search, select-all and the count label are
        // left unchanged.
        if (recipientList.size > 0) {
            adapter = RecipientsAdapter(this, recipientList,
                object : RecipientsAdapter.RecipientSelectionListener {
                    // isListSelected marks changes made by select-all across the whole list, so
                    // only single-row toggles update the select-all label from here.
                    override fun onRecipientSelected(recipient: RecipientModel, isListSelected: Boolean) {
                        if (recipient.isSelected()) {
                            if (isUsedAsPicker) {
                                selectedId = recipient.value
                                selectedName = recipient.getName()
                            }
                            unselectedRecipients.remove(recipient.value)
                            selectedRecipients[recipient.value] = recipient
                            if (adapter.areAllSelected() && !isListSelected) {
                                allSelected = 1
                                setSelectAllText(true)
                            }
                        } else {
                            // Clears the picked id and name only when the deselected row is the
                            // one currently picked.
                            if (recipient.isSelected != true && selectedId == recipient.value) {
                                selectedId = AppConstants.YesNo.INVALID.value
                                selectedName = null
                            }
                            selectedRecipients.remove(recipient.value)
                            unselectedRecipients[recipient.value] = recipient
                            // Only the label changes here; allSelected keeps its value.
                            if (!isListSelected) {
                                setSelectAllText(false)
                            }
                        }
                    }

                })
            adapter.setEditable(false)
            rv_all_recipients.layoutManager =
                LinearLayoutManager(this)
            rv_all_recipients.adapter = adapter

            // Matches the label to the adapter's state once the restored selection has been
            // marked.
            if (adapter.areAllSelected()) {
                setSelectAllText(true)
            } else {
                setSelectAllText(false)
            }
            updateCountLabel()
        }
    }

    /**
     * In picker mode the select-all view is hidden, so its text is not updated.
     */
    private fun setSelectAllText(selectAll: Boolean) {
        if (isUsedAsPicker) {
            return
        }
        if (selectAll)
            tv_recipient_select_all.text = getString(R.string.deselect_all)
        else tv_recipient_select_all.text = getString(R.string.select_all)
    }

    /**
     * Counts the adapter's filtered list, so if a search matches 3 of 12 batches, the label shows
     * 3. Callers run this only once the adapter exists; an unknown type leaves the label as it is.
     */
    private fun updateCountLabel() {
        when (intent.getStringExtra("PARAM_RECIPIENT_TYPE")) {
            "batch" -> {
                tv_batches_label.text =
                    getString(R.string.batches_recipientList, adapter.getFilteredList().size)
            }
            "course" -> {
                tv_batches_label.text =
                    getString(R.string.courses_recipientList, adapter.getFilteredList().size)
            }
        }
    }

}
