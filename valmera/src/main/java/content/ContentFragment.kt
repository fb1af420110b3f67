/*
 * Builds its rows in code rather than through an adapter. With a content model in its arguments,
 * it shows that content's name and the buy button. Otherwise it fetches the folder through the
 * host activity's dataManager and adds one clickable text row per subfolder, then one per content.
 * All navigation and buying go through the attached host as ContentFragmentListener, and the fetch
 * is disposed with the view.
 */
package content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.valmera.app.R
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.content.CourseFolderModel
import co.valmera.app.ui.base.BaseActivity
import io.reactivex.disposables.Disposable

/**
 * One folder of a store course's content (its folders, then its contents), or one content. A folder opens the next
 * folder in the host, a content opens as the host's content screen; while the course is not bought, the buy button
 * starts the host's purchase (or its instalment alert first).
 */
class ContentFragment : Fragment() {

    companion object {
        /**
         * Folder mode puts all three ids in the arguments; onViewCreated reads any missing one as
         * -1.
         */
        fun newInstance(folderId: Int, courseId: Int, isFreeContent: Int): ContentFragment = ContentFragment().apply {
            arguments = Bundle().apply {
                putInt("PARAM_FOLDER_ID", folderId)
                putInt("PARAM_COURSE_ID", courseId)
                putInt("PARAM_IS_FREE_CONTENT", isFreeContent)
            }
        }

        /**
         * Content mode sets no folder id, so onViewCreated takes the content branch and fetches
         * nothing.
         */
        fun newInstance(courseId: Int, contentModel: ContentBaseModel): ContentFragment = ContentFragment().apply {
            arguments = Bundle().apply {
                putInt("PARAM_COURSE_ID", courseId)
                putSerializable("PARAM_CONTENT_MODEL", contentModel)
            }
        }
    }

    private var listener: ContentFragmentListener? = null
    private var request: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a safe cast: a host that isn't a ContentFragmentListener gives null, and every
        // listener call then does nothing.
        listener = context as? ContentFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val courseId = requireArguments().getInt("PARAM_COURSE_ID", -1)
        view.findViewById<Button>(R.id.btn_buy_course)!!.setOnClickListener {
            // The host is asked at click time, and an instalment alert, when present, replaces the
            // purchase rather than preceding it.
            if (listener?.hasInstallmentAlert() == true) listener?.onInstallmentAlertRequested()
            else listener?.proceedPurchase("course_content", false)
        }
        // A content model takes precedence, and the folder arguments are then ignored.
        val content = requireArguments().getSerializable("PARAM_CONTENT_MODEL") as ContentBaseModel?
        if (content != null) {
            view.findViewById<TextView>(R.id.tv_content_message)!!.text = content.name
            showBuyButton()
            return
        }
        val folderId = requireArguments().getInt("PARAM_FOLDER_ID", -1)
        val isFreeContent = requireArguments().getInt("PARAM_IS_FREE_CONTENT", -1)
        // The host must be a BaseActivity, since any other activity makes this cast throw.
        val activity = requireActivity() as BaseActivity
        request = activity.dataManager.fetchCourseFolder(courseId, folderId, isFreeContent)
            .subscribeOn(activity.schedulerProvider.io())
            .observeOn(activity.schedulerProvider.ui())
            .subscribe({ showFolder(courseId, it.data) }, {
                // A failed fetch only replaces the message text; no rows or buy button are shown.
                view.findViewById<TextView>(R.id.tv_content_message)!!.setText(R.string.error_loading_try_again)
            })
    }

    override fun onDestroyView() {
        // Disposing stops a pending fetch from calling showFolder after the view is gone.
        request?.dispose()
        super.onDestroyView()
    }

    private fun showFolder(courseId: Int, folder: CourseFolderModel.Data?) {
        // Guards against a result arriving when the view no longer exists.
        val view = view ?: return
        val items = view.findViewById<LinearLayout>(R.id.ll_content_items)!!
        // With no host, or a host that returns null, every row passes 0 as the amount.
        val amount = listener?.getAmount() ?: 0L
        // A null name shows as a blank row and is passed to the host as an empty title.
        folder?.folders?.forEach { sub ->
            items.addView(item(sub.name) { listener?.onContentUpdate(sub.id, amount, courseId, sub.name ?: "") })
        }
        folder?.contents?.forEach { content ->
            items.addView(item(content.name) { listener?.onContentReady(courseId, content, amount, content.name ?: "") })
        }
        // This runs only when both lists are null or empty, for example on a successful fetch of
        // an empty folder.
        if (items.childCount == 0) view.findViewById<TextView>(R.id.tv_content_message)!!.setText(R.string.no_content)
        showBuyButton()
    }

    private fun showBuyButton() {
        // The button is visible unless the host reports the course bought, so with no host it
        // stays visible.
        view?.findViewById<Button>(R.id.btn_buy_course)?.visibility =
            if (listener?.isPurchased() == true) View.GONE else View.VISIBLE
    }

    private fun item(name: String?, open: () -> Unit) = TextView(requireContext()).apply {
        text = name
        // The padding is in raw pixels, so the row size varies with screen density.
        setPadding(32, 24, 32, 24)
        setOnClickListener { open() }
    }
}
