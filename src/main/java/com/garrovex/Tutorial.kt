/*
 * Runs a two-screen tutorial. onCreate pads the root for the system bars, registers the back
 * handler and looks up the pager, seven dot images, the text views, two buttons and the two screen
 * layouts. The start and skip buttons each get a TutorialTabClickListener that receives both
 * layouts and both buttons, with the clicked button first, plus an integer of 0 or 1. The seven
 * dots and the back image each get a TutorialClickListener with their own integer. onResume clears
 * the two navigation flags each time the screen returns.
 */
package com.garrovex

import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.TutorialClickListener
import app.actions.TutorialTabClickListener
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager

class Tutorial : BaseActivity() {
    var pager: ViewPager? = null
    var dotOne: ImageView? = null
    var dotTwo: ImageView? = null
    var dotThree: ImageView? = null
    var dotFour: ImageView? = null
    var dotFive: ImageView? = null
    var dotSix: ImageView? = null
    var dotSeven: ImageView? = null
    var titleOne: TextView? = null
    var titleTwo: TextView? = null
    var subtitleOne: TextView? = null
    var subtitleTwo: TextView? = null
    var descriptionOne: TextView? = null
    var descriptionTwo: TextView? = null
    var descriptionThree: TextView? = null
    var headingOne: TextView? = null
    var headingTwo: TextView? = null
    var headingThree: TextView? = null
    var captionOne: TextView? = null
    var captionTwo: TextView? = null
    var backImage: ImageView? = null
    @JvmField var navigatingNext = false
    @JvmField var navigatingBack = false
    /**
     * Registered with the back dispatcher in onCreate.
     */
    val backCallback = ActionHandler(this, 18)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_tutorial)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onBackPressedDispatcher.addCallback(this, backCallback)

        // Views are bound to fields by the ids exactly as written, and names do not always match.
        // For example, titleTwo reads titel_2, headingTwo reads title, and descriptionTwo and
        // descriptionThree read description_3 and description_4.
        pager = findViewById<ViewPager>(R.id.pager)
        dotOne = findViewById<ImageView>(R.id.dot_1)
        titleOne = findViewById<TextView>(R.id.title_1)
        titleTwo = findViewById<TextView>(R.id.titel_2)
        dotTwo = findViewById<ImageView>(R.id.dot_2)
        subtitleOne = findViewById<TextView>(R.id.title_1_sub)
        dotThree = findViewById<ImageView>(R.id.dot_3)
        subtitleTwo = findViewById<TextView>(R.id.title_1_sub_2)
        dotFour = findViewById<ImageView>(R.id.dot_4)
        descriptionOne = findViewById<TextView>(R.id.description_1)
        descriptionTwo = findViewById<TextView>(R.id.description_3)
        descriptionThree = findViewById<TextView>(R.id.description_4)
        dotFive = findViewById<ImageView>(R.id.dot_5)
        headingOne = findViewById<TextView>(R.id.heading_1)
        headingTwo = findViewById<TextView>(R.id.title)
        dotSix = findViewById<ImageView>(R.id.dot_6)
        headingThree = findViewById<TextView>(R.id.heading_3)
        dotSeven = findViewById<ImageView>(R.id.dot_7)
        captionOne = findViewById<TextView>(R.id.text_1)
        captionTwo = findViewById<TextView>(R.id.text_2)
        backImage = findViewById<ImageView>(R.id.backImage)
        // These four are local values, so after onCreate they are reachable only through the
        // listeners that capture them.
        val startButton = findViewById<Button>(R.id.start_button)
        val skipButton = findViewById<Button>(R.id.start_button_2)
        val screenOneLayout = findViewById<RelativeLayout>(R.id.screenone)
        val screenTwoLayout = findViewById<LinearLayout>(R.id.screen_2)

        // Only the start button gets this colour at creation; the skip button keeps the colour
        // from its layout.
        startButton.setTextColor(resources.getColor(R.color.homescreen_text_color))
        // The two listeners receive the same buttons in mirrored order: the clicked button first,
        // then the other. The final integer is 0 for start and 1 for skip.
        startButton.setOnClickListener(
            TutorialTabClickListener(
                this, screenOneLayout, screenTwoLayout, startButton, skipButton, 0
            )
        )
        skipButton.setOnClickListener(
            TutorialTabClickListener(
                this, screenOneLayout, screenTwoLayout, skipButton, startButton, 1
            )
        )

        // Dots one through six pass 2 to 7, dot seven passes 0 and the back image passes 1. Each
        // of the eight values 0 to 7 is used exactly once.
        dotOne!!.setOnClickListener(TutorialClickListener(this, 2))
        dotTwo!!.setOnClickListener(TutorialClickListener(this, 3))
        dotThree!!.setOnClickListener(TutorialClickListener(this, 4))
        dotFour!!.setOnClickListener(TutorialClickListener(this, 5))
        dotFive!!.setOnClickListener(TutorialClickListener(this, 6))
        dotSix!!.setOnClickListener(TutorialClickListener(this, 7))
        dotSeven!!.setOnClickListener(TutorialClickListener(this, 0))

        backImage!!.setOnClickListener(TutorialClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()

        // Both flags are cleared on every resume, so a return from another screen starts with
        // neither set.
        navigatingNext = false
        navigatingBack = false
    }
}
