/*
 * Connects the batches list to BatchesPresenter. loadData asks for the first page, scrolling to
 * the last row asks for the next, and the presenter answers through showBatches, which updates the
 * adapter, the empty and archived labels, and the total that is handed to the create screen. The
 * batch code argument is used up on the first full load, so it opens only once. The batch screens
 * and the create screen both return through onActivityResult with the same request code, and any
 * result that is not cancelled reloads from the first page. Joining by code calls the repository
 * directly, outside the presenter.
 */
package batches

import adapters.BatchesAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.batchV2.BatchesListingModel
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity
import co.valmera.app.utils.AppConstants
import com.google.gson.JsonObject
import dialog.EditTextDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import listener.EditTextDialogListener
import repository.ApiRepository
import java.util.Locale
import javax.inject.Inject

/**
 * The homes' batches tab: the user's active batches a page at a time, with the count of archived
 * ones. A tap opens the batch's screen (the tutor's or the student's); the home's add button makes
 * a new batch (tutor) or joins one by its code (student). A batch code handed in by the home (a
 * batch request push) is opened on its students tab once the list has loaded.
 */
class BatchesFragment : BaseFragment(), BatchesView {
    /** What the batches tab asks of its home. */
    interface Listener

    @Inject
    lateinit var presenter: BatchesPresenter<BatchesView>

    @Inject
    lateinit var dataManager: ApiRepository

    private val disposables = CompositeDisposable()
    private var dataLoaded = false
    private var totalBatches = 0
    private lateinit var batchesAdapter: BatchesAdapter
    private lateinit var tvArchivedCount: TextView
    private lateinit var tvNoBatches: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_batches, container, false)
        // With no host component nothing is injected, which is why presenter is checked with
        // isInitialized here, in loadData and in onDestroy.
        component?.inject(this)
        // Attached before any fetch, so the presenter's callbacks reach this view.
        if (::presenter.isInitialized) presenter.onAttach(this)
        tvArchivedCount = view.findViewById<TextView>(R.id.tv_home_archived_count)!!
        tvNoBatches = view.findViewById<TextView>(R.id.tv_home_no_batches)!!
        // Starts empty; showBatches fills it.
        batchesAdapter = BatchesAdapter(ArrayList(), object : BatchesAdapter.OnBatchClickListener {
            override fun onBatchClick(batch: BatchesListingModel.BatchNew) = openBatch(batch.batchCode)
        })
        val rvBatches = view.findViewById<RecyclerView>(R.id.rv_home_batches)!!
        rvBatches.layoutManager = LinearLayoutManager(requireContext())
        rvBatches.adapter = batchesAdapter
        rvBatches.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last row shows.
                val lastShown = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
                // Example: with 20 rows, last visible position 19 gives 20, which matches
                // itemCount. The loading check stops repeated scroll events from firing duplicate
                // requests, and hasMoreItems stops paging once a page came back empty.
                if (lastShown == batchesAdapter.itemCount && !presenter.isLoading() && presenter.hasMoreItems()) {
                    // reset false appends; the search is always empty and only TYPE_ACTIVE is
                    // asked for.
                    presenter.fetchBatches(false, "", SORT_BY, TYPE_ACTIVE)
                }
            }
        })
        return view
    }

    /**
     * Reports this fragment's own flag, set on the first showBatches, rather than the base class's
     * flag.
     */
    override fun isDataLoaded(): Boolean = dataLoaded

    override fun refreshData() = loadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen of its own (the dynamic screen) loads at once; the homes load a tab when it is shown.
        if (toPerformApiWork) loadData()
    }

    fun refreshBatches() = refreshData()

    /** Loads the first page of the batches. */
    override fun loadData() {
        // Does nothing before the view exists or when nothing was injected, so early refreshData
        // calls are dropped rather than failing.
        if (view == null || !::presenter.isInitialized) return
        // reset true restarts paging at page one, and showBatches then replaces the list instead
        // of appending to it.
        presenter.fetchBatches(true, "", SORT_BY, TYPE_ACTIVE)
    }

    override fun showBatches(totalBatches: BatchesListingModel.TotalBatchesNew, isLoadMore: Boolean) {
        dataLoaded = true
        batchesAdapter.updateList(totalBatches.batchList, isLoadMore)
        // Falls back to the number of rows held when the server sends no total; this count goes to
        // the create screen as TOTAL_BATCH_COUNT.
        this.totalBatches = totalBatches.totalBatchesCount ?: batchesAdapter.itemCount
        // The empty label follows the adapter after the update, so an empty later page keeps the
        // earlier rows and leaves the label hidden.
        tvNoBatches.visibility = if (batchesAdapter.itemCount == 0) View.VISIBLE else View.GONE
        val archived = totalBatches.archivedBatchesCount ?: 0
        tvArchivedCount.visibility = if (archived > 0) View.VISIBLE else View.GONE
        // Example: archived 3 picks the plural form with 3 as its number; with 0 the label is
        // hidden but its text is still set.
        tvArchivedCount.text = resources.getQuantityString(R.plurals.x_archived_batch, archived, archived)
        // Only a first-page load opens the pending batch; load-more pages never do.
        if (!isLoadMore) {
            // The batch the home was opened for is shown once.
            arguments?.getString(PARAM_BATCH_CODE)?.takeIf { it.isNotEmpty() && isTutor() }?.let {
                // Removed before opening, so a later reload, such as the one after returning from
                // that batch, does not open it again; for a student the code fails the check and
                // stays in the arguments unopened.
                arguments?.remove(PARAM_BATCH_CODE)
                openBatch(it, StudentsFragment.TAG)
            }
        }
    }

    private fun isTutor() = dataManager.getUserType() == AppConstants.UserType.TUTOR.value

    /**
     * The user type picks the tutor or the student screen; both receive the code and the tab to
     * open, and both return here under REQUEST_BATCH.
     */
    private fun openBatch(batchCode: String?, openTab: String? = null) {
        val intent = if (isTutor()) Intent(requireContext(), BatchDetailsActivity::class.java)
        else Intent(requireContext(), co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity::class.java)
        startActivityForResult(intent.putExtra("PARAM_BATCH_CODE", batchCode).putExtra("param_open_tab", openTab), REQUEST_BATCH)
    }

    /** The home's add button on this tab: a new batch. */
    fun openAddBatch() {
        val intent = Intent(requireContext(), CreateBatchActivity::class.java)
            .putExtra("TOTAL_BATCH_COUNT", totalBatches)
        // Shares REQUEST_BATCH with the batch screens, so a result from either that is not
        // cancelled reloads the list.
        startActivityForResult(intent, REQUEST_BATCH)
    }

    /** The student home's add button on this tab: join a batch by its code. */
    fun onFabClicked() {
        val dialog = EditTextDialog.newInstance(getString(R.string.enter_batch_code), getString(R.string.cancel),
            getString(R.string.ok), getString(R.string.fragment_overview_id_tv_batch_code_text), false, null)
        dialog.setListener(object : EditTextDialogListener {
            override fun onNegativeClick(text: String) = dialog.dismiss()

            override fun onPositiveClick(text: String) {
                // An empty code leaves the dialog open.
                if (text.isEmpty()) return
                dialog.dismiss()
                // Example: a typed AB12 is sent as ab12.
                joinBatch(text.lowercase(Locale.getDefault()))
            }
        })
        dialog.show(childFragmentManager, EditTextDialog.TAG)
    }

    private fun joinBatch(code: String) {
        // The join goes straight to the repository. On success the whole list reloads from the
        // first page; an error is shown only while the fragment is still added.
        disposables.add(
            dataManager.joinBatch(JsonObject().apply { addProperty("batchCode", code) })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadData() }, { error -> if (isAdded) showError(error.message) })
        )
    }

    /** The home clears the search when the tab changes; this tab keeps no search of its own. */
    fun resetSearch() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_CANCELED reloads, so both RESULT_OK and custom codes
        // refresh the list.
        if (requestCode == REQUEST_BATCH && resultCode != Activity.RESULT_CANCELED) loadData()
    }

    override fun onDestroy() {
        // Clears only the join request so its callback never reaches a destroyed fragment; the
        // presenter is detached separately.
        disposables.clear()
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        private const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val REQUEST_BATCH = 1011
        private const val TYPE_ACTIVE = 0
        private const val SORT_BY = "createdAt"

        /** The batches as a screen of their own (the dynamic screen): [performApiWork] loads them at once. */
        @JvmStatic
        fun newInstance(batchCode: String?, screenName: String?, performApiWork: Boolean) =
            newInstance(batchCode, screenName).apply { toPerformApiWork = performApiWork }

        /**
         * Both values go into the arguments, so they survive the fragment being recreated. The
         * batch code is read back in showBatches; the screen name is not read in this fragment.
         */
        @JvmStatic
        fun newInstance(batchCode: String?, screenName: String?) = BatchesFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_BATCH_CODE, batchCode)
                putString("PARAM_SCREEN_NAME", screenName)
            }
        }
    }
}
