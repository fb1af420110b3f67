/*
 * Hands ViewPager2 fragments the caller has already built, so the list's size is the page count
 * and position n returns the n-th instance as is.
 */
package com.tornevo.core.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** A pager of the given fragments, one page each, in order. */
class ViewPagerAdapter(
    activity: FragmentActivity,
    val fragments: List<CustomFragment>,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
