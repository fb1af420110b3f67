/*
 * Lists the purchased teachers it requests, or shows a "No Purchases" message when there are none.
 * onViewCreated creates a StudyPassViewModel scoped to this fragment, attaches a
 * StudyPassTeacherAdapter to the list and asks the view model for the purchased list, passing the
 * fragment as the callback. The answer comes back through setPurchasedTeachersList, which switches
 * between the list and the header message.
 */
package com.tornevo.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerPanelBinding2
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.adapter.StudyPassTeacherAdapter
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.StudyPassDataModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.StudyPassViewModel
import listeners.PurchasedView

class StudyPassPurchasesFragment : CustomFragment(), PurchasedView {
    private lateinit var binding: RecyclerPanelBinding2
    private lateinit var adapter: StudyPassTeacherAdapter
    private lateinit var studyPassViewModel: StudyPassViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerPanelBinding2.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) ties the view model to this fragment, so it survives
        // configuration changes but is not shared with the activity.
        studyPassViewModel = ViewModelProvider(this)[StudyPassViewModel::class.java]
        adapter = StudyPassTeacherAdapter(requireActivity() as MainActivity, true)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.layoutManager = layoutManager
        binding.itemList.adapter = adapter
        // Requested only after the adapter is attached, since the callback writes into it.
        studyPassViewModel.getPurchasedTeachersList(this)
    }

    override fun setPurchasedTeachersList(teachersList: List<StudyPassDataModel>) {
        if (!AppUtils.isNullOrEmpty(teachersList)) {
            binding.itemList.isVisible = true
            (binding.headerBinding.container as RelativeLayout).isVisible = false
            adapter.addItems(teachersList)
        } else {
            // An empty or null answer hides the list and shows the header with the message
            // instead.
            binding.itemList.isVisible = false
            (binding.headerBinding.container as RelativeLayout).isVisible = true
            (binding.headerBinding.messageText as TextView).text = "No Purchases"
        }
    }

    override fun setPurchasedCourses(courses: List<CourseModel>) {
    }
}
