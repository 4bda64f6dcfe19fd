package slides

import androidx.fragment.app.Fragment
import com.garrovex.R

/** Intro page two of three. */
class SlideTwo : Fragment(R.layout.fragment_slide_two)
