/*
 * Builds its layout in code: a titled list for each non-empty group of recipients, batches and
 * courses, then an Apply button. Each list starts from its map's current picks, and every tick or
 * untick adds or removes that item by id in the same map. Apply passes all lists and maps to the
 * host only when the host is a SelectRecipientActivity, then closes the sheet. A result from a
 * show-all screen can replace the batch or course map as a whole.
 */
package co.valmera.app.ui.common.chat.chatwindow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.filters.AppDownloads
import co.valmera.app.data.model.chatV2.filters.UserType
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The chat recipient filters: user types, batches and courses, each ticked into the picker's own
 * maps (by id); Apply hands the lists and maps back to the picker, which fetches again. The lists
 * and maps are kept in the arguments, so a sheet the system re-creates shows them again.
 */
class FilterBottomSheet() : BottomSheetDialogFragment() {
    private lateinit var recipientsList: ArrayList<UserType>
    private lateinit var batchesList: ArrayList<UserType>
    private lateinit var coursesList: ArrayList<UserType>
    /**
     * Read back from the arguments, but given no section of its own in the layout.
     */
    private var appDownloads: AppDownloads? = null
    private lateinit var recipientsHash: HashMap<Int, UserType>
    private lateinit var batchesHash: HashMap<Int, UserType>
    private lateinit var coursesHash: HashMap<Int, UserType>
    private lateinit var appDownloadsHash: HashMap<Int, UserType>

    constructor(
        recipientsList: ArrayList<UserType>,
        batchesList: ArrayList<UserType>,
        coursesList: ArrayList<UserType>,
        appDownloads: AppDownloads?,
        recipientsHash: HashMap<Int, UserType>,
        batchesHash: HashMap<Int, UserType>,
        coursesHash: HashMap<Int, UserType>,
        appDownloadsHash: HashMap<Int, UserType>
    ) : this() {
        // All eight values go into the arguments, so onCreate reads them the same way on first
        // creation and after the system re-creates the sheet.
        arguments = Bundle().apply {
            putSerializable("recipientsList", recipientsList)
            putSerializable("batchesList", batchesList)
            putSerializable("coursesList", coursesList)
            putSerializable("appDownloads", appDownloads)
            putSerializable("recipientsHash", recipientsHash)
            putSerializable("batchesHash", batchesHash)
            putSerializable("coursesHash", coursesHash)
            putSerializable("appDownloadsHash", appDownloadsHash)
        }
    }

    /**
     * Casting null to these non-null types throws, so each of these keys must be present; only
     * appDownloads may be missing or null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        recipientsList = args.getSerializable("recipientsList") as ArrayList<UserType>
        batchesList = args.getSerializable("batchesList") as ArrayList<UserType>
        coursesList = args.getSerializable("coursesList") as ArrayList<UserType>
        appDownloads = args.getSerializable("appDownloads") as AppDownloads?
        recipientsHash = args.getSerializable("recipientsHash") as HashMap<Int, UserType>
        batchesHash = args.getSerializable("batchesHash") as HashMap<Int, UserType>
        coursesHash = args.getSerializable("coursesHash") as HashMap<Int, UserType>
        appDownloadsHash = args.getSerializable("appDownloadsHash") as HashMap<Int, UserType>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        section(root, R.string.select_recipients, recipientsList, recipientsHash)
        section(root, R.string.batches, batchesList, batchesHash)
        section(root, R.string.courses, coursesList, coursesHash)
        root.addView(Button(requireContext()).apply {
            setText(R.string.apply)
            // The fourth argument is always a new empty list, and the app-downloads map is passed
            // on as it came.
            setOnClickListener {
                (activity as? SelectRecipientActivity)?.updateRecipientData(recipientsList, batchesList, coursesList,
                    arrayListOf(), recipientsHash, batchesHash, coursesHash, appDownloadsHash)
                dismiss()
            }
        })
        return root
    }

    private fun section(root: LinearLayout, title: Int, items: ArrayList<UserType>, selected: HashMap<Int, UserType>) {
        // An empty group adds neither its title nor its list.
        if (items.isEmpty()) return
        root.addView(TextView(requireContext()).apply { setText(title) })
        val adapter = RecipientsAdapter(requireContext(), items, 0, true, object : RecipientsAdapter.Listener {
            override fun onRecipientSelectionChanged(position: Int, extra: Int, isSelected: Boolean) {
                // Ticking the item with id 7 stores key 7 mapped to that item, and unticking
                // removes key 7. The position indexes items, which is the same list the adapter
                // was given.
                if (isSelected) selected[items[position].id] = items[position] else selected.remove(items[position].id)
            }
        }, object : RecipientsAdapter.SelectableCallback {
            // Every row can be ticked.
            override fun isSelectable() = true
        })
        // Gives the adapter this group's current picks before the list is shown.
        adapter.updateSelectedIds(selected)
        root.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
    }

    /** The "show all" list of batches (1) or courses hands back the ids picked there. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns without any change when the screen was cancelled or sent no SELECTED_IDS extra.
        if (resultCode != Activity.RESULT_OK || data?.hasExtra("SELECTED_IDS") != true) return
        @Suppress("UNCHECKED_CAST")
        val ids = data.getSerializableExtra("SELECTED_IDS") as? HashMap<Int, UserType> ?: return
        // Request code 1 means batches; any other code goes to courses.
        val target = if (requestCode == 1) batchesHash else coursesHash
        // The result replaces the map rather than merging with it: a map holding ids 3 and 5,
        // given a result of 5 and 8, ends with 5 and 8.
        target.clear()
        target.putAll(ids)
    }
}
