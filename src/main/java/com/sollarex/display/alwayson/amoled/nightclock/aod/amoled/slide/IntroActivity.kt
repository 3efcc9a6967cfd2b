/*
 * Runs a four-page onboarding pager that ends by opening LanguageActivity. onCreate builds the
 * slide list, hands it to IntroAdapter and attaches pageChangeListener. The adapter supplies the
 * pages, while the listener keeps four step labels, the next button text and the skip button in
 * step with the selected page. Skip leaves at once from the first page, and the next button pages
 * forward until the last page, where the listener swaps its click action so it finishes the intro.
 * The next and skip handlers depend on pager and slideAdapter having been set in onCreate.
 */
package com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.slide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.R
import com.sollarex.display.alwayson.amoled.nightclock.aod.amoled.activities.LanguageActivity

import unnamed.BaseActivity
import unnamed.DrawableHelper
import unnamed.IntroAdapter
import unnamed.IntroSlide
import unnamed.WindowHelper

class IntroActivity : BaseActivity() {
    var skipBtn: Button? = null
    var slideOne: TextView? = null
    var pager: ViewPager? = null
    /**
     * The order of slides fixes which label onPageSelected highlights: indices 0 to 3 match
     * slideOne to slideFour.
     */
    var slides: ArrayList<IntroSlide>? = null
    var slideAdapter: IntroAdapter? = null
    var nextBtn: Button? = null
    var slideTwo: TextView? = null
    var slideThree: TextView? = null
    var slideFour: TextView? = null

    private fun onSkipClick(activity: IntroActivity, view: View) {
        activity.startActivity(Intent(activity, LanguageActivity::class.java))
        activity.finish()
    }

    /**
     * Moves forward one page only while a next page exists. With four slides, from page 2 pos is
     * 3, which is below the count of 4, so the pager moves; from page 3 pos is 4 and nothing
     * happens.
     */
    private fun onNextClick(activity: IntroActivity, view: View) {
        val pos = activity.pager?.currentItem?.plus(1)
        // The !! throws if slideAdapter is null, so this must only run after onCreate has created
        // it.
        if (pos != null && pos < activity.slideAdapter?.count()!!) {
            activity.pager?.currentItem = pos
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        pager = findViewById(R.id.idViewPager)
        skipBtn = findViewById(R.id.btnSkip)
        nextBtn = findViewById(R.id.nextBtn)
        slideOne = findViewById(R.id.idTVSlideOne)
        slideTwo = findViewById(R.id.idTVSlideTwo)
        slideThree = findViewById(R.id.idTVSlideThree)
        slideFour = findViewById(R.id.idTVSlideFour)
        WindowHelper.setup(this)
        skipBtn?.setOnClickListener {
            onSkipClick(
                this,
                it
            )
        }
        nextBtn?.setOnClickListener {
            onNextClick(
                this,
                it
            )
        }
        slides = arrayListOf()
        slides?.add(
            IntroSlide(
                getString(R.string.multiple_clocks),
                getString(R.string.clock_desc), R.drawable.intro_clk
            )
        )
        slides?.add(
            IntroSlide(
                getString(R.string.customization),
                getString(R.string.customization_string_for_intro),
                R.drawable.intro_custom
            )
        )
        slides?.add(
            IntroSlide(
                getString(R.string.noti_music_controls),
                getString(R.string.noti_nusic_string_for_intro),
                R.drawable.intro_noti
            )
        )
        slides?.add(
            IntroSlide(
                getString(R.string.all_setup),
                getString(R.string.all_setup_string_for_intro),
                R.drawable.intro_done
            )
        )
        // slides!! cannot fail here, since the list was assigned just above.
        slideAdapter = IntroAdapter(
            this,
            slides!!
        )
        pager?.adapter = slideAdapter
        // pageChangeListener is declared below, but as a property it is initialised when the
        // activity is constructed, before onCreate runs, so it is not null here.
        pager?.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * ViewPager calls onPageSelected only when the page changes, so until the user moves, the
     * first page's label colours and button state come from the layout.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
        // Does the same as onSkipClick; it is used by the last page's replacement click handler.
        private fun openLanguage(activity: IntroActivity, view: View) {
            activity.startActivity(Intent(activity, LanguageActivity::class.java))
            activity.finish()
        }

        override fun onPageSelected(position: Int) {
            // Each branch colours exactly one step label white and the other three grey; the skip
            // button shows only on page 0.
            when (position) {
                0 -> {
                    // this@IntroActivity is needed because a plain this here refers to the
                    // listener object, not a Context.
                    slideTwo?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideThree?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideFour?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideOne?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.white))
                    nextBtn?.text = getString(R.string.next_str)
                    skipBtn?.visibility = View.VISIBLE
                }

                1 -> {
                    slideTwo?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.white))
                    slideThree?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideFour?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideOne?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    nextBtn?.text = getString(R.string.next_str)
                    skipBtn?.visibility = View.INVISIBLE
                }

                2 -> {
                    slideTwo?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideThree?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.white))
                    slideFour?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideOne?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    nextBtn?.text = getString(R.string.next_str)
                    skipBtn?.visibility = View.INVISIBLE
                }

                else -> {
                    // Last page: the next button finishes the intro
                    slideTwo?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideThree?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    slideFour?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.white))
                    slideOne?.setTextColor(DrawableHelper.color(this@IntroActivity, R.color.grey))
                    // Only this branch sets the finish text; pages 0 to 2 set it back to next.
                    nextBtn?.text = getString(R.string.finish)
                    skipBtn?.visibility = View.INVISIBLE
                    // Replaces the next handler: on the last page it opens the language screen,
                    // and after a swipe back it pages on as before.
                    nextBtn?.setOnClickListener {
                        // position is captured as the last index, for example 3. A click while
                        // currentItem is 3 opens the language screen, while after a swipe back to
                        // 2 the click calls onNextClick and moves to 3.
                        if (pager?.currentItem == position) openLanguage(this@IntroActivity, it)
                        else onNextClick(this@IntroActivity, it)
                    }
                }
            }
        }
    }
}
