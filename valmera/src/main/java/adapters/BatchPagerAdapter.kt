/*
 * Backs a ViewPager with two parallel lists, fragments and titles, where page i shows fragments[i]
 * under titles[i]. A title arrives either with its page through addFragment(fragment, title), or
 * ahead of it through addTitle followed by addFragment(fragment). In the second form a null
 * fragment removes the waiting title, which keeps the two lists aligned. The title lookups all
 * return a title's index, and the companion finds a page's fragment that a FragmentManager already
 * holds.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages through the fragments added to it, in order, each with its tab title when one is given. */
class BatchPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String?>()

    /** A null fragment (a tab whose data is missing) adds no page, and the tab title added for it is dropped. */
    fun addFragment(fragment: Fragment?) {
        if (fragment == null) {
            // Only a title waiting beyond the pages is removed, at index fragments.size; e.g. with
            // 2 pages and 3 titles, titles[2] goes. If no title is waiting, nothing is removed.
            if (titles.size > fragments.size) titles.removeAt(fragments.size)
            return
        }
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    /** Adds a tab title; its page is added by the following addFragment (the batch screen's tabs). */
    fun addTitle(title: String?) {
        // A null title is stored as "", so every page still has a title slot.
        titles.add(title ?: "")
    }

    /** Adds a page under its tab [title]; when a home's tab builder has no page for a tab, none is added. */
    fun addFragment(fragment: Fragment?, title: String?) {
        // A null fragment adds neither a page nor a title.
        if (fragment == null) return
        titles.add(title ?: "")
        addFragment(fragment)
    }

    fun indexOf(title: String?): Int = getPosition(title)

    fun getTabPosition(title: String?): Int = getPosition(title)

    fun getPositionOf(title: String?): Int = getPosition(title)

    /** The page of the tab titled [title], or -1. */
    fun getPosition(title: String?): Int = titles.indexOf(title)

    /**
     * Tags get positions of their own, separate from titles, in the order they are first asked
     * for.
     */
    private val tags = ArrayList<String?>()

    /** The page of the tab named [tag]: where it stands, or the next page when it is not yet known. */
    fun getPositionForTag(tag: String?): Int {
        // An unknown tag is appended, so it gets the current tag count; e.g. the first two new
        // tags get 0 and 1, and asking again returns the same number.
        if (!tags.contains(tag)) tags.add(tag)
        return tags.indexOf(tag)
    }

    fun getFragmentAt(position: Int): Fragment? = fragments.getOrNull(position)

    /** The topic picker's name for getPosition. */
    fun getTitlePosition(title: String?): Int = getPosition(title)

    /** New titles for the tabs (with their counts), in page order. */
    fun updateTitles(newTitles: List<String>) {
        // Titles past the current count are ignored; e.g. three new titles for two tabs change
        // only the first two.
        newTitles.forEachIndexed { i, title -> if (i < titles.size) titles[i] = title }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * A position without a title gets null instead of an exception.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)

    /** The page of the tab titled [title], or -1. */
    fun indexOfTab(title: String?): Int = titles.indexOf(title)

    /** The page of the tab titled [title] (the position its FragmentManager tag is made from), or -1. */
    fun getFragmentTag(title: String?): Int = indexOfTab(title)

    companion object {
        /** The fragment the FragmentManager already holds for this pager's page (after a recreation), or null. */
        @JvmStatic
        fun findFragmentByPosition(fm: FragmentManager, viewPagerId: Int, position: Int): Fragment? =
            fm.findFragmentByTag("android:switcher:$viewPagerId:${getItemIdAt(position)}")

        /** The fragment the FragmentManager already holds for this pager's page [position], or null (-1: none). */
        @JvmStatic
        fun findFragment(fm: FragmentManager, viewPagerId: Int, position: Int): Fragment? =
            if (position < 0) null else findFragmentByPosition(fm, viewPagerId, position)

        // The item id equals the position, as in FragmentPagerAdapter's default getItemId, which
        // this class keeps. The built tag therefore names the fragment the adapter created.
        private fun getItemIdAt(position: Int): Long = position.toLong()
    }
}
