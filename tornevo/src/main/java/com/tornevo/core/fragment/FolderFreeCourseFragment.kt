/*
 * Shows a paged list of free folder courses, drawn by one of two adapters picked by a config flag
 * that is read once when the fragment is built. onViewCreated requests the first page at offset 0
 * and attaches a scroll listener. Each later page starts in addData, which appends a null loading
 * row and requests the next offset. setFolderFreeCourses removes that row and appends the results,
 * or shows the empty message if the first page is empty. Taps store the chosen course in the view
 * model and then open an activity.
 */
package com.tornevo.core.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListSectionBinding
import app.config.AppConfig
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.model.CourseModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.FolderCourseViewModel
import listeners.FreeCoursesView

class FolderFreeCourseFragment : CustomFragment(), FreeCoursesView, CourseActionListener, CourseCallbacks {
    lateinit var binding: ListSectionBinding
    private lateinit var courseAdapter: FolderCourseAdapter
    private lateinit var newUICourseAdapter: FolderNewCourseAdapter
    private lateinit var activity: CustomAppCompatActivity
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    /**
     * Set true when a next page is requested, and set false when a page arrives while the list
     * already has rows.
     */
    var isLoading: Boolean = false

    private val configHelper: AppConfig = AppConfig.instance
    /**
     * Fixed for the fragment's lifetime, so only the adapter matching it is ever initialised;
     * touching the other lateinit adapter would throw.
     */
    private val newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()
    private var title: String = ""

    /**
     * Builds a separate fragment rather than changing this one; a null title leaves the empty
     * string, which onViewCreated swaps for a default label.
     */
    fun newInstance(title: String?) : FolderFreeCourseFragment {
        val instance : FolderFreeCourseFragment = FolderFreeCourseFragment()
        if (title != null) instance.title = title
        return instance
    }

    /**
     * The binding is assigned before its root is returned, so onViewCreated and the data callbacks
     * can use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View = ListSectionBinding.inflate(inflater, null, false).also { binding = it }.root
    

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so a new fragment instance gets its own view model.
        folderCourseViewModel = ViewModelProvider(this)[FolderCourseViewModel::class.java]
        activity = requireActivity() as CustomAppCompatActivity
        if (AppUtils.isNullOrEmpty(this.title)) binding.emptyText.text = "Folder Free Courses"
        else this.binding.emptyText.text = this.title
        // The label text is set but the view is hidden straight away; the empty state uses
        // includeList instead.
        this.binding.emptyText.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        if(newUiInFolderCourses) {
            this.newUICourseAdapter = FolderNewCourseAdapter(this.activity, this, false, this, this)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            this.binding.recyclerView.adapter = this.newUICourseAdapter
        } else {
            this.courseAdapter = FolderCourseAdapter(this, true, false, this)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            this.binding.recyclerView.adapter = this.courseAdapter
        }
        // Offset 0 asks for the first page; the result comes back through setFolderFreeCourses.
        folderCourseViewModel.getFolderFreeCourse(0, this)
        binding.recyclerView.addOnScrollListener(PaginationScrollListener(this))
    }

    fun addData() {
        // A null item is the loading row shown while the next page is fetched
        if(newUiInFolderCourses) {
            this.newUICourseAdapter.items.add(null)
            this.newUICourseAdapter.notifyItemInserted(this.newUICourseAdapter.items.size - 1)
        } else {
            this.courseAdapter.items.add(null)
            this.courseAdapter.notifyItemInserted(this.courseAdapter.items.size - 1)
        }
        isLoading = true
        // The offset leaves out the loading row just added: with 10 courses loaded, the list holds
        // 11 items and offset 10 is requested.
        if(newUiInFolderCourses) folderCourseViewModel.getFolderFreeCourse(this.newUICourseAdapter.items.size - 1, this)
        else folderCourseViewModel.getFolderFreeCourse(this.courseAdapter.items.size - 1, this)
    }

    override fun setFolderFreeCourses(folderFreeCourses: List<CourseModel>) {
        if(newUiInFolderCourses) {
            // An empty page counts as no data only when nothing has been loaded yet; an empty
            // later page just removes the loading row.
            if (AppUtils.isNullOrEmpty(folderFreeCourses) && newUICourseAdapter.items.size == 0) {
                noData()
                return
            }
            binding.recyclerView.visibility = View.VISIBLE
            binding.includeList.container.visibility = View.GONE
            if (newUICourseAdapter.items.size != 0) {
                // Drops the trailing loading row
                ActivityUtils.removeItems(1, newUICourseAdapter.items)
                // After removal the size equals the removed row's old index: 11 items become 10,
                // so position 10 is reported. This step assumes addData put the loading row last.
                newUICourseAdapter.notifyItemRemoved(newUICourseAdapter.items.size)
                isLoading = false
            }
            newUICourseAdapter.addItems(folderFreeCourses)
        } else {
            if (AppUtils.isNullOrEmpty(folderFreeCourses) && this.courseAdapter.items.size == 0) {
                noData()
                return
            }
            binding.recyclerView.visibility = View.VISIBLE
            binding.includeList.container.visibility = View.GONE
            if (this.courseAdapter.items.size != 0) {
                // Drops the trailing loading row
                ActivityUtils.removeItems(1, this.courseAdapter.items)
                courseAdapter.notifyItemRemoved(this.courseAdapter.items.size)
                isLoading = false
            }
            courseAdapter.addItems(folderFreeCourses)
        }
    }

    /**
     * Replaces the list with the shared empty-state container and its no-videos message.
     */
    private fun noData() {
        binding.recyclerView.visibility = View.GONE
        binding.includeList.container.visibility = View.VISIBLE
        (binding.includeList.message as TextView).text = requireContext().resources.getString(R.string.no_videos_uploaded)
    }

    override fun viewCourse(model: CourseModel) {
        // The course is stored in the view model before the activity starts.
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        this.folderCourseViewModel.setSelectedCourse(model)
        // The same config flag that chose the adapter also chooses which detail screen opens.
        if(newUiInFolderCourses) {
            startActivity(Intent(requireContext(), FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), FolderCourseDetailActivity::class.java))
        }
    }

    override fun paymentOptions(model: CourseModel) {
    }

    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        // Works like viewCourse but passes the host activity as the Intent context.
        startActivity(Intent(this.activity, FolderCourseTabContentsActivity::class.java))
    }
}
