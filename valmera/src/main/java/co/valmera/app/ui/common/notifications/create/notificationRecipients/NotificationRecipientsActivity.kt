/*
 * Lets the user choose notification recipients from three lists (app downloads, batches and
 * courses) and hands the choices back to the caller. onCreate injects and attaches the presenter,
 * then asks it to load. Its onNotificationRecipientsLoaded callback first restores earlier picks
 * from the launch intent into maps keyed by RecipientModel.value, then builds the three lists.
 * Adapter listeners move recipients between the selected and unselected maps and refresh the
 * counts. The "view all" links open RecipientDetailsActivity, and its result replaces the maps;
 * Done packs the maps into the result intent, and Clear empties everything and reloads.
 */
package co.valmera.app.ui.common.notifications.create.notificationRecipients

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.notifications.NotificationRecipientsModel
import co.valmera.app.data.model.notifications.RecipientModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity
import javax.inject.Inject
import t7.BasePresenter2
import t7.NotificationRecipientsView
import t7.RecipientsAdapter

class NotificationRecipientsActivity : BaseActivity(), NotificationRecipientsView {

    /**
     * Caches views by resource id so the repeated lookups in the setup methods skip findViewById.
     * Only non-null results are stored, so a view missing from the layout is searched for again on
     * every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private fun <T : View> findViewCached(id: Int): T? {
        val view = viewCache[id]
        if (view != null) return view as T
        val found = findViewById<T>(id)
        if (found != null) viewCache[id] = found
        return found
    }

    /**
     * Each adapter is assigned only when its list arrives non-empty, which is why the
     * selection-update path checks isInitialized before using it.
     */
    lateinit var batchesAdapter: RecipientsAdapter
    lateinit var coursesAdapter: RecipientsAdapter

    /**
     * Maps are keyed by RecipientModel.value. The adapter listeners keep a value in only one of
     * its type's selected or unselected maps by removing it from one before putting it in the
     * other.
     */
    var selectedBatches =   hashMapOf<Int,RecipientModel>()
    var selectedCourses =  hashMapOf<Int, RecipientModel>()
    var unselectedBatches =  hashMapOf<Int,RecipientModel>()
    var unselectedCourses =  hashMapOf<Int, RecipientModel>()
    /**
     * Holds a single app-download choice. The listener overwrites it with whichever recipient last
     * changed, selected or not.
     */
    var appDownloads = RecipientModel()

    /**
     * Int flags copied from the details screen's PARAM_ALL_SELECTED extra and returned unchanged
     * by sendResult; they stay 0 until that screen reports them.
     */
    private var allBatchesSelected = 0
    private var allCoursesSelected = 0

    /**
     * Set by Clear and never set back to false here, so every later load ignores the launch
     * intent's extras.
     */
    private var isCleared: Boolean = false

    /**
     * Assigns new empty maps rather than clearing the old ones. Because the maps are empty, the
     * reload re-applies no marks from earlier picks.
     */
    private fun resetSelections() {
        selectedBatches = hashMapOf()
        selectedCourses = hashMapOf()
        unselectedBatches = hashMapOf()
        unselectedCourses = hashMapOf()
        appDownloads = RecipientModel()
        allBatchesSelected = 0
        allCoursesSelected = 0
        isCleared = true
        // isCleared is set before the reload so that onNotificationRecipientsLoaded skips the
        // intent extras on this pass.
        presenter.loadRecipients()
    }

    @Inject
    lateinit var presenter: BasePresenter2<NotificationRecipientsView>

    /**
     * setContentView must come before initViews because the view lookups need the layout.
     * injectDependencies must also come first, because initViews uses the lateinit presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_recipients)
        injectDependencies()
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        // Reuses the single-option menu and renames its only item to Clear.
        menu.findItem(R.id.option_1).title = getString(R.string.clear)
        return true
    }

    override fun onDestroy() {
        // The isInitialized check avoids touching the lateinit presenter when onCreate ended
        // before injection.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Clear does not return true here; the method's result comes from
            // super.onOptionsItemSelected.
            R.id.option_1 -> {
                resetSelections()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun setupBatches(isSelectionUpdate: Boolean, batches: ArrayList<RecipientModel>?, selection: ArrayList<RecipientModel>?) {
        // A returned non-empty selection replaces the adapter's items on the existing adapter. A
        // selection update always skips the full rebuild below.
        if (isSelectionUpdate) {
            if ((selection?.isNotEmpty() == true) && ::batchesAdapter.isInitialized) {
                batchesAdapter.setItems(selection)
            }
            updateRecipientCounts()
            return
        }
        // A null list hides the header and the list and never wires the view-all link. An empty
        // list leaves visibility unchanged but still wires the link below.
        if (batches == null) {
            (findViewCached<LinearLayout>(R.id.ll_batchs_header))?.visibility = View.GONE
            (findViewCached<RecyclerView>(R.id.rv_batches))?.visibility = View.GONE
            return // Return early if batches are null
        }
        if (batches.isNotEmpty()) {
            // Check if any batches are in the selected set
            if (selectedBatches.isNotEmpty()) {
                // Marks each incoming batch whose value matches a selected entry; count tracks the
                // index. Example: selected values {5, 9} and batch values [3, 5, 7] mark only
                // index 1.
                for ((index, value) in selectedBatches) {
                    var count = 0
                    for (i in batches) {
                        if (value.value == i.value)
                            batches[count].isSelected = true
                        count++
                    }
                }
            }
            // The listener picks a map from recipient.isSelected rather than from the isSelected
            // argument.
            batchesAdapter = RecipientsAdapter(this, batches, object : RecipientsAdapter.RecipientSelectionListener{
                override fun onSelectionChanged(recipient: RecipientModel, isSelected: Boolean) {
                    try {
                        val properties = HashMap<String, Any>()
                        properties["recipientName"] = recipient.name.toString()
                        properties["value"] = isSelected
                    } catch (e: Exception) {
                    }
                    if (recipient.isSelected) {
                        unselectedBatches.remove(recipient.value)
                        selectedBatches[recipient.value] = recipient
                        updateRecipientCounts()
                    } else {
                        selectedBatches.remove(recipient.value)
                        unselectedBatches[recipient.value] = recipient
                        updateRecipientCounts()
                    }
                }
            })

            findViewCached<RecyclerView>(R.id.rv_batches)?.layoutManager = LinearLayoutManager(this)
            findViewCached<RecyclerView>(R.id.rv_batches)?.adapter = batchesAdapter
            findViewCached<LinearLayout>(R.id.ll_batchs_header)?.visibility = View.VISIBLE
            findViewCached<RecyclerView>(R.id.rv_batches)?.visibility = View.VISIBLE
        }
        // Wired for any non-null list, including an empty one.
        findViewCached<TextView>(R.id.tv_batch_view_all)?.setOnClickListener {
            openRecipientDetails("batch")
        }
        // Counts come from the map sizes, not from what the adapter shows.
        updateRecipientCounts()
    }


    private fun setupCourses(isSelectionUpdate: Boolean, courses: ArrayList<RecipientModel>?, selection: ArrayList<RecipientModel>?) {
        if (isSelectionUpdate) {
            if ((selection?.isNotEmpty() == true) && ::coursesAdapter.isInitialized) {
                coursesAdapter.setItems(selection)
            }
            updateRecipientCounts()
            return
        }
        // Same null handling as setupBatches: the header and the list are hidden and the view-all
        // link is left unwired.
        if (courses == null) {
            (findViewCached<LinearLayout>(R.id.ll_course_header))?.visibility = View.GONE
            (findViewCached<RecyclerView>(R.id.rv_courses))?.visibility = View.GONE
            return // Return early if courses are null
        }

        if (courses.isNotEmpty()) {
            findViewCached<RecyclerView>(R.id.rv_courses)?.visibility = View.VISIBLE
            // Check if any courses are in the selected set
            if (selectedCourses.isNotEmpty()) {
                // Same matching as for batches: each course whose value appears in selectedCourses
                // is marked before the adapter is built.
                for ((index, value) in selectedCourses) {
                    var count = 0
                    for (i in courses) {
                        if (value.value == i.value)
                            courses[count].isSelected = true
                        count++
                    }
                }
            }
            // Same map bookkeeping as the batch listener, applied to the course maps.
            coursesAdapter = RecipientsAdapter(this, courses, object : RecipientsAdapter.RecipientSelectionListener{
                override fun onSelectionChanged(recipient: RecipientModel, isSelected: Boolean) {
                    try {
                        val properties = HashMap<String, Any>()
                        properties["recipientName"] = recipient.name.toString()
                        properties["value"] = isSelected
                    } catch (e: Exception) {
                    }

                    if (recipient.isSelected) {
                        unselectedCourses.remove(recipient.value)
                        selectedCourses[recipient.value] = recipient
                        updateRecipientCounts()
                    } else {
                        selectedCourses.remove(recipient.value)
                        unselectedCourses[recipient.value] = recipient
                        updateRecipientCounts()
                    }
                }
            })

            findViewCached<RecyclerView>(R.id.rv_courses)?.layoutManager = LinearLayoutManager(this)
            findViewCached<RecyclerView>(R.id.rv_courses)?.adapter = coursesAdapter
            findViewCached<LinearLayout>(R.id.ll_course_header)?.visibility = View.VISIBLE
            findViewCached<RecyclerView>(R.id.rv_courses)?.visibility = View.VISIBLE
        }
        findViewCached<TextView>(R.id.tv_course_view_all)?.setOnClickListener {
            openRecipientDetails("course")
        }
        updateRecipientCounts()
    }

    override fun onNotificationRecipientsLoaded(notificationRecipientsModel: NotificationRecipientsModel) {
        // Each extra is read only when it is present and Clear has not been used. Until then,
        // every load restores the launch intent's picks again, overwriting any changes made since.
        if (intent.hasExtra("PARAM_SELECTED_BATCHES_ARRAY") && !isCleared) {
            selectedBatches = listToMap(intent.getParcelableArrayListExtra("PARAM_SELECTED_BATCHES_ARRAY"))
        }

        if (intent.hasExtra("PARAM_APP_DOWNLOADS_OBJECT") && !isCleared) {
            // The safe cast keeps the current appDownloads when the extra is not a RecipientModel.
            appDownloads = intent.getParcelableExtra<Parcelable>("PARAM_APP_DOWNLOADS_OBJECT") as? RecipientModel ?: appDownloads
        }

        if (intent.hasExtra("PARAM_SELECTED_COURSES_ARRAY") && !isCleared) {
            selectedCourses = listToMap(intent.getParcelableArrayListExtra("PARAM_SELECTED_COURSES_ARRAY"))
        }

        if (intent.hasExtra("PARAM_UNSELECTED_BATCHES_ARRAY") && !isCleared) {
            unselectedBatches = listToMap(intent.getParcelableArrayListExtra("PARAM_UNSELECTED_BATCHES_ARRAY"))
        }

        if (intent.hasExtra("PARAM_UNSELECTED_COURSES_ARRAY") && !isCleared) {
            unselectedCourses = listToMap(intent.getParcelableArrayListExtra("PARAM_UNSELECTED_COURSES_ARRAY"))
        }

        // The maps are filled above before these calls, so the setup methods can mark matching
        // items. A null section in the response hides that section.
        showAppDownloads(notificationRecipientsModel.data?.responseData?.appDownloads)
        setupBatches(false, notificationRecipientsModel.data?.responseData?.batchData, null)
        setupCourses(false, notificationRecipientsModel.data?.responseData?.courseData, null)
    }

    private fun injectDependencies() {
        component.inject(this)
        // Attaching happens right after injection, so the presenter has its view before initViews
        // calls loadRecipients.
        presenter.attachView(this)
    }

    private fun setupToolbar() {
        findViewCached<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_arrow_back)
        findViewCached<Toolbar>(R.id.toolbar)?.title = getString(R.string.select_recipients)
        // Installs the toolbar as the action bar after its icon and title are set. Its back arrow
        // then arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(findViewCached(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun initViews() {
        // Results come back through onNotificationRecipientsLoaded, which populates the lists.
        presenter.loadRecipients()
        setupToolbar()
        findViewCached<Button>(R.id.b_done)?.setOnClickListener {
            sendResult()
        }
    }

    /**
     * Always returns RESULT_OK with both flags, all four lists and appDownloads, then closes the
     * screen.
     */
    private fun sendResult() {
        val resultIntent = Intent().apply {
            putExtra("PARAM_ALL_BATCHES_SELECTED", allBatchesSelected)
            putExtra("PARAM_ALL_COURSES_SELECTED", allCoursesSelected)
            putParcelableArrayListExtra("PARAM_SELECTED_BATCHES_ARRAY", mapToList(selectedBatches))
            putParcelableArrayListExtra("PARAM_SELECTED_COURSES_ARRAY", mapToList(selectedCourses))
            putParcelableArrayListExtra("PARAM_UNSELECTED_BATCHES_ARRAY", mapToList(unselectedBatches))
            putParcelableArrayListExtra("PARAM_UNSELECTED_COURSES_ARRAY", mapToList(unselectedCourses))
            putExtra("PARAM_APP_DOWNLOADS_OBJECT", appDownloads)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Lists follow HashMap iteration order, not the order shown on screen.
     */
    private fun mapToList(map: HashMap<Int,RecipientModel>): ArrayList<RecipientModel> {
        val list = arrayListOf<RecipientModel>()
        for ((key, value) in map) {
            list.add(value)
        }
        return list
    }

    /**
     * A null list gives an empty map. For duplicate values the later entry wins: [A(value 4),
     * B(value 4)] gives {4: B}.
     */
    private fun listToMap(list: ArrayList<RecipientModel>?): HashMap<Int,RecipientModel>{
        val map = hashMapOf<Int,RecipientModel>()
        if(list == null)
            return map
        for(i in list){
            map[i.value] = i
        }
        return map
    }

    /**
     * Only the selected list is sent. Any type other than "batch" or "course" returns without
     * starting the screen.
     */
    private fun openRecipientDetails(recipientType: String) {
        val intent = Intent(this, RecipientDetailsActivity::class.java)
        when (recipientType) {
            "batch" -> {
                intent.putExtra("PARAM_SELECTED_ARRAY", mapToList(selectedBatches))
            }
            "course" -> {
                intent.putExtra("PARAM_SELECTED_ARRAY", mapToList(selectedCourses))
            }
            else -> { return
            }
        }
        intent.putExtra("PARAM_RECIPIENT_TYPE",recipientType)
        // Request code 143 is the one onActivityResult matches.
        startActivityForResult(intent, 143)
    }

    /**
     * Only a non-null data intent with request code 143 and a PARAM_RECIPIENT_TYPE extra is
     * applied; the result code is not consulted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data == null){
            return
        }
        if(requestCode == 143) {
            if (data.hasExtra("PARAM_RECIPIENT_TYPE")) {
                when (data.getStringExtra("PARAM_RECIPIENT_TYPE")) {
                    "batch" -> {
                        if (data.hasExtra("PARAM_SELECTED_ARRAY")) {
                            // The same extra is read twice: once into the map and once for the
                            // adapter refresh.
                            selectedBatches = listToMap(data.getParcelableArrayListExtra("PARAM_SELECTED_ARRAY"))
                            // Only the selected list reaches the adapter; the unselected list
                            // updates just the map.
                            applySelectedRecipients("batch", data.getParcelableArrayListExtra("PARAM_SELECTED_ARRAY"))
                        }
                        if (data.hasExtra("PARAM_UNSELECTED_ARRAY")) {
                            unselectedBatches = listToMap(data.getParcelableArrayListExtra("PARAM_UNSELECTED_ARRAY"))
                        }
                        if (data.hasExtra("PARAM_ALL_SELECTED")) {
                            allBatchesSelected = data.getIntExtra("PARAM_ALL_SELECTED", 0)
                        }
                    }
                    "course" -> {
                        if (data.hasExtra("PARAM_SELECTED_ARRAY")) {
                            // Mirrors the batch branch: the returned picks replace selectedCourses
                            // and are pushed to coursesAdapter.
                            selectedCourses = listToMap(data.getParcelableArrayListExtra("PARAM_SELECTED_ARRAY"))
                            applySelectedRecipients("course", data.getParcelableArrayListExtra("PARAM_SELECTED_ARRAY"))
                        }

                        if (data.hasExtra("PARAM_UNSELECTED_ARRAY")) {
                            unselectedCourses = listToMap(data.getParcelableArrayListExtra("PARAM_UNSELECTED_ARRAY"))
                        }
                        if (data.hasExtra("PARAM_ALL_SELECTED")) {
                            allCoursesSelected = data.getIntExtra("PARAM_ALL_SELECTED", 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls the setup method in selection-update mode with a null main list. Any other type does
     * nothing.
     */
    private fun applySelectedRecipients(recipientType: String, list: ArrayList<RecipientModel>?) {
        if (recipientType == "batch"){
            setupBatches(true,null,list)
        } else if(recipientType == "course"){
            setupCourses(true,null,list)
        }
    }

    /**
     * Formats the size_selected string with each map's size; for example, three selected batches
     * pass 3.
     */
    private fun updateRecipientCounts() {
        // Show selected count for batches
        findViewCached<TextView>(R.id.tv_batch_recipient_count)?.text = String.format(getString(R.string.size_selected), selectedBatches.size)

        // Show selected count for courses
        findViewCached<TextView>(R.id.tv_course_recipient_count)?.text = String.format(getString(R.string.size_selected), selectedCourses.size)
    }

    private fun showAppDownloads(list: ArrayList<RecipientModel>?) {
        // A null list hides the label and the list. An empty list leaves them as they were and
        // builds no adapter.
        if (list == null) {
            (findViewCached<TextView>(R.id.tv_app_downloads_label))?.visibility = View.GONE
            (findViewCached<RecyclerView>(R.id.rv_app_downloads))?.visibility = View.GONE
            return
        }
        if (list.isNotEmpty()) {
            (findViewCached<RecyclerView>(R.id.rv_app_downloads))?.visibility = View.VISIBLE
            // Items are marked only when appDownloads has a non-empty name, and every item with an
            // equal value gets marked.
            if (!TextUtils.isEmpty(appDownloads?.name)) {
                var count = 0
                for (i in list) {
                    if (i.value == (appDownloads.value)) {
                        list[count].isSelected = true
                    }
                    count++
                }
            }

            // This adapter is not kept in a field, so the choice survives only through
            // appDownloads.
            val adapter = RecipientsAdapter(this, list, object : RecipientsAdapter.RecipientSelectionListener{
                override fun onSelectionChanged(recipient: RecipientModel, isSelected: Boolean) {
                    try {
                        val properties = HashMap<String, Any>()
                        properties["recipientName"] = recipient.name.toString()
                        properties["value"] = isSelected
                    } catch (e: Exception) {
                    }
                    appDownloads = recipient
                }
            })
            findViewCached<RecyclerView>(R.id.rv_app_downloads)?.layoutManager = LinearLayoutManager(this)
            findViewCached<RecyclerView>(R.id.rv_app_downloads)?.adapter = adapter
            findViewCached<TextView>(R.id.tv_app_downloads_label)?.visibility = View.VISIBLE
            findViewCached<RecyclerView>(R.id.rv_app_downloads)?.visibility = View.VISIBLE
        }
    }

    companion object

}
