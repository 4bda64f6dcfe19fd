/*
 * Switches a tutorial screen between two tab states when invoked as a no-argument function. Both
 * public constructors take the same five objects in a different order and pass a fixed mode, 0 or
 * 1, to the private one, so argument order alone picks the state. Mode 0 shows the content layout
 * and hides the hint. Mode 1 does the reverse, also hides the tutorial's text views and returns
 * its pager to page 0.
 */
package app.actions

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.garrovex.R
import com.garrovex.Tutorial
import kotlin.jvm.internal.Lambda

class TutorialPageToggle : Lambda<Any>, () -> Any {
    val mode: Int
    val hintLayout: RelativeLayout
    val contentLayout: LinearLayout
    val tutorial: Tutorial
    val firstTabButton: Button
    val secondTabButton: Button

    /**
     * Each branch returns Unit to fill the Any result, and both branches give the two tab buttons
     * the same colours.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                hintLayout.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                firstTabButton.setTextColor(tutorial.resources.getColor(R.color.folderitems))
                secondTabButton.setTextColor(tutorial.resources.getColor(R.color.black))
                Unit
            }
            else -> {
                hintLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                // These !! reads throw NullPointerException unless the tutorial has already bound
                // its views and pager.
                tutorial.titleOne!!.visibility = View.GONE
                tutorial.titleTwo!!.visibility = View.GONE
                tutorial.subtitleOne!!.visibility = View.GONE
                tutorial.subtitleTwo!!.visibility = View.GONE
                tutorial.descriptionOne!!.visibility = View.GONE
                tutorial.descriptionTwo!!.visibility = View.GONE
                tutorial.descriptionThree!!.visibility = View.GONE
                tutorial.headingOne!!.visibility = View.GONE
                tutorial.headingTwo!!.visibility = View.GONE
                tutorial.headingThree!!.visibility = View.GONE
                tutorial.captionOne!!.visibility = View.GONE
                tutorial.captionTwo!!.visibility = View.GONE
                firstTabButton.setTextColor(tutorial.resources.getColor(R.color.folderitems))
                secondTabButton.setTextColor(tutorial.resources.getColor(R.color.black))
                val pager = tutorial.pager!!
                // Jump back to the first tutorial page
                pager.setCurrentItem(0, false)
                Unit
            }
        }
    }

    /**
     * Mode 0 argument order: hint, content, first button, tutorial, second button.
     */
    constructor(hintLayout: RelativeLayout, contentLayout: LinearLayout,
                firstTabButton: Button, tutorial: Tutorial, secondTabButton: Button) : this(0, hintLayout, contentLayout, firstTabButton, tutorial, secondTabButton)


    /**
     * Mode 1 argument order puts the tutorial third, ahead of both buttons.
     */
    constructor(hintLayout: RelativeLayout, contentLayout: LinearLayout, tutorial: Tutorial, firstTabButton: Button, secondTabButton: Button) : this(1, hintLayout, contentLayout, firstTabButton, tutorial, secondTabButton)

    /**
     * super(0) gives the Lambda base an arity of zero, matching () -> Any.
     */
    private constructor(
        mode: Int,
        hintLayout: RelativeLayout,
        contentLayout: LinearLayout,
        firstTabButton: Button,
        tutorial: Tutorial,
        secondTabButton: Button,
    ) : super(0) {
        this.mode=mode
        this.hintLayout = hintLayout
        this.contentLayout = contentLayout
        this.tutorial = tutorial
        this.firstTabButton = firstTabButton
        this.secondTabButton = secondTabButton
    }

}
