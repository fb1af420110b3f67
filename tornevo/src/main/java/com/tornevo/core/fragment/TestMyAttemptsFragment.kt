/*
 * Shows a tabbed pager of attempt pages. onCreateView inflates the layout, checks that the pager
 * and tab strip exist and builds the binding. onViewCreated then sets the pager's adapter and
 * links the tabs to it, so each tab takes its title from the adapter's titles by position. The
 * binding has to exist before setupViews runs, and the order in which these two lifecycle methods
 * are called ensures that.
 */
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

import com.tornevo.core.R
class TestMyAttemptsFragment : CustomFragment() {

    companion object

    /**
     * Set in onCreateView and replaced each time the view is created again.
     */
    private lateinit var binding: TabPagerBinding7

    private fun setupViews() {
        // The adapter is created from this fragment, so its pages are tied to its child fragment
        // manager and its view's lifecycle.
        binding.viewPager.adapter = MyAttemptsViewPager(this)
        // The true flag makes the tabs refresh when the adapter's data changes, and titles needs
        // an entry for every page position or the lookup throws.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position -> tab.text = (binding.viewPager.adapter as MyAttemptsViewPager).titles[position] }.attach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_test_my_attempts, container, false)
        // Id of the next required view, reported if it is missing from the layout
        var missingId = R.id.test_my_attempts_view_pager
        val viewPager = ViewBindings.findChildViewById(view, R.id.test_my_attempts_view_pager) as ViewPager2?
        if (viewPager != null) {
            missingId = R.id.test_my_attempts_tab_layout
            val tabLayout = ViewBindings.findChildViewById(view, R.id.test_my_attempts_tab_layout) as TabLayout?
            if (tabLayout != null) {
                // The layout's root has to be a ConstraintLayout, or this cast throws.
                val root = view as ConstraintLayout
                binding = TabPagerBinding7(root, viewPager, tabLayout)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Throws with the resource name of the first required view that is missing.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
