package com.tornevo.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding7
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TestMyAttemptsFragment : CustomFragment() {

    companion object

    private lateinit var binding: TabPagerBinding7

    private fun setupViews() {
        // The adapter is created from the activity, so its pages are tied to the activity's
        // fragment manager rather than this fragment's.
        binding.viewPager.adapter = MyAttemptsViewPager(requireActivity())
        // Tab labels come from the pager adapter's titles, so titles must have at least as many
        // entries as the adapter has pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position -> tab.text = (binding.viewPager.adapter as MyAttemptsViewPager).titles[position] }.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131559055, container, false)
        // Id of the next required view, reported if it is missing from the layout
        var missingId = 2131363408
        val viewPager = ViewBindings.findChildViewById(view, 2131363408) as ViewPager2?
        if (viewPager != null) {
            missingId = 2131364394
            val tabLayout = ViewBindings.findChildViewById(view, 2131364394) as TabLayout?
            if (tabLayout != null) {
                val root = view as ConstraintLayout
                binding = TabPagerBinding7(root, viewPager, tabLayout)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs on every view creation, so a recreated view gets a new adapter and mediator.
        setupViews()
    }
}
