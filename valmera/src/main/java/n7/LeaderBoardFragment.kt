/*
 * Shows one leaderboard page and refreshes it on pull. A factory method stores the type, limit and
 * ids in the arguments, and onCreateView injects the repository, builds the list and loads.
 * loadData fetches the ranks, fills the shared ranks list the adapter reads, shows the empty text
 * and tells the host whether there is anything to share. getSharingContent turns the same list and
 * the drawn page into the shared content.
 */
package n7

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.leaderboard.WhatsAppSharingContent
import co.valmera.app.data.model.tests.stats.StudentMarks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * One leaderboard page: the ranks of a test among a batch (BATCH), the institute (INSTITUTE) or a
 * course's content (COURSE), best first. Its host shows the share button while the page has ranks.
 */
class LeaderBoardFragment : BaseFragment() {
    /** The host's share button follows whether the page has ranks to share. */
    interface OnTabVisibilityChangeListener {
        fun onTabVisibilityChanged(isVisible: Boolean, doCheck: Boolean)
    }

    @Inject
    lateinit var dataManager: ApiRepository

    /**
     * Cleared when the view is destroyed, so no response reaches views that no longer exist; clear
     * rather than dispose keeps it usable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Filled only by loadData, and read by the adapter and getSharingContent.
     */
    private val ranks = ArrayList<StudentMarks>()
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var tvEmpty: TextView? = null
    private var rvLeaderboard: RecyclerView? = null

    /**
     * Each factory fills this instance's arguments and returns the same instance; -1 marks an id
     * or limit the page type does not use.
     */
    fun newBatchTestInstance(limit: Int, type: String, testId: Int, batchTestId: Int) = withArgs(type, limit, testId, batchTestId)

    fun newBatchInstance(type: String, testId: Int, batchTestId: Int) = withArgs(type, -1, testId, batchTestId)

    fun newInstituteInstance(type: String, testId: Int) = withArgs(type, -1, testId, -1)

    /**
     * Test and batch-test ids are -1; the content and course ids are added to the same bundle
     * afterwards.
     */
    fun newCourseInstance(limit: Int, contentId: Int, courseId: Int, type: String) =
        withArgs(type, limit, -1, -1).apply { requireArguments().putInt(ARG_CONTENT_ID, contentId); requireArguments().putInt(ARG_COURSE_ID, courseId) }

    private fun withArgs(type: String, limit: Int, testId: Int, batchTestId: Int): LeaderBoardFragment {
        arguments = Bundle().apply {
            putString(ARG_TYPE, type)
            putInt(ARG_LIMIT, limit)
            putInt(ARG_TEST_ID, testId)
            putInt(ARG_BATCH_TEST_ID, batchTestId)
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_leader_board, container, false)
        // Injection happens here, before the first loadData; with no component the repository
        // stays uninitialised and every load returns at once.
        component?.inject(this)
        tvEmpty = view.findViewById(R.id.tv_leaderboard_empty)
        rvLeaderboard = view.findViewById<RecyclerView>(R.id.rv_leaderboard)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = RanksAdapter()
        }
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_leaderboard)!!.apply { setOnRefreshListener { loadData() } }
        loadData()
        return view
    }

    override fun loadData() {
        if (!::dataManager.isInitialized) return
        // Keys never set read as -1, the same value the factories store for unused ids.
        val args = requireArguments()
        setRefreshing(true)
        disposables.add(
            dataManager.fetchLeaderboard(args.getString(ARG_TYPE), args.getInt(ARG_TEST_ID, -1), args.getInt(ARG_BATCH_TEST_ID, -1),
                args.getInt(ARG_CONTENT_ID, -1), args.getInt(ARG_COURSE_ID, -1), args.getInt(ARG_LIMIT, -1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    isDataLoaded = true
                    setRefreshing(false)
                    // Clearing first makes a refresh replace the ranks instead of adding to them;
                    // a null data leaves the list empty.
                    ranks.clear()
                    response.data?.let { ranks.addAll(it) }
                    rvLeaderboard?.adapter?.notifyDataSetChanged()
                    // The empty text shows only when no ranks came back. The host, if it
                    // implements the listener, hears whether there is anything to share.
                    tvEmpty?.visibility = if (ranks.isEmpty()) View.VISIBLE else View.GONE
                    (activity as? OnTabVisibilityChangeListener)?.onTabVisibilityChanged(ranks.isNotEmpty(), true)
                }, { error ->
                    setRefreshing(false)
                    // The error is shown only while the fragment is attached; the spinner is
                    // stopped either way.
                    if (isAdded) showError(error.message)
                })
        )
    }

    fun setRefreshing(refreshing: Boolean) {
        swipeRefresh?.isRefreshing = refreshing
    }

    /** The page drawn as a picture, with the ranks as text. */
    fun getSharingContent(): WhatsAppSharingContent {
        // Throws if the view does not exist yet.
        val page = requireView()
        // Before layout the view has no size, so the picture is null and only the text is shared.
        val bitmap = if (page.width > 0 && page.height > 0)
            Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { page.draw(Canvas(it)) } else null
        // A rank 1 with name N and marks 95 gives the line "1. N: 95"; missing marks show as "-".
        val text = getString(R.string.leaderboard) + "\n" + ranks.joinToString("\n") { "${it.rank}. ${it.name}: ${it.marks ?: "-"}" }
        return WhatsAppSharingContent(bitmap, text)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private inner class RanksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_rank, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rows bind straight from ranks, so the adapter must be notified whenever that list
            // changes.
            val item = ranks[position]
            holder.itemView.findViewById<TextView>(R.id.tv_rank)!!.text = item.rank.toString()
            holder.itemView.findViewById<TextView>(R.id.tv_rank_name)!!.text = item.name
            holder.itemView.findViewById<TextView>(R.id.tv_rank_marks)!!.text = item.marks?.toString() ?: "-"
        }

        override fun getItemCount() = ranks.size
    }

    companion object {
        private const val ARG_TYPE = "PARAM_TYPE"
        private const val ARG_LIMIT = "PARAM_LIMIT"
        private const val ARG_TEST_ID = "PARAM_TEST_ID"
        private const val ARG_BATCH_TEST_ID = "PARAM_BATCH_TEST_ID"
        private const val ARG_CONTENT_ID = "PARAM_CONTENT_ID"
        private const val ARG_COURSE_ID = "PARAM_COURSE_ID"
    }
}
