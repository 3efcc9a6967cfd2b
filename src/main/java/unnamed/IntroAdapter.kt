/*
 * Builds one ViewPager page per IntroSlide when asked. instantiateItem lays out the slide's image
 * above its title and description in a centred vertical LinearLayout, adds it to the container and
 * returns the page itself as the key object. isViewFromObject then matches that key by identity,
 * and destroyItem removes it.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

/** ViewPager pages for the intro: each slide's picture, title and text. */
class IntroAdapter(private val context: Context, private val slides: List<IntroSlide>) : PagerAdapter() {

    fun count(): Int = slides.size

    override fun getCount(): Int = count()

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val slide = slides[position]
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        page.gravity = Gravity.CENTER
        val image = ImageView(context)
        image.setImageResource(slide.image)
        // Height 0 with weight 1 lets the image take all the height the two text views leave.
        page.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The title is shown at 22sp and the description at 15sp.
        for ((text, size) in listOf(slide.title to 22f, slide.description to 15f)) {
            val view = TextView(context)
            view.text = text
            view.textSize = size
            view.gravity = Gravity.CENTER
            view.setTextColor(Color.WHITE)
            page.addView(view)
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
