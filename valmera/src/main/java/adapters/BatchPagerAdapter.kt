package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages through the fragments added to it, in order, each with its tab title when one is given. */
class BatchPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    /** Adds a page under its tab [title]. */
    fun addFragment(fragment: Fragment, title: String) {
        titles.add(title)
        addFragment(fragment)
    }

    /** The page of the tab titled [title], or -1. */
    fun getPosition(title: String?): Int = titles.indexOf(title)

    fun getFragmentAt(position: Int): Fragment? = fragments.getOrNull(position)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)

    companion object {
        /** The fragment the FragmentManager already holds for this pager's page (after a recreation), or null. */
        @JvmStatic
        fun findFragmentByPosition(fm: FragmentManager, viewPagerId: Int, position: Int): Fragment? =
            fm.findFragmentByTag("android:switcher:$viewPagerId:${getItemIdAt(position)}")

        private fun getItemIdAt(position: Int): Long = position.toLong()
    }
}
