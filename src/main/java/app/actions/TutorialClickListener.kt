/*
 * Turns each click on a tutorial control into changes of view visibility and dot backgrounds on a
 * shared Tutorial instance. One listener is created per control with a fixed position, and onClick
 * switches on that position to either hand off to the tutorial's back callback or toggle one
 * section. The only state is the views themselves: a section counts as open when the view it tests
 * is VISIBLE, and no separate index is kept. Opening a section hides every other section's views
 * and resets all other dots. Closing one touches only its own views and dot. So if the screen
 * starts with at most one section open, clicks handled here keep at most one section shown and one
 * dot selected.
 */
package app.actions

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.garrovex.R
import com.garrovex.Tutorial

/**
 * Handles the tutorial screen clicks: position 1 goes back, every other position
 * toggles one tutorial section and highlights its dot.
 */
class TutorialClickListener(val tutorial: Tutorial, val position: Int) : View.OnClickListener {

    /**
     * Every branch dereferences the Tutorial's view fields with !!, so a click that arrives before
     * those fields are assigned throws NullPointerException. The listener must only fire once the
     * views are bound.
     */
    override fun onClick(view: View?) {
        // Positions do not map to dots in order. Position 0 drives the captions and dotSeven, 2
        // through 6 drive dotOne through dotFive, and the else branch drives dotSix. The else
        // branch also catches every position outside 0..6, including negatives, so any unexpected
        // position toggles the headingThree section.
        when (position) {

            0 -> {
                // Only captionOne is tested as the open flag. captionTwo follows it because this
                // listener always sets both captions together.
                if (tutorial.captionOne!!.visibility == GONE) {
                    tutorial.titleOne!!.visibility = GONE
                    tutorial.titleTwo!!.visibility = GONE
                    tutorial.subtitleOne!!.visibility = GONE
                    tutorial.subtitleTwo!!.visibility = GONE
                    tutorial.descriptionOne!!.visibility = GONE
                    tutorial.descriptionTwo!!.visibility = GONE
                    tutorial.descriptionThree!!.visibility = GONE
                    tutorial.headingOne!!.visibility = GONE
                    tutorial.headingTwo!!.visibility = GONE
                    tutorial.headingThree!!.visibility = GONE

                    tutorial.captionOne!!.visibility = VISIBLE
                    tutorial.captionTwo!!.visibility = VISIBLE

                    // Selecting this dot and resetting the other six leaves exactly one of the
                    // seven dots highlighted after an open.
                    tutorial.dotSeven!!.setBackgroundResource(SELECTED_DOT_BACKGROUND)
                    tutorial.dotTwo!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotOne!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFour!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFive!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSix!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotThree!!.setBackgroundResource(DOT_BACKGROUND)

                } else {
                    // Closing hides only this section and clears only its dot. The other sections
                    // need no change because opening this one already hid them.
                    tutorial.captionOne!!.visibility = GONE
                    tutorial.captionTwo!!.visibility = GONE

                    tutorial.dotSeven!!.setBackgroundResource(DOT_BACKGROUND)
                }
            }

            1 -> {
                // No views change here. The result is whatever backCallback's handleOnBackPressed
                // does, called directly rather than through a system back press.
                tutorial.backCallback.handleOnBackPressed()
            }

            2 -> {
                // titleOne is the open flag for the titleOne and titleTwo section. Example: with
                // titleOne GONE, a click shows both titles, hides the other ten text views and
                // selects dotOne. A second click finds titleOne VISIBLE, hides both titles and
                // resets dotOne, leaving no section open.
                if (tutorial.titleOne!!.visibility == GONE) {
                    tutorial.titleOne!!.visibility = VISIBLE
                    tutorial.titleTwo!!.visibility = VISIBLE
                    tutorial.subtitleOne!!.visibility = GONE
                    tutorial.subtitleTwo!!.visibility = GONE
                    tutorial.descriptionOne!!.visibility = GONE
                    tutorial.descriptionTwo!!.visibility = GONE
                    tutorial.descriptionThree!!.visibility = GONE
                    tutorial.headingOne!!.visibility = GONE
                    tutorial.headingTwo!!.visibility = GONE
                    tutorial.headingThree!!.visibility = GONE
                    tutorial.captionOne!!.visibility = GONE
                    tutorial.captionTwo!!.visibility = GONE

                    tutorial.dotOne!!.setBackgroundResource(SELECTED_DOT_BACKGROUND)
                    tutorial.dotTwo!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotThree!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFour!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFive!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSix!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSeven!!.setBackgroundResource(DOT_BACKGROUND)
                } else {
                    tutorial.titleOne!!.visibility = GONE
                    tutorial.titleTwo!!.visibility = GONE

                    tutorial.dotOne!!.setBackgroundResource(DOT_BACKGROUND)
                }
            }

            3 -> {
                // subtitleOne forms a section on its own, separate from subtitleTwo at position 4,
                // so opening it hides subtitleTwo too.
                if (tutorial.subtitleOne!!.visibility == GONE) {
                    tutorial.titleOne!!.visibility = GONE
                    tutorial.titleTwo!!.visibility = GONE
                    tutorial.subtitleOne!!.visibility = VISIBLE
                    tutorial.subtitleTwo!!.visibility = GONE
                    tutorial.descriptionOne!!.visibility = GONE
                    tutorial.descriptionTwo!!.visibility = GONE
                    tutorial.descriptionThree!!.visibility = GONE
                    tutorial.headingOne!!.visibility = GONE
                    tutorial.headingTwo!!.visibility = GONE
                    tutorial.headingThree!!.visibility = GONE
                    tutorial.captionOne!!.visibility = GONE
                    tutorial.captionTwo!!.visibility = GONE

                    tutorial.dotTwo!!.setBackgroundResource(SELECTED_DOT_BACKGROUND)
                    tutorial.dotOne!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotThree!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFour!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFive!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSix!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSeven!!.setBackgroundResource(DOT_BACKGROUND)
                } else {
                    tutorial.subtitleOne!!.visibility = GONE

                    tutorial.dotTwo!!.setBackgroundResource(DOT_BACKGROUND)
                }
            }

            4 -> {
                // Example: after position 3 has opened subtitleOne with dotTwo selected, a click
                // here hides subtitleOne, shows subtitleTwo, moves the highlight from dotTwo to
                // dotThree and leaves the other dots normal.
                if (tutorial.subtitleTwo!!.visibility == GONE) {
                    tutorial.titleOne!!.visibility = GONE
                    tutorial.titleTwo!!.visibility = GONE
                    tutorial.subtitleOne!!.visibility = GONE
                    tutorial.subtitleTwo!!.visibility = VISIBLE
                    tutorial.descriptionOne!!.visibility = GONE
                    tutorial.descriptionTwo!!.visibility = GONE
                    tutorial.descriptionThree!!.visibility = GONE
                    tutorial.headingOne!!.visibility = GONE
                    tutorial.headingTwo!!.visibility = GONE
                    tutorial.headingThree!!.visibility = GONE
                    tutorial.captionOne!!.visibility = GONE
                    tutorial.captionTwo!!.visibility = GONE

                    tutorial.dotThree!!.setBackgroundResource(SELECTED_DOT_BACKGROUND)
                    tutorial.dotTwo!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotOne!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFour!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFive!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSix!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSeven!!.setBackgroundResource(DOT_BACKGROUND)
                } else {
                    tutorial.subtitleTwo!!.visibility = GONE

                    tutorial.dotThree!!.setBackgroundResource(DOT_BACKGROUND)
                }
            }

            5 -> {
                // Only descriptionOne is tested, but all three description views are shown and
                // hidden together, so they stay in step as long as they are only changed here.
                if (tutorial.descriptionOne!!.visibility == GONE) {
                    tutorial.titleOne!!.visibility = GONE
                    tutorial.titleTwo!!.visibility = GONE
                    tutorial.subtitleOne!!.visibility = GONE
                    tutorial.subtitleTwo!!.visibility = GONE
                    tutorial.descriptionOne!!.visibility = VISIBLE
                    tutorial.descriptionTwo!!.visibility = VISIBLE
                    tutorial.descriptionThree!!.visibility = VISIBLE
                    tutorial.headingOne!!.visibility = GONE
                    tutorial.headingTwo!!.visibility = GONE
                    tutorial.headingThree!!.visibility = GONE
                    tutorial.captionOne!!.visibility = GONE
                    tutorial.captionTwo!!.visibility = GONE

                    tutorial.dotFour!!.setBackgroundResource(SELECTED_DOT_BACKGROUND)
                    tutorial.dotTwo!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotOne!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotThree!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFive!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSix!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSeven!!.setBackgroundResource(DOT_BACKGROUND)
                } else {
                    tutorial.descriptionOne!!.visibility = GONE
                    tutorial.descriptionTwo!!.visibility = GONE
                    tutorial.descriptionThree!!.visibility = GONE

                    tutorial.dotFour!!.setBackgroundResource(DOT_BACKGROUND)
                }
            }

            6 -> {
                // The heading views are split across two positions. This one toggles headingOne
                // and headingTwo together, while the else branch toggles headingThree alone, so
                // each hides the other's headings when it opens.
                if (tutorial.headingOne!!.visibility == GONE) {
                    tutorial.titleOne!!.visibility = GONE
                    tutorial.titleTwo!!.visibility = GONE
                    tutorial.subtitleOne!!.visibility = GONE
                    tutorial.subtitleTwo!!.visibility = GONE
                    tutorial.descriptionOne!!.visibility = GONE
                    tutorial.descriptionTwo!!.visibility = GONE
                    tutorial.descriptionThree!!.visibility = GONE
                    tutorial.headingOne!!.visibility = VISIBLE
                    tutorial.headingTwo!!.visibility = VISIBLE
                    tutorial.headingThree!!.visibility = GONE
                    tutorial.captionOne!!.visibility = GONE
                    tutorial.captionTwo!!.visibility = GONE

                    tutorial.dotFive!!.setBackgroundResource(SELECTED_DOT_BACKGROUND)
                    tutorial.dotTwo!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotOne!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFour!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotThree!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSix!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSeven!!.setBackgroundResource(DOT_BACKGROUND)
                } else {
                    tutorial.headingOne!!.visibility = GONE
                    tutorial.headingTwo!!.visibility = GONE

                    tutorial.dotFive!!.setBackgroundResource(DOT_BACKGROUND)
                }
            }

            else -> {
                // headingThree is the open flag for the last section, which is paired with dotSix
                // rather than dotSeven.
                if (tutorial.headingThree!!.visibility == GONE) {
                    tutorial.titleOne!!.visibility = GONE
                    tutorial.titleTwo!!.visibility = GONE
                    tutorial.subtitleOne!!.visibility = GONE
                    tutorial.subtitleTwo!!.visibility = GONE
                    tutorial.descriptionOne!!.visibility = GONE
                    tutorial.descriptionTwo!!.visibility = GONE
                    tutorial.descriptionThree!!.visibility = GONE
                    tutorial.headingOne!!.visibility = GONE
                    tutorial.headingTwo!!.visibility = GONE
                    tutorial.headingThree!!.visibility = VISIBLE
                    tutorial.captionOne!!.visibility = GONE
                    tutorial.captionTwo!!.visibility = GONE

                    tutorial.dotSix!!.setBackgroundResource(SELECTED_DOT_BACKGROUND)
                    tutorial.dotTwo!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotOne!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFour!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotFive!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotThree!!.setBackgroundResource(DOT_BACKGROUND)
                    tutorial.dotSeven!!.setBackgroundResource(DOT_BACKGROUND)
                } else {
                    // As in every close branch, the other dots are left alone. They are already
                    // normal because opening this section reset them.
                    tutorial.headingThree!!.visibility = GONE

                    tutorial.dotSix!!.setBackgroundResource(DOT_BACKGROUND)
                }
            }
        }
    }

    /**
     * Every branch uses only these two backgrounds, so after any click handled here each dot shows
     * either the selected or the normal drawable.
     */
    companion object {
        // Drawable resource ids for the highlighted and the normal tutorial dot.
        private const val SELECTED_DOT_BACKGROUND = R.drawable.tutorial_dot_selected
        private const val DOT_BACKGROUND = R.drawable.tutorial_dot_normal
    }
}
