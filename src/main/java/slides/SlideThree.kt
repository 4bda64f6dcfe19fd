package slides

import androidx.fragment.app.Fragment
import com.garrovex.R

/** Intro page three of three. */
class SlideThree : Fragment(R.layout.fragment_slide_three)
