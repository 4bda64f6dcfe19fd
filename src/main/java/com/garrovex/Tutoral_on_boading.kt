/*
 * Shows a swipeable tutorial with a row of indicator dots. onCreate pads the root for the system
 * bars, registers the back handler and wires the back arrow. It then builds a TutorialPagerAdapter
 * holding two page images and a reference to this activity, and attaches it to the ViewPager.
 * updateDots draws the indicator for page 0 on creation, and pageChangeListener redraws it on
 * every later page selection.
 */
package com.garrovex

import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.TutorialPagerAdapter
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

class Tutoral_on_boading : BaseActivity() {


    var pager: ViewPager? = null
    var dotsContainer: LinearLayout? = null

    /**
     * Replaced with a new array on every updateDots call. Because it is lateinit, reading it
     * before the first call throws.
     */
    lateinit var dots: Array<TextView?>

    var adapter: TutorialPagerAdapter? = null

    val backCallback = ActionHandler(this, 17)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_tutoral_on_boading)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)


        val backImage = findViewById<ImageView>(R.id.backArrow)
        backImage!!.setOnClickListener(ClickActionListener(this, 7))

        pager = findViewById<ViewPager>(R.id.viewpager)!!
        dotsContainer = findViewById(R.id.layoutDots)


        // Both adapter fields are set inside apply, before the adapter is handed to the pager.
        adapter = TutorialPagerAdapter().apply {
            this.tutorial = this@Tutoral_on_boading
            this.pageImages = intArrayOf(R.drawable.layout_screen_1, R.drawable.layout_screen_2)
        }
        pager!!.adapter = adapter
        // The listener added below only reports later page changes, so the first page's dot is
        // drawn here.
        updateDots(0)


        pager!!.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * Rebuilds the indicator from scratch. It creates four grey bullet TextViews, then recolours
     * the one at currentIndex. For example, updateDots(1) adds four grey bullets and turns the
     * second one homescreen_text_color. An index outside 0..3 throws
     * ArrayIndexOutOfBoundsException, which the catch below handles, so every dot stays grey.
     */
    fun updateDots(currentIndex: Int) {
        try {
            dots = arrayOfNulls(4)
            // Clearing the container first keeps dots from piling up across calls.
            dotsContainer!!.removeAllViews()
            for (i in dots.indices) {
                dots[i] = TextView(this)
                dots[i]!!.text = Html.fromHtml("&#8226")
                dots[i]!!.textSize = 35f
                dots[i]!!.setTextColor(
                    resources.getColor(
                        R.color.lightGrey, applicationContext.theme
                    )
                )
                dotsContainer!!.addView(dots[i])
            }
            dots[currentIndex]!!.setTextColor(
                resources.getColor(
                    R.color.homescreen_text_color, applicationContext.theme
                )
            )
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private val pageChangeListener: OnPageChangeListener = object : OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        // This is the only callback in the listener that does anything.
        override fun onPageSelected(position: Int) {
            updateDots(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
