/*
 * Shows the blogs of one category from a view model shared with the host activity, switching
 * between a list and an empty-state panel. The category id is read from the arguments in onCreate,
 * the binding is built in onCreateView and released in onDestroyView, and the adapter and
 * observers are set up in onViewCreated, so both observers only run while a view exists. Each
 * blogs emission re-filters through the shared view model instead of displaying the emitted list,
 * and an error emission shows its message in the empty panel. Tapping a blog opens its content URL
 * in WebViewActivity.
 */
package com.tornevo.core.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.adapter.BlogAdapter
import com.tornevo.core.adapter.BlogClickListener
import com.tornevo.core.model.NewBlogsDataModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.BlogWithCategoriesViewModel
import app.binding.ListHeaderBinding4
import emptystate.EmptyStateBinding
import logging.ErrorLogger

class BlogListFragment : CustomFragment(), BlogClickListener {

    private var _binding: ListHeaderBinding4? = null
    private val binding get() = _binding!!

    private val sharedViewModel: BlogWithCategoriesViewModel by activityViewModels()
    private lateinit var adapter: BlogAdapter
    /**
     * Null when the fragment was created without a categoryId argument; it is passed to
     * getFilteredBlogsByCategory unchanged.
     */
    private var categoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments?.getString("categoryId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_blog_list, container, false)
        // id always holds the view being looked up, so a failed lookup names that view; e.g. if
        // the recycler view is found but empty_view is not, the exception message gives
        // empty_view's resource name.
        var id = R.id.blog_list_recycler_view
        val recyclerView: RecyclerView? = view.findViewById(id)
        if (recyclerView != null) {
            id = R.id.empty_view
            val emptyView: View? = view.findViewById(id)
            if (emptyView != null) {
                // The layout root must be a LinearLayout or this cast throws.
                _binding = ListHeaderBinding4(
                    view as LinearLayout,
                    recyclerView,
                    EmptyStateBinding.bind(emptyView)
                )
                return binding.root
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before setupObservers so it exists before any observer can
        // deliver a value and submit to it.
        adapter = BlogAdapter(this)
        ActivityUtils.setupRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter

        setupObservers()
    }

    private fun setupObservers() {
        // Observers are tied to viewLifecycleOwner so they stop with the view and are not stacked
        // when the view is recreated from the back stack.
        sharedViewModel.blogs.observe(
            viewLifecycleOwner,
            Observer(::onBlogsObserved)
        )

        sharedViewModel.error.observe(
            viewLifecycleOwner,
            Observer(::onErrorObserved)
        )
    }

    /* ---------------- OBSERVERS ---------------- */

    private fun onBlogsObserved(blogs: List<NewBlogsDataModel?>?) {
        blogs?.size
        ErrorLogger.logCall()

        // The list shown comes from the view model filtered by categoryId, not from the emitted
        // list, so an emission can still end in the empty panel.
        val filtered =
            sharedViewModel.getFilteredBlogsByCategory(categoryId)

        if (!AppUtils.isListEmpty(filtered)) {
            // With a null commit callback, nothing waits for the differ to finish its diff.
            adapter.differ.submitList(filtered, null)
            showContent()
        } else {
            showEmpty()
        }
    }

    private fun onErrorObserved(errorMsg: String?) {
        // errorMsg must be non-null; it replaces the default no-data text in the empty panel.
        showEmpty(errorMsg!!)
    }

    private fun showContent() {
        (binding.toolbar.container as RelativeLayout).visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * With no argument the panel shows the no_data_found string.
     */
    private fun showEmpty(msg: String = getString(R.string.no_data_found)) {
        (binding.toolbar.container as RelativeLayout).visibility = View.VISIBLE
        (binding.toolbar.message as TextView).text = msg
        binding.recyclerView.visibility = View.GONE
    }

    override fun onClick(item: NewBlogsDataModel) {
        startActivity(
            Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("url", item.contentUrl)
                putExtra("goBack", true)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view; binding throws if read after
        // this until onCreateView runs again.
        _binding = null
    }

    companion object
}
