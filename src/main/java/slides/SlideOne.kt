package slides

import androidx.fragment.app.Fragment
import com.garrovex.R

/** Intro page one of three. */
class SlideOne : Fragment(R.layout.fragment_slide_one)
