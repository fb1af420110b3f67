/*
 * Shows a waiting screen with a circular progress bar, timer text and a cancel button while a
 * tutor request for a course is sent. onViewCreated reads the CourseInteractiveModel from the
 * arguments, sends it through CourseInteractiveViewModel and starts a CourseCountDownTimer built
 * around this fragment. Cancelling stops the timer and navigates back, and destroying the view
 * stops it as well.
 */
package com.tornevo.core.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.tornevo.core.R
import com.tornevo.core.model.CourseInteractiveModel
import com.tornevo.core.viewmodel.CourseInteractiveViewModel
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.binding.FragmentCourseRequestingBinding
import nav.NavHelper

class CourseInteractiveRequestingFragment : CustomFragment() {
    lateinit var binding: FragmentCourseRequestingBinding

    private lateinit var countDownTimer: CountDownTimer
    private var requestModel: CourseInteractiveModel? = null
    private lateinit var viewModel: CourseInteractiveViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_course_requesting, null, false)
        // id tracks which view is being looked up; the empty if-branches fall through to the throw
        // below, whose message names that view: cancel_button, progress_bar or timerText.
        var id = R.id.cancel_button

        val cancelButton: Button? = view.findViewById(id)
        if (cancelButton == null) {
        } else {
            id = R.id.progress_bar
            val progressBar: CircularProgressBar? = view.findViewById(id)
            if (progressBar == null) {
            } else {
                id = R.id.timerText
                val timerText: TextView? = view.findViewById(id)
                if (timerText != null) {
                    binding = FragmentCourseRequestingBinding(
                        view as RelativeLayout,
                        cancelButton,
                        progressBar,
                        timerText
                    )
                    return view
                }
            }
        }
        val errorMessage: () -> String? = { "Missing required view with ID: " }
        val exceptionMessage = errorMessage.invoke()
        throw NullPointerException(
            exceptionMessage.toString() + view.resources.getResourceName(
                id
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The maximum is set before the timer starts, so any progress later set on the bar is
        // measured against 90.
        binding.progressBar.progressMax = 90.0f
        // countDownTimer is lateinit, so it is created here before start and before either cancel
        // path can run.
        countDownTimer = CourseCountDownTimer(this)
        viewModel = ViewModelProvider(this)[CourseInteractiveViewModel::class.java]
        // requireArguments throws if no arguments were set, and the cast throws if "model" is
        // missing or of another type.
        val model = requireArguments()["model"] as CourseInteractiveModel
        requestModel = model
        // The request is sent before the countdown starts.
        viewModel.requestForTutor(model)
        countDownTimer.start()
        binding.cancelButton.setOnClickListener(
            { v -> onCancelClicked(v) })
    }

    private fun onCancelClicked(v: View) {
        // The timer is stopped before navigating back so it does not keep ticking after the screen
        // is left.
        countDownTimer.cancel()
        NavHelper.findController(binding.root).navigateBack()
    }

    override fun onDestroyView() {
        // Cancelled here too for exits other than the button; cancelling a CountDownTimer that is
        // already stopped does nothing.
        countDownTimer.cancel()
        super.onDestroyView()
    }
}
