/*
 * A tab fragment that fetches one folder's free tests and lists their names, with a text view
 * shown in place of an empty list. Its host activity must implement the listener and is told once
 * the view exists. BaseFragment's isDataLoaded and loadData hooks carry the load state. Rx
 * subscriptions are collected and disposed when the fragment is destroyed.
 */
package e7

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.freeresources.TestFolderListItem
import co.valmera.app.data.model.freeresources.TestFolderListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The free tests tab: the tests and folders of the free test library, loaded when the tab is
 * first shown (or by the host's onViewReady for the page visible at start).
 */
class FreeTestFragment : BaseFragment() {

    /** What the host of the free tests tab answers. */
    interface FreeTestFragmentListener {
        fun onViewReady()

        fun setFilterActive(isActive: Boolean)

        fun canManageContent(): Boolean
    }

    private val disposables = CompositeDisposable()
    private var dataLoaded = false
    private var listView: ListView? = null
    private var emptyView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing early on attach means the later casts to the listener always find it.
        if (context !is FreeTestFragmentListener)
            throw RuntimeException("$context must implement FreeTestFragmentListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_free_test, container, false)
        listView = view.findViewById(R.id.lv_free_tests)
        emptyView = view.findViewById(R.id.tv_free_tests_empty)
        // With the empty view attached, a null or empty response shows the empty text instead of a
        // blank list.
        listView?.emptyView = emptyView
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? FreeTestFragmentListener)?.onViewReady()
    }

    override fun isDataLoaded() = dataLoaded

    override fun loadData() {
        // Without a repository the call returns before marking the data loaded, so a later call
        // can try again.
        val repository = baseActivity?.dataManager ?: return
        // This is set before the request finishes, so isDataLoaded is already true while the
        // request is in flight.
        dataLoaded = true
        showProgress()
        disposables.add(repository.fetchFreeTests(requireArguments().getString(PARAM_FOLDER_ID))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showTests(it) }, {
                hideProgress()
                showErrorRes(R.string.error_loading)
            }))
    }

    private fun showTests(response: TestFolderListResponse) {
        hideProgress()
        // A null data list becomes an empty list, and a null name becomes an empty row.
        val names = (response.data ?: ArrayList<TestFolderListItem>()).map { it.name ?: "" }
        listView?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
    }

    override fun onDestroy() {
        // Disposing drops any pending response, so it cannot touch views after destroy.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val PARAM_FOLDER_ID = "PARAM_FOLDER_ID"

        fun newInstance(folderId: String?, isFreeResource: Boolean) = FreeTestFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_FOLDER_ID, folderId)
                putBoolean("PARAM_IS_FREE_RESOURCE", isFreeResource)
            }
        }
    }
}
