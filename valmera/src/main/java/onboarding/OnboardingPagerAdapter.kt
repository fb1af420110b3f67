/*
 * Each page is a new ImageView that fills the container and shows images[position] scaled to fit.
 * That view is itself the page key: isViewFromObject matches by identity, and destroyItem removes
 * it. getPageCount and getCount both report the list size.
 */
package onboarding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/** The onboarding slides: one picture a page, from the drawable ids given. */
class OnboardingPagerAdapter(private val context: Context, private val images: ArrayList<Int>) : PagerAdapter() {

    fun getPageCount(): Int = images.size

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.setImageResource(images[position])
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
