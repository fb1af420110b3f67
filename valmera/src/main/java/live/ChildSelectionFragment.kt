/*
 * Shows one level of a folder tree for a set of courses, where the user can either go one level
 * down or choose a folder as the parent. newInstance stores the course ids, the chosen folder id
 * and this level's folder id in the arguments, and keeps the listener in a field. onCreateView
 * reads these arguments, fetches this level's folders off the main thread and fills the list.
 * Every row reports taps through listener(), so the hosting activity decides what opening a level
 * or choosing a folder does.
 */
package live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.liveClasses.FolderDetailsResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One level of the courses' folder tree: tapping a folder with sub-folders opens it, the radio
 * button picks a folder as the live class's parent folder.
 */
class ChildSelectionFragment : Fragment() {

    interface ChildSelectionListener {
        fun onFolderOpened(folderDetailsResult: FolderDetailsResult)

        fun onParentFolderPicked(folderDetailsResult: FolderDetailsResult)
    }

    /**
     * Set only by newInstance and not kept in the arguments, so in a fragment the system
     * re-creates it is null and listener() falls back to the activity.
     */
    private var listener: ChildSelectionListener? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_child_selection, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rv_folders)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        val args = requireArguments()
        // newInstance stores -1 when no folder is chosen, and getInt returns the same -1 if the
        // key is missing.
        val selected = args.getInt(ARG_SELECTED_PARENT_FOLDER_ID, -1)
        // newInstance omits this key for the top level, so containsKey turns it into null rather
        // than getInt's default of 0.
        val folderId = if (args.containsKey(ARG_FOLDER_ID)) args.getInt(ARG_FOLDER_ID) else null
        val repository = (requireActivity().application as ValmeraApplication).component.apiRepository()
        // Runs on the IO scheduler and delivers on the main thread, so the callbacks may touch
        // views; onDestroyView clears the subscription.
        disposables.add(repository.fetchLiveFolders(args.getIntegerArrayList(ARG_COURSE_IDS)!!, folderId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null data list is treated as empty, which shows the no-folders message over an
                // empty adapter.
                val folders = it.data ?: ArrayList()
                view.findViewById<View>(R.id.tv_no_folders)!!.visibility = if (folders.isEmpty()) View.VISIBLE else View.GONE
                list.adapter = FolderAdapter(folders, selected)
            }, { view.findViewById<View>(R.id.tv_no_folders)!!.visibility = View.VISIBLE }))
        return view
    }

    override fun onDestroyView() {
        // clear cancels pending fetches so their callbacks never touch the destroyed view, and
        // leaves the composite usable for the next onCreateView.
        disposables.clear()
        super.onDestroyView()
    }

    private fun listener() = listener ?: activity as? ChildSelectionListener

    private inner class FolderAdapter(private val folders: List<FolderDetailsResult>, private val selected: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_child_folder, parent, false)) {}

        override fun getItemCount() = folders.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val folder = folders[position]
            holder.itemView.findViewById<TextView>(R.id.tv_folder_name)!!.text = folder.folderName
            val pick = holder.itemView.findViewById<RadioButton>(R.id.rb_pick_folder)!!
            // Only the row whose folder id equals the chosen id is checked; for example, a chosen
            // id of 12 checks folder 12 on whichever level lists it.
            pick.isChecked = folder.folderId == selected
            pick.setOnClickListener { listener()?.onParentFolderPicked(folder) }
            // Only folders whose hasSubFolders is 1 can be opened; tapping any other row does
            // nothing, while any row's radio button can choose it.
            holder.itemView.setOnClickListener { if (folder.hasSubFolders == 1) listener()?.onFolderOpened(folder) }
        }
    }

    companion object {
        private const val ARG_COURSE_IDS = "ARG_COURSE_IDS"
        private const val ARG_SELECTED_PARENT_FOLDER_ID = "ARG_SELECTED_PARENT_FOLDER_ID"
        private const val ARG_FOLDER_ID = "ARG_FOLDER_ID"

        /** folderId null: the courses' top folders. */
        fun newInstance(listener: ChildSelectionListener, courseIds: ArrayList<Int>, selectedParentFolderId: Int?, folderId: Int?) =
            ChildSelectionFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putIntegerArrayList(ARG_COURSE_IDS, courseIds)
                    // Stored as -1 for null, which matches the default read back in onCreateView.
                    putInt(ARG_SELECTED_PARENT_FOLDER_ID, selectedParentFolderId ?: -1)
                    folderId?.let { putInt(ARG_FOLDER_ID, it) }
                }
            }
    }
}
