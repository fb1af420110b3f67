/*
 * Shows one folder level of a test library. It reads a parent id from its arguments, fetches that
 * level's items through the app's ApiRepository, and lists them. Each row is either a folder or a
 * test, told apart by its type string. A tap is passed to the hosting activity if it implements
 * FolderListener, and that activity decides what opening a folder means. The request starts in
 * onCreateView and is disposed in onDestroyView, so it lives only as long as the view.
 */
package folders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.freeresources.TestFolderListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** One level of the tutor's test library: tapping a folder opens it, tapping a test picks it. */
class TestFoldersFragment : Fragment() {

    interface FolderListener {
        fun onFolderClick(item: TestFolderListItem)

        fun onTestClick(testFolderData: TestFolderListItem)
    }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_test_folders, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rv_test_folders)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        // The repository comes from the application's component rather than injection, so the host
        // application must be ValmeraApplication or this cast throws.
        val repository = (requireActivity().application as ValmeraApplication).component.apiRepository()
        // A missing argument bundle or id gives null, the same as newInstance(null), which asks
        // for the top level.
        disposables.add(repository.fetchTestFolders(arguments?.getString(ARG_PARENT_ID))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val items = it.data ?: ArrayList()
                // An empty level shows the no-tests text in place of rows; otherwise the text is
                // hidden.
                view.findViewById<View>(R.id.tv_no_tests)!!.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                list.adapter = ItemAdapter(items)
            }, { view.findViewById<View>(R.id.tv_no_tests)!!.visibility = View.VISIBLE }))
        return view
    }

    override fun onDestroyView() {
        // Clearing here keeps a late reply from touching views of a destroyed hierarchy. The
        // fragment can build a new view later and start a fresh request.
        disposables.clear()
        super.onDestroyView()
    }

    private inner class ItemAdapter(private val items: List<TestFolderListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_test_option, parent, false)) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Any type other than exactly "folder", including null, is treated as a test.
            val folder = item.type == "folder"
            holder.itemView.findViewById<TextView>(R.id.tvTestName)!!.text = item.name
            holder.itemView.findViewById<ImageView>(R.id.ivTestIcon)!!.setImageResource(if (folder) R.drawable.ic_folder_new else R.drawable.ic_test_new)
            holder.itemView.setOnClickListener {
                // The host is looked up at tap time. If the fragment is detached or the activity
                // does not implement FolderListener, the tap does nothing.
                val listener = activity as? FolderListener
                if (folder) listener?.onFolderClick(item) else listener?.onTestClick(item)
            }
        }
    }

    companion object {
        private const val ARG_PARENT_ID = "ARG_PARENT_ID"

        /** parentId null: the library's top level. */
        fun newInstance(parentId: String?) = TestFoldersFragment().apply {
            // The id is stored even when it is null, so a fragment made here always has arguments.
            arguments = Bundle().apply { putString(ARG_PARENT_ID, parentId) }
        }
    }
}
