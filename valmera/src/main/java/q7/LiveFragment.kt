/*
 * Shows the course name from its arguments in a bare TextView and relays refreshes to the host
 * activity. newInstance stores the id, type, name, permission flag and student count in the
 * Bundle. The host is picked up in onAttach when it implements LiveFragmentListener.
 */
package q7

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment

/** The live classes tab of a batch (or course). */
class LiveFragment : BaseFragment() {

    interface LiveFragmentListener {
        fun onRefresh()
    }

    private var listener: LiveFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null for a host without the interface instead of throwing.
        listener = context as? LiveFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString(PARAM_COURSE_NAME) }

    /** The batch's students changed: the sessions are reloaded and the host told. */
    fun refreshSessions() {
        // Only forwards to the host, and nothing happens when the host doesn't implement the
        // listener.
        listener?.onRefresh()
    }

    companion object {
        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_COURSE_TYPE = "PARAM_COURSE_TYPE"
        private const val PARAM_COURSE_NAME = "PARAM_COURSE_NAME"
        private const val PARAM_HAS_PERMISSION = "PARAM_HAS_PERMISSION"
        private const val PARAM_STUDENTS_COUNT = "PARAM_STUDENTS_COUNT"

        /**
         * The defaults let callers pass just the id and type, giving no name, no permission and
         * zero students.
         */
        fun newInstance(courseId: Int, courseType: Int, courseName: String? = null, hasPermission: Boolean = false, studentsCount: Int = 0) =
            LiveFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_COURSE_ID, courseId)
                    putInt(PARAM_COURSE_TYPE, courseType)
                    putString(PARAM_COURSE_NAME, courseName)
                    putBoolean(PARAM_HAS_PERMISSION, hasPermission)
                    putInt(PARAM_STUDENTS_COUNT, studentsCount)
                }
            }
    }
}
