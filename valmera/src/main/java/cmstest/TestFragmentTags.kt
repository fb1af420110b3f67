/*
 * Lists one level of the test library. setUp injects the repository and scheduler provider,
 * fetches the folder level named in the arguments and fills a ListView with the item names. A tap
 * looks up the item at the same position in items and tells the host whether a folder or a test
 * was chosen. A host that does not implement FolderListener receives no taps.
 */
package cmstest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import base.BaseFragment
import co.valmera.app.data.model.freeresources.TestFolderListItem
import repository.ApiRepository
import sg.PreferenceHelper
import javax.inject.Inject

/**
 * The test library's folders and tests (the org's CMS), one level a page: a folder opens its
 * level, a test is the one chosen.
 */
class TestFragmentTags : BaseFragment() {

    interface FolderListener {
        fun onFolderItemSelected(folderItem: TestFolderListItem)
        fun onCmsTestSelected(testFolderData: TestFolderListItem)
        fun openWebView(webViewUrl: String, testRequestCode: Int, requestCode: Int)
    }

    @Inject
    lateinit var repository: ApiRepository

    @Inject
    lateinit var schedulerProvider: PreferenceHelper

    private var listener: FolderListener? = null
    /**
     * Replaced by each successful fetch. The adapter is built from this same list, so a row's
     * position indexes it directly.
     */
    private var items: List<TestFolderListItem> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FolderListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply {
            setOnItemClickListener { _, _, position, _ ->
                val item = items[position]
                // Any type other than "folder", null included, counts as a test.
                if (item.type == "folder") listener?.onFolderItemSelected(item) else listener?.onCmsTestSelected(item)
            }
        }

    override fun setUp(view: View) {
        // Injection happens here, so repository and schedulerProvider must not be read before
        // setUp. As unset lateinit properties, they throw if read earlier.
        getActivityComponent().inject(this)
        val list = view as ListView
        // A missing argument and a null folder id both ask for the root.
        repository.fetchTestFolders(arguments?.getString(PARAM_FOLDER_ID))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Null data shows an empty list.
                items = it.data ?: emptyList()
                list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, items.map { item -> item.name })
            }, { showToastRes(co.valmera.app.R.string.something_went_wrong) })
    }

    companion object {
        const val TAG_CMS_FOLDER = "TAG_CMS_FOLDER"
        const val TAG_CMS_TEST_LISTING = "TAG_CMS_TEST_LISTING"
        private const val PARAM_FOLDER_ID = "PARAM_FOLDER_ID"

        /** The library's root with a null [folderId]. */
        @JvmStatic
        fun newInstance(folderId: String?) = TestFragmentTags().apply {
            arguments = Bundle().apply { putString(PARAM_FOLDER_ID, folderId) }
        }
    }
}
